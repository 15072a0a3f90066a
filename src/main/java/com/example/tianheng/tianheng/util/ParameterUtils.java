package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.text.TextUtils;

import com.example.tianheng.tianheng.app.SxApp;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Display text for order and driver fields. Vehicle length and type ids are looked up in the
 * assets carLength.json / carModel.json ({"dynamic":[{"id":..,"carname":..}]}, the shape
 * CarModelActivity reads); an id not in the table is shown as it is (the app itself sends names).
 */
public class ParameterUtils {
    private static final String[] LOADING_TYPES = {"一装一卸", "一装二卸", "一装多卸", "二装一卸", "二装二卸", "多装多卸"};
    private static ParameterUtils instance;
    private final Map<String, String> lengths;
    private final Map<String, String> models;

    private ParameterUtils(Context context) {
        lengths = table(context, "carLength.json");
        models = table(context, "carModel.json");
    }

    public static synchronized ParameterUtils getInstance() {
        if (instance == null) {
            instance = new ParameterUtils(SxApp.getInstance());
        }
        return instance;
    }

    private static Map<String, String> table(Context context, String asset) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONArray list = new JSONObject(jsonUtil.getJson(asset, context)).getJSONArray("dynamic");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                map.put(o.optString("id", o.optString("carname")), o.optString("carname"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private static boolean empty(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /** Comma-separated ids to comma-separated names. */
    private static String names(Map<String, String> table, String ids) {
        if (empty(ids)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            String name = table.get(id.trim());
            sb.append(sb.length() > 0 ? "," : "").append(name != null ? name : id.trim());
        }
        return sb.toString();
    }

    /** Vehicle length text: "4.2m", "4.2,6.8m", or a word such as 不限车长 as it is. */
    public String getVechiledInfo(String lengthId) {
        String text = names(lengths, lengthId);
        return !text.isEmpty() && Character.isDigit(text.charAt(text.length() - 1)) ? text + "m" : text;
    }

    /** Vehicle type names. */
    public String getVechiledTypeInfo(String typeId) {
        return names(models, typeId);
    }

    public void setImageUrl(SimpleDraweeView view, String url) {
        if (!empty(url)) {
            view.setImageURI(StringUtils.safeImageUrl(url));
        }
    }

    /** City and district of an address, or the text before the first "-" of the full address when both are missing. */
    public String getLocationCity(String province, String city, String district, String address) {
        String text = (empty(city) ? (empty(province) ? "" : province) : city) + (empty(district) ? "" : district);
        if (text.isEmpty() && !empty(address)) {
            text = address.split("-")[0];
        }
        return text;
    }

    private static String number(Object value) {
        if (value == null || empty(value.toString())) {
            return "";
        }
        try {
            return new BigDecimal(value.toString().trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    /** "5" or "5-10": one value when both bounds are equal or only one is given; 0 is none given. */
    private static String range(Object min, Object max) {
        String a = number(min).replaceAll("^0$", ""), b = number(max).replaceAll("^0$", "");
        return a.isEmpty() || a.equals(b) ? b : b.isEmpty() ? a : a + "-" + b;
    }

    private static String unit(String range, String unit) {
        return range.isEmpty() ? "" : range + unit;
    }

    public String getWeight(Double min, Double max) {
        return unit(range(min, max), "吨");
    }

    public String getWeight(String min, String max) {
        return unit(range(min, max), "吨");
    }

    public String getVolume(Double min, Double max) {
        return unit(range(min, max), "方");
    }

    public String getVolume(String min, String max) {
        return unit(range(min, max), "方");
    }

    /** Weight range without unit, as the release form shows it. */
    public String getWeights(Double min, Double max) {
        return range(min, max);
    }

    public String getVolumes(Double min, Double max) {
        return range(min, max);
    }

    /** Loading type code 0..5 to its name, "" for any other code. */
    public String getUpLoadingType(int type) {
        return type >= 0 && type < LOADING_TYPES.length ? LOADING_TYPES[type] : "";
    }

    /** "装货地址: ..." for label 装货. */
    public String getAddress(String label, String address) {
        return label + "地址: " + (empty(address) ? "" : address);
    }

    /** Province, city and district names joined; a municipality's province is left out. */
    public String getAddressName(String province, String city, String district) {
        String p = empty(province) ? "" : province, c = empty(city) ? "" : city, d = empty(district) ? "" : district;
        boolean municipality = !c.isEmpty() && (c.startsWith(p) || p.startsWith(c));
        return (municipality ? "" : p) + c + d;
    }

    /** The driver's name, else the nickname, else "". */
    public String getUserName(String driverName, String nickName) {
        return !empty(driverName) ? driverName : empty(nickName) ? "" : nickName;
    }

    /** Good-rating percentage text, "0%" when unknown. */
    public String getComment(String rate) {
        String n = number(rate);
        return (n.isEmpty() ? "0" : n) + "%";
    }

    /** Whether all five certification images are present (the submission completes certification). */
    public boolean isLastAuth(String a, String b, String c, String d, String e) {
        return !empty(a) && !empty(b) && !empty(c) && !empty(d) && !empty(e);
    }
}
