/*
 * Screen that reads a QR code either live from the camera view or from a photo picked from the
 * album. onCreate binds the views and asks for the scanning permissions. Only after they are
 * granted does initScanner create activityUtils, set this class as the scan delegate and start
 * spotting, while onStart and onStop open and close the camera around each visible period. A
 * non-empty camera result vibrates and closes the screen. An empty one shows a toast and resumes
 * spotting. A picked photo comes back under request code 2101 and is decoded on a background
 * AsyncTask, and its text is shown in a toast.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.ImageSelectUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.PermissionUtil;

import java.util.ArrayList;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Set only in initScanner, so every toast call below relies on the permissions having been
     * granted first.
     */
    private ActivityUtils activityUtils;

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;


    @Override
    protected void setContentLayout() {
        AppUtil.setWindowImmersiveState(this); //沉浸式
        setContentView(R.layout.activity_scan_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The runnable runs once the scan permissions are held, and that is the point where the
        // scanner gets its delegate and starts looking for codes.
        PermissionUtil.getInstance().onPermissionsRun(this,
                ApiConfig.SCAN_PERMISSIONS
                , new Runnable() {
                    @Override
                    public void run() {
                        //授权动态权限后的处理
                        initScanner();
                    }
                });
    }

    private void initScanner() {
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setText("相册");
        activityUtils = new ActivityUtils(this);
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();
    }


    @OnClick({R.id.toolbar_left, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:  //相册
                // Request code 2101 must match the check in onActivityResult, which decodes the
                // returned picture.
                ImageSelectUtil.selectSinglePic(this,false,2101);

                break;
        }
    }


    //接收到结果的返回
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate(); //震动
        // Spotting is stopped first so that no further frames are reported while this result is
        // handled; the empty-result branch turns it back on.
        mQRCodeView.stopSpot();

        if (!TextUtils.isEmpty(result)) {
            // The camera and the view are released before finish, so the preview does not keep
            // running while the activity closes.
            mQRCodeView.stopCamera();
            mQRCodeView.onDestroy();
            finish();
        } else {
            activityUtils.showToast("链接无效,请重新扫描");
            mQRCodeView.startSpot();
        }
        LogUtils.e("mlog扫码:06");
    }

    //打开相机出错时请求相机权限
    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e("mlog无相机权限,打开相机出错");
        // Code 999 is the value that onRequestPermissionsResult matches to restart the camera.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 999);
        LogUtils.e("mlog扫码:07");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera is opened each time the screen becomes visible and closed again in onStop, so
        // returning from the album or another app restarts the preview.
        mQRCodeView.startCamera();
        mQRCodeView.startSpot();
        LogUtils.e("mlog扫码:02");
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
        LogUtils.e("mlog扫码:03");
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
        LogUtils.e("mlog扫码:04");
    }

    /**
     * A 100 ms buzz that confirms a scan to the user.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        LogUtils.e("mlog扫码:05");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request sent from onScanQRCodeOpenCameraError is handled here, and it
        // restarts the preview and spotting.
        if (requestCode == 999) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpot();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent comes back when the picker returns no data, and then nothing is decoded.
        if (requestCode == 2101 && data != null) {
            mQRCodeView.startSpotAndShowRect();
            ArrayList<String> select = data.getStringArrayListExtra("select_result");
            // Only a selection of exactly one path is decoded; any other count is ignored.
            if (select.size() == 1) {
                decodeSelectedImage(select);
            }

        }
    }

    private void decodeSelectedImage(ArrayList<String> select) {
        // Decoding a full image is slow, so it runs in doInBackground off the UI thread, and the
        // toast is shown in onPostExecute back on the UI thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return decodeQrCode(voids);
            }

            @Override
            protected void onPostExecute(String result) {
                showDecodeResult(result);
            }

            protected String decodeQrCode(Void... params) {
                // Decodes only the first selected path; the list was checked to hold exactly one.
                return QRCodeDecoder.syncDecodeQRCode(select.get(0));
            }

            protected void showDecodeResult(String result) {
                // TextUtils.isEmpty covers both null and "", so a picture with no readable code
                // gives the "not found" toast.
                if (TextUtils.isEmpty(result)) {
                    activityUtils.showToast("未发现二维码");
                } else {
                    activityUtils.showToast(result);
                }
            }
        }.execute();
    }
}
