/*
 * Shows a history of goods names as tappable tags, lets the user narrow them by typing, delete
 * them, and send a chosen or typed name back to the calling activity as a result. The presenter is
 * asked for records at start, after a successful update, and whenever the search box becomes
 * empty. Its reply arrives in onFleetListLoaded, which refills goodsNames and redraws the tags.
 * Typing copies substring matches from goodsNames into filteredNames. A title-bar toggle flips
 * deleteMode, which decides when a tag is tapped whether that name is deleted through the
 * presenter or returned.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.FleetListBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.requests.GoodsNameRecords;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetListActionCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.view.KingoitFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsNameActivity extends BaseActivity<Object> implements TextWatcher, FleetListActionCallbacks.FleetListActionCallback {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.et_search_title_style)
    EditText etSearchTitle;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.flowLayout)
    KingoitFlowLayout flowLayout;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.tv_all_clear)
    TextView tvAllClear;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Full list from the last load; filtering reads it but never changes it.
     */
    private List<String> goodsNames;
    private GoodsNameRecords goodsPresenter;
    private ActivityUtils toastUtil;
    // true while the tags are NOT in delete mode; a tag click then returns the name
    private boolean deleteMode = true;
    /**
     * Reused buffer for the current search matches, cleared on each filter pass.
     */
    private List<String> filteredNames;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_select_goods_name);
    }

    @Override
    public void onFleetListLoaded(FleetListBean fleetListBean) {
        // Cleared before the reply is checked, so a null or failed response leaves the list empty
        // while the tags on screen stay as they were until the next redraw.
        goodsNames.clear();
        // Only code 200 counts as success; any other code shows the server's message instead.
        if (fleetListBean != null && 200 == fleetListBean.getCode()) {
            List<FleetListBean.DataBean> dataBeans = fleetListBean.getData();
            for (int i = 0; i < dataBeans.size(); i++) {
                String dataBean = dataBeans.get(i).getGoodsName();
                goodsNames.add(dataBean);
            }
            showGoodsTags(goodsNames);
        } else if (fleetListBean != null) {
            toastUtil.showToast(fleetListBean.getMsg());
        }
    }

    @Override
    public void onFleetListUpdated(FleetListBean fleetListBean) {
        // On success the records are fetched again, and that reply comes back through
        // onFleetListLoaded to redraw the tags.
        if (fleetListBean != null && 200 == fleetListBean.getCode()) {
            toastUtil.showToast(fleetListBean.getMsg());
            loadGoodsNames();
        } else if (fleetListBean != null) {
            toastUtil.showToast(fleetListBean.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initViews, which writes to title and tvTileNext.
        ButterKnife.bind(this);
        initViews();
        bindSearchListener();
    }

    private void initViews() {
        // Both lists are created before loadGoodsNames, so onFleetListLoaded and filterGoods never
        // find them null.
        goodsNames = new ArrayList<>();
        filteredNames = new ArrayList<>();
        title.setText("货物名称");
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setText("编辑");
        toastUtil = new ActivityUtils(this);
        goodsPresenter = new GoodsNameRecords(this);
        loadGoodsNames();
    }

    private void bindSearchListener() {
        etSearchTitle.addTextChangedListener(this);
    }

    private void loadGoodsNames() {
        goodsPresenter.findGoodsNameRecords();
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next, R.id.tv_all_clear, R.id.tv_sure, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:
                // The flag and the layout's delete mode move in opposite senses. From the default
                // true, the first tap turns the layout's delete mode on and sets the flag false;
                // the second tap restores both.
                if (deleteMode) {
                    flowLayout.setDeleteMode(true);
                    deleteMode = false;
                    tvTileNext.setText("取消");
                } else {
                    flowLayout.setDeleteMode(false);
                    deleteMode = true;
                    tvTileNext.setText("编辑");
                }
                // Redraws from the full list rather than filteredNames, so the tags drop any
                // active filter while the search text stays.
                showGoodsTags(goodsNames);
                break;
            case R.id.tv_all_clear:
                // With nothing loaded only a toast is shown; otherwise the presenter is asked to
                // delete with an empty name.
                if (goodsNames == null || goodsNames.size() <= 0) {
                    toastUtil.showToast("历史纪录已清空了哦~");
                } else {
                    goodsPresenter.deleteGoodsNameRecord("");
                }
                break;
            case R.id.tv_sure:
                returnGoodsName(etSearchTitle.getText().toString());
                break;
            case R.id.delete:
                // Clearing the text fires afterTextChanged with empty input, which hides this
                // button and reloads the records.
                etSearchTitle.getText().clear();
                break;
        }
    }

    private void returnGoodsName(String goodsName) {
        // Empty input keeps the activity open with a toast; otherwise the name goes back under the
        // extra key goodsName with RESULT_OK and the activity closes.
        if (!TextUtils.isEmpty(goodsName)) {
            Intent intent = new Intent();
            intent.putExtra("goodsName", goodsName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            toastUtil.showToast("请输入货物名称");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String input = s.toString();
        if (input.length() > 0) {
            delete.setVisibility(View.VISIBLE);
            filterGoods(input);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        if (input.length() > 0) {
            delete.setVisibility(View.VISIBLE);
            filterGoods(input);
        } else {
            delete.setVisibility(View.GONE);
            // Emptying the box reloads from the presenter instead of reusing goodsNames, so the
            // full list comes back in onFleetListLoaded.
            loadGoodsNames();
        }
    }

    private void filterGoods(String input) {
        filteredNames.clear();
        // Case-sensitive substring match. With names steel, steel pipe and coal and input steel,
        // the tags become steel and steel pipe. When goodsNames is empty nothing is redrawn, so
        // the old tags stay.
        if (goodsNames.size() > 0) {
            for (int i = 0; i < goodsNames.size(); i++) {
                if (goodsNames.get(i).contains(input)) {
                    filteredNames.add(goodsNames.get(i));
                }
            }
            showGoodsTags(filteredNames);
        }
    }

    private void showGoodsTags(List<String> list) {
        flowLayout.showTag(list, new KingoitFlowLayout.ItemClickListener() {
            @Override
            public void onClick(String value, List<String> left) {
                // deleteMode is read at tap time, not when the listener is built, so tags follow
                // whatever mode is current.
                if (!deleteMode) {
                    goodsPresenter.deleteGoodsNameRecord(value);
                } else {
                    returnGoodsName(value);
                }
            }
        });
    }
}
