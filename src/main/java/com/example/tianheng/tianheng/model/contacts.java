package com.example.tianheng.tianheng.model;

/**
 * 百度人脸识别 SDK 的授权 (licence) 信息, 传给 FaceSDKManager.initialize.
 * 本项目不带授权文件, 两项都为空, 授权检查照常生效.
 */
public class contacts {

    public static final String licenseID = "";
    public static final String licenseFileName = "";
}
