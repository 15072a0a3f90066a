/*
 * Runs the company step of authentication: the user uploads a business licence image and a road
 * transport permit image, edits company fields, and submits everything together with ID-card data
 * that arrives as events from other steps. An image click records which image in pickTarget and
 * opens a single-image picker. onActivityResult compresses the chosen file, and uploadImage sends
 * it to the AuthContract presenter. The presenter's callbacks fill fields, set the
 * hasBusinessLicense/hasRoadPermit flags and show the image. On commit, inputs are read, validated
 * in a fixed order and passed to submitAuthentication. Success opens CompleteActivity. initData
 * must run before any click or callback, because they all use activityUtils and uploadPresenter.
 */
package com.example.tianheng.tianheng.shenxing.register.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.IdCardBean;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.AuthContract;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.CompanyInfoCallbacks;
import com.example.tianheng.tianheng.shenxing.register.AuthenticationActivity;
import com.example.tianheng.tianheng.shenxing.register.CompleteActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.ImageSelectUtil;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CompanyInfoCallback so the AuthContract built with this fragment reports upload,
 * recognition and submit results here.
 */
public class CompanyFragment extends BaseFragment<Object> implements CompanyInfoCallbacks.CompanyInfoCallback {


    /**
     * Bound in onCreateView and set to null by unbind in onDestroyView; code touching them
     * afterwards would throw.
     */
    @BindView(R.id.image_license_positive)
    ImageView imageLicensePositive;
    @BindView(R.id.image_license_demo)
    ImageView imageLicenseDemo;
    @BindView(R.id.image_road_positive)
    ImageView imageRoadPositive;
    /**
     * Per readInputs this view holds the company name, and etEngineCode below holds the detailed
     * address.
     */
    @BindView(R.id.et_car_code)
    TextView etCarCode;
    @BindView(R.id.et_Engine_code)
    TextView etEngineCode;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.tv_commit)
    TextImageView tvCommit;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.rel_company_address)
    RelativeLayout relCompanyAddress;
    @BindView(R.id.tv_businesslicense_code)
    TextView tvBusinesslicenseCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Sets up phone, activityUtils and uploadPresenter; it runs before
        // binding because later clicks and callbacks use them.
        initData();
        // Binding needs the view from super.onCreateView, so it must come after that call.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    private void initData() {
        // The stored phone number read through SpUtil is sent as the first argument of
        // submitAuthentication.
        phone = SpUtil.getString(getBaseActivity(), "phone");
        activityUtils = new ActivityUtils(getBaseActivity());
        uploadPresenter=new AuthContract(this);
    }


    /**
     * 1 means business licence, 2 means road permit; set before the picker opens and read when the
     * compressed file is uploaded. It is one shared slot, so a second pick overwrites the first
     * before that one's upload starts.
     */
    private int pickTarget;
    /**
     * Both stay null until 1139 events arrive; commit stops silently while either is null.
     */
    private List<String> idCardFrontPaths;
    private List<String> idCardBackPaths;
        @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        int eventCode = eventBean.getEventCode();
        if (eventCode == 1138) {
            // Unchecked cast: a 1138 event with another payload type throws ClassCastException
            // here.
            IdCardBean.DataBean dataBean = (IdCardBean.DataBean) eventBean.getData();
            idCardPath = dataBean.getPath();
            sex = dataBean.getSex();
            idCardAddress = dataBean.getAddress();
            birthday = dataBean.getBirthday();
            idNumber = dataBean.getId();
            personName = dataBean.getName();
            nation = dataBean.getNation();
        }
        // The same event code carries both image lists: LegalPersonFragment's ID card back comes
        // first, PortraitFragment's portrait after it.
        if (eventCode == 1139 && idCardFrontPaths == null) {
            // Example: the first 1139 event fills idCardFrontPaths, the second fills
            // idCardBackPaths, and a third replaces idCardBackPaths again.
            idCardFrontPaths = (List<String>) eventBean.getData();
        } else if (eventCode == 1139) {
            idCardBackPaths = (List<String>) eventBean.getData();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @OnClick({R.id.image_license_positive, R.id.image_road_positive, R.id.tv_commit, R.id.rel_company_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_license_positive:
                pickTarget = 1;
                pickImage();
                break;
            case R.id.image_road_positive:
                pickTarget = 2;
                pickImage();
                break;
            case R.id.tv_commit:
                // Fields are re-read on every commit, so validation sees the current text rather
                // than the values from an earlier tap.
                readInputs();
                // Checks run in this order and only the first failure is shown; for example, with
                // no licence uploaded and an empty name, only the licence toast appears.
                if (!hasBusinessLicense) {
                    activityUtils.showToast("营业执照未上传");
                }else if (!hasRoadPermit) {
                    activityUtils.showToast("道路运输许可证未上传");
                }else if (TextUtils.isEmpty(companyName)) {
                    activityUtils.showToast("公司名称不能为空");
                } else if (TextUtils.isEmpty(companyAddress)) {
                    activityUtils.showToast("公司地址不能为空");
                }else if (TextUtils.isEmpty(detailAddress)) {
                    activityUtils.showToast("详细地址不能为空");
                }else if (TextUtils.isEmpty(companyPhone)) {
                    activityUtils.showToast("公司电话不能为空");
                }else if (idCardFrontPaths == null || idCardBackPaths== null || roadPermitUris == null) {
                    return;
                }else{
                    ((AuthenticationActivity) getActivity()).showLoader();
                    // Only the first entry of each list is sent; the two empty strings fill fixed
                    // positions in the argument list.
                    uploadPresenter.submitAuthentication(phone, idCardPath,idCardFrontPaths.get(0) ,
                            personName, idNumber, sex, nation,birthday,
                            idCardAddress,"","",idCardBackPaths.get(0)
                            , businessLicensePath,roadPermitUris.get(0), companyName, companyAddress,
                            detailAddress, companyPhone,businessLicenseNum);
                }
                break;
            case R.id.rel_company_address:
                // 三级联动效果
                showAddressPicker();
                break;
            default:
                break;

        }

    }

    /**
     * Compresses the picked image with LubanUtil before upload; only the compressed file is passed
     * on.
     */
    private void compressAndUploadImage(String imagePath) {
        LubanUtil.compressImage(getBaseActivity(), new File(imagePath), new OnCompressImageListerer() {
            @Override
            public void onCompressError() {
                // On compression failure the progress is dismissed and the user is told; the upload
                // is never attempted.
                dismissProgress();
                activityUtils.showToast("图片压缩失败");
            }

            @Override
            public File onCompressSuccess(File file) {
                // The compressed file goes to uploadImage, which still relies on pickTarget as set
                // by the last click.
                uploadImage(file);
                return file;
            }
        });
    }


    /**
     * The loader shown here is hidden by onLicenseRecognized or onAdPicUploaded when the presenter
     * answers.
     */
    private void uploadImage(File file) {
        ((AuthenticationActivity) getActivity()).showLoader();
        switch (pickTarget) {
            case 1://营业执照
                uploadPresenter.uploadBusinessLicense(file);
                break;
            case 2://道路运输许可证
                uploadPresenter.uploadAdPic(file);
                break;
        }
    }

    /**
     * Three-level province/city/district picker that starts at 江苏省/南京市/建邺区; only the province
     * wheel wraps around.
     */
    private void showAddressPicker() {
        CityPicker city = new CityPicker.Builder(getBaseActivity()).textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("江苏省")
                .city("南京市")
                .district("建邺区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false).visibleItemsCount(7).itemPadding(10)
                .onlyShowProvinceAndCity(false).build();
        city.show();
        city.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // citySelected is read by position: 0 province, 1 city, 2 district, 3 code.
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                String code = citySelected[3];
                // Example: picking 江苏省, 南京市, 建邺区 shows "江苏省-南京市-建邺区", which readInputs later takes
                // as companyAddress.
                tvCompanyAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }

        });
    }


    private void pickImage() {
        // Request code 2101 must match the check in onActivityResult, or the picked image is
        // ignored.
        ImageSelectUtil.selectSinglePic(getBaseActivity(), 2101);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's picker request is handled, and only when an Intent came back.
        if (requestCode == 2101 && data != null) {
            ArrayList<String> strings = data.getStringArrayListExtra("select_result");
            // Exactly one path is required; a list of any other size is ignored without a message.
            if (strings.size() == 1) {
                compressAndUploadImage(strings.get(0));

            }
        }
    }




    /**
     * Server path of the recognised licence, set only by a successful onLicenseRecognized.
     */
    private String businessLicensePath;

    private String businessLicenseNum;

    private String companyName;

    private String detailAddress;

    private String companyPhone;

    private String idCardAddress;

    private String phone;

    private String idCardPath;

    private String birthday;

    private String idNumber;

    private String sex;

    private String personName;

    private String nation;

    /**
     * Server URIs of the uploaded road permit; its first entry is what submit sends.
     */
    private List<String> roadPermitUris;

    private String companyAddress;

    /**
     * Both flags start false and gate commit; each is set only by its upload callback.
     */
    private boolean hasBusinessLicense=false;

    private boolean hasRoadPermit=false;

    /**
     * Created in initData; every upload and the final submit go through it.
     */
    private AuthContract uploadPresenter;

    /**
     * Copies the form views into the fields that commit validates and sends.
     */
    private void readInputs() {
        companyName = etCarCode.getText().toString();
        detailAddress = etEngineCode.getText().toString();
        companyAddress = tvCompanyAddress.getText().toString();
        companyPhone = etPerson.getText().toString();
        businessLicenseNum = tvBusinesslicenseCode.getText().toString();
    }
    private ActivityUtils activityUtils;
    /**
     * Hides the loader before anything else so it also disappears on a failed or null response.
     */
    @Override
    public void onLicenseRecognized(IdCardBean idCardBean) {
        ((AuthenticationActivity) getActivity()).hideLoader();
        if (idCardBean!=null){
            String code  = idCardBean.getCode();
            String msg  = idCardBean.getMsg();
            // Success is the string code "200"; any other code shows the server message and leaves
            // hasBusinessLicense unchanged.
            if (code.equals("200")) {
                IdCardBean.DataBean dataBean = idCardBean.getData();
                businessLicensePath = dataBean.getPath();
                String companyname = dataBean.getCompanyname();
                String comanyaadress = dataBean.getComanyaadress();
                String businesslicenseNum = dataBean.getBusinesslicenseNum();
                // Recognised company name, address and licence number are written into the form,
                // where the user can still edit them before commit reads them.
                etCarCode.setText(companyname);
                etEngineCode.setText(comanyaadress);
                tvBusinesslicenseCode.setText(businesslicenseNum);
                hasBusinessLicense=true;
                String imageUrl = StringUtils.safeImageUrl(businessLicensePath);
                // The business mipmap is passed for both image arguments of GlideUtil.loadImage.
                GlideUtil.loadImage(getBaseActivity(), imageUrl, imageLicensePositive,
                        R.mipmap.business, R.mipmap.business);
            }else {
                activityUtils.showToast(msg);
            }
        }

    }

    @Override
    public void onAdPicUploaded(IdCardBean idCardBean) {
        ((AuthenticationActivity) getActivity()).hideLoader();
        if (idCardBean!=null){
            String code  = idCardBean.getCode();
            String msg  = idCardBean.getMsg();
            if (code.equals("200")) {
                // hasRoadPermit is set only when the returned list holds an entry for commit.
                roadPermitUris = idCardBean.getUris();
                // Example: an empty list on code 200 leaves hasRoadPermit false and loads no
                // image, so commit still asks for the permit.
                hasRoadPermit = roadPermitUris.size() > 0;
                if (roadPermitUris.size() > 0) {
                    String imageUrl = StringUtils.safeImageUrl(roadPermitUris.get(0));
                    GlideUtil.loadImage(getBaseActivity(), imageUrl, imageRoadPositive,
                            R.mipmap.road, R.mipmap.road);
                }
            }else {
                activityUtils.showToast(msg);
            }
        }
    }

    @Override
    public void onAuthSubmitted(IdCardBean idCardBean) {
        ((AuthenticationActivity) getActivity()).hideLoader();
        if (idCardBean!=null&&idCardBean.getCode().equals("200")){
            activityUtils.startActivity(CompleteActivity.class);
            getBaseActivity().finish();
        }else {
            activityUtils.showToast("审核信息提交失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
