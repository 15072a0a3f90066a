/*
 * Runs a real-name verification screen that collects a name, an ID number, ID card front and back
 * images and a liveness portrait. It uploads them through a PersonAuthContract presenter and then
 * submits everything in one call. On creation it reads `status` from the arguments, requests saved
 * user info, fills the shared liveness action list and initializes the face SDK. An image, whether
 * from the picker result 2101 or a base64 portrait in event 1137, passes through
 * compressAndUpload, and the `index` field set by the last click picks the upload call. Each
 * upload callback stores the returned URL, sets a flag, shows the image and posts an event. When
 * ParameterUtils reports the last authorization step, submitting asks for confirmation and then
 * ends in CompleteActivity.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.example.tianheng.tianheng.shenxing.mine.MineAuthActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.PersonAuthContract;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.RealNameView;
import com.example.tianheng.tianheng.shenxing.register.CompleteActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.ImageSelectUtil;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.ViewUtils;
import com.example.tianheng.tianheng.util.imageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RealNameFragment extends BaseFragment<Object> implements RealNameView.Callback {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_idCard)
    EditText tvIdCard;

    @BindView(R.id.image_idCode_positive)
    SimpleDraweeView imageIdCodePositive;
    @BindView(R.id.image_idCode_side)
    SimpleDraweeView imageIdCodeSide;
    @BindView(R.id.image_portrait)
    SimpleDraweeView imagePortrait;
    @BindView(R.id.tv_real_name_commit)
    TextView tvRealNameCommit;

    @BindView(R.id.linear_user_info)
    LinearLayout linear;
    private String sex;
    private String nation;
    private String birthday;
    private String address;

    /**
     * Set after a front-side recognition with code "200" or when saved user info holds a front
     * URL; submit() uses it to require a name and ID number.
     */
    private boolean isFront = false;
    private boolean isSide = false;
    private ActivityUtils activityUtils;
    private String phone;
    /**
     * Portrait counterpart of isFront and isSide, set on a portrait upload with at least one URI
     * or a saved face URL.
     */
    private boolean pic2Ok = false;
    private String idNumber;
    /**
     * Comes from the fragment arguments and defaults to 0; only values of 2 or more can lock the
     * form in onUserInfoLoaded.
     */
    private int status;
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private PersonAuthContract presenter;
    /**
     * Upload target: 0 is the ID front, 1 the back, 2 the portrait. uploadImage reads it after
     * compression finishes, not when the image is chosen.
     */
    private int index = 0;


    /**
     * Filled from saved user info; it decides whether submit() checks for the last step and is
     * forwarded in event 1113.
     */
    private PersonBean.DataBean.CompanyInformationBean companyInformation;
    private String faceUrl;

    /**
     * Handles the front-side upload, whose reply carries recognized identity data. On code "200"
     * it keeps sex, nation, birthday and address for submitToServer, fills the name and ID fields
     * and posts event 1138 with the recognized data.
     */
    @Override
    public void onIdentityRecognized(IdCardBean result) {
        ((MineAuthActivity) getActivity()).hideLoading();
        if (result == null) return;
        String code = result.getCode();
        String msg = result.getMsg();
        if (code.equals("200")) {
            activityUtils.showToast(msg);
            isFront = true;
            IdCardBean.DataBean data = result.getData();
            sex = data.getSex();
            nation = data.getNation();
            birthday = data.getBirthday();
            address = data.getAddress();
            idCardFrontUrl = data.getPath();
            tvName.setText(data.getName());
            idNumber = data.getId();
            tvIdCard.setText(idNumber);
            String imageUrl = StringUtils.safeImageUrl(idCardFrontUrl);
            imageIdCodePositive.setImageURI(imageUrl);
            EventBusUtil.postEvent(new EventBean<>(1138, data));
        } else {
            activityUtils.showToast(msg);
        }
    }

    /**
     * Handles the back-side upload and keeps the first returned URI. An empty URI list shows a
     * toast and leaves isSide unchanged.
     */
    @Override
    public void onFaceAdUploaded(IdCardBean result) {
        ((MineAuthActivity) getActivity()).hideLoading();
        if (result == null) return;
        String code = result.getCode();
        String msg = result.getMsg();
        if (code.equals("200")) {
            activityUtils.showToast(msg);
            List<String> uris = result.getUris();
            if (uris.size() > 0) {
                idCardBackUrl = uris.get(0);
                String imageUrl = StringUtils.safeImageUrl(idCardBackUrl);
                isSide = true;
                imageIdCodeSide.setImageURI(imageUrl);
                EventBusUtil.postEvent(new EventBean<>(1139, uris));
            } else {
                activityUtils.showToast("图片地址获取失败");
            }
        } else {
            activityUtils.showToast(msg);
        }
    }

    @Override
    public void onAdPicSecondUploaded(IdCardBean result) {
        ((MineAuthActivity) getActivity()).hideLoading();
        if (result == null) return;

        String code = result.getCode();
        String msg = result.getMsg();
        if (code.equals("200")) {
            activityUtils.showToast(msg);
            List<String> uris = result.getUris();
            // Like the back image, pic2Ok becomes true only when uris holds an address, so
            // faceUrl is set whenever the portrait counts as uploaded.
            if (uris.size() > 0) {
                pic2Ok = true;
                faceUrl = uris.get(0);
                String imageUrl = StringUtils.safeImageUrl(faceUrl);
                imagePortrait.setImageURI(imageUrl);
                EventBusUtil.postEvent(new EventBean<>(1139, uris));
            }
        } else {
            activityUtils.showToast(msg);
        }
    }

    /**
     * Restores earlier uploads and text from saved user info, then decides whether the form may be
     * edited.
     */
    @Override
    public void onUserInfoLoaded(PersonBean result) {
        if(result!=null&&result.getCode()==200){
            PersonBean.DataBean data = result.getData();
            faceUrl = data.getFaceurl();
            idCardFrontUrl = data.getIdcardfronturl();
            idCardBackUrl = data.getIdcardbackurl();
            String consignorname = data.getConsignorname();
            tvName.setText(consignorname);
            idNumber = data.getId();
            // A number containing "*" is not written into the field, so the field keeps its
            // current text.
            if(!TextUtils.isEmpty(idNumber)&&!idNumber.contains("*")){
                tvIdCard.setText(idNumber);
            }

            companyInformation = data.getCompanyInformation();

            // Each saved URL that is not empty sets its flag and shows the image, so submit()
            // treats it as uploaded without a new upload.
            if(faceUrl!=null&&!TextUtils.isEmpty(faceUrl)){
                pic2Ok=true;
                String imageUrl = StringUtils.safeImageUrl(faceUrl);
                imagePortrait.setImageURI(imageUrl);
            }
            if(idCardFrontUrl!=null&&!TextUtils.isEmpty(idCardFrontUrl)){
                isFront=true;
                String imageUrl = StringUtils.safeImageUrl(idCardFrontUrl);
                imageIdCodePositive.setImageURI(imageUrl);
            }
            if(idCardBackUrl!=null&&!TextUtils.isEmpty(idCardBackUrl)){
                isSide=true;
                String imageUrl = StringUtils.safeImageUrl(idCardBackUrl);
                imageIdCodeSide.setImageURI(imageUrl);
            }

        }
        // from status 2 on, complete identity data can no longer be edited
        if (status >= 2) {
            // The lock reads the text fields, not the saved data: with status 2, a front URL and a
            // name but a masked ID such as "1101**", the ID field stays empty and the form remains
            // editable with the commit button shown.
            if (!TextUtils.isEmpty(idCardFrontUrl) && !TextUtils.isEmpty(tvName.getText().toString()) && !TextUtils.isEmpty(tvIdCard.getText().toString()) ) {
                ViewUtils.setEnabled(linear, false);
                tvRealNameCommit.setVisibility(View.GONE);
            } else {
                ViewUtils.setEnabled(linear, true);
                tvRealNameCommit.setVisibility(View.VISIBLE);
            }
        } else {
            ViewUtils.setEnabled(linear, true);
            tvRealNameCommit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set to true only in onConfirmed, before the request goes out, so onPersonAuthSubmitted can
     * tell a final submission from an intermediate one.
     */
    private boolean isLast = false;

    @Override
    public void onPersonAuthSubmitted(IdCardBean result) {
        // On failure the loading view is hidden before returning.
        if (result == null || !"200".equals(result.getCode())) {
            ((MineAuthActivity) getActivity()).hideLoading();
            if (result != null) {
                activityUtils.showToast(result.getMsg());
            }
            return;
        }
        activityUtils.showToast(result.getMsg());
        ((MineAuthActivity) getActivity()).hideLoading();
        // A final submission opens CompleteActivity and finishes the host activity. Otherwise it
        // posts event 1130 and then event 1113 with the current URLs.
        if (isLast) {
            activityUtils.startActivity(CompleteActivity.class);
            getBaseActivity().finish();
        } else {
            EventBusUtil.postEvent(new EventBean<>(1130));
            postResultEvent();
        }
    }

    /**
     * Posts event 1113 with companyInformation, which may be null, and the front, back and face
     * URLs; an exception from posting is printed, not thrown.
     */
    public void postResultEvent() {
        try {
            EventBusUtil.postEvent(new EventBean<>(1113, companyInformation, idCardFrontUrl, idCardBackUrl, faceUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData runs after the superclass builds the view because its user-info callback writes
        // to the bound views and initData also reads the arguments.
        initData();
        initLivenessTypes();
        initFaceSdk();
        return view;
    }

    private void initData() {
        status = getArguments().getInt("status", 0);
        activityUtils = new ActivityUtils(getBaseActivity());
        phone = SpUtil.getString(getBaseActivity(), "phone");

        presenter = new PersonAuthContract(this);
        // The user-info request uses the phone number stored in SpUtil under "phone".
        presenter.loadUserInfo(phone, "2");
    }

    private void initFaceSdk() {
        FaceSDKManager.getInstance().initialize(getBaseActivity(), contacts.licenseID, contacts.licenseFileName);
    }

    /**
     * SxApp.livenessTypes is a shared static list; clearing it first keeps a recreated fragment
     * from adding the three actions again.
     */
    private void initLivenessTypes() {
        // 活体检测动作列表
        SxApp.livenessTypes.clear();
        SxApp.livenessTypes.add(LivenessTypeEnum.Eye);
        SxApp.livenessTypes.add(LivenessTypeEnum.Mouth);
        SxApp.livenessTypes.add(LivenessTypeEnum.HeadLeftOrRight);
    }

    /**
     * Reads the SDK's current FaceConfig, applies the liveness list and quality thresholds, then
     * writes it back. Because launchActivity calls this before each start, the liveness screen
     * uses these values.
     */
    private void configureFaceConfig() {
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        faceConfig.setLivenessTypeList(SxApp.livenessTypes);
        // The order of liveness actions is random only when SxApp.debugMode is true.
        faceConfig.setLivenessRandom(SxApp.debugMode);

        faceConfig.setBlurnessValue(0.5f);
        faceConfig.setBrightnessValue(40.0f);
        faceConfig.setCropFaceValue(400);
        faceConfig.setHeadPitchValue(10);
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);
        faceConfig.setMinFaceSize(200);
        faceConfig.setNotFaceValue(0.6f);
        faceConfig.setOcclusionValue(0.5f);

        faceConfig.setCheckFaceQuality(true);
        faceConfig.setFaceDecodeNumberOfThreads(2);

        FaceSDKManager.getInstance().setFaceConfig(faceConfig);

    }

    private void launchActivity(Class clazz) {
        configureFaceConfig(); // 参数配置
        Intent intent = new Intent(getBaseActivity(), clazz);
        startActivity(intent);
    }

    /**
     * Event 1137 carries a base64 image string; it is decoded to a bitmap, written to a file by
     * getOcrFile and uploaded. The upload target is whatever `index` holds, which is 2 after a
     * portrait click.
     */
    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        if(eventBean.getEventCode()== 1137) {
            String base64=(String)eventBean.getData();
            Bitmap bitmap = imageUtil.Bytes2Bimap(Base64Utils.decode(base64, Base64.NO_WRAP));

            compressAndUpload(imageUtil.getOcrFile(bitmap).getPath());
        }

    }

    /**
     * Each image click sets `index` before opening the picker or the liveness screen, so the later
     * upload goes to the matching presenter call.
     */
    @OnClick({R.id.tv_real_name_commit, R.id.image_idCode_positive, R.id.image_idCode_side, R.id.image_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_real_name_commit:
            submit();
                break;
            case R.id.image_idCode_positive:
                index = 0;
                selectIdCardPicture();
                break;

            case R.id.image_idCode_side:
                index = 1;
                selectIdCardPicture();

                break;
            case R.id.image_portrait:
                index=2;
                launchActivity(FaceLivenessExpActivity.class);

                break;
        }
    }

    private void submit() {
        // This check stops only when all five inputs are missing. For example, a typed name alone
        // with no images passes it.
        if (!isFront&&!isSide&&!pic2Ok&&TextUtils.isEmpty(tvName.getText().toString())&&TextUtils.isEmpty(tvIdCard.getText().toString())) {
            activityUtils.showToast("请上传身份信息");
            return;
        }
        // A front image requires both text fields to be filled, even if they were cleared after
        // recognition filled them.
        if(isFront){
            if(TextUtils.isEmpty(tvName.getText().toString())||TextUtils.isEmpty(tvIdCard.getText().toString())){
                activityUtils.showToast("请填写完整姓名和身份证号");
                return;
            }
        }
        // Without company information, no confirmation dialog appears and the data is submitted
        // directly. With it, ParameterUtils checks the three personal URLs and the business
        // licence and road permit URLs.
        if (companyInformation != null) {
            boolean last = ParameterUtils.getInstance().isLastAuth(idCardFrontUrl, idCardBackUrl, faceUrl, companyInformation.getBusinesslicenseurl(), companyInformation.getRoadpermiturl());
            if (last) {
                confirmSubmit();
            } else {
                submitToServer();
            }
        } else {
            submitToServer();
        }

    }

    /**
     * Shows the loading dialog, which onPersonAuthSubmitted hides. Sex, nation, birthday and
     * address stay null unless a front image was recognized in this session, and the trailing
     * parameters are sent as empty strings.
     */
    private void submitToServer() {
        ((MineAuthActivity) getActivity()).showLoadingDialog();
        presenter.submitAuthentication(phone, idCardFrontUrl, idCardBackUrl, tvName.getText().toString(), tvIdCard.getText().toString(),
                sex, nation, birthday, address, "", "", faceUrl, "", "", "", "",
                "", "", "");
    }

    private void confirmSubmit() {
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(getBaseActivity());
        dialog.setTitle("认证信息已补充完整,是否确认提交审核?");
        dialog.setOnDialogClickListener(() -> onConfirmed(dialog));
        dialog.show();
    }

    /**
     * isLast is set before the request so the reply handler finishes the flow; the dialog is
     * dismissed afterward.
     */
    private void onConfirmed(CommonDialog.ConfirmDialog dialog) {
        isLast = true;
        submitToServer();
        dialog.dismiss();
    }

    private void selectIdCardPicture() {
        // The request code 2101 must match the case in onActivityResult.
        ImageSelectUtil.selectSinglePic(getBaseActivity(), 2101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2101:
                if (data != null) {
                    ArrayList<String> strings = data.getStringArrayListExtra("select_result");
                    // Only a result holding exactly one path is uploaded; any other size does
                    // nothing.
                    if (strings.size() == 1) {
                        compressAndUpload(strings.get(0));
                    }
                }
                break;

        }
    }

    /**
     * The loading dialog shown here is hidden by the upload callbacks on success, or by
     * dismissProgress if compression fails. The compressed file, not the original, is uploaded.
     */
    private void compressAndUpload(String path) {
        ((MineAuthActivity) getActivity()).showLoadingDialog();
        LubanUtil.compressImage(getBaseActivity(), new File(path),
                new OnCompressImageListerer() {
                    @Override
                    public File onCompressSuccess(File file) {
                        uploadImage(file);
                        return file;
                    }

                    @Override
                    public void onCompressError() {
                        //图片压缩失败,立即取消加载框
                        dismissProgress();
                        activityUtils.showToast("图片压缩失败");
                    }

                });
    }

    /**
     * Maps `index` 0, 1 and 2 to the front, back and portrait uploads, whose replies arrive in
     * onIdentityRecognized, onFaceAdUploaded and onAdPicSecondUploaded.
     */
    private void uploadImage(File file) {
        switch (index) {
            case 0:
                presenter.uploadIdentityFace(file);
                break;
            case 1:
                presenter.uploadAdPic(file);
                break;
            case 2:
                presenter.uploadAdPicSecond(file);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_name;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
