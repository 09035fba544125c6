// Stand-in for mPaaS com.mpaas.core.ComponentInitParam: the init parameters of one mPaaS
// component, keyed by the component's name in MPInitParam.
package com.mpaas.core;

public class ComponentInitParam {
    private final String name;

    public ComponentInitParam(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
