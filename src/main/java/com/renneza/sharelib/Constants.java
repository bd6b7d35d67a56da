/*
 * String constants naming the Wechat and Facebook platforms.
 */
package com.renneza.sharelib;

/**
 * 常量
 */
public abstract class Constants {

    /**
     * 要登录的授权平台
     */
    public static final String Wechat = "Wechat";
    public static final String FaceBook = "Facebook";
}
