/*
 * Shows a full-screen camera preview, lets the user tap to focus, and takes a photo when the
 * shutter button is pressed. The photo is rotated 90 degrees and a centred landscape rectangle is
 * cropped out and handed to imageUtil.getOcrFile. The raw JPEG bytes are then posted as event 1131
 * and the screen closes. The surface callbacks drive the camera: surfaceCreated opens and
 * configures it in openCamera, and surfaceDestroyed releases it. openCamera sets canTakePicture
 * and previewStartTime, which gate both the shutter and tap-to-focus: nothing happens until the
 * preview has run for one second, and a capture clears canTakePicture.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.util.CameraHelper;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.imageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IDCardTakeActivity extends Activity implements
        Camera.AutoFocusCallback, SurfaceHolder.Callback {

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.btn_take_photo)
    Button mBtnTakePhoto;

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Video frame size chosen in openCamera; its only use is to fill camcorderProfile.
     */
    private Camera.Size videoSize;
    /**
     * Filled by openCamera with the chosen size ordered so width >= height; 0 until then.
     */
    private int previewWidth;
    private int previewHeight;
    private CamcorderProfile camcorderProfile;
    /**
     * Degrees passed to setDisplayOrientation; the capture callback separately rotates by a fixed
     * 90.
     */
    private int displayOrientation = 90;

    /**
     * Set true once preview starts and cleared by a capture, so only one takePicture is in flight;
     * only openCamera sets it true again.
     */
    private boolean canTakePicture;

    /**
     * Wall-clock milliseconds when the preview started; 0 means openCamera never reached
     * startPreview, which blocks both shutter and focus.
     */
    private long previewStartTime;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_idcard_take);

        ButterKnife.bind(this);

        // Only requests the permission; the camera is still opened from surfaceCreated, and a
        // denial only shows a toast in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请相机权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 10002);
        }

        // The callback registered here is what later triggers openCamera and releaseCamera.
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.setFixedSize(previewWidth, previewHeight);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    @OnClick({R.id.btn_take_photo, R.id.iv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // 0 means the preview never started, so camera may still be null at this point.
                if (previewStartTime == 0) {
                    return;
                }
                // Ignores presses during the first 1000 ms of preview and while a capture is
                // pending.
                if (!canTakePicture || (System.currentTimeMillis() - previewStartTime < 1000)) {
                    return;
                }

                // Cleared before the asynchronous takePicture so a quick second press cannot start
                // another capture.
                canTakePicture = false;
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // data is the camera's JPEG; it is decoded, turned and cropped here, but
                        // the event posted below still carries these untouched bytes.
                        Bitmap bitmap = imageUtil.Bytes2Bimap(data);
                        Matrix matrix = new Matrix();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // A fixed 90 degree rotation swaps the sides, e.g. a 1280x720 capture
                        // becomes 720x1280.
                        matrix.setRotate(90);//旋转90度
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        // The crop box is 3/4 of the rotated width wide and that width divided by
                        // 1.58 tall, centred. Example: width 1080, height 1920 gives centerW 810,
                        // centerH (int)(810/1.58)=512, startX 135, startY 704, so the crop spans x
                        // 135..945 and y 704..1216.
                        int centerW = width * 3 / 4;
                        int centerH = (int) (centerW / 1.58);
                        int startX =   (width - centerW) /2;
                        int startY =   (height - centerH) /2 ;
                        int endX = startX + centerW;
                        int endY = startY + centerH;
                        Bitmap saveBitmap = Bitmap.createBitmap(bitmap, startX, startY, endX - startX, endY - startY);
                        // Only the cropped bitmap is passed to imageUtil.getOcrFile.
                        imageUtil.getOcrFile(saveBitmap);
                        // Listeners get the original uncropped, unrotated JPEG bytes under code
                        // 1131.
                        EventBusUtil.postEvent(new EventBean<>(1131, data));
                        // Finishing tears down the surface, which releases the camera through
                        // surfaceDestroyed.
                        finish();
                    }
                });
                break;

            case R.id.iv_exit:
                finish();
                break;

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the activity is also used for focusing, and the event is still passed to
        // the default handler.
        focusOnTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * 聚焦
     */
    public void focusOnTouch(MotionEvent event) {
        // Same one-second and pending-capture gate as the shutter, so focus is never changed
        // before the preview settles or during a capture.
        if (previewStartTime == 0) {
            return;
        }
        if (!canTakePicture || (System.currentTimeMillis() - previewStartTime < 1000)) {
            return;
        }
        if (camera != null) {
            // Raw screen coordinates go to the camera's -1000..1000 area space; the metering box
            // uses coefficient 1.5, so it is 450 units wide against 300 for focus.
            Rect focusRect = calculateFocusArea(event.getRawX(), event.getRawY(), 1f);
            Rect meteringRect = calculateFocusArea(event.getRawX(), event.getRawY(), 1.5f);
            Camera.Parameters params = camera.getParameters();
            // Replaces the continuous mode set in openCamera with single-shot auto focus, which
            // autoFocus below uses.
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // Areas are set only when the device reports support for them; weight 1000 is the
            // highest the Camera.Area API allows.
            if (params.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                focusAreas.add(new Camera.Area(focusRect, 1000));
                params.setFocusAreas(focusAreas);
            }

            if (params.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(meteringRect, 1000));
                params.setMeteringAreas(meteringAreas);
            }

            camera.setParameters(params);
            // The result arrives in onAutoFocus, which ignores it.
            camera.autoFocus(this);
        }
    }

    /**
     * Maps a touch point to a square where -1000..1000 spans the surface on each axis. Raw screen
     * coordinates are divided by the surface size, so this matches only when the surface starts at
     * the screen origin. Example: x 540 on a 1080-wide surface gives centerX 0 and, at size 300,
     * left -150, right 150. At x 1080, centerX is 1000, left 850, and right clamps from 1150 to
     * 1000, so the box shrinks rather than shifts.
     */
    private Rect calculateFocusArea(float x, float y, float coefficient) {
        int defaultFocusAreaSize = 300;
        int areaSize = Float.valueOf(defaultFocusAreaSize * coefficient).intValue();
        int centerX = (int) (x / mSurfaceView.getWidth() * 2000 - 1000);
        int centerY = (int) (y / mSurfaceView.getHeight() * 2000 - 1000);
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int right = clamp(left + areaSize, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        int bottom = clamp(top + areaSize, -1000, 1000);
        Log.e("hyq", left + "  " + top + "  " + right + "  " + bottom);
        return new Rect(left, top, right, bottom);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only CAMERA is requested with code 10002; a
        // denial is reported but the screen stays open.
        if (requestCode == 10002) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(IDCardTakeActivity.this, "请打开手机相机访问权限，否侧无法拍摄照片", Toast.LENGTH_SHORT).show();
            } else if (camera == null && surfaceHolder != null && surfaceHolder.getSurface() != null
                    && surfaceHolder.getSurface().isValid()) {
                openCamera(surfaceHolder);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Opening here rather than in onCreate means the surface exists before setPreviewDisplay
        // uses it.
        openCamera(this.surfaceHolder);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only keeps the new holder; the camera is not reconfigured when the size changes.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera whenever the surface goes away, e.g. on finish or when the window is
        // hidden; surfaceCreated opens it again.
        if (camera != null) {
            releaseCamera();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    public void releaseCamera() {
        // Nulling the field lets openCamera call Camera.open again next time.
        if (camera != null) {
            this.camera.release();
            this.camera = null;
            Log.d("Recorder", "release Camera");
        }
    }

    /**
     * Compares width only: true when some preview size and some picture size share currentSize's
     * width, whatever their heights.
     */
    private boolean isSizeSupported(Camera.Size currentSize, Camera camera) {
        boolean previewSupported = false;
        boolean pictureSupported = false;
        List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();
        for (Camera.Size size : previewSizes) {
            if (currentSize.width == size.width) {
                previewSupported = true;
                break;
            }
        }
        for (Camera.Size size : pictureSizes) {
            if (currentSize.width == size.width) {
                pictureSupported = true;
                break;
            }
        }

        return previewSupported && pictureSupported;
    }

    public void openCamera(SurfaceHolder holder) {
        // Reuses an open camera. If Camera.open throws, camera stays null and nothing else runs,
        // leaving previewStartTime at 0.
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (camera != null) {
            try {
                // Preview is stopped first because its size cannot be changed while it runs.
                camera.stopPreview();
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(displayOrientation);
                Camera.Parameters cParam = camera.getParameters();
                List<Camera.Size> localSizes = cParam.getSupportedPreviewSizes();
                List<Camera.Size> videoSizes = cParam.getSupportedVideoSizes();
                // Starting candidate from CameraHelper for the surface's current size; the
                // branches below may replace it.
                Camera.Size currentSize = CameraHelper.getOptimalVideoSize(videoSizes, localSizes, mSurfaceView.getWidth(), mSurfaceView.getHeight());
                CameraHelper.getAllSizeLog(this, camera);

                videoSize = currentSize;
                boolean isSupported = false;
                // Stays true unless a video size near width 960 is picked; it then decides whether
                // the preview fallback also sets videoSize.
                boolean isFSSettoPreview = true;
                // On models whose name contains the checked string, the first picture size with
                // width 1280 is used for both preview and video, and the support check is skipped.
                if (Build.MODEL.indexOf("GIONEE") >= 0) {
                    List<Camera.Size> pictruresSizes = cParam.getSupportedPictureSizes();
                    for (Camera.Size size : pictruresSizes) {
                        if (size.width == 1280) {
                            videoSize = size;
                            currentSize = size;
                            break;
                        }
                    }
                    isSupported = true;
                } else if (videoSizes != null && videoSizes.size() > 0) {
                    // Picks the video size with width closest to 960. There is no break, so on
                    // ties the last match in list order wins. Example: widths 1280, 960, 640 give
                    // distances 320, 0, 320 and select 960.
                    List<Integer> temps = new ArrayList<>();
                    for (Camera.Size size : videoSizes) {
                        temps.add(Math.abs(size.width - 960));
                    }
                    Collections.sort(temps);
                    for (Camera.Size size : videoSizes) {
                        if (Math.abs(size.width - 960) == temps.get(0)) {
                            videoSize = size;
                            isFSSettoPreview = false;
                        }
                    }
                    // The check is made for currentSize, not for the width-960 video pick.
                    isSupported = isSizeSupported(currentSize, camera);
                }
                // Fallback when currentSize failed the check: the preview size with width closest
                // to 960 (last tie wins) becomes currentSize, and becomes videoSize only if no
                // video size was chosen above.
                if (!isSupported && (localSizes != null && localSizes.size() > 0)) {
                    List<Integer> temps = new ArrayList<>();
                    for (Camera.Size size : localSizes) {
                        temps.add(Math.abs(size.width - 960));
                    }
                    Collections.sort(temps);
                    for (Camera.Size size : localSizes) {
                        if (Math.abs(size.width - 960) == temps.get(0)) {
                            if (isFSSettoPreview) {
                                videoSize = size;
                            }
                            currentSize = size;

                        }
                    }
                } else {
                    // When currentSize passed, or the fallback list is empty, videoSize is reset
                    // to currentSize, replacing any width-960 video pick.
                    videoSize = currentSize;
                }

                Log.d("hyq", "width:" + currentSize.width + "   height:" + currentSize.height);
                Log.d("hyq", "videSizewidth:" + videoSize.width + "   videSizeheight:" + videoSize.height);
                // Orders the pair so previewWidth is the longer side, e.g. 720x1280 becomes
                // 1280x720; the picture gets the same size when the device supports it.
                if (currentSize.height > currentSize.width) {
                    previewWidth = currentSize.height;
                    previewHeight = currentSize.width;

                } else {
                    previewWidth = currentSize.width;
                    previewHeight = currentSize.height;
                }

                cParam.setPreviewSize(previewWidth, previewHeight);
                boolean pictureSizeSupported = false;
                List<Camera.Size> supportedPictureSizes = cParam.getSupportedPictureSizes();
                if (supportedPictureSizes != null) {
                    for (Camera.Size size : supportedPictureSizes) {
                        if (size.width == previewWidth && size.height == previewHeight) {
                            pictureSizeSupported = true;
                            break;
                        }
                    }
                }
                if (pictureSizeSupported) {
                    cParam.setPictureSize(previewWidth, previewHeight);
                }
                // The profile takes videoSize with a bitrate of width*2*height, e.g. 960x720 gives
                // 1,382,400; it is only stored in the field.
                camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
                camcorderProfile.videoFrameWidth = videoSize.width;
                camcorderProfile.videoFrameHeight = videoSize.height;
                camcorderProfile.videoBitRate = videoSize.width * 2 * videoSize.height;
                List<String> focusModes = cParam.getSupportedFocusModes();
                if (focusModes != null) {
                    // Uses continuous video focus when a supported mode contains that name;
                    // tap-to-focus later switches to auto.
                    for (String focusMode : focusModes) {
                        if (focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                            // 设置自动连续对焦
                            cParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        }
                    }
                }
                camera.setParameters(cParam);
                camera.startPreview();
                // The shutter is armed and the one-second clock started only after preview is
                // running; an IOException earlier leaves both unset.
                canTakePicture = true;
                this.previewStartTime = System.currentTimeMillis();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Limits x to [min, max]; used to keep focus rectangles inside -1000..1000.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
