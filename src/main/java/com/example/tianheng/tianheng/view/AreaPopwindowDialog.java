/*
 * Shows a drop-down popup with a four-column grid for picking an area in two levels. The popup
 * opens on a "全国" (nationwide) entry followed by the provinces read from the assets file
 * area.json. Tapping a province swaps the grid to that province's children. Tapping one of those
 * children passes the child and the stored province id to the listener. isCity and provinceId
 * carry this state between taps. The listener is called without a null check on dismiss and on
 * taps, so setOnItemClickListener must be called before the popup is shown.
 */
package com.example.tianheng.tianheng.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.model.AreaBean;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.jsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AreaPopwindowDialog {

    private PopupWindow popupWindow;
    private TextView selectShowTv, selectBack;
    /**
     * This flag is false while the grid lists provinces and true while it lists one province's
     * children. It decides what a tap on an item does.
     */
    private boolean isCity = false;
    /**
     * This holds the id of the last tapped top-level item and is sent along with the chosen child
     * in onChooseCity.
     */
    private String provinceId = "";
    /**
     * provinceList is built once in initView and reused by the back button. cityList is rebuilt on
     * each province tap.
     */
    private List<AreaBean> provinceList, cityList;
    private AreaAdapter areaAdapter;
    private OnItemClickListener listener;
    private RecyclerView recycleView;

    public void setOnItemClickListener(OnItemClickListener item) {
        this.listener = item;
    }

    public AreaPopwindowDialog(Activity activity) {
        initView(activity);
    }

    private void initView(final Activity activity) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.pop_area, null);

        selectShowTv = (TextView) view.findViewById(R.id.selectShowTv);
        selectBack = view.findViewById(R.id.selectBack);

        recycleView = view.findViewById(R.id.recycleView);
        // The back button starts hidden because the popup opens at province level.
        selectBack.setVisibility(View.GONE);

        areaAdapter = new AreaAdapter(activity);
        recycleView.setLayoutManager(new GridLayoutManager(activity, 4));
        recycleView.setAdapter(areaAdapter);

        activity.getWindowManager().getDefaultDisplay();

        // The popup starts at full width and content height. On API 24 and later, showAsDropDown
        // overrides this height.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal is reported to the listener, including one caused by a touch outside the
        // popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
        provinceList = loadProvinceList(activity);
        areaAdapter.setList(provinceList);

        // Back returns to province level: it clears isCity, hides itself, resets the title and
        // reshows the cached province list without reparsing.
        selectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCity = false;
                selectBack.setVisibility(View.GONE);
                selectShowTv.setText("选择:区域");
                areaAdapter.setList(provinceList);
            }
        });
    }

    /**
     * On API 24 and later, the height is set to the screen height minus the anchor's visible
     * bottom, so the popup reaches the screen bottom. For example, 1920 - 300 = 1620 px. The popup
     * sits 10 px below the anchor. Focus and outside-touch dismissal are set after showing, and
     * update() applies them to the window already displayed.
     */
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, 0, 10);
        } else {
            popupWindow.showAsDropDown(parent, 0, 10);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }


    /**
     * A synthetic first entry with an empty id and no children is added first. Tap handling relies
     * on it being at position 0. Each parsed value is then copied into a new AreaBean in the map's
     * iteration order.
     */
    private List<AreaBean> loadProvinceList(Context context) {
        List<AreaBean> data = new ArrayList<>();

        AreaBean bean = new AreaBean();
        bean.setAddrName("全国");
        bean.setId("");
        bean.setChilds(null);
        data.add(bean);
        // 解析数据
        String str = jsonUtil.getJson("area.json", context);// 获取assets目录下的json文件数据
        /*
         * Json解析
         */
        Map<String, AreaBean> map = GsonUtil.fromToJson(str, new TypeToken<Map<String, AreaBean>>() {
        }.getType());// 获取到JSON中的数据
        for (Map.Entry<String, AreaBean> entry : map.entrySet()) {
            AreaBean mBean = new AreaBean();
            mBean.setId(entry.getValue().getId());
            mBean.setAddrName(entry.getValue().getAddrName());
            mBean.setChilds(entry.getValue().getChilds());
            data.add(mBean);
        }
        return data;
    }

    /**
     * This copies each child of the tapped province into a new list. Unlike the province list, it
     * gets no leading "全国" entry, so position 0 is a real child.
     */
    private List<AreaBean> loadCityList(Map<String, AreaBean> map) {
        List<AreaBean> data = new ArrayList<>();

        for (Map.Entry<String, AreaBean> entry : map.entrySet()) {
            AreaBean mBean = new AreaBean();
            mBean.setId(entry.getValue().getId());
            mBean.setAddrName(entry.getValue().getAddrName());
            mBean.setChilds(entry.getValue().getChilds());
            data.add(mBean);
        }

        return data;
    }


    /**
     * At province level, position 0 triggers onChooseCountry. At child level, any tap triggers
     * onChooseCity.
     */
    public interface OnItemClickListener {

        void onDismiss();

        void onChooseCountry();

        void onChooseCity(String provinceId, AreaBean cityBean);
    }

    private class AreaAdapter extends CommonRecyclerAdapter<AreaBean> {

        public AreaAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int pos) {
            return new MyViewHolder(mInflater.inflate(R.layout.adapter_area, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            if (holder instanceof MyViewHolder) {
                // An entry with an empty name keeps its grid cell but hides its text.
                if (!TextUtils.isEmpty(mList.get(pos).getAddrName())) {
                    ((MyViewHolder) holder).areaTv.setText(mList.get(pos).getAddrName());
                    ((MyViewHolder) holder).areaTv.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder) holder).areaTv.setVisibility(View.GONE);
                }
            }
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView areaTv;

            public MyViewHolder(View itemView) {
                super(itemView);
                areaTv = (TextView) itemView.findViewById(R.id.areaTv);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getLayoutPosition();
                        if (isCity) {
                            listener.onChooseCity(provinceId, mList.get(pos));
                        } else {
                            // provinceId is updated before the branch, so tapping the nationwide
                            // entry also sets it to that entry's empty id.
                            provinceId = mList.get(pos).getId();
                            // Position 0 stands for the whole country only at province level,
                            // because only loadProvinceList puts that entry first.
                            if (pos == 0) {
                                listener.onChooseCountry();
                            } else {
                                isCity = true;
                                selectBack.setVisibility(View.VISIBLE);
                                selectShowTv.setText("选择:" + mList.get(getLayoutPosition()).getAddrName());
                                // The grid is switched to the tapped province's children. The back
                                // button, now visible, restores the province list.
                                cityList = loadCityList(mList.get(pos).getChilds());
                                areaAdapter.setList(cityList);
                            }
                        }
                    }
                });
            }
        }
    }

}
