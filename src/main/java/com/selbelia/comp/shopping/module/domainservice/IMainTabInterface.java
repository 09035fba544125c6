/*
 * Tab container contract that forms a tree: children of the same type are added or removed, tabs
 * are selected by URL, and the container can be refreshed.
 */
package com.selbelia.comp.shopping.module.domainservice;

public interface IMainTabInterface {
    public void addChild(IMainTabInterface mainTabInterface);

    public void selectTab(String url);

    public void removeChild(IMainTabInterface mainTabInterface);
    public void refresh();
}
