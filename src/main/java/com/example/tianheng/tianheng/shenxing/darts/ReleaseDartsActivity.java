/*
 * Builds and checks the form for a new shipping order ("发镖"), then hands every collected value to
 * OnLinePayActivity. The fields are filled in one of two ways. A launch with type "OftenState"
 * refills them from a serialized ReleaseBean.DataBean. Otherwise, when a located city is stored,
 * it becomes the loading city and its ids are resolved from area.json. Later choices arrive in two
 * ways: picker screens post them back as events handled in onEvent, and dialogs write them
 * straight into the shared fields. submitOrder then reads the visible TextViews and those fields,
 * rejecting the first missing item with a single-button dialog.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.AreaBean;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.DateUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.ViewUtils;
import com.example.tianheng.tianheng.util.jsonUtil;
import com.example.tianheng.tianheng.view.LoadingTimePickerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//发镖
public class ReleaseDartsActivity extends BaseActivity {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_up_city)
    TextView tvUpCity;
    @BindView(R.id.image_circle)
    ImageView imageCircle;
    @BindView(R.id.rel_circle)
    RelativeLayout relCircle;
    @BindView(R.id.tv_down_city)
    TextView tvDownCity;
    @BindView(R.id.tv_Receipt_city)
    TextView tvReceiptCity;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_volume_up)
    TextView tvVolumeUp;
    @BindView(R.id.tv_way_dart)
    TextView tvWayDart;
    @BindView(R.id.tv_Appoint_order)
    TextView tvAppointOrder;
    @BindView(R.id.rel_car_model)
    RelativeLayout relCarModel;
    @BindView(R.id.rel_way_dart)
    RelativeLayout relWayDart;
    @BindView(R.id.rel_Appoint_order)
    RelativeLayout relAppointOrder;
    @BindView(R.id.rel_release_order)
    RelativeLayout relReleaseOrder;
    @BindView(R.id.rel_up_city)
    RelativeLayout relUpCity;
    @BindView(R.id.tv_up_detail_address)
    TextView tvUpDetailAddress;
    @BindView(R.id.lin_up_detail_address)
    LinearLayout linUpDetailAddress;
    @BindView(R.id.rel_down_city)
    RelativeLayout relDownCity;
    @BindView(R.id.tv_down_detail_address)
    TextView tvDownDetailAddress;
    @BindView(R.id.lin_down_detail_address)
    LinearLayout linDownDetailAddress;
    @BindView(R.id.rel_Receipt_city)
    RelativeLayout relReceiptCity;
    @BindView(R.id.tv_Receipt_detail_address)
    TextView tvReceiptDetailAddress;
    @BindView(R.id.rel_Receipt_detail_address)
    LinearLayout relReceiptDetailAddress;
    @BindView(R.id.rel_up_time)
    RelativeLayout relUpTime;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.lin_weight)
    LinearLayout linWeight;
    @BindView(R.id.lin_volume)
    LinearLayout linVolume;
    @BindView(R.id.et_goods_name)
    TextView etGoodsName;
    @BindView(R.id.lin_goods_name)
    LinearLayout linGoodsName;
    @BindView(R.id.tv_way_pay)
    TextView tvWayPay;
    @BindView(R.id.lin_way_pay)
    LinearLayout linWayPay;
    @BindView(R.id.et_price_order)
    EditText etPriceOrder;
    @BindView(R.id.lin_price_order)
    LinearLayout linPriceOrder;
    //提示工具
    private ActivityUtils activityUtils;
    //  1：零担 2：整车
    private int transferType = 0;
    //装卸方式代码
    private String loadingType = "";
    //电话号码
    private String phone;
    //车型
    private String vehicleType;
    //车长
    private String vehicleLength;
    /**
     * Ids of the loading province, city and district. They are set from the refill bean, from
     * loadAreaIds, or from event 1119, and sent unchanged to OnLinePayActivity.
     */
    private String loadProvinceId, loadCityId, loadAreaId;
    /**
     * Loading city name, passed to DetailAddressActivity as the city to search in. After a refill
     * it carries the appended "市" suffix.
     */
    private String loadCity;
    /**
     * Unloading-side ids, set from the refill bean or from event 1120.
     */
    private String unloadProvinceId, unloadCityId, unloadAreaId;
    private String unloadCity;
    /**
     * Receipt-side ids, set from the refill bean or from event 1121. The matching name field is
     * passed to DetailAddressActivity.
     */
    private String receiptProvinceId, receiptCityId, receiptAreaId;
    private String receiptCity;
    // 货物最小重量
    private String weightMin = "0";
    // 货物最大重量
    private String weightMax = "0";
    // 货物最小体积
    private String volumeMin = "0";
    // 货物最大体积
    private String volumeMax = "0";
    //车队id
    private String fleetIds = "";
    //指定承运商
    private String carrierType;
    //指定承运商类型
    private String appointType = "";
    //已选车队
    private List<FleetBean.DataBean> selectedFleets = new ArrayList<>();
    //指定承运商时选中的条目
    private List<DateBean> appointDates;
    //初始化车辆长度，车型，运输类型
    private List<DateBean> transferTypes = new ArrayList<>();
    /**
     * Length and model picks. They are sent to CarModelActivity when it opens, and replaced
     * wholesale by the lists posted back with event 1118.
     */
    private List<DateBean> lengthList = new ArrayList<>();
    private List<DateBean> modelList = new ArrayList<>();
    //参数工具类
    private ParameterUtils parameterUtils;
    //仅允许输入数字0-9
    private String digitsOnly = "0123456789";
    //输入数字及 .
    private String digitsWithDot = ".0123456789";
    //起运地经纬度
    private double originLongitude, originLatitude;
    //目的地经纬度
    private double targetLongitude, targetLatitude;
    /**
     * Flattened name/id entries from area.json, filled only by loadAreaIds and then searched by
     * exact name.
     */
    private List<DateBean> provinceList = new ArrayList<>();
    private List<DateBean> cityList = new ArrayList<>();
    private List<DateBean> districtList = new ArrayList<>();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_release_darts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults must be set first, because the refill branch in initData overwrites
        // loadingType, carrierType and the loading-method label when a saved order is reopened.
        initDefaults();
        initData();
    }

    private void initDefaults() {
        parameterUtils = ParameterUtils.getInstance();
        // Starts with carrier type "2" while appointType stays empty, so the appoint-order click
        // opens the carrier picker until an event changes it.
        carrierType = "2";
        tvAppointOrder.setText("已选择");
        tvWayDart.setText("一装一卸");
        // Loading-method code 0 goes with the label "一装一卸", matching case 0 of the refill switch.
        loadingType = "0";
        tvWayPay.setText("到付");
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        activityUtils = new ActivityUtils(this);
        title.setIconVisible(false);
        title.setText("发镖");
        phone = SpUtil.getString(this, "phone");
        // Attaches the price watcher once. It then runs on every edit, including text set by the
        // refill branch.
        addPriceTextWatcher(etPriceOrder);
    }

    private void initData() {
        boolean location = SpUtil.getBoolean(this, "islocation", false);
        String province = SpUtil.getString(this, "province");
        String city = SpUtil.getString(this, "city");
        String district = SpUtil.getString(this, "district");
        // The launching intent is expected to carry a "type" extra. Only "OftenState" takes the
        // refill path, and any other value falls through to location-based defaults.
        if (getIntent().getStringExtra("type").equals("OftenState")) {
            ReleaseBean.DataBean bean = (ReleaseBean.DataBean) getIntent().getSerializableExtra("ReleaseBean");
            //装卸货地址
            loadProvinceId = bean.getLoadingAddressProvinceID();
            loadCityId = bean.getLoadingAddressCityID();
            loadAreaId = bean.getLoadingAddressAreaID();
            // Each null name becomes "", and each present name gets its level suffix ("省", "市",
            // "区"). The municipality test therefore compares suffixed strings such as "北京省".
            String loadProvince = bean.getLoadingAddressProvince() == null ? "" : bean.getLoadingAddressProvince() + "省";
            String loadCity = bean.getLoadingAddressCity() == null ? "" : bean.getLoadingAddressCity() + "市";
            String loadDistrict = bean.getLoadingAddressDistrict() == null ? "" : bean.getLoadingAddressDistrict() + "区";
            if (loadProvince.equals("北京省") || loadProvince.equals("天津省") || loadProvince.equals("上海省") || loadProvince.equals("重庆省")) {
                tvUpCity.setText(loadCity + loadDistrict); //直辖市没省市
            } else {
                tvUpCity.setText(loadProvince + loadCity + loadDistrict);
            }
            // Stores the local, suffixed city name in the field of the same name, which is
            // shadowed here.
            this.loadCity = loadCity;
            tvUpDetailAddress.setText(bean.getLoadingAddressDetail() == null ? "" : bean.getLoadingAddressDetail() + "");
            String unloadProvince = bean.getUnloadingAddressProvince() == null ? "" : bean.getUnloadingAddressProvince() + "省";
            String unloadCity = bean.getUnloadingAddressCity() == null ? "" : bean.getUnloadingAddressCity() + "市";
            String unloadDistrict = bean.getUnloadingAddressDistrict() == null ? "" : bean.getUnloadingAddressDistrict() + "区";
            //直辖市没省份
            if (unloadProvince.equals("北京省") || unloadProvince.equals("天津省") || unloadProvince.equals("上海省") || unloadProvince.equals("重庆省")) {
                tvDownCity.setText(unloadCity + unloadDistrict);
            } else {
                tvDownCity.setText(unloadProvince + unloadCity + unloadDistrict);
            }
            this.unloadCity = unloadCity;
            unloadProvinceId = bean.getUnloadingAddressProvinceID();
            unloadCityId = bean.getUnloadingAddressCityID();
            unloadAreaId = bean.getUnloadingAddressAreaID();
            tvDownDetailAddress.setText(bean.getUnloadingAddressDetail() == null ? "" : bean.getUnloadingAddressDetail() + "");

            // Receipt ids come from the ReceiptAddress getters, while the displayed names come
            // from the ReturnAddress getters of the same bean.
            receiptProvinceId = bean.getReceiptAddressProvinceID();
            receiptCityId = bean.getReceiptAddressCityID();
            receiptAreaId = bean.getReceiptAddressAreaID();
            String returnProvince = bean.getReturnAddressProvince() == null ? "" : bean.getReturnAddressProvince() + "省";
            String returnCity = bean.getReturnAddressCity() == null ? "" : bean.getReturnAddressCity() + "市";
            String returnDistrict = bean.getReturnAddressDistrict() == null ? "" : bean.getReturnAddressDistrict() + "区";
            //直辖市没省份
            if (returnProvince.equals("北京省") || returnProvince.equals("天津省") || returnProvince.equals("上海省") || returnProvince.equals("重庆省")) {
                tvReceiptCity.setText(returnCity + returnDistrict);
            } else {
                tvReceiptCity.setText(returnProvince + returnCity + returnDistrict);
            }
            this.receiptCity = returnCity;
            tvReceiptDetailAddress.setText(bean.getReturnAddressDetail() == null ? "" : bean.getReturnAddressDetail() + "");
            //车辆类型初始化
            this.transferType = bean.getTransferType();
            this.vehicleLength = bean.getVehicleLengthId();
            this.vehicleType = bean.getVehicleTypeId();
            transferTypes.clear();
            String transfer = "";
            // Transfer type 1 maps to "零担", and every other value maps to "整车", which event 1118
            // later maps back to 2.
            if (this.transferType == 1)
                transfer = "零担";
            else transfer = "整车";
            transferTypes.add(new DateBean(transfer, true));
            //车长列表
            String vehicleLengths;
            //区分当车长为不限车长
            if ("不限车长".equals(vehicleLength)) {
                vehicleLengths = "不限车长";
            } else {
                vehicleLengths = vehicleLength + "m";
            }
            String lengthText = this.vehicleLength == null ? "" : "/" + vehicleLengths;
            String vehicle = this.vehicleType == null ? "" : "/" + vehicleType;
            // With transfer "整车", lengths "4.2,6.8" and types "A,B", the label reads
            // "整车/4.2,6.8m/A,B".
            tvCarModel.setText(transfer + lengthText + vehicle);
            // Strips the unit and the slash again, so the comma-separated values can be split into
            // preselected entries for CarModelActivity. "4.2,6.8m" yields two length entries,
            // "4.2" and "6.8".
            String lengths = vehicleLengths.replace("m", "");
            vehicle = vehicle.replace("/", "");
            //车长列表
            for (int i = 0; i < lengths.split(",").length; i++) {
                lengthList.add(new DateBean(lengths.split(",")[i], true));
            }
            //车型列表
            for (int i = 0; i < vehicle.split(",").length; i++) {
                modelList.add(new DateBean(vehicle.split(",")[i], true));
            }
            //货物重量
            String weight, volume;
            ParameterUtils instance = ParameterUtils.getInstance();
            weight = instance.getWeights(bean.getWeight(), bean.getWeight1());
            // Keeps the raw bounds as strings for the weight dialog defaults and for submission,
            // separate from the formatted label.
            this.weightMin = String.valueOf(bean.getWeight());
            this.weightMax = String.valueOf(bean.getWeight1());
            tvWeight.setText(weight);
            //体积
            volume = instance.getVolumes(bean.getVolume(), bean.getVolume1());
            this.volumeMin = String.valueOf(bean.getVolume());
            this.volumeMax = String.valueOf(bean.getVolume1());
            tvVolumeUp.setText(volume);
            //货物名称
            etGoodsName.setText(bean.getGoodsname() == null ? "" : bean.getGoodsname());
            //装卸方式
            String loadingType = "";
            // The field keeps the numeric code as text, while the local variable of the same name
            // collects only the label.
            this.loadingType = bean.getLoadingType() + "";
            // Codes 0 to 5 map to labels. Any other code leaves the label empty, and submitOrder
            // then stops with "请选择装卸方式".
            switch (bean.getLoadingType()) {
                case 0:
                    loadingType = "一装一卸";
                    break;
                case 1:
                    loadingType = "一装二卸";
                    break;
                case 2:
                    loadingType = "一装多卸";
                    break;
                case 3:
                    loadingType = "二装一卸";
                    break;
                case 4:
                    loadingType = "二装二卸";
                    break;
                case 5:
                    loadingType = "多装多卸";
                    break;
            }
            tvWayDart.setText(loadingType);
            //价格
            etPriceOrder.setText(bean.getPrice() == null ? "" : bean.getPrice() + "");
            //赋值承运商的类型
            carrierType = bean.getCarrierType() + "";
            // appointType is not restored here, so a refilled order reopens the carrier picker
            // with the saved carrierType.
            this.fleetIds = bean.getFleetId() == null ? "" : bean.getFleetId();
            //赋值经纬度
            originLongitude = bean.getOLongtitude();
            originLatitude = bean.getOLatitude();
            targetLongitude = bean.getTLongtitude();
            targetLatitude = bean.getTLatitude();
        } else {
            //已定位时，以定位城市作为装货城市
            if (location) {
                //省市区
                if (province == null) province = "";
                // The label shows the stored names as they are, while the lookup below drops each
                // name's last character. "浙江省" becomes "浙江", for example.
                tvUpCity.setText(province + city + district);
                this.loadCity = city;
                String addressName = province.equals("") ? "北京" : province.substring(0, province.length() - 1);
                // city and district are expected to be non-empty here, since substring(0, length -
                // 1) on an empty string throws.
                loadAreaIds(addressName, city.substring(0, city.length() - 1), district.substring(0, district.length() - 1));
            }
        }
    }

    /**
     * 根据省市区获取对应的Id
     *
     * @param province
     * @param city
     * @param district
     */
    private void loadAreaIds(String province, String city, String district) {
        // Reads area.json as a map of provinces, each holding a map of cities, each holding a map
        // of districts, and flattens all three levels into name/id lists.
        String str = jsonUtil.getJson("area.json", this);
        Map<String, AreaBean> areaBeanMap = GsonUtil.fromToJson(str, new TypeToken<Map<String, AreaBean>>() {
        }.getType());
        //循环遍历省数据
        for (Map.Entry<String, AreaBean> provinceEntry : areaBeanMap.entrySet()) {
            //获取省数据值对象
            AreaBean provinceBean = provinceEntry.getValue();
            String provinceId = provinceBean.getId();
            String provinceName = provinceBean.getAddrName();
            Map<String, AreaBean> cityBeanMap = provinceBean.getChilds();
            DateBean provinceDateBean = new DateBean();
            provinceDateBean.setCarname(provinceName);
            provinceDateBean.setCarcode(provinceId);
            provinceList.add(provinceDateBean);
            //循环遍历市数据
            for (Map.Entry<String, AreaBean> cityEntry : cityBeanMap.entrySet()) {
                //获取市数据对象
                AreaBean cityBean = cityEntry.getValue();
                String cityName = cityBean.getAddrName();
                String cityId = cityBean.getId();
                Map<String, AreaBean> districtMap = cityBean.getChilds();
                DateBean cityDateBean = new DateBean();
                cityDateBean.setCarname(cityName);
                cityDateBean.setCarcode(cityId);
                cityList.add(cityDateBean);
                //循环遍历区/县数据
                for (Map.Entry<String, AreaBean> districtEntry : districtMap.entrySet()) {
                    //获取区/县数据对象
                    AreaBean districtBean = districtEntry.getValue();
                    String districtName = districtBean.getAddrName();
                    String districtId = districtBean.getId();
                    DateBean districtDateBean = new DateBean();
                    districtDateBean.setCarname(districtName);
                    districtDateBean.setCarcode(districtId);
                    districtList.add(districtDateBean);
                }
            }
        }
        // Each level takes the first entry whose name equals the argument exactly. A name that
        // matches nothing leaves that id unchanged, which is null on a fresh screen.
        for (int i = 0; i < provinceList.size(); i++) {
            DateBean dateBean = provinceList.get(i);
            String carname = dateBean.getCarname();
            if (carname.equals(province)) {
                loadProvinceId = dateBean.getCarcode();
                break;
            }
        }
        // Cities and districts are searched across the whole flattened list, not within the
        // matched province, so a repeated name resolves to the first one in map iteration order.
        for (int i = 0; i < cityList.size(); i++) {
            DateBean dateBean = cityList.get(i);
            String carname = dateBean.getCarname();
            if (carname.equals(city)) {
                loadCityId = dateBean.getCarcode();
                break;
            }
        }
        for (int i = 0; i < districtList.size(); i++) {
            DateBean dateBean = districtList.get(i);
            String carname = dateBean.getCarname();
            if (carname.equals(district)) {
                loadAreaId = dateBean.getCarcode();
                break;
            }
        }
        LogUtils.e("mlog省id:" + loadProvinceId + "  市id:" + loadCityId + "  区id:" + loadAreaId);
    }

    /**
     * 设置输入框输入监听
     *
     * @param priceEditText
     */
    private void addPriceTextWatcher(final EditText priceEditText) {
        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text holds a dot, only digits may be typed, so a second dot cannot be
                // entered. Without a dot, one may be typed.
                if (countOccurrences(s.toString().trim(), ".") > 0) {
                    priceEditText.setKeyListener(DigitsKeyListener.getInstance(digitsOnly));
                } else {
                    priceEditText.setKeyListener(DigitsKeyListener.getInstance(digitsWithDot));
                }
                if (s.toString().trim().contains(".")) {
                    // Counts the digits after the dot. For "12.345" that is 6 - 1 - 2 = 3, which
                    // exceeds 2, so the text is cut to "12.34" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText inside onTextChanged triggers this watcher again, and that
                        // second pass sees the already corrected text.
                        priceEditText.setText(s);
                        priceEditText.setSelection(s.length());
                    }
                }

                // A leading dot gets a zero in front: ".5" becomes "0.5", with the cursor placed
                // after "0.".
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    priceEditText.setText(s);
                    priceEditText.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" and "00" collapse to "0",
                // while "0.5" is kept.
                if (s.toString().trim().startsWith("0")&&s.toString().trim().length()>1){
                    if (!s.toString().substring(1,2).equals(".")){
                        priceEditText.setText(s.subSequence(0,1));
                        priceEditText.setSelection(1);
                        // Stops here, because the shortened text was set and handled by the nested
                        // call.
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!StringUtils.isEmpty(s.toString())) {
                        if (Double.valueOf(s.toString()) > 1000000) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取字符串出现次数
     *
     * @param input  字符串
     * @param substr 目标字符
     * @return 出现次数
     */
    public int countOccurrences(String input, String substr) {
        // Advances past each match, so matches never overlap. "1.2.3" with "." finds indices 1 and
        // 3 and returns 2.
        int count = 0;
        int fromIndex = 0;
        while (fromIndex < input.length()) {
            fromIndex = input.indexOf(substr, fromIndex);
            if (fromIndex == -1) break;
            count++;
            fromIndex += substr.length();
        }
        return count;
    }

    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        // Each event packs its values into data, record and source. The branches below read them
        // by code, and an unknown code does nothing.
        int eventCode = event.getEventCode();
        //装货详细地址回调
        if (eventCode == 1115) {
            String localDetail = (String) event.getData();
            // Detail-address events carry the text in data, the latitude in record and the
            // longitude in source.
            originLatitude = (double) event.getRecord();
            originLongitude = (double) event.getSource();
            tvUpDetailAddress.setText(localDetail);
        } else if (eventCode == 1116) {
            //卸货详细地址回调
            String overDetail = (String) event.getData();
            targetLatitude = (double) event.getRecord();
            targetLongitude = (double) event.getSource();
            tvDownDetailAddress.setText(overDetail);
        } else if (eventCode == 1117) {
            //回单详细地址回调
            String addressDetail = (String) event.getData();
            // Receipt detail events carry only text, with no coordinates.
            tvReceiptDetailAddress.setText(addressDetail);
        } else if (eventCode == 1118) {
            //车辆信息返回
            ViewUtils.hideKeyboard(this);
            // Replaces all three selection lists with the ones posted back, then rebuilds the
            // comma-joined vehicle fields from them.
            this.transferTypes.clear();
            this.lengthList.clear();
            this.modelList.clear();
            this.transferTypes = (List<DateBean>) event.getData();
            this.lengthList = (List<DateBean>) event.getRecord();
            this.modelList = (List<DateBean>) event.getSource();
            String transferType = joinTransferTypes();
            this.vehicleLength = joinLengths();
            this.vehicleType = joinModels();
            //车辆运输类型
            if (transferType.equals("整车"))
                this.transferType = 2;
            else this.transferType = 1;
            //判断车辆长度是否为不限车长
            if (vehicleLength.equals("不限车长")) {
                tvCarModel.setText(transferType + "/" + this.vehicleLength + "/" + this.vehicleType);
            } else {
                tvCarModel.setText(transferType + "/" + this.vehicleLength + "m" + "/" + this.vehicleType);
            }
        } else if (eventCode == 1119) {
            //装货城市回调
            List<Object> provinceEntry = (List<Object>) event.getData();
            List<Object> cityEntry = (List<Object>) event.getRecord();
            List<Object> districtEntry = (List<Object>) event.getSource();
            // Each city event posts three two-item lists, with the name at index 0 and the id at
            // index 1.
            String provinceName = provinceEntry.get(0).toString();
            this.loadProvinceId = provinceEntry.get(1).toString();
            loadCity = cityEntry.get(0).toString();
            this.loadCityId = cityEntry.get(1).toString();
            String districtName = districtEntry.get(0).toString();
            this.loadAreaId = districtEntry.get(1).toString();
            String loadAddress = parameterUtils.getAddressName(provinceName, loadCity, districtName);
            tvUpCity.setText(loadAddress);
        } else if (eventCode == 1120) {
            //卸货城市回调
            List<Object> provinceEntry = (List<Object>) event.getData();
            List<Object> cityEntry = (List<Object>) event.getRecord();
            List<Object> districtEntry = (List<Object>) event.getSource();
            String provinceName = provinceEntry.get(0).toString();
            this.unloadProvinceId = provinceEntry.get(1).toString();
            unloadCity = cityEntry.get(0).toString();
            this.unloadCityId = cityEntry.get(1).toString();
            String districtName = districtEntry.get(0).toString();
            this.unloadAreaId = districtEntry.get(1).toString();
            String unloadAddress = parameterUtils.getAddressName(provinceName, unloadCity, districtName);
            tvDownCity.setText(unloadAddress);
        } else if (eventCode == 1121) {
            //回单城市回调
            List<Object> provinceEntry = (List<Object>) event.getData();
            List<Object> cityEntry = (List<Object>) event.getRecord();
            List<Object> districtEntry = (List<Object>) event.getSource();
            String provinceName = provinceEntry.get(0).toString();
            this.receiptProvinceId = provinceEntry.get(1).toString();
            receiptCity = cityEntry.get(0).toString();
            this.receiptCityId = cityEntry.get(1).toString();
            String districtName = districtEntry.get(0).toString();
            this.receiptAreaId = districtEntry.get(1).toString();
            String receiptAddress = parameterUtils.getAddressName(provinceName, receiptCity, districtName);
            tvReceiptCity.setText(receiptAddress);
        } else if (eventCode == 1123) {
            //结束页面
            finish();
        } else if (eventCode == 1135) {
            //承运商类型回调
            this.carrierType = String.valueOf(event.getData());
            appointType = "";
            fleetIds = "";
            tvAppointOrder.setText("已选择");
        } else if (eventCode == 1125) {
            //指定承运商回调
            tvAppointOrder.setText("已选择");
            this.appointDates = (List<DateBean>) event.getData();
            // The posted type becomes both the submitted carrierType and the appointType that
            // picks which picker reopens.
            this.carrierType = this.appointType = (String) event.getRecord();
            // Joins the chosen codes with commas, for example "12" and "34" become "12,34". An
            // empty list leaves the previous fleetIds in place.
            for (int i = 0; i < appointDates.size(); i++) {
                if (i == 0) {
                    fleetIds = appointDates.get(i).getCarcode();
                } else {
                    fleetIds = fleetIds + "," + appointDates.get(i).getCarcode();
                }
            }
        } else if (eventCode == 1127) {
            //车队
            this.selectedFleets.clear();
            // Fleet selection always sets type "2". The posted list holds every loaded driver, so
            // fleetIds is rebuilt from the entries marked selected, which are also kept for
            // reopening the picker.
            this.appointType = this.carrierType = "2";
            fleetIds = "";
            tvAppointOrder.setText("已选择");
            List<FleetBean.DataBean> selectedFleets = (List<FleetBean.DataBean>) event.getData();
            for (int i = 0; i < selectedFleets.size(); i++) {
                if (selectedFleets.get(i).isSelect()) {
                    // The first selected entry starts the list without a leading comma. Vehicle
                    // ids 7 and 9 give "7,9".
                    if (StringUtils.isEmpty(fleetIds)) {
                        fleetIds = String.valueOf(selectedFleets.get(i).getVehicleID());
                    } else {
                        fleetIds += "," + selectedFleets.get(i).getVehicleID();
                    }
                    this.selectedFleets.add(selectedFleets.get(i));
                }
            }
        }
    }

    //运输方式
    private String joinTransferTypes() {
        // Comma-joins the names in list order. An empty list returns "", and a single name is
        // returned as is.
        String transfer = "";
        for (int i = 0; i < this.transferTypes.size(); i++) {
            if (i == 0) {
                transfer = transferTypes.get(i).getCarname();
            } else {
                transfer = transfer + "," + transferTypes.get(i).getCarname();
            }
        }
        return transfer;
    }

    //车长
    private String joinLengths() {
        // Same joining for lengths. Picks "4.2" and "6.8" give "4.2,6.8", which is sent without
        // the "m" suffix.
        String lengths = "";
        for (int i = 0; i < this.lengthList.size(); i++) {
            if (i == 0) {
                lengths = lengthList.get(i).getCarname();
            } else {
                lengths = lengths + "," + lengthList.get(i).getCarname();
            }
        }
        return lengths;
    }

    //车型
    private String joinModels() {
        // Same joining for models. Its result is sent as vehicleType.
        String models = "";
        for (int i = 0; i < this.modelList.size(); i++) {
            if (i == 0) {
                models = modelList.get(i).getCarname();
            } else {
                models = models + "," + modelList.get(i).getCarname();
            }
        }
        return models;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true, which enables the event callbacks handled in onEvent for this screen.
        return true;
    }

    @OnClick({R.id.toolbar_left, R.id.rel_Appoint_order, R.id.rel_up_city,
            R.id.rel_down_city, R.id.rel_Receipt_city,
            R.id.rel_car_model, R.id.lin_weight,
            R.id.lin_volume, R.id.rel_release_order,
            R.id.rel_way_dart, R.id.rel_circle, R.id.lin_way_pay, R.id.rel_up_time,
            R.id.lin_goods_name, R.id.lin_up_detail_address, R.id.lin_down_detail_address,
            R.id.rel_Receipt_detail_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.rel_release_order:
                //发镖订单提交
                submitOrder();
                break;
            case R.id.rel_circle://切换选中状态
                // The selection state of this image is the only record of the circle choice, and
                // submitOrder reads it as "true" or "false".
                if (imageCircle.isSelected()) {
                    imageCircle.setSelected(false);
                } else {
                    imageCircle.setSelected(true);
                }
                break;
            case R.id.rel_car_model:
                //车型选择
                CarModelActivity.start(ReleaseDartsActivity.this,
                        transferTypes, lengthList, modelList);
                break;
            case R.id.rel_Appoint_order:
                //指定承运商
                if (appointType.equals("0") || appointType.equals("1")) {
                    AppointOrderActivity.startWithDates(this, appointType, appointDates);
                } else if (appointType.equals("2")) {
                    AppointOrderActivity.startWithDrivers(this, appointType, selectedFleets);
                } else {
                    AppointOrderActivity.startWithCarrier(this, appointType, carrierType);
                }
                break;
            case R.id.rel_way_dart://装卸方式
                showWayDialog();
                break;
            case R.id.lin_weight:
                showWeightDialog();
                break;
            case R.id.lin_volume:
                showVolumeDialog();
                break;
            case R.id.rel_up_city:
                //起运地(装货);
                SelectAddressActivity.start(ReleaseDartsActivity.this, "104");
                break;
            case R.id.lin_up_detail_address://具体上货地址
                // A detail address may only be picked after a city is chosen. The current detail
                // text is passed along so it can be edited, and an empty label shows a toast
                // instead.
                String upCity = tvUpCity.getText().toString();
                String upDetailAddress = tvUpDetailAddress.getText().toString();
                if (upDetailAddress == null) {
                    upDetailAddress = "";
                }
                if (TextUtils.isEmpty(upCity)) {
                    activityUtils.showToast("请选择装货地,再设置详细地址!");
                } else {
                    DetailAddressActivity.start(this, "100", loadCity, upDetailAddress);
                }
                break;
            case R.id.rel_down_city:
                //目的地(卸货)
                SelectAddressActivity.start(this, "105");
                break;
            case R.id.lin_down_detail_address://具体卸货地址
                String downCity = tvDownCity.getText().toString();
                String downDetailAddress = tvDownDetailAddress.getText().toString();
                if (downDetailAddress == null) {
                    downDetailAddress = "";
                }
                if (TextUtils.isEmpty(downCity)) {
                    activityUtils.showToast("请选择卸货地,再设置详细地址!");
                } else {
                    DetailAddressActivity.start(this, "101", unloadCity, downDetailAddress);
                }
                break;
            case R.id.rel_Receipt_city:
                //回单地
                SelectAddressActivity.start(this, "106");
                break;
            case R.id.rel_Receipt_detail_address://回单具体地址
                String receiptCity = tvReceiptCity.getText().toString();
                String receiptDetailAddress = tvReceiptDetailAddress.getText().toString();
                if (receiptDetailAddress == null) {
                    receiptDetailAddress = "";
                }
                if (TextUtils.isEmpty(receiptCity)) {
                    activityUtils.showToast("请选择回单地,再设置详细地址!");
                } else {
                    DetailAddressActivity.start(this, "102", this.receiptCity, receiptDetailAddress);
                }
                break;
            case R.id.rel_up_time:
                //装货时间
                new LoadingTimePickerView(this, new LoadingTimePickerView.onOptionsSelectListener() {
                    @Override
                    public void onSelectString(String time) {
                        //显示所选时间
                        tvUpTime.setText(time);
                    }

                    @Override
                    public void needParameter(String day, String dayStage, String timeFrom) {
                        loadingDay = day;
                        loadingDayStage = dayStage;
                        loadingTimeFrom = timeFrom;
                    }
                }).show();
                break;
            case R.id.lin_goods_name://货物名称选择
                Intent goodsIntent = new Intent(this, SelectGoodsNameActivity.class);
                // This request code is the one onActivityResult checks for the goods name.
                startActivityForResult(goodsIntent, 0x2001);
                break;
            case R.id.lin_way_pay://支付方式
                showPayWayDialog();
                break;
        }
    }

    //装货时间选择器返回的参数（传给在线支付页）
    private String loadingDay, loadingDayStage, loadingTimeFrom;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent sets the name. A missing "goodsName"
        // extra yields null.
        if (requestCode == 0x2001 && data != null) {
            String goodsName = data.getStringExtra("goodsName");
            etGoodsName.setText(goodsName);
        }
    }

    /**
     * 获取参数和校验参数
     */
    private void submitOrder() {

        // Checks run in form order, and the first gap shows a dialog and returns, so only one
        // missing item is reported per tap.
        String upCity = tvUpCity.getText().toString();
        String upDetailAddress = tvUpDetailAddress.getText().toString();
        String isCircle = imageCircle.isSelected() ? "true" : "false";
        if (StringUtils.isEmpty(upCity)) {
            showAlertDialog("请填写装货地址");
            return;
        }
        String downCity = tvDownCity.getText().toString();
        String downDetailAddress = tvDownDetailAddress.getText().toString();
        if (StringUtils.isEmpty(downCity)) {
            showAlertDialog("请填写卸货地址");
            return;
        }
        String destCity = tvReceiptCity.getText().toString();
        String destDetailAddress = tvReceiptDetailAddress.getText().toString();
        String carModel = tvCarModel.getText().toString();
        if (StringUtils.isEmpty(carModel)) {
            showAlertDialog("请选择车长车型");
            return;
        }
        String weight = tvWeight.getText().toString();
        String volume = tvVolumeUp.getText().toString();
        // At least one of weight or volume must be shown. Either label alone is enough.
        if (StringUtils.isEmpty(weight) && StringUtils.isEmpty(volume)) {
            showAlertDialog("请填写货物重量或体积");
            return;
        }
        String goodsType = etGoodsName.getText().toString();
        if (StringUtils.isEmpty(goodsType)) {
            showAlertDialog("请填写货物名称");
            return;
        }
        String upTime = tvUpTime.getText().toString();
        if (StringUtils.isEmpty(upTime)) {
            showAlertDialog("请填写装货时间");
            return;
        }
        // Despite the variable's name, this reads the loading-method label.
        String payWay = tvWayDart.getText().toString();
        if (StringUtils.isEmpty(payWay)) {
            showAlertDialog("请选择装卸方式");
            return;
        }
        String payType = tvWayPay.getText().toString();
        if (StringUtils.isEmpty(payType)) {
            showAlertDialog("请选择支付方式");
            return;
        }
        // Price is read without any check, so an empty price is passed on.
        String price = etPriceOrder.getText().toString();
        // carrierType is "2" from initDefaults unless an event or the refill bean sets it to
        // empty.
        if (StringUtils.isEmpty(carrierType)) {
            showAlertDialog("请指定司机派单");
            return;
        }
        // Converts the displayed loading-time text to seconds through DateUtil. The result is sent
        // as text after String.valueOf.
        Long loadingSeconds = DateUtil.timeStrToSecond(upTime);
        // Fills any cleared bound with "0", so every weight and volume argument is a non-empty
        // string.
        if (StringUtils.isEmpty(weightMin)) {
            weightMin = "0";
        }
        if (StringUtils.isEmpty(weightMax)) {
            weightMax = "0";
        }
        if (StringUtils.isEmpty(volumeMin)) {
            volumeMin = "0";
        }
        if (StringUtils.isEmpty(volumeMax)) {
            volumeMax = "0";
        }
        // Coordinates go with detail addresses. Without detail text they are sent as 0 instead of
        // the values from an earlier pick.
        if (TextUtils.isEmpty(upDetailAddress)) {
            originLongitude = 0;
            originLatitude = 0;
        }
        if (TextUtils.isEmpty(downDetailAddress)) {
            targetLongitude = 0;
            targetLatitude = 0;
        }
        // Arguments follow the order of OnLinePayActivity.start: the three addresses with their
        // ids, the vehicle fields, the cargo bounds, time, method, payment, circle, price,
        // carrier, fleets, coordinates, and then the time picker's three parts.
        OnLinePayActivity.start(this, phone, loadProvinceId, loadCityId,
                loadAreaId, upDetailAddress, unloadProvinceId, unloadCityId,
                unloadAreaId, downDetailAddress, receiptProvinceId, receiptCityId,
                receiptAreaId, destDetailAddress, String.valueOf(transferType), vehicleLength,
                vehicleType, weightMin, weightMax, volumeMin, volumeMax, goodsType,
                String.valueOf(loadingSeconds).trim(), loadingType, payType, isCircle, price,
                carrierType, fleetIds, originLongitude, originLatitude, targetLongitude, targetLatitude, "",
                loadingDay, loadingDayStage, loadingTimeFrom);
    }

    /**
     * 提示对话框
     */
    private void showAlertDialog(String text) {
        // Single-button confirm dialog that only dismisses itself. submitOrder uses it for each
        // missing field.
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
        dialog.setTitle(text);
        dialog.hideCancel();
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 货物重量选择框
     */
    private void showWeightDialog() {
        final CommonDialog.CarWeightAndVolumeDialog dialog = new CommonDialog.CarWeightAndVolumeDialog(this);
        // Opens with the current bounds, which start at "0" and are reset to "0" if they were ever
        // left empty at submit.
        dialog.setDeafault(weightMin, weightMax);
        dialog.setOnDialogClickListener(new CommonDialog.CarWeightAndVolumeDialog.OnDialogClickListener() {
            @Override
            public void isOK(String minWeight, String maxWeight) {
                // With both fields empty, the dialog stays open and shows a toast. The keyboard is
                // still hidden below in either case.
                if (StringUtils.isEmpty(minWeight) && StringUtils.isEmpty(maxWeight)) {
                    activityUtils.showToast("请输入货物重量");
                } else {
                    dialog.dismiss();
                    // A single value becomes both bounds. Min empty and max "5" gives label "5"
                    // and both bounds "5", while "2" and "5" give "2-5".
                    if (StringUtils.isEmpty(minWeight) && !StringUtils.isEmpty(maxWeight)) {
                        tvWeight.setText(maxWeight);
                        weightMin = maxWeight;
                        weightMax = maxWeight;
                    } else if (!StringUtils.isEmpty(minWeight) && StringUtils.isEmpty(maxWeight)) {
                        tvWeight.setText(minWeight);
                        weightMin = minWeight;
                        weightMax = minWeight;
                    } else if (!StringUtils.isEmpty(minWeight) && !StringUtils.isEmpty(maxWeight)) {
                        tvWeight.setText(minWeight + "-" + maxWeight);
                        weightMin = minWeight;
                        weightMax = maxWeight;
                    }
                }
                ViewUtils.hideKeyboard(ReleaseDartsActivity.this);
            }
        });
        dialog.show();
        showKeyboardDelayed();
    }

    /**
     * 300毫秒后调起键盘
     */
    private void showKeyboardDelayed() {
        // Sleeps 300 ms off the main thread, then asks for the keyboard on the UI thread. This
        // lets the dialog shown just before be on screen first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(300);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.showKeyboard(ReleaseDartsActivity.this);
                    }
                });
            }
        }).start();
    }

    /**
     * 货物体积选择框
     */
    private void showVolumeDialog() {
        final CommonDialog.CarWeightAndVolumeDialog dialog = new CommonDialog.CarWeightAndVolumeDialog(this);
        // Reuses the weight dialog with a volume title and the unit "方". The same one-or-both rule
        // fills volumeMin and volumeMax.
        dialog.setTitle("货物体积(可只填一项)");
        dialog.setUntil("方");
        dialog.setDeafault(volumeMin, volumeMax);
        dialog.setOnDialogClickListener(new CommonDialog.CarWeightAndVolumeDialog.OnDialogClickListener() {
            @Override
            public void isOK(String minVolume, String maxVolume) {
                if (StringUtils.isEmpty(minVolume) && StringUtils.isEmpty(maxVolume)) {
                    activityUtils.showToast("请输入货物体积");
                } else {
                    dialog.dismiss();
                    // One filled value sets both bounds, as for weight. Max "3" alone gives label
                    // "3" and both bounds "3".
                    if (StringUtils.isEmpty(minVolume) && !StringUtils.isEmpty(maxVolume)) {
                        tvVolumeUp.setText(maxVolume);
                        volumeMin = maxVolume;
                        volumeMax = maxVolume;
                    } else if (!StringUtils.isEmpty(minVolume) && StringUtils.isEmpty(maxVolume)) {
                        tvVolumeUp.setText(minVolume);
                        volumeMin = minVolume;
                        volumeMax = minVolume;
                    } else if (!StringUtils.isEmpty(minVolume) && !StringUtils.isEmpty(maxVolume)) {
                        tvVolumeUp.setText(minVolume + "-" + maxVolume);
                        volumeMin = minVolume;
                        volumeMax = maxVolume;
                    }
                }
                ViewUtils.hideKeyboard(ReleaseDartsActivity.this);
            }
        });
        dialog.show();
        showKeyboardDelayed();
    }


    //装卸方式选择框
    private void showWayDialog() {
        CommonDialog.WayDialog dialog = new CommonDialog.WayDialog(ReleaseDartsActivity.this);
        dialog.setOnDialogClickListener(new CommonDialog.WayDialog.OnDialogClickListener() {
            @Override
            public void isOK(String way, String code) {
                // The dialog stays open until a method is picked. It then stores the label for
                // display and the code that is submitted as loadingType.
                if (StringUtils.isEmpty(way)) {
                    activityUtils.showToast("请选择装卸方式");
                } else {
                    tvWayDart.setText(way);
                    ReleaseDartsActivity.this.loadingType = code;
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 支付方式选择框
     */
    private void showPayWayDialog() {
        final CommonDialog.PayWayDialog dialog = new CommonDialog.PayWayDialog(ReleaseDartsActivity.this);
        // Preselects the current label, which starts as "到付". The chosen text itself is what
        // submitOrder sends as payType.
        dialog.setPayMess(tvWayPay.getText().toString());
        dialog.setOnDialogClickListener(new CommonDialog.PayWayDialog.OnDialogClickListener() {
            @Override
            public void isOK(String type) {
                // The dialog stays open with a toast when the text is empty. The keyboard is
                // hidden on both paths.
                if (StringUtils.isEmpty(type)) {
                    activityUtils.showToast("请选择或输入支付方式");
                } else {
                    tvWayPay.setText(type);
                    dialog.dismiss();
                }
                ViewUtils.hideKeyboard(ReleaseDartsActivity.this);
            }
        });
        dialog.show();
        showKeyboardDelayed();
    }
}
