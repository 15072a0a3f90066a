/*
 * Stand-in for citypickerview's (com.lljjcoder) province/city/district picker: a dialog with three
 * linked wheels (NumberPicker) filled from the app's assets/area.json (a map of province id to
 * {id, addrName, childs}, cities and districts nested the same way). Confirm hands province, city,
 * district and the chosen district's id (the city's id when no district is shown) to the
 * OnCityItemClickListener. Of the styling only title, text, title bar and button colours, cyclic
 * wheels and the province/city-only mode are applied.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The area list is parsed once, when build() creates the picker. The dialog is made on the first
 * show() and reused after that, so the wheels keep their last positions between shows. Each wheel
 * is refilled from the one to its left: a new province resets city and district to their first
 * entries, and a new city resets the district. Confirm reads all three wheels again through
 * selection().
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /** One entry of area.json: a province, city or district with its children by id. */
    static class Area {
        String id;
        String addrName;
        LinkedHashMap<String, Area> childs;
    }

    private final Builder builder;
    private final List<Area> provinces;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    private CityPicker(Builder builder) {
        this.builder = builder;
        this.provinces = loadAreas(builder.context);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces.isEmpty()) {
            Toast.makeText(builder.context, "没有地区数据", Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog == null) {
            dialog = createDialog(builder.context);
        }
        dialog.show();
    }

    private static List<Area> loadAreas(Context context) {
        List<Area> result = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("area.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            Map<String, Area> map = new Gson().fromJson(out.toString("UTF-8"),
                    new TypeToken<LinkedHashMap<String, Area>>() {
                    }.getType());
            if (map != null) {
                result.addAll(map.values());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static List<Area> children(Area area) {
        return area == null || area.childs == null ? new ArrayList<Area>() : new ArrayList<>(area.childs.values());
    }

    private Dialog createDialog(Context context) {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor(builder.cancelTextColor));
        cancel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(builder.textColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor(builder.confirTextColor));
        confirm.setPadding(pad, pad, pad, pad);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = newWheel(context, wheels);
        cityWheel = newWheel(context, wheels);
        districtWheel = newWheel(context, wheels);
        if (builder.onlyShowProvinceAndCity) {
            districtWheel.setVisibility(View.GONE);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        fill(provinceWheel, provinces, indexOf(provinces, builder.province), builder.provinceCyclic);
        List<Area> cities = children(provinces.get(provinceWheel.getValue()));
        fill(cityWheel, cities, indexOf(cities, builder.city), builder.cityCyclic);
        List<Area> districts = children(cities.isEmpty() ? null : cities.get(cityWheel.getValue()));
        fill(districtWheel, districts, indexOf(districts, builder.district), builder.districtCyclic);

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, currentCities(), 0, builder.cityCyclic);
                fill(districtWheel, currentDistricts(), 0, builder.districtCyclic);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtWheel, currentDistricts(), 0, builder.districtCyclic);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (listener != null) {
                    listener.onSelected(selection());
                }
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private List<Area> currentCities() {
        return children(provinces.get(provinceWheel.getValue()));
    }

    private List<Area> currentDistricts() {
        List<Area> cities = currentCities();
        return children(cities.isEmpty() ? null : cities.get(Math.min(cityWheel.getValue(), cities.size() - 1)));
    }

    /** province, city, district names and the id of the innermost chosen area. */
    private String[] selection() {
        Area province = provinces.get(provinceWheel.getValue());
        List<Area> cities = children(province);
        Area city = cities.isEmpty() ? null : cities.get(Math.min(cityWheel.getValue(), cities.size() - 1));
        Area district = null;
        if (!builder.onlyShowProvinceAndCity) {
            List<Area> districts = children(city);
            district = districts.isEmpty() ? null : districts.get(Math.min(districtWheel.getValue(), districts.size() - 1));
        }
        Area innermost = district != null ? district : city != null ? city : province;
        return new String[]{name(province), name(city), name(district), innermost.id == null ? "" : innermost.id};
    }

    private static String name(Area area) {
        return area == null || area.addrName == null ? "" : area.addrName;
    }

    /** area.json names drop the suffix that the caller's name may carry ("江苏省" finds "江苏"). */
    private static int indexOf(List<Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            String a = areas.get(i).addrName;
            if (name != null && a != null && (name.equals(a) || name.startsWith(a) && name.length() == a.length() + 1)) {
                return i;
            }
        }
        return 0;
    }

    private NumberPicker newWheel(Context context, LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<Area> areas, int index, boolean cyclic) {
        String[] names = new String[Math.max(areas.size(), 1)];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = name(areas.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(Math.max(index, 0), names.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }

    public static class Builder {

        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirTextColor = "#585858";
        private String cancelTextColor = "#585858";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItems = 5;
        private int padding;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Text size in sp of the title. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String colorString) {
            this.titleBackgroundColor = colorString;
            return this;
        }

        public Builder confirTextColor(String colorString) {
            this.confirTextColor = colorString;
            return this;
        }

        public Builder cancelTextColor(String colorString) {
            this.cancelTextColor = colorString;
            return this;
        }

        /** Province shown first (by name). */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Kept for the caller; NumberPicker always shows three rows. */
        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        /** Kept for the caller; NumberPicker sets its own row spacing. */
        public Builder itemPadding(int itemPadding) {
            this.padding = itemPadding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            this.onlyShowProvinceAndCity = flag;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
