/*
 * Plain Serializable holder for a user code, a point id and a point count.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import java.io.Serializable;

/**
 * 用户总积分
 */
public class UserPointInfo implements Serializable {
    public String userCode;//用户代码
    public int pointId;//积分ID
    public int pointCount;//积分数值
}
