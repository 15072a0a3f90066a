/*
 * Runs a face liveness check and uploads the captured face image. When the view is created it
 * fills the shared SxApp.livenessTypes list with three actions and initialises the face SDK.
 * Tapping the face image applies the SDK configuration and starts FaceLivenessExpActivity. The
 * captured face returns as a Base64 string in EventBus event 1137; it is decoded, written to a
 * file, compressed and uploaded through uploadAdPicSecond. A "200" reply posts the returned URIs
 * and calls showStepTwo.
 */
package com.example.tianheng.tianheng.shenxing.register.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.IdCardBean;
import com.example.tianheng.tianheng.model.PersonBean;
import com.example.tianheng.tianheng.model.contacts;
import com.example.tianheng.tianheng.shenxing.mine.FaceLivenessExpActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.PersonAuthContract;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.RealNameView;
import com.example.tianheng.tianheng.shenxing.register.AuthenticationActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;
import com.example.tianheng.tianheng.util.imageUtil;

import java.io.File;
import java.util.List;

public class PortraitFragment extends BaseFragment<Object> implements RealNameView.Callback {

    @BindView(R.id.image_face)
    ImageView imageFace;
    private ActivityUtils utils;
    private PersonAuthContract presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        utils = new ActivityUtils(getBaseActivity());
        presenter = new PersonAuthContract(this);
        // The list is filled here but read only later, when configureFaceSdk runs at click time.
        setupLivenessTypes();
        initFaceSdk();
        // utils and presenter are set before the superclass builds the view, so they exist before
        // any click or event can use them.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        // Returning true subscribes this fragment to EventBus; without it, event 1137 would never
        // reach onEvent.
        return true;
    }

    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        switch (event.getEventCode()) {
            case 1137:// 人脸比对用图片
                // Event 1137 must carry a String, or this cast fails.
                String base64ImageData = (String) event.getData();
                // 将Base64转为Bitmap
                Bitmap bitmap1 = imageUtil.Bytes2Bimap(Base64Utils.decode(base64ImageData,
                        2));
                // 转为File
                File file = imageUtil.getOcrFile(bitmap1);
                // The decoded image goes through the same compress-then-upload path as a picked
                // file.
                compressImage(file.getPath());
                break;
            default:
                break;
        }
    }

    private void initFaceSdk() {
        FaceSDKManager.getInstance().initialize(getBaseActivity(), contacts.licenseID,
                contacts.licenseFileName);
    }

    private void setupLivenessTypes() {
        // SxApp.livenessTypes is static shared state; clearing it first stops the three actions
        // from piling up each time the view is created.
        SxApp.livenessTypes.clear();
        SxApp.livenessTypes.add(LivenessTypeEnum.Eye);
        SxApp.livenessTypes.add(LivenessTypeEnum.Mouth);
        SxApp.livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
    }

    private void configureFaceSdk() {
        // The current config is fetched, changed and set back, so settings not named below keep
        // their existing values.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(SxApp.livenessTypes);
        // Whether the liveness actions come in random order follows SxApp.debugMode.
        config.setLivenessRandom(SxApp.debugMode);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40f);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    private void startFaceLiveness(Class cls) {
        // The SDK is configured on every launch, so each liveness run uses the current list and
        // thresholds.
        configureFaceSdk();
        startActivity(new Intent(getBaseActivity(), cls));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_protrait;
    }

    @OnClick(R.id.image_face)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 人脸对比识别sdk
             */
            case R.id.image_face:
                startFaceLiveness(FaceLivenessExpActivity.class);
                break;
        }
    }

    /**
     * LUBAN压缩监听
     */
    private void compressImage(String imageUrl) {
        File file = new File(imageUrl);
        LubanUtil.compressImage(getBaseActivity(), file, new OnCompressImageListerer() {
            @Override
            public File onCompressSuccess(File file) {
                uploadFile(file);
                return file;
            }

            @Override
            public void onCompressError() {
                // On failure nothing is uploaded and the step does not advance.
                dismissProgress();
                utils.showToast("图片压缩失败");
            }
        });
    }

    private void uploadFile(File file) {
        // Unlike the identity-card uploads, no loading indicator is shown here; the reply arrives
        // in onAdPicSecondUploaded.
        presenter.uploadAdPicSecond(file);
    }

    @Override
    public void onAdPicSecondUploaded(IdCardBean data) {
        if (data != null) {
            String code = data.getCode();
            String msg = data.getMsg();
            // Only "200" moves on to step two; any other code shows the server message and stays
            // on this step.
            if (code.equals("200")) {
                List<String> uris = data.getUris();
                // Uses event code 1139, the same code LegalPersonFragment uses when posting its
                // back-image URIs.
                EventBusUtil.postEvent(new EventBean<>(1139, uris));//发送肖像图
                ((AuthenticationActivity) getActivity()).showStepTwo();
            } else {
                utils.showToast(msg);
            }
        }
    }

    @Override
    public void onIdentityRecognized(IdCardBean data) {

    }

    @Override
    public void onUserInfoLoaded(PersonBean data) {

    }

    @Override
    public void onPersonAuthSubmitted(IdCardBean data) {

    }

    @Override
    public void onFaceAdUploaded(IdCardBean data) {

    }
}
