/*
 * Serializable fence record holding a point, an id, names, a radius, lists of bound devices,
 * unbound devices and warm items, and new/editing flags. Each getter returns its field as stored
 * and each setter replaces it, with no checks, copies or derived values. A fresh instance starts
 * with isNew and isEditing both true.
 */
package com.selbelia.comp.module.valtenix.model;

import valtenix.model.FenceItem;
import valtenix.model.FenceKeyValue;

import java.io.Serializable;
import java.util.List;

/**
 * Mutable fence record. The set methods that return this can be chained; setUnBindedDevices,
 * setWarmItemBeans, setAlsavanId and setIsEditing return nothing.
 */
public class AlsavanInfoBean implements Serializable {
    public static final long serialVersionUID = 8877974107174294070L;

    public String ponit;

    public long alsavanId;

    public String name;

    public String poinitName;

    /**
     * The list setters keep the caller's list and the getters hand back that same list. Changes
     * made to it elsewhere therefore show up in this record and in toString.
     */
    public List<FenceItem>  mBindedDevices;

    public List<FenceKeyValue> warmItemBeans;

    public List<FenceItem> unBindedDevices;

    public Long mAlsavanRadius;

    public Boolean isNew;

    /**
     * This chained assignment sets isNew to true first and then copies that value into isEditing.
     * Since isNew has no initializer of its own, both flags start as true.
     */
    public Boolean isEditing = isNew = true;

    public List<FenceItem> getBindedDevice() {
        return mBindedDevices;
    }

    /**
     * An unset id reads back as 0, boxed into a Long.
     */
    public Long getAlsavanId() {
        return alsavanId;
    }

    /**
     * alsavanId is a primitive long, so passing null here throws NullPointerException. getAlsavanId
     * never returns null.
     */
    public void setAlsavanId(Long id) {
        this.alsavanId = id;
    }

    public Long getAlsavanRadius() {
        return mAlsavanRadius;
    }

    public Boolean getIsEditing() {
        return isEditing;
    }

    public void setIsEditing(Boolean editing) {
        isEditing = editing;
    }

    public String getName() {
        return name;
    }

    public Boolean getNew() {
        return isNew;
    }

    public String getPoinitName() {
        return poinitName;
    }

    public String getPonit() {
        return ponit;
    }

    public List<FenceItem> getUnBindedDevices() {
        return unBindedDevices;
    }

    public List<FenceKeyValue> getWarmItemBeans() {
        return warmItemBeans;
    }

    public AlsavanInfoBean setBindedDevices(List<FenceItem> bindedDevices) {
        mBindedDevices = bindedDevices;
        return this;
    }

    public AlsavanInfoBean setAlsavanRadius(Long alsavanRadius) {
        mAlsavanRadius = alsavanRadius;
        return this;
    }

    public AlsavanInfoBean setName(String name) {
        this.name = name;
        return this;
    }


    public AlsavanInfoBean setNew(Boolean aNew) {
        isNew = aNew;
        return this;
    }

    public AlsavanInfoBean setPoinitName(String poinitName) {
        this.poinitName = poinitName;
        return this;
    }

    public AlsavanInfoBean setPonit(String ponit) {
        this.ponit = ponit;
        return this;
    }

    public void setUnBindedDevices(List<FenceItem> unBindedDevices) {
        this.unBindedDevices = unBindedDevices;
    }


    public void setWarmItemBeans(List<FenceKeyValue> warmItemBeans) {
        this.warmItemBeans = warmItemBeans;
    }

    /**
     * isEditing is not included in the output. mAlsavanRadius is wrapped in quotes, so a missing
     * radius prints as 'null', and the lists print through their own toString.
     */
    @Override
    public String toString() {
        return "AlsavanInfoBean{" +
                "ponit='" + ponit + '\'' +
                ", alsavanId=" + alsavanId +
                ", name='" + name + '\'' +
                ", poinitName='" + poinitName + '\'' +
                ", mBindedDevices=" + mBindedDevices +
                ", warmItemBeans=" + warmItemBeans +
                ", unBindedDevices=" + unBindedDevices +
                ", mAlsavanRadius='" + mAlsavanRadius + '\'' +
                ", isNew=" + isNew +
                '}';
    }
}
