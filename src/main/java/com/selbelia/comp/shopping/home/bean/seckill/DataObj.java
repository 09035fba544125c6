package com.selbelia.comp.shopping.home.bean.seckill;

/**
 * The dataObj of a Seckill reply. Seckill only holds it; no field of it is read.
 */
public class DataObj {
}
