/*
 * Stand-in for the Baidu face-liveness SDK's FaceSDKManager: holds the FaceConfig and runs the
 * licence check. The licence check stays in force and always refuses, whatever licence id and
 * licence file are passed (no key exists or is made here), so the face detector never becomes
 * ready and ui.FaceLivenessActivity completes without an image.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {

    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();
    private boolean licensed;

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    /** The licence check: always refused. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        licensed = false;
    }

    /** Stand-in only: whether the licence check passed (never). */
    public boolean isLicensed() {
        return licensed;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        if (faceConfig != null) {
            this.faceConfig = faceConfig;
        }
    }
}
