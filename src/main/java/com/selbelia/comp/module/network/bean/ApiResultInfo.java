/*
 * Serializable response envelope holding a success flag, a message, two codes and a payload of
 * type T.
 */
package com.selbelia.comp.module.network.bean;

import java.io.Serializable;

public class ApiResultInfo<T> implements Serializable {
    public boolean success;
    public String msg;
    public String sysRecode;
    public int errorCode;
    public T dataObj;
}
