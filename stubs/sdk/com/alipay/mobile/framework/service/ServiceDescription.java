// Stand-in for mPaaS com.alipay.mobile.framework.service.ServiceDescription: names a framework
// service (its class, the interface it is found by, and whether it is made on first use).
package com.alipay.mobile.framework.service;

public class ServiceDescription {
    private String className;
    private String interfaceClass;
    private boolean lazy;

    public void setClassName(String className) {
        this.className = className;
    }

    public void setInterfaceClass(String interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }
}
