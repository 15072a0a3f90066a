package com.example.common;

import android.Manifest;

/**
 * Addresses and permission sets the app shares. The addresses are settings (system properties) that
 * point at this machine by default: the backend replacement on 127.0.0.1.
 */
public class ApiConfig {
    public static String productionHost = setting("sx.productionHost", "http://127.0.0.1:8080");
    public static String testHost = setting("sx.testHost", "http://127.0.0.1:8080");
    public static String reportServer = setting("sx.reportServer", "http://127.0.0.1:8080");

    public static String baseUrl = setting("sx.baseUrl", productionHost + "/sx/api");
    public static String webUrl = setting("sx.webUrl", productionHost + "/sx");

    public static final String[] requiredPermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS};
    public static final String[] SCAN_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String setting(String key, String def) {
        return System.getProperty(key, def);
    }
}
