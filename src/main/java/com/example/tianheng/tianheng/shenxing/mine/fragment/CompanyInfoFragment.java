/*
 * Collects a company's authentication details (name, region, detailed address, phone, business
 * licence number and two photos) and submits them through an AuthContract presenter, implementing
 * CompanyInfoCallback to receive the recognition, upload and submit results. Photos are picked
 * with request code 2101, compressed, then uploaded according to imageTarget (0x01 licence, 0x02
 * road permit); a successful licence result also fills in the name, detailed address and licence
 * number. An EventBean with code 0x459 prefills the form from saved company data and stores
 * record, source and sourceData, which checkAndSubmit later hands to isLastAuth to choose between
 * a confirm dialog and direct submission. A status argument of 2 or more disables the form and
 * hides the commit button. Every result callback casts the host activity to MineAuthActivity to
 * hide its loading dialog, so the fragment must be hosted by that activity.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.IdCardBean;
import com.example.tianheng.tianheng.model.PersonBean;
import com.example.tianheng.tianheng.shenxing.mine.MineAuthActivity;
import com.example.tianheng.tianheng.shenxing.mine.WriteMessageActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.AuthContract;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.CompanyInfoCallbacks;
import com.example.tianheng.tianheng.shenxing.register.CompleteActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.ImageSelectUtil;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompanyInfoFragment extends BaseFragment<Object> implements CompanyInfoCallbacks.CompanyInfoCallback {

    @BindView(R.id.image_road)
    SimpleDraweeView imageRoad;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.image_license)
    SimpleDraweeView imageLicense;
    @BindView(R.id.tv_businesslicense_code)
    EditText tvBusinesslicenseCode;
    EditText companyNameEdit;
    TextView companyAddressText;
    TextView detailAddressText;
    EditText companyMobileEdit;
    @BindView(R.id.rel_company_address)
    RelativeLayout relCompanyAddress;
    @BindView(R.id.rel_address_detail)
    RelativeLayout relAddressDetail;
    @BindView(R.id.tv_company_info_commit)
    TextView tvCompanyInfoCommit;
    /**
     * Container whose children initViews enables or disables together according to status.
     */
    @BindView(R.id.ll_content)
    LinearLayout linear;


    /**
     * Read from the "status" argument with default 0; a value of 2 or above makes the form
     * read-only.
     */
    private int status;
    private ActivityUtils activityUtils;
    private AuthContract presenter;
    private String companyName;
    private String companyAddress;
    private String detailAddress;
    private String companyMobile;
    /**
     * Server path of the licence photo, set by recognition or event prefill; sent by
     * submitToServer and given to isLastAuth.
     */
    private String licenseUrl;
    private String roadUrl;
    /**
     * Only the first entry is used, as the road permit URL.
     */
    private List<String> imageUris;
    /**
     * Which photo the next picked image belongs to: 0x01 licence, 0x02 road permit; set on click
     * before pickImage and read in uploadImage after compression.
     */
    private int imageTarget;
    private String record;
    private String source;
    private String sourceData;
    private String licenseNum;

    /**
     * True once a licence URL is known; checkAndSubmit then requires all five text fields to be
     * filled.
     */
    private boolean licenseUploaded = false;
    /**
     * Only used by the all-empty check in checkAndSubmit.
     */
    private boolean roadUploaded = false;
    /**
     * Set only by onConfirmed; onAuthSubmitted then also opens CompleteActivity after success.
     */
    private boolean confirmSubmit = false;

    /**
     * On code "200" it stores the returned path, fills company name, detailed address and licence
     * number from the recognised data, marks the licence as uploaded and shows the photo; any
     * other code only shows the server message.
     */
    @Override
    public void onLicenseRecognized(IdCardBean bean) {
        ((MineAuthActivity) getActivity()).hideLoading();
        // A null result ends here without a toast, after the loading dialog was already hidden.
        if (bean != null) {
            String code = bean.getCode();
            String message = bean.getMsg();
            // Only "200" counts as success; the server message is shown in both branches.
            if (code.equals("200")) {
                activityUtils.showToast(message);
                IdCardBean.DataBean data = bean.getData();
                licenseUrl = data.getPath();
                String company_name = data.getCompanyname();
                String company_address = data.getComanyaadress();
                String company_license = data.getBusinesslicenseNum();
                companyNameEdit.setText(company_name);
                // The recognised address goes into the detailed-address field, not the region text
                // set by the city picker.
                detailAddressText.setText(company_address);
                tvBusinesslicenseCode.setText(company_license);
                licenseUploaded = true;
                String imageUri = StringUtils.safeImageUrl(licenseUrl);
                imageLicense.setImageURI(imageUri);
            } else {
                activityUtils.showToast(message);
            }
        }
    }

    /**
     * Handles the road permit upload: on "200" the first returned URI becomes roadUrl and is
     * displayed.
     */
    @Override
    public void onAdPicUploaded(IdCardBean bean) {
        ((MineAuthActivity) getActivity()).hideLoading();
        if (bean != null) {
            String code = bean.getCode();
            String message = bean.getMsg();
            if (code.equals("200")) {
                activityUtils.showToast(message);
                imageUris = bean.getUris();
                // With an empty list nothing changes, so an earlier road permit photo and
                // roadUploaded keep their values.
                if (imageUris.size() > 0) {
                    roadUploaded = true;
                    roadUrl = imageUris.get(0);
                    String imageUri = StringUtils.safeImageUrl(roadUrl);
                    imageRoad.setImageURI(imageUri);
                }
            } else {
                activityUtils.showToast(message);
            }
        }
    }

    /**
     * On "200" it shows the server message, opens CompleteActivity only if the user came through
     * the confirm dialog, and finishes the host; a null bean or any other code shows a fixed
     * failure toast and leaves the form open.
     */
    @Override
    public void onAuthSubmitted(IdCardBean bean) {
        ((MineAuthActivity) getActivity()).hideLoading();
        if (bean != null && bean.getCode().equals("200")) {
            activityUtils.showToast(bean.getMsg());
            if (confirmSubmit) {
                activityUtils.startActivity(CompleteActivity.class);
            }
            // Finishing happens for both confirmed and direct submissions.
            getBaseActivity().finish();
        } else {
            activityUtils.showToast("审核信息提交失败");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up by id directly; the names follow what each view holds here, not the ids.
        companyNameEdit = ((EditText) view.findViewById(R.id.et_car_code));
        companyAddressText = ((TextView) view.findViewById(R.id.tv_company_address));
        detailAddressText = ((TextView) view.findViewById(R.id.tv_Engine_code));
        companyMobileEdit = ((EditText) view.findViewById(R.id.et_company_mobile));
        initViews();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Needs arguments to be set on the fragment, since getArguments() is dereferenced directly;
     * with status 0 or 1 the form and commit button stay usable.
     */
    private void initViews() {
        status = getArguments().getInt("status", 0);
        if (status >= 2) {
            ViewUtils.setEnabled(linear, false);
            tvCompanyInfoCommit.setVisibility(View.GONE);
        } else {
            ViewUtils.setEnabled(linear, true);
            tvCompanyInfoCommit.setVisibility(View.VISIBLE);
        }
        SpUtil.getString(getBaseActivity(), "phone");
        activityUtils = new ActivityUtils(getBaseActivity());
        // The presenter is built with this fragment, which implements CompanyInfoCallback.
        presenter = new AuthContract(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only event code 0x459 is handled: its data is the saved company information used to prefill
     * every field and both photos, and its record, source and sourceData are kept for the submit
     * check.
     */
    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        if (event.getEventCode() == 0x459) {
            // The cast assumes a 0x459 event carries a CompanyInformationBean or null.
            PersonBean.DataBean.CompanyInformationBean data = (PersonBean.DataBean.CompanyInformationBean) event.getData();
            // A user without company data yet posts a null payload.
            if (data != null) {
            // Unlike the licence recognition result, prefill writes both the region text and the
            // detailed address.
            licenseUrl = data.getBusinesslicenseurl();
            roadUrl = data.getRoadpermiturl();
            String company_name = data.getCompanyname();
            String company_address = data.getComanyaadress();
            String address_detail = data.getDetailedaddress();
            String company_mobile = data.getCompanytel();
            String company_license = data.getBusinesslicenseNum();
            companyNameEdit.setText(company_name);
            companyAddressText.setText(company_address);
            detailAddressText.setText(address_detail);
            companyMobileEdit.setText(company_mobile);
            tvBusinesslicenseCode.setText(company_license);
            // A non-empty saved licence URL counts as uploaded, so the completeness check in
            // checkAndSubmit also applies to prefilled data.
            if (licenseUrl != null && !TextUtils.isEmpty(licenseUrl)) {
                licenseUploaded = true;
                String imageUri = StringUtils.safeImageUrl(licenseUrl);
                imageLicense.setImageURI(imageUri);
            }
            // Likewise a saved road permit URL marks roadUploaded and is displayed.
            if (roadUrl != null && !TextUtils.isEmpty(roadUrl)) {
                roadUploaded = true;
                String imageUri = StringUtils.safeImageUrl(roadUrl);
                imageRoad.setImageURI(imageUri);
            }
            }
            // These three values (null when not uploaded yet) are passed to isLastAuth to decide
            // whether a confirm dialog is needed.
            record = (String) event.getRecord();
            source = (String) event.getSource();
            sourceData = (String) event.getSourceData();
        }
    }

    /**
     * Dispatches the five bound clicks: region picker, the two photo tiles (each recording
     * imageTarget before picking), the detail-address editor and submission.
     */
    @OnClick({R.id.rel_company_address, R.id.image_license, R.id.rel_address_detail,
            R.id.image_road, R.id.tv_company_info_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_company_address:
                showCityPicker();
                break;
            case R.id.image_license:
                imageTarget = 0x01;
                pickImage();
                break;
            case R.id.rel_address_detail:
                // The editor's result comes back under "detailAddress" with request code 2104 and
                // is written back in onActivityResult.
                Intent intent = new Intent(getBaseActivity(), WriteMessageActivity.class);
                //标记写的是详细地址
                intent.putExtra("index", 0x01);
                //传递已填的地址
                intent.putExtra("detailAddress", detailAddressText.getText().toString());
                startActivityForResult(intent, 2104);
                break;
            case R.id.image_road:
                imageTarget = 0x02;
                pickImage();
                break;
            case R.id.tv_company_info_commit:
                checkAndSubmit();
                break;
        }
    }

    /**
     * 检查提交情况，做出相应提示
     */
    private void checkAndSubmit() {
        // Copies the five fields into members first, so the checks and submitToServer see what is
        // on screen. Example: with only a road permit photo and a company name, the first test
        // fails because roadUploaded is true, the second because licenseUploaded is false, so
        // isLastAuth decides between the dialog and direct submission.
        collectInputs();
        //什么都没填写
        if (!licenseUploaded && !roadUploaded && TextUtils.isEmpty(companyName) &&
                TextUtils.isEmpty(companyAddress) && TextUtils.isEmpty(detailAddress) &&
                TextUtils.isEmpty(companyMobile) && TextUtils.isEmpty(licenseNum)) {
            // Shown only when both photo flags are false and every text field is empty.
            activityUtils.showToast("请填写公司信息");
        } else if (licenseUploaded && (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(companyAddress) ||
                TextUtils.isEmpty(detailAddress) || TextUtils.isEmpty(companyMobile) ||
                TextUtils.isEmpty(licenseNum))) {
            //公司信息填写不完整
            activityUtils.showToast("请填写完整公司信息");
        } else if (ParameterUtils.getInstance().isLastAuth(record, source, sourceData, licenseUrl, roadUrl)) {
            //弹出是否确定提交
            showConfirmDialog();
        } else {
            //正常提交
            submitToServer();
        }
    }

    /**
     * 弹出对话框，以确认提交信息是否正确
     */
    private void showConfirmDialog() {
        // Submission from this dialog happens only through the listener set below, which calls
        // onConfirmed.
        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(getBaseActivity());
        confirmDialog.setTitle("认证信息已补充完整,是否确认提交审核?");
        confirmDialog.setOnDialogClickListener(() -> onConfirmed(confirmDialog));
        confirmDialog.show();
    }

    /**
     * Sets confirmSubmit before submitting so that onAuthSubmitted opens CompleteActivity after
     * success.
     */
    private void onConfirmed(CommonDialog.ConfirmDialog confirmDialog) {
        confirmSubmit = true;
        submitToServer();
        confirmDialog.dismiss();
    }

    /**
     * 将提交内容发送给后台
     */
    private void submitToServer() {
        ((MineAuthActivity) getActivity()).showLoadingDialog();
        // Nineteen arguments: twelve empty strings fill the slots not used by this form, then
        // licence URL, road URL, name, region, detailed address, phone and licence number; the
        // loading dialog shown above is hidden by onAuthSubmitted.
        presenter.submitAuthentication("", "", "","",
                "", "", "", "", "",
                "", "", "", licenseUrl, roadUrl,
                companyName, companyAddress, detailAddress, companyMobile, licenseNum);
    }

    /**
     * companyAddress holds the region chosen in the city picker and detailAddress the free text;
     * empty fields give empty strings.
     */
    private void collectInputs() {
        companyName = companyNameEdit.getText().toString();
        companyAddress = companyAddressText.getText().toString();
        detailAddress = detailAddressText.getText().toString();
        companyMobile = companyMobileEdit.getText().toString();
        licenseNum = tvBusinesslicenseCode.getText().toString();
    }

    /**
     * Handles two request codes, 2104 from the detail-address editor and 2101 from the
     * single-image picker; resultCode is not checked, only that data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2104 && data != null) {
            String detailAddress = data.getStringExtra("detailAddress");
            detailAddressText.setText(detailAddress);
        }
        if (requestCode == 2101 && data != null) {
            ArrayList<String> imagePath = data.getStringArrayListExtra("select_result");
            // Any count other than exactly one selected path is ignored, so no upload starts.
            if (imagePath.size() == 1) {
                //对图片进行压缩后上传至服务器
                compressAndUpload(imagePath.get(0));
            }
        }
    }

    /**
     * 弹出城市选择控件
     */
    private void showCityPicker() {
        //自定义一下城市选择器样式的
        com.lljjcoder.citypickerview.widget.CityPicker cityPicker = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(getBaseActivity())
                .textSize(14)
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
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // The picker opens on the builder's preset province, city and district; the listener
        // attached right after receives the selection.
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... strings) {
                // The selection must hold at least four strings, or the indexing below throws.
                String province = strings[0];
                String city = strings[1];
                String county = strings[2];
                String code = strings[3];
                // Only the first three parts are shown, trimmed and joined by hyphens, e.g. 江苏省,
                // 南京市, 建邺区 become 江苏省-南京市-建邺区.
                companyAddressText.setText(province.trim() + "-" + city.trim() + "-" + county.trim());
            }
        });
    }

    /**
     * 把选择的图片交给鲁班压缩，并交给服务器解析
     *
     * @param imagePath 图片路径
     */
    private void compressAndUpload(String imagePath) {
        ((MineAuthActivity) getActivity()).showLoadingDialog();
        // On success the compressed file is uploaded at once and returned to the compressor; on
        // failure dismissProgress is called and a toast shown, since no upload follows.
        LubanUtil.compressImage(getBaseActivity(), new File(imagePath), new OnCompressImageListerer() {
            @Override
            public File onCompressSuccess(File file) {
                uploadImage(file);
                return file;
            }

            @Override
            public void onCompressError() {
                dismissProgress();
                activityUtils.showToast("图片压缩失败");
            }
        });
    }

    /**
     * 根据选择的图片，交给服务器识别
     *
     * @param file 文件
     */
    private void uploadImage(File file) {
        // Routes by the imageTarget set at click time: 0x01 to licence recognition, 0x02 to the
        // ad-pic upload; any other value uploads nothing.
        switch (imageTarget) {
            case 0x01:
                //营业执照信息识别
                presenter.uploadBusinessLicense(file);
                break;
            case 0x02:
                //路运证信息识别
                presenter.uploadAdPic(file);
                break;
        }
    }

    /**
     * 选择照片
     */
    private void pickImage() {
        // Request code 2101 ties the picker's result to the matching branch in onActivityResult.
        ImageSelectUtil.selectSinglePic(getBaseActivity(), 2101);
    }

    /**
     * Unbinding nulls the annotated view fields and clears their click listeners; a second unbind
     * throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_info;
    }
}
