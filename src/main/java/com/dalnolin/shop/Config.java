/*
 * Holds compile-time switches for test mode and logging, both set to true.
 */
package com.dalnolin.shop;

public class Config {
    public static final boolean isDebug = true;//是否是测试模式
    public static final boolean isLog = true;//是否开启Log日志
}
