/*
 * Stand-in for the Baidu face-liveness SDK's FaceLivenessActivity: the SDK's camera screen that
 * guides the user through the liveness actions and returns the best face image. It is a camera
 * device with a licensed detector; here the licence check (FaceSDKManager.initialize) always
 * refuses, so the detector never sees a face: the screen shows an empty (black) preview and, once
 * created, completes through onLivenessCompletion with Error_DetectTimeout, a message naming the
 * refused licence and no image (an empty map).
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    /** Set once the check has completed (the SDK's flag, read by subclasses). */
    protected boolean mIsCompletion = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
        if (!FaceSDKManager.getInstance().isLicensed()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mIsCompletion && !isFinishing()) {
                        onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout,
                                "人脸识别授权失败，未检测到人脸", new HashMap<String, String>());
                    }
                }
            });
        }
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = true;
    }
}
