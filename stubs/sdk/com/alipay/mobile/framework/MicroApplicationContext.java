// Stand-in for mPaaS com.alipay.mobile.framework.MicroApplicationContext: finds a framework
// service by its interface name. The only framework service here is the H5 container.
package com.alipay.mobile.framework;

import com.alipay.mobile.h5container.service.H5Service;

public class MicroApplicationContext {

    public Object findServiceByInterface(String name) {
        if (H5Service.class.getName().equals(name)) {
            return H5Service.getInstance();
        }
        return null;
    }
}
