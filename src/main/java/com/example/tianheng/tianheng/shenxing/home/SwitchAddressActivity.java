/*
 * Lets the user pick a city in two steps on a four-column grid: a province from the bundled area
 * map, then one of its cities. The isCity flag is the only navigation state. onAreaClicked reads
 * it to decide whether a tap opens a province or ends with a city, and onBackPressed reads it to
 * step back to the kept provinceList before leaving the screen. Results go out through
 * EventBusUtil and SpUtil rather than an activity result, so the screen finishes right after
 * posting.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.model.AreaBean;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.jsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 切换城市. Provinces, then their cities, from the bundled area.json. A chosen city
 * goes back to HomeFragment as event 1128 (a DateBean with the city's name and code) and is saved
 * as SP "city_name"; the located city goes back as event 1129 (its name only).
 */
public class SwitchAddressActivity extends BaseActivity<Object> {

    private ImageView toolbarLeft;
    private TextImageView title;
    private TextView tvCurrentCity;
    private TextView tvLocationCity;
    private RecyclerView recyclerView;

    private AreaAdapter areaAdapter;
    private List<AreaBean> provinceList;
    /**
     * True while the list shows the cities of one province.
     */
    private boolean isCity = false;

    /**
     * @param cityName 当前城市
     * @param carCode  当前城市编码
     */
    public static void start(Context context, String cityName, String carCode) {
        Intent intent = new Intent(context, SwitchAddressActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("carCode", carCode);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_switch_address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarLeft = findViewById(R.id.toolbar_left);
        title = findViewById(R.id.title);
        tvCurrentCity = findViewById(R.id.tv_current_city);
        tvLocationCity = findViewById(R.id.tv_location_city);
        recyclerView = findViewById(R.id.recyclerview);
        title.setText("选择城市");
        tvCurrentCity.setText("当前城市:" + getIntent().getStringExtra("cityName"));

        // The located city, cut the same way HomeFragment cuts it ("北京市" -> "北京").
        String city = SpUtil.getString(this, "city");
        // The located-city line is shown only when the "islocation" flag is true and a "city"
        // value is saved.
        if (SpUtil.getBoolean(this, "islocation", false) && !TextUtils.isEmpty(city)) {
            // Drops the last character; a one-character value becomes an empty name.
            final String locationCity = city.substring(0, city.length() - 1);
            tvLocationCity.setVisibility(View.VISIBLE);
            tvLocationCity.setText("定位城市:" + locationCity);
            tvLocationCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No saved city: the next start follows the location again.
                    SpUtil.putString(SwitchAddressActivity.this, "city_name", "");
                    // Only the name goes out with event 1129; no city code goes with it.
                    EventBusUtil.postEvent(new EventBean<>(1129, locationCity));
                    finish();
                }
            });
        } else {
            tvLocationCity.setVisibility(View.GONE);
        }

        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        areaAdapter = new AreaAdapter(this);
        // Four columns per row serve both the province level and the city level.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(areaAdapter);
        // area.json is parsed as a map from key to AreaBean. Only the values are kept, so the
        // province list holds whatever values the map contains and the keys are dropped.
        provinceList = loadAreas(GsonUtil.<Map<String, AreaBean>>fromToJson(jsonUtil.getJson("area.json", this),
                new TypeToken<Map<String, AreaBean>>() {
                }.getType()));
        areaAdapter.setList(provinceList);
    }

    /**
     * A null map, whether from a failed parse or a province without childs, gives an empty list
     * instead of null, so setList always gets a list.
     */
    private List<AreaBean> loadAreas(Map<String, AreaBean> map) {
        List<AreaBean> data = new ArrayList<>();
        if (map != null) {
            data.addAll(map.values());
        }
        return data;
    }

    private void onAreaClicked(AreaBean bean) {
        // A first-level tap switches to the province's cities. provinceList is left untouched, so
        // back can show it again without parsing the file.
        if (!isCity) {
            isCity = true;
            title.setText(bean.getAddrName());
            // A province with no childs shows an empty grid; only back or the toolbar arrow leaves
            // it.
            areaAdapter.setList(loadAreas(bean.getChilds()));
        } else {
            // Only the name is saved in SP; the city code travels only inside the event.
            SpUtil.putString(this, "city_name", bean.getAddrName());
            DateBean dateBean = new DateBean();
            dateBean.setCarname(bean.getAddrName());
            dateBean.setCarcode(bean.getId());
            List<DateBean> list = new ArrayList<>();
            list.add(dateBean);
            // The chosen city is posted as a one-element DateBean list under code 1128.
            EventBusUtil.postEvent(new EventBean<>(1128, list));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // From the cities, back returns to the provinces.
        if (isCity) {
            isCity = false;
            title.setText("选择城市");
            // Puts back the same provinceList instance built in onCreate.
            areaAdapter.setList(provinceList);
        } else {
            super.onBackPressed();
        }
    }

    private class AreaAdapter extends CommonRecyclerAdapter<AreaBean> {

        AreaAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new AreaHolder(mInflater.inflate(R.layout.adapter_area, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AreaHolder) holder).areaTv.setText(mList.get(position).getAddrName());
        }

        private class AreaHolder extends RecyclerView.ViewHolder {
            private TextView areaTv;

            AreaHolder(View itemView) {
                super(itemView);
                areaTv = (TextView) itemView.findViewById(R.id.areaTv);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on a holder without a position are dropped, so mList.get is never
                        // called with NO_POSITION.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            onAreaClicked(mList.get(pos));
                        }
                    }
                });
            }
        }
    }
}
