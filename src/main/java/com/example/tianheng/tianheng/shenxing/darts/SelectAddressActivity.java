/*
 * Shows a three-column province, city and area picker built from the bundled area.json, and on
 * confirm posts the chosen names and codes over the event bus before closing. filterProvinces
 * drives everything: it clears the shared lists, reloads the provinces, selects the first one
 * whose name contains the search text, and then showCities and showAreas fill the lower columns
 * with their first entries preselected. Click listeners on each column clear the lists of the
 * lower levels and rebuild them, so each selection list holds at most one [name, code] pair. The
 * search box reruns filterProvinces after every edit and falls back to the default province when
 * it is emptied.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.AreaBean;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.jsonUtil;
import com.example.tianheng.tianheng.view.AdvertiseLinearLayoutManager;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.recl_province)
    RecyclerView reclProvince;
    @BindView(R.id.recl_city)
    RecyclerView reclCity;
    @BindView(R.id.recl_area)
    RecyclerView reclArea;
    @BindView(R.id.et_search_cityName)
    EditText etSearchCityName;
    private AdvertiseLinearLayoutManager provinceLayoutManager;
    /**
     * Launch value passed in by the caller; on confirm only "104", "105" and "106" lead to an
     * event, each mapped to its own event id.
     */
    private String city;
    /**
     * Every province parsed from area.json; loadProvinces appends to it and returns this same
     * list, which filterProvinces then hands to the province adapter.
     */
    private List<Object> allProvinces = new ArrayList<>();
    /**
     * Flat [name, code] pair for the chosen province, or empty when no province matched the
     * search; the city and area lists below use the same layout.
     */
    private List<Object> provinceSelection = new ArrayList<>();
    /**
     * Rows of the city column; buildCityItems appends to it and returns it, so it must be cleared
     * before each rebuild or the old cities would remain.
     */
    private List<DateBean> cityItems = new ArrayList<>();
    private List<Object> citySelection = new ArrayList<>();

    /**
     * Rows of the area column, starting with the no-limit row that showAreas adds; like cityItems
     * it is appended to and must be cleared before a rebuild.
     */
    private List<DateBean> areaItems = new ArrayList<>();
    private List<Object> areaSelection = new ArrayList<>();
    /**
     * Target of the last scrollProvinceTo call, read by the scroll listener when it finishes the
     * alignment.
     */
    private int selectedProvincePosition;
    private RecyclerView.OnScrollListener provinceScrollListener;
    /**
     * Set when the target row lay below the visible range; the next onScrolled callback consumes
     * it and resets it.
     */
    private boolean scrollPending;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_select_address);
    }

    /**
     * Launches the picker; the city value is passed through unchanged and later decides which
     * event id is posted on confirm.
     */
    public static void start(Context context, String city) {
        Intent starter = new Intent();
        starter.setClass(context, SelectAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setIconVisible(false);
        title.setText("选择地址");
        tvTileNext.setText("确定");
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setTextColor(getResources().getColor(R.color.font_color_333333_gray));
        AppUtil.setStatus(this);
        Bundle extras = getIntent().getExtras();
        // When launched through start, the bundle always carries this key; the confirm handler
        // calls equals on the value.
        city = extras.getString("city");

        etSearchCityName.addTextChangedListener(searchWatcher);
        // The initial call shows the default province with its first city and the no-limit area
        // preselected.
        filterProvinces("北京");
    }

    /**
     * Rebuilds all three columns after each edit; an emptied box restores the default province
     * rather than letting an empty string match every province.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String cityName = s.toString();
            if (!StringUtils.isEmpty(cityName)) {
                filterProvinces(cityName);
            } else {
                filterProvinces("北京");
            }
        }
    };

    /**
     * Puts a no-limit row with code "-1" ahead of the map's entries, so items is never empty and
     * items.get(0) preselects that row. Callers must clear areaItems and areaSelection first,
     * because both are appended to.
     */
    private void showAreas(Map<String, AreaBean> areas) {
        DateBean writeAreaDate = new DateBean();
        writeAreaDate.setCarname("不限");
        writeAreaDate.setCarcode("-1");
        areaItems.add(writeAreaDate);
        final List<DateBean> items = buildAreaItems(areas);
        final BaseItemAdapter adapter = new BaseItemAdapter();
        final AreaAdapter areaAdapter = new AreaAdapter(this);
        areaAdapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        DateBean dateBean = items.get(0);
        String carName = dateBean.getCarname();
        String carCode = dateBean.getCarcode();
        areaSelection.add(carName);
        areaSelection.add(carCode);
        adapter.register(DateBean.class, areaAdapter);
        reclArea.setLayoutManager(new LinearLayoutManager(this));
        // A tap replaces the area pair with that row's name and code and redraws the list, so only
        // that row shows as selected.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder) {
                areaSelection.clear();
                int position = baseViewHolder.getItemPosition();
                areaAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                DateBean dateBean = items.get(position);
                String name = dateBean.getCarname();
                String code = dateBean.getCarcode();
                areaSelection.add(name);
                areaSelection.add(code);

            }
        });
        adapter.setDataItems((ArrayList<?>) items);
        reclArea.setAdapter(adapter);
    }

    /**
     * Builds the city column from a province's children, preselects the first city and cascades
     * into showAreas for that city's areas. The map must hold at least one entry because
     * items.get(0) is read without a check, and the caller must clear cityItems and citySelection
     * first.
     */
    private void showCities(Map<String, AreaBean> cities) {
        final List<DateBean> items = buildCityItems(cities);
        final BaseItemAdapter adapter = new BaseItemAdapter();
        final AreaAdapter areaAdapter = new AreaAdapter(this);
        areaAdapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        DateBean dateBean = items.get(0);
        String carName = dateBean.getCarname();
        String carCode = dateBean.getCarcode();
        citySelection.add(carName);
        citySelection.add(carCode);
        Map<String, AreaBean> cityChild = dateBean.getChilds();
        // The area column is filled before the city adapter is attached, so it shows with its
        // no-limit row selected.
        showAreas(cityChild);
        adapter.register(DateBean.class, areaAdapter);
        reclCity.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder) {
                // Only the lower levels are reset and the province choice stays; areaItems is
                // cleared here because showAreas appends to it.
                areaItems.clear();
                citySelection.clear();
                areaSelection.clear();
                int position = baseViewHolder.getItemPosition();
                areaAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                DateBean dateBean = items.get(position);
                String name = dateBean.getCarname();
                String code = dateBean.getCarcode();
                citySelection.add(name);
                citySelection.add(code);
                Map<String, AreaBean> cityChild = dateBean.getChilds();
                showAreas(cityChild);

            }
        });
        adapter.setDataItems((ArrayList<?>) items);
        reclCity.setAdapter(adapter);
    }

    /**
     * Aligns the given province row with the top of the list. Example: with rows 2 to 8 visible,
     * target 5 is child 3 and is scrolled by that child's top; target 1 is reached with
     * scrollToPosition directly; target 12 lies below, so the scroll listener finishes the move
     * after scrollToPosition.
     */
    private void scrollProvinceTo(int provincePosition) {
        selectedProvincePosition = provincePosition;


        int firstVisibleItem = provinceLayoutManager.findFirstVisibleItemPosition();  //第一个item
        int lastVisibleItem = provinceLayoutManager.findLastVisibleItemPosition(); //最后一个item
        System.out.println(firstVisibleItem+"  "+lastVisibleItem);
        if (provincePosition <= firstVisibleItem) {
            reclProvince.scrollToPosition(provincePosition);
        } else if (provincePosition <= lastVisibleItem) {
           // The child index is the adapter position minus the first visible position, and
           // scrolling by that child's top offset moves it to the list's top edge.
           int top = reclProvince.getChildAt(provincePosition - firstVisibleItem).getTop();
            reclProvince.scrollBy(0, top);
        } else {
            // target is below the visible range; finish aligning it once the list has scrolled
            reclProvince.scrollToPosition(provincePosition);
            scrollPending = true;
        }

    }

    /**
     * The first loop's match is a substring match; the first matching province is selected and its
     * city and area columns are built, so the highlight and the posted choice agree. The scroll
     * loop's match is an exact one.
     */
    private void filterProvinces(String City) {
        // Everything from the previous search is discarded, and the lower columns are detached so
        // that a search with no match leaves them blank instead of showing the old province's
        // cities.
        clearSelections();
        reclCity.setAdapter(null);
        reclArea.setAdapter(null);
        // loadProvinces re-reads and re-parses area.json on every call. The lists must be cleared
        // first, because it appends to allProvinces.
        List<DateBean> items = (ArrayList) loadProvinces();
        final BaseItemAdapter adapter = new BaseItemAdapter();
        final ProvinceAdapter provinceAdapter = new ProvinceAdapter(this);
        for (int i = 0; i < items.size(); i++) {
            DateBean dateBean = items.get(i);
            String carName = dateBean.getCarname();
            // A partial name selects the first province containing it; break stops later matches
            // from adding a second pair or a second cascade.
            if (carName.contains(City)) {
                provinceAdapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
                DateBean provinceDate = items.get(i);
                String name = provinceDate.getCarname();
                String code = provinceDate.getCarcode();
                provinceSelection.add(name);
                provinceSelection.add(code);
                Map<String, AreaBean> childs = provinceDate.getChilds();
                showCities(childs);
                break;
            }
        }
        adapter.register(DateBean.class, provinceAdapter);
        provinceLayoutManager = new AdvertiseLinearLayoutManager(this);
        reclProvince.setLayoutManager(provinceLayoutManager);

        // The default name is skipped, so the startup call and an emptied search box leave the
        // list where it is; any other exact name is scrolled to, and with several exact matches
        // the last one wins.
        for (int i = 0; i < items.size(); i++) {
            String carname = items.get(i).getCarname();
            if (!carname.equals("北京") && carname.equals(City)) {
                scrollProvinceTo(i);
            }
        }

        // Tapping a province resets all three levels, since the lower columns belong to the old
        // province, then rebuilds the city and area columns from the new province's children.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder) {
                cityItems.clear();
                areaItems.clear();
                provinceSelection.clear();
                citySelection.clear();
                areaSelection.clear();
                int position = baseViewHolder.getItemPosition();
                provinceAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                DateBean provinceDate = items.get(position);
                String name = provinceDate.getCarname();
                String code = provinceDate.getCarcode();
                provinceSelection.add(name);
                provinceSelection.add(code);
                Map<String, AreaBean> childs = provinceDate.getChilds();
                showCities(childs);
            }
        });
        adapter.setDataItems((ArrayList<?>) items);
        reclProvince.setAdapter(adapter);
        // Each call to filterProvinces replaces the previous listener, so only one is attached.
        // It resets scrollPending when it acts on it.
        if (provinceScrollListener != null) {
            reclProvince.removeOnScrollListener(provinceScrollListener);
        }
        // Finishes the two-step scroll that scrollProvinceTo starts: once the list has moved, the
        // target row is attached and can be aligned by its top. The bounds check skips the
        // alignment if the row is still not among the attached children.
        reclProvince.addOnScrollListener(provinceScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollPending) {
                    scrollPending = false;
                    int firstVisibleItem = provinceLayoutManager.findFirstVisibleItemPosition();
                    int index = selectedProvincePosition - firstVisibleItem;
                    if (0 <= index && index < reclProvince.getChildCount()) {
                        int top = reclProvince.getChildAt(index).getTop();
                        reclProvince.scrollBy(0, top);
                    }
                }
            }
        });
    }

    /**
     * Binds one province row and marks it selected when its position equals selectedPosition,
     * where -1 means none. A new selection only shows after the owning adapter is notified, so
     * every setSelectedPosition call is followed by notifyDataSetChanged.
     */
    class ProvinceAdapter extends BaseViewHolderManager {
        private Context context;
        private int selectedPosition = -1;

        public ProvinceAdapter(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_address;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object item) {
            bindProvince(holder, (DateBean) item);
        }

        public void bindProvince(BaseViewHolder holder, DateBean item) {
            TextView tv_province = (TextView) getView(holder, R.id.tv_province);
            tv_province.setText(item.getCarname());

            int position = holder.getItemPosition();

            if (selectedPosition == position) {
                tv_province.setSelected(true);
            } else {
                tv_province.setSelected(false);
            }
        }

        public int setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            return selectedPosition;
        }
    }

    /**
     * Row binder shared by the city and area columns: it reuses the province row layout but hides
     * the province text and the divider view, shows the area text instead, and highlights by
     * position in the same way.
     */
    class AreaAdapter extends BaseViewHolderManager {
        private Context context;
        private int selectedPosition = -1;

        public AreaAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object item) {
            bindArea(holder, (DateBean) item);
        }

        public void bindArea(BaseViewHolder holder, DateBean item) {
            TextView tv_province = (TextView) getView(holder, R.id.tv_province);
            TextView tv_area = (TextView) getView(holder, R.id.tv_area);
            View view = getView(holder, R.id.view);
            view.setVisibility(View.GONE);
            tv_province.setVisibility(View.GONE);
            tv_area.setVisibility(View.VISIBLE);
            tv_area.setText(item.getCarname());
            int position = holder.getItemPosition();

            if (selectedPosition == position) {
                tv_area.setSelected(true);
            } else {
                tv_area.setSelected(false);
            }
        }

        public int setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            return selectedPosition;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_address;
        }
    }

    /**
     * Turns each child AreaBean into a DateBean row, with addrName as carname and id as carcode,
     * and keeps the children for the next level; the map keys are not used. It appends to
     * areaItems and returns that field, so the result also contains rows already there, such as
     * the no-limit row.
     */
    private List<DateBean> buildAreaItems(Map<String, AreaBean> cityChild) {
        for (Map.Entry<String, AreaBean> stringProvinceBeanEntry : cityChild.entrySet()) {
            String key = stringProvinceBeanEntry.getKey();
            AreaBean areaBean = stringProvinceBeanEntry.getValue();
            String addrName = areaBean.getAddrName();
            String id = areaBean.getId();
            Map<String, AreaBean> childs = areaBean.getChilds();
            DateBean dateBean = new DateBean();
            dateBean.setCarname(addrName);
            dateBean.setCarcode(id);
            dateBean.setChilds(childs);


            areaItems.add(dateBean);
        }
        return areaItems;
    }

    /**
     * Performs the same conversion as buildAreaItems, appending to cityItems and returning it.
     */
    private List<DateBean> buildCityItems(Map<String, AreaBean> cityChild) {
        for (Map.Entry<String, AreaBean> stringProvinceBeanEntry : cityChild.entrySet()) {
            String key = stringProvinceBeanEntry.getKey();
            AreaBean areaBean = stringProvinceBeanEntry.getValue();
            String addrName = areaBean.getAddrName();
            String id = areaBean.getId();
            Map<String, AreaBean> childs = areaBean.getChilds();
            DateBean dateBean = new DateBean();
            dateBean.setCarname(addrName);
            dateBean.setCarcode(id);
            dateBean.setChilds(childs);
            cityItems.add(dateBean);
        }
        return cityItems;


    }

    /**
     * Parses area.json into a map of top-level entries and turns each one into a province row in
     * allProvinces, following the map's iteration order.
     */
    private List<Object> loadProvinces() {
        Map<String, AreaBean> provinceDatas = GsonUtil.fromToJson(jsonUtil.getJson("area.json", this), new TypeToken<Map<String, AreaBean>>() {
        }.getType());
        for (Map.Entry<String, AreaBean> stringProvinceBeanEntry : provinceDatas.entrySet()) {
            String key = stringProvinceBeanEntry.getKey();
            AreaBean areaBean = stringProvinceBeanEntry.getValue();
            String addrName = areaBean.getAddrName();
            String id = areaBean.getId();
            Map<String, AreaBean> childs = areaBean.getChilds();
            DateBean dateBean = new DateBean();
            dateBean.setCarname(addrName);
            dateBean.setCarcode(id);
            dateBean.setChilds(childs);

            allProvinces.add(dateBean);
        }


        return allProvinces;
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;

            case R.id.tv_tile_next:
                // Each launch value maps to its own event id, and all three events carry the
                // province, city and area pairs; any other value closes the screen without
                // posting.
                if (city.equals("104")) {
                    EventBusUtil.postEvent(new EventBean<>(1119, provinceSelection, citySelection, areaSelection));
                } else if (city.equals("105")) {
                    EventBusUtil.postEvent(new EventBean<>(1120, provinceSelection, citySelection, areaSelection));
                } else if (city.equals("106")) {
                    EventBusUtil.postEvent(new EventBean<>(1121, provinceSelection, citySelection, areaSelection));
                }
                finish();
                break;
        }
    }

    /**
     * Clears every list that the columns and the confirm event read; it must run before
     * loadProvinces, buildCityItems or buildAreaItems refill them, since all three append.
     */
    private void clearSelections() {

        allProvinces.clear();
        cityItems.clear();
        areaItems.clear();
        provinceSelection.clear();
        citySelection.clear();
        areaSelection.clear();

    }
}
