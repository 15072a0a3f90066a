/*
 * Shows a picker where the user chooses one usage type, up to three car lengths and up to three
 * car models from three four-column grids, and can type in one custom length. Earlier choices
 * arrive as intent extras. They are matched by carname against lists rebuilt on every open: the
 * two types are fixed, and lengths and models come from JSON files. onCreate must run initViews
 * (reads extras, creates adapters), then initListeners (attaches listeners), then loadData (fills
 * lists). On commit, the selected beans are posted through EventBusUtil with code 1118 and the
 * screen closes.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.SelectMenuAdapter;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.ViewUtils;
import com.example.tianheng.tianheng.util.jsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModelActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.relc_car_type)
    RecyclerView relcCarType;
    @BindView(R.id.relc_car_length)
    RecyclerView relcCarLength;
    @BindView(R.id.recl_car_model)
    RecyclerView reclCarModel;
    @BindView(R.id.inputCarLength)
    EditText inputCarLength;

    @BindView(R.id.sure)
    Button sure;
    private SelectMenuAdapter typeAdapter;
    private ActivityUtils activityUtils;
    private List<DateBean> typeList = new ArrayList<>();
    private List<DateBean> lengthList = new ArrayList<>();
    private List<DateBean> modelList = new ArrayList<>();
    private List<DateBean> selectTypeList = new ArrayList<>();
    private List<DateBean> selectLengthList = new ArrayList<>();
    private List<DateBean> selectModelList = new ArrayList<>();
    private SelectMenuAdapter lengthAdapter;
    private SelectMenuAdapter modelAdapter;
    @BindView(R.id.tv_commit_car)
    TextImageView tvCommitCar;
    private String lastInputText;
    // true once a custom length has been appended to the end of lengthList
    private boolean isCustomLengthAdded = false;
    /**
     * Key-listener alphabets swapped in beforeTextChanged: digits1 has no '.', so once the field
     * holds a point a second one can't be typed.
     */
    private String digits1="0123456789";
    private String digits2 = ".0123456789";
    /**
     * Each list is cast to Serializable, so callers must pass Serializable implementations such as
     * ArrayList or the cast throws ClassCastException. The lists become the preselection read back
     * in initViews.
     */
    public static void start(Context context, List<DateBean> typeList, List<DateBean> lengthList, List<DateBean> modelList) {
        Intent intent = new Intent(context, CarModelActivity.class);
        intent.putExtra("typeList", (Serializable) typeList);
        intent.putExtra("lengthList", (Serializable) lengthList);
        intent.putExtra("modelList", (Serializable) modelList);
        context.startActivity(intent);
    }


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_car_model);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(CarModelActivity.this);
        initViews();
        initListeners();
        loadData();
    }



    private void initViews() {

        title.setText("车长车型");
        title.setIconVisible(false);
        activityUtils = new ActivityUtils(this);
        // An extra that is absent yields null here; loadData checks for null before marking
        // selections.
        selectTypeList = (List<DateBean>) getIntent().getSerializableExtra("typeList");
        selectLengthList = (List<DateBean>) getIntent().getSerializableExtra("lengthList");
        selectModelList = (List<DateBean>) getIntent().getSerializableExtra("modelList");

        // The second argument is the mType each adapter reports back; every listener in initListeners
        // acts only on its own value (0 type, 1 length, 2 model).
        typeAdapter = new SelectMenuAdapter(this, 0);
        lengthAdapter = new SelectMenuAdapter(this, 1);
        modelAdapter = new SelectMenuAdapter(this, 2);
        relcCarType.setLayoutManager(new GridLayoutManager(this, 4));
        relcCarLength.setLayoutManager(new GridLayoutManager(this, 4));
        reclCarModel.setLayoutManager(new GridLayoutManager(this, 4));
        relcCarType.setAdapter(typeAdapter);
        relcCarLength.setAdapter(lengthAdapter);
        reclCarModel.setAdapter(modelAdapter);

    }

    public void initListeners() {

        bindDecimalWatcher(inputCarLength);
        typeAdapter.setOnSelectMenuAdapterListener(new SelectMenuAdapter.OnSelectMenuAdapterListener() {

            @Override
            public void onMenuItemSelected(int mType, int pos) {
                // Radio behaviour over the two fixed type entries: tapping position 0 selects the
                // first, any other position selects the second, so exactly one is ever selected.
                if (mType == 0) {
                    if(pos == 0) {
                        typeList.get(0).setSelect(true);
                        typeList.get(1).setSelect(false);
                    }else {
                        typeList.get(0).setSelect(false);
                        typeList.get(1).setSelect(true);
                    }

                    typeAdapter.notifyDataSetChanged();
                }
            }


        });
        lengthAdapter.setOnSelectMenuAdapterListener(new SelectMenuAdapter.OnSelectMenuAdapterListener() {

            @Override
            public void onMenuItemSelected(int mType, int pos) {
                if (mType == 1) {
                    // Entry 0 is exclusive: choosing it clears every other length, and choosing
                    // any other entry clears it.
                    if(pos == 0) {
                        for (int i = 0; i < lengthList.size(); i++){
                            lengthList.get(i).setSelect(false);
                        }
                        lengthList.get(0).setSelect(true);
                    }else {
                        // Tapping a selected entry deselects it, which can leave no length
                        // selected; commit then refuses with a toast.
                        if(lengthList.get(pos).isSelect()) {
                            lengthList.get(pos).setSelect(false);
                        }else {
                            lengthList.get(0).setSelect(false);
                            lengthList.get(pos).setSelect(true);
                            // All selected entries are counted after the new one is set. For
                            // example, with three already selected, a fourth makes selectNum 4 >
                            // 3, so the toast shows and the tap is undone.
                            int selectNum = 0;

                            for (int i = 0; i < lengthList.size(); i++){
                                if(lengthList.get(i).isSelect()) {
                                    selectNum++;
                                }
                            }

                            if(selectNum > 3){
                                activityUtils.showToast("车长最多选择3个");
                                lengthList.get(pos).setSelect(false);
                            }
                        }
                    }

                    lengthAdapter.setList(lengthList);
                }
            }


        });
        modelAdapter.setOnSelectMenuAdapterListener(new SelectMenuAdapter.OnSelectMenuAdapterListener() {

            @Override
            public void onMenuItemSelected(int mType, int pos) {
                // Same exclusive-entry-0 and three-item cap rules as the length grid, applied to
                // modelList.
                if (mType == 2) {
                    if(pos == 0) {
                        for (int i = 0; i < modelList.size(); i++){
                            modelList.get(i).setSelect(false);
                        }
                        modelList.get(0).setSelect(true);
                    }else {
                        if(modelList.get(pos).isSelect()) {
                            modelList.get(pos).setSelect(false);
                        }else {
                            modelList.get(0).setSelect(false);
                            modelList.get(pos).setSelect(true);

                            int selectNum = 0;

                            for (int i = 0; i < modelList.size(); i++){
                                if(modelList.get(i).isSelect()) {
                                    selectNum++;
                                }
                            }

                            if(selectNum > 3){
                                activityUtils.showToast("车型最多选择3个");
                                modelList.get(pos).setSelect(false);
                            }
                        }
                    }
                    modelAdapter.notifyDataSetChanged();
                }
            }


        });
    }


    /**
     * Each list is built before its preselection is marked; with no preselection, entry 0 is
     * selected by default. The get(0) calls need carLength.json and carModel.json to yield at
     * least one entry each.
     */
    private void loadData() {
        initTypeList();
        if(selectTypeList != null && selectTypeList.size() > 0) {

           markSelectedTypes();

        }else {
            typeList.get(0).setSelect(true);
        }
        typeAdapter.setList(typeList);

        loadLengthList();
        if(selectLengthList != null && selectLengthList.size() > 0) {
            markSelectedLengths();
        }else {
            lengthList.get(0).setSelect(true);
        }
        lengthAdapter.setList(lengthList);

        loadModelList();
        if(selectModelList != null && selectModelList.size() > 0) {

           markSelectedModels();
        }else {
            modelList.get(0).setSelect(true);
        }
        modelAdapter.setList(modelList);
    }



    /**
     * Matching is by carname only; preselected names absent from typeList are ignored, and every
     * equal name is marked.
     */
    private void markSelectedTypes() {
        for (int f = 0; f < selectTypeList.size(); f++) {
            String selectType = selectTypeList.get(f).getCarname();
            for (int i = 0; i < typeList.size(); i++){
                if(selectType.equals(typeList.get(i).getCarname())){
                    typeList.get(i).setSelect(true);
                }
            }
        }
    }

    /**
     * A preselected length whose name matches no JSON entry is appended as-is, keeping its own
     * select flag, and marks the custom slot as used so addCustomLength later overwrites that last
     * element.
     */
    private void markSelectedLengths() {
        for (int f = 0; f < selectLengthList.size(); f++) {
            String selectLength = selectLengthList.get(f).getCarname();
            // Stays true only when no entry matched this name; the loop stops at the first match.
            boolean ishave = true;
            for (int i = 0; i < lengthList.size(); i++){
                if(lengthList.get(i).getCarname().equals(selectLength)){
                    lengthList.get(i).setSelect(true);
                    ishave = false;
                    break;
                }
            }
            if(ishave) {
                isCustomLengthAdded = true;
                lengthList.add(selectLengthList.get(f));
            }


        }
    }

    private void markSelectedModels() {
        for (int f = 0; f < selectModelList.size(); f++) {
            String selectModel = selectModelList.get(f).getCarname();
            for (int i = 0; i < modelList.size(); i++){
                if(selectModel.equals(modelList.get(i).getCarname())){
                    modelList.get(i).setSelect(true);
                }
            }
        }
    }


    /**
     * Appends to the field rather than replacing it, so it must run once per activity instance or
     * the two entries would repeat.
     */
    private List<DateBean> initTypeList() {

        List<String> modelname = new ArrayList<String>();
        modelname.add("整车");
        modelname.add("零担");

        for (int i = 0; i < modelname.size(); i++) {
            DateBean bean = new DateBean();
            bean.setCarname(modelname.get(i));
           typeList.add(bean);

        }
        return typeList;
    }





    private List<DateBean> loadLengthList() {

        // The JSON is expected to be an object whose "dynamic" array holds objects with a
        // "carname" string. On JSONException the entries parsed so far are kept and the error is
        // only printed.
        String dataeString = jsonUtil.getJson("carLength.json", this);

        try {
            JSONObject dynamic = new JSONObject(dataeString);

            JSONArray list = dynamic.getJSONArray("dynamic");

            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.getJSONObject(i);
                String modelname = object.getString("carname");

                DateBean bean = new DateBean();
                bean.setCarname(modelname);
                lengthList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return lengthList;
    }
    /**
     * Same parsing as loadLengthList, reading carModel.json into modelList.
     */
    private List<DateBean> loadModelList() {

        String dataeString = jsonUtil.getJson("carModel.json", this);

        try {
            JSONObject dynamic = new JSONObject(dataeString);

            JSONArray list = dynamic.getJSONArray("dynamic");

            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.getJSONObject(i);
                String modelname = object.getString("carname");

                DateBean bean = new DateBean();
                bean.setCarname(modelname);
                modelList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return modelList;
    }


    /**
     * Limits the custom length to a positive number with at most one decimal digit and shows the
     * add button only while the field has text.
     */
    private void bindDecimalWatcher(EditText editText) {


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved so onTextChanged can roll back an edit that adds a second decimal digit.
                lastInputText = s.toString();

                int count1 = countOccurrences(s.toString().trim(), ".");
                if(count1 > 0) {
                    editText.setKeyListener(DigitsKeyListener.getInstance(digits1));
                }else {
                    editText.setKeyListener(DigitsKeyListener.getInstance(digits2));
                }

                if ((s.toString().trim().contains("."))) {
                    // The left side is the number of characters after the point. For "12.345" it
                    // is 6-1-2 = 3 > 2, so the text is cut to indexOf+2 = 4 characters, giving
                    // "12.3". setText here fires the watcher again.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                if (TextUtils.isEmpty(input)) {
                    return;
                }


                Double a = Double.valueOf(0);
                if (input.contains(".")) {
                    String[] arr = input.split("\\.");
                    if (arr.length > 1) {
                        String decimalPart = arr[1];
                        // A two-digit decimal part means the edit went past one digit. For
                        // example, "3.5" becoming "3.55" gives arr[1] = "55", so the field is
                        // reset to "3.5" and the cursor moved to the end.
                        if (!TextUtils.isEmpty(decimalPart) && decimalPart.length() == 2) {
                            editText.setText(lastInputText);
                            try {
                                String content = editText.getText().toString().trim();
                                int length = content.length();
                                editText.setSelection(length);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }





            }

            @Override
            public void afterTextChanged(Editable s) {

                // A leading '0' or '.' empties the field, so values such as "0.5" or ".5" can't be
                // entered. The setText re-enters the watcher with empty text, which hides the
                // button below.
                if (s.toString().startsWith("0")) {
                    editText.setText("");
                }

                if (s.toString().startsWith(".")) {
                    editText.setText("");
                }

                sure.setVisibility(View.GONE);

                if(s.toString().length() > 0) {
                    sure.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Counts non-overlapping matches by jumping past each hit. For example, "1.2.3" with "." gives
     * 2. Callers here pass only ".".
     */
    private int countOccurrences(String s, String letter) {
        int count = 0;
        int index = 0;

        while (index < s.length()) {
            index = s.indexOf(letter, index);
            if (index == -1) {
                break;
            } else {
                count++;
                index += letter.length();
            }
        }
        return count;
    }



    @OnClick({R.id.toolbar_left, R.id.sure, R.id.tv_commit_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // The three collect steps refill the select lists from the grids' current flags. The
            // checks then run in the order type, length, model, and the first empty group stops
            // the commit with its toast.
            case R.id.tv_commit_car:
                collectSelectedTypes();
                collectSelectedLengths();
                collectSelectedModels();
                ViewUtils.hideKeyboard(CarModelActivity.this);
                if (selectTypeList != null && selectTypeList.size() > 0) {
                    if (selectLengthList != null && selectLengthList.size() > 0) {
                        if (selectModelList != null && selectModelList.size() > 0) {
                            ViewUtils.hideKeyboard(CarModelActivity.this);
                            // Event code 1118 carries the three selected lists to whatever
                            // subscribes; the screen finishes only after posting.
                            EventBusUtil.postEvent(new EventBean<>(1118, selectTypeList,selectLengthList,selectModelList));
                            finish();
                        } else {
                            activityUtils.showToast("请选择车型");
                        }
                    } else {
                        activityUtils.showToast("请选择车长");
                    }
                } else {
                    activityUtils.showToast("请选择用车类型");
                }
                break;
            case R.id.sure:
                addCustomLength();
                break;
        }
    }

    /**
     * Reuses the list instance received from the intent: it is cleared and refilled with the beans
     * currently flagged selected.
     */
    private void collectSelectedTypes() {
        if (selectTypeList == null) {
            selectTypeList = new ArrayList<>();
        }
        selectTypeList.clear();
        for (int i = 0; i<typeList.size(); i++){
            if (typeList.get(i).isSelect()) {
                selectTypeList.add(typeList.get(i));
            }
        }
    }

    private void collectSelectedLengths() {
        if (selectLengthList == null) {
            selectLengthList = new ArrayList<>();
        }
        selectLengthList.clear();
        for (int i = 0; i<lengthList.size(); i++){
            if (lengthList.get(i).isSelect()) {
                selectLengthList.add(lengthList.get(i));
            }
        }
    }
    private void collectSelectedModels() {
        if (selectModelList == null) {
            selectModelList = new ArrayList<>();
        }
        selectModelList.clear();
        for (int i = 0; i<modelList.size(); i++){
            if (modelList.get(i).isSelect()) {
                selectModelList.add(modelList.get(i));
            }
        }
    }

    /**
     * Validates the typed length, then stores it in the single custom slot at the end of
     * lengthList and selects it.
     */
    private void addCustomLength() {

        String content = inputCarLength.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int count1 = countOccurrences(content, ".");
        // The watcher's key listener normally blocks a second point; this re-checks before
        // Double.valueOf parses the text.
        if(count1 > 1) {
            activityUtils.showToast("输入不合法");
            return;
        }
        double inputLength = Double.valueOf(content);
        // Only the upper bound is tested here; the lower end relies on the watcher rejecting a
        // leading '0'.
        if(inputLength > 99) {
            inputCarLength.getText().clear();
            activityUtils.showToast("输入车长范围1-99,请重新输入!");
            return;
        }
        inputCarLength.setText("");
        // Only one custom slot exists. For example, adding "7.5" appends a bean; adding "9"
        // afterwards renames that last bean to "9" and selects it again.
        if(isCustomLengthAdded){
            lengthList.get(lengthList.size() - 1).setCarname(content);
            lengthList.get(lengthList.size() - 1).setSelect(true);
        }else {
            isCustomLengthAdded = true;
            DateBean bean = new DateBean();
            bean.setCarname(content);
            bean.setSelect(true);
            lengthList.add(bean);
        }

        // A custom length counts as a specific choice, so exclusive entry 0 is cleared, as a grid
        // tap would do.
        lengthList.get(0).setSelect(false);
        int selectNum = 0;
        for (int i = 0; i < lengthList.size(); i++){
            if(lengthList.get(i).isSelect()) {
                selectNum++;
            }
        }

        // If the custom entry pushes the count to four, it is the one deselected, and the earlier
        // choices stay.
        if(selectNum > 3){
            activityUtils.showToast("车长最多选择3个");
            lengthList.get(lengthList.size() - 1).setSelect(false);
        }
        lengthAdapter.setList(lengthList);
    }


}
