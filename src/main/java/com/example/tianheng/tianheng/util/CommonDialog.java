/*
 * Bottom-sheet and centred dialogs for choosing loading modes, fleet types, cancel reasons,
 * payment terms, payment channels, prices and weight or volume ranges, plus generic confirm,
 * success, evaluate and camera prompts. Each dialog inflates its layout in its constructor, wires
 * its own click handlers, and reports the user's choice through a nested OnDialogClickListener
 * that the caller sets with setOnDialogClickListener. List-based dialogs feed a BaseItemAdapter
 * through one of the three view-holder managers at the bottom, and the managers keep a selected
 * index that decides how each row is drawn. The shared EditText watcher at the top limits numeric
 * input and is used by the weight and volume dialog.
 */
package com.example.tianheng.tianheng.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.DialogBean;
import com.example.tianheng.tianheng.model.PickerBean;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.PickerScrollView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonDialog {

    /**
     * Installs a watcher that edits the text after every change, so it can call setText or delete,
     * and those edits fire the watcher again until the text passes every rule. It limits input to
     * a number of at most 1000 with at most one decimal digit.
     */
    public static void setEdittextListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading zero, as in "05", empties the whole field, so a value can never start
                // with 0.
                if (editable.toString().trim().startsWith("0")) {
                    editText.setText("");
                }
                String s = editable.toString();
                int i = s.indexOf(".");
                // Most rules below remove the character just before the cursor, which is the
                // character just typed when the user types at the end.
                int end = editText.getSelectionStart();
                // A dot in first place, as in ".5", clears the field.
                if (i == 0) {
                    editable.delete(0, s.length());
                    return;
                } else if (i < 0) {
                    if (s.length() > 4) { //金额不能超过9999
                        editable.delete(end - 1, end);
                    } else {
                        try {
                            // parseInt cannot overflow here because the length check above already
                            // limits s to four digits; the catch only logs.
                            if (!TextUtils.isEmpty(s) && Integer.parseInt(s) > 1000) { //金额不能超过1000

                                editable.delete(end - 1, end);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (i >= 4) { //整数部分不能超过3位
                    editable.delete(end - 1, end);

                } else {
                    // Dot at index 1 to 3: "12.34" has 5 - 2 - 1 = 2 decimal digits, so its last
                    // digit is removed.
                    if (s.length() - i - 1 > 1) { //小数不能超过1位
                        editable.delete(end - 1, end);
                        return;
                    } else {
                        // A second dot, as in "1..", is cut off by rewriting the text without its
                        // last character and moving the cursor back.
                        if (substringCount(editable.toString().trim(), ".") > 1) {
                            editText.setText(editable.toString().trim().substring(0, editable.toString().trim().length() - 1));
                            editText.setSelection(editable.toString().trim().length() - 1);
                        }
                    }

                }
            }
        });
    }

    //判断在父字符串中子字符串出现的次数
    public static int substringCount(String str, String substr) {

        // Counts occurrences that do not overlap, because each search restarts just past the
        // previous match: "1.2.3" with "." gives 2, and "aaa" with "aa" gives 1.
        int count = 0, index = 0;
        //y代表每次开始查找的位置
        int y = 0;
        while (y < str.length() && (index = str.indexOf(substr, y)) != -1) {
            //如果匹配到子字符串    那么字符串出现的次数加1
            count++;
            //每次截取子字符串后原字符串索引位置
            y = index + substr.length();
        }
        return count;

    }


    public static class WayDialog extends Dialog {

        /**
         * The name and code are static, so every WayDialog shares them. Building a new dialog
         * resets the selection for all instances.
         */
        private PickerScrollView pickerScrollview;
        private OnDialogClickListener mListener;
        /**
         * The last selected name and code, as read by the confirm handler.
         */
        private static String carname;
        private static String carcode;

        /**
         * Builds a full-width bottom sheet with a scroll picker. Confirm only reports the
         * selection and leaves the dialog open, so the caller decides when to dismiss it; cancel
         * dismisses it.
         */
        public WayDialog(final Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_way);

            final TextView cancel = (TextView) findViewById(R.id.tv_way_cancel);
            final TextView confirm = (TextView) findViewById(R.id.tv_way_confirm);

            pickerScrollview = (PickerScrollView) findViewById(R.id.pickerScrollview);

            setLoadingWays(context);

            Window window = this.getWindow();
            // 显示在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            window.setAttributes(wl);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the static name and code, so the values come from whichever
                        // WayDialog last set them.
                        mListener.isOK(carname, carcode);
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        /**
         * The first entry is stored as the default before any scroll, so confirming without
         * touching the picker reports code "0".
         */
        private void setLoadingWays(Context context) {

            List<PickerBean> beans = loadCarType();
            carcode = beans.get(0).getPickerId();
            carname = beans.get(0).getPickerName();
            pickerScrollview.setData(beans);
            pickerScrollview.setSelected(0);

            // Each selection in the picker overwrites the shared name and code.
            pickerScrollview.setOnSelectListener(new PickerScrollView.onSelectListener() {

                @Override
                public void onSelect(PickerBean pickers) {
                    carcode = pickers.getPickerId();
                    carname = pickers.getPickerName();
                }

            });

        }

        /**
         * Builds six picker entries with ids "0" to "5", in the order in which the picker shows
         * them.
         */
        private static List<PickerBean> loadCarType() {
            List<PickerBean> way = new ArrayList<>();
            PickerBean one = new PickerBean("0", "一装一卸");
            PickerBean two = new PickerBean("1", "一装二卸");
            PickerBean three = new PickerBean("2", "一装多卸");
            PickerBean four = new PickerBean("3", "二装一卸");
            PickerBean five = new PickerBean("4", "二装二卸");
            PickerBean six = new PickerBean("5", "多装多卸");

            way.add(one);
            way.add(two);
            way.add(three);
            way.add(four);
            way.add(five);
            way.add(six);

            return way;
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        /**
         * Receives the display name and its id, in that order.
         */
        public interface OnDialogClickListener {
            void isOK(String name, String code);
        }

    }

    /**
     * Bottom sheet that picks a fleet type by scrolling a plain RecyclerView. The row just below
     * the first visible row is taken as the selected one, so blank rows pad both ends of the list.
     */
    public static class FleetTypeDialog extends Dialog {

        private OnDialogClickListener mListener;
        /**
         * Static like in WayDialog, so they are shared by every FleetTypeDialog instance.
         */
        private static String carname;
        private static String carcode;
        private RecyclerView recl_way;

        /**
         * Confirm reports the current name and code and leaves the dialog open; cancel dismisses
         * it.
         */
        public FleetTypeDialog(final Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_fleet);

            final TextView cancel = (TextView) findViewById(R.id.tv_way_cancel);
            final TextView confirm = (TextView) findViewById(R.id.tv_way_confirm);

            recl_way = (RecyclerView) findViewById(R.id.recl_way_dialog);

            setFleetTypes(context);

            Window window = this.getWindow();
            // 显示在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            window.setAttributes(wl);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOK(carname, carcode);
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        private void setFleetTypes(Context context) {
            final List<DialogBean> dateBeans = loadAddFleetType();
            final BaseItemAdapter adapter = new BaseItemAdapter();
            final TextViewManager textViewManager = new TextViewManager(context);
            // Row 1 is highlighted and stored as the default because row 0 is blank padding.
            textViewManager.setposition(1);
            DialogBean dialogBean = dateBeans.get(1);
            carname = dialogBean.getName();
            carcode = dialogBean.getId();
            adapter.register(DialogBean.class, textViewManager);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recl_way.setLayoutManager(layoutManager);
            // 滚动后以第一个可见项的下一项作为选中项
            recl_way.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        linearManager.findLastVisibleItemPosition();
                        // Runs on every scroll state change. If the first visible row is 0, row 1
                        // becomes selected; if it is 1, row 2 becomes selected. The highlight is
                        // redrawn and the stored name and code follow that row.
                        int positionFirst = linearManager.findFirstVisibleItemPosition() + 1;
                        textViewManager.setposition(positionFirst);
                        adapter.notifyDataSetChanged();
                        // Depends on the padding rows: with four entries the first visible row can
                        // be 0 to 3, so positionFirst is in the range 1 to 4.
                        DialogBean bean = dateBeans.get(positionFirst);
                        carname = bean.getName();
                        carcode = bean.getId();
                    }
                }
            });
            adapter.setDataItems(dateBeans);
            recl_way.setAdapter(adapter);
        }

        /**
         * Real entries sit between two empty padding entries so the row below the first visible
         * one can reach both real entries.
         */
        private static List<DialogBean> loadAddFleetType() {
            List<DialogBean> types = new ArrayList<>();
            types.add(new DialogBean("", ""));
            types.add(new DialogBean("自有车队", "0"));
            types.add(new DialogBean("虚拟车队", "1"));
            types.add(new DialogBean("", ""));

            return types;
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOK(String name, String code);
        }

    }

    /**
     * Bottom sheet that lists fixed cancel reasons; tapping a row reports its text and leaves the
     * dialog open, and the cancel label dismisses it.
     */
    public static class CancelReasonsDialog extends Dialog {

        private RecyclerView recl_reasons;
        private OnDialogClickListener mListener;
        /**
         * Static and refilled by each new dialog; it is both the adapter's data and the list that
         * clicks look up by position.
         */
        private static List<Object> ReasonsList = new ArrayList<>();

        /**
         * The cancel text view closes the dialog without calling the listener.
         */
        public CancelReasonsDialog(final Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_cancel_reasons);

            recl_reasons = (RecyclerView) findViewById(R.id.recl_reasons);
            TextView cancel = (TextView) findViewById(R.id.tv_cancel_reasons);
            setCancelReasons(context);

            Window window = this.getWindow();
            // 显示在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            window.setAttributes(wl);


            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        private void setCancelReasons(Context context) {
            // Cleared first because the list is static; without this, every new dialog would
            // append the four reasons again and duplicate the rows.
            ReasonsList.clear();
            List<Object> dateBeans = loadCancelReasons();
            BaseItemAdapter adapter = new BaseItemAdapter();
            TextViewReasonsManager reasonsManager = new TextViewReasonsManager(context);
            adapter.register(DateBean.class, reasonsManager);
            recl_reasons.setLayoutManager(new LinearLayoutManager(context));
            recl_reasons.setNestedScrollingEnabled(false);
            // Reads the text from the static list at the tapped position, which matches the
            // adapter rows because both are the same list object.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseViewHolder holder) {
                    int position = holder.getItemPosition();
                    String reasons = ((DateBean) ReasonsList.get(position)).getCarname();
                    // Calls the listener without a null check, so a listener must be set before
                    // any row is tapped.
                    mListener.isOK(reasons);
                }
            });
            adapter.setDataItems(dateBeans);
            recl_reasons.setAdapter(adapter);

        }

        /**
         * Wraps each reason string in a DateBean and returns the static list itself rather than a
         * copy.
         */
        private List<Object> loadCancelReasons() {

            List<Object> reasons = new ArrayList<>();
            reasons.add("已找到司机");
            reasons.add("货不走了");
            reasons.add("没找到车");
            reasons.add("其他原因");
            for (int i = 0; i < reasons.size(); i++) {
                DateBean reasonBean = new DateBean();
                String s = (String) reasons.get(i);
                reasonBean.setCarname(s);
                ReasonsList.add(reasonBean);
            }
            return ReasonsList;
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOK(String reasons);
        }

    }

    /**
     * Bottom sheet for payment terms: grid cells fill an editable text field, and confirm reports
     * whatever that field finally holds.
     */
    public static class PayWayDialog extends Dialog {

        private RecyclerView recl_pay;
        private OnDialogClickListener mListener;
        /**
         * The click handler of each PayWayDialog writes into that dialog's own field.
         */
        private EditText et_pay;
        /**
         * Static like ReasonsList: cleared and refilled by each dialog, and used to map a clicked
         * position back to its label.
         */
        private static List<Object> PayList = new ArrayList<>();

        /**
         * Confirm reports the field text and does not dismiss the dialog.
         */
        public PayWayDialog(final Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_pay_way);

            et_pay = (EditText) findViewById(R.id.et_pay_way);
            TextView confirm = (TextView) findViewById(R.id.tv_confirm_pay_way);

            recl_pay = (RecyclerView) findViewById(R.id.recl_pay_way);

            setPayWay(context);

            Window window = this.getWindow();
            // 显示在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            window.setAttributes(wl);

            // The reported text may be a typed value, a grid label, or an edited label, since the
            // field stays editable after a cell is picked.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        String s = et_pay.getText().toString();
                        mListener.isOK(s);
                    }
                }
            });

        }

        /**
         * Pre-fills the field; null becomes an empty string.
         */
        public void setPayMess(@Nullable String content) {
            et_pay.setText(content == null ? "" : content);

        }

        /**
         * The grid selection lives in TextViewPayManager, so the highlight and the field text are
         * updated together on each click.
         */
        private void setPayWay(final Context context) {
            PayList.clear();
            List<Object> dateBeans = loadPayWay();
            final BaseItemAdapter adapter = new BaseItemAdapter();
            final TextViewPayManager textViewManager = new TextViewPayManager(context);
            adapter.register(DateBean.class, textViewManager);
            // The span count equals the number of options (five here), which puts every option in
            // one row.
            recl_pay.setLayoutManager(new GridLayoutManager(context, dateBeans.size()));

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseViewHolder holder) {
                    int position = holder.getItemPosition();
                    // Records the selection and rebinds the rows so they repaint with the new
                    // state.
                    textViewManager.setposition(position);
                    adapter.notifyDataSetChanged();
                    // Copies the chosen label into the field and switches it to the darker text
                    // color.
                    String pay = ((DateBean) PayList.get(position)).getCarname();
                    et_pay.setText(pay);
                    et_pay.setTextColor(context.getResources().getColor(R.color.font_color_333333_gray));
                }
            });
            adapter.setDataItems(dateBeans);
            recl_pay.setAdapter(adapter);
        }

        /**
         * Builds five payment-term labels in order and returns the static list.
         */
        private static List<Object> loadPayWay() {

            List<Object> pays = new ArrayList<>();
            pays.add("到付");
            pays.add("现付+到付");
            pays.add("三段付");
            pays.add("需回单");
            pays.add("全部现金");
            for (int i = 0; i < pays.size(); i++) {
                DateBean payBean = new DateBean();
                String s = (String) pays.get(i);
                payBean.setCarname(s);
                PayList.add(payBean);
            }
            return PayList;
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOK(String massage);
        }

    }

    /**
     * Payment channel picker: two rows toggle check icons and a stored code, and confirm reports
     * that code.
     */
    public static class ConfirmPayDialog extends Dialog {

        private TextView money;
        private OnDialogClickListener mListener;
        /**
         * Payment channel code: 2 for the Alipay row, 1 for the WeChat row. Starts at 2, so
         * confirming without a tap reports 2.
         */
        private int position = 2;

        public ConfirmPayDialog(final Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_confirm_pay);

            RelativeLayout alipay = (RelativeLayout) findViewById(R.id.rel_alipay_pay);
            RelativeLayout weChat = (RelativeLayout) findViewById(R.id.rel_weChat_pay);
            final ImageView confirm_alipay = (ImageView) findViewById(R.id.confirm_alipay);
            final ImageView confirm_weChat = (ImageView) findViewById(R.id.confirm_weChat);
            RelativeLayout confirm = (RelativeLayout) findViewById(R.id.rel_confirm_pay);

            money = (TextView) findViewById(R.id.confirm_money);


            // Only the selected row shows its check icon.
            alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = 2;
                    confirm_alipay.setVisibility(View.VISIBLE);
                    confirm_weChat.setVisibility(View.GONE);
                }
            });

            weChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = 1;
                    confirm_alipay.setVisibility(View.GONE);
                    confirm_weChat.setVisibility(View.VISIBLE);
                }
            });

            // Reports the code and leaves the dialog open.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOK(position);
                    }
                }
            });


        }

        /**
         * Shows the amount text as given; no formatting is applied.
         */
        public void setMoney(String count) {
            money.setText(count);
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOK(int way);
        }

    }

    /**
     * Offers four fixed amounts; the chosen tile is shaded and confirm reports its amount.
     */
    public static class PriceDialog extends Dialog {


        private OnDialogClickListener mListener;
        /**
         * Stays 0 until a tile is tapped, so confirming first reports 0.
         */
        private int money = 0;

        public PriceDialog(final Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_price);

            final TextView tv_one = (TextView) findViewById(R.id.tv_one_price);
            final TextView tv_two = (TextView) findViewById(R.id.tv_two_price);
            final TextView tv_three = (TextView) findViewById(R.id.tv_three_price);
            final TextView tv_four = (TextView) findViewById(R.id.tv_four_price);
            TextView confirm = (TextView) findViewById(R.id.tv_confirm_price);

            // Each handler sets the amount (100, 200, 300 or 500) and shades its own tile while
            // resetting the other three to the plain background.
            tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    money = 100;
                    tv_one.setBackgroundColor(context.getResources().getColor(R.color.color_info_gray));
                    tv_two.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_three.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_four.setBackgroundColor(context.getResources().getColor(R.color.background));
                }
            });

            tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    money = 200;
                    tv_one.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_two.setBackgroundColor(context.getResources().getColor(R.color.color_info_gray));
                    tv_three.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_four.setBackgroundColor(context.getResources().getColor(R.color.background));
                }
            });

            tv_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    money = 300;
                    tv_one.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_two.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_three.setBackgroundColor(context.getResources().getColor(R.color.color_info_gray));
                    tv_four.setBackgroundColor(context.getResources().getColor(R.color.background));
                }
            });

            tv_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    money = 500;
                    tv_one.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_two.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_three.setBackgroundColor(context.getResources().getColor(R.color.background));
                    tv_four.setBackgroundColor(context.getResources().getColor(R.color.color_info_gray));
                }
            });


            // Reports the amount and leaves the dialog open.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOK(money);
                    }
                }
            });


        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOK(int massage);
        }

    }

    /**
     * Bottom sheet for a numeric range with a start field and an end field; the title and the text
     * between the fields are set by the caller.
     */
    public static class CarWeightAndVolumeDialog extends Dialog {

        private TextView titleBar;
        private EditText start, end;
        private OnDialogClickListener mListener;
        private TextView until;

        public CarWeightAndVolumeDialog(Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_weight_volume);

            titleBar = (TextView) findViewById(R.id.tv_title_weight);
            TextView confirm = (TextView) findViewById(R.id.tv_confirm_dialog);
            until = (TextView) findViewById(R.id.tv_until_dialog);

            start = (EditText) findViewById(R.id.et_start_weight);
            end = (EditText) findViewById(R.id.et_end_weight);

            // Both fields get the shared watcher, so each holds at most 1000 with one decimal
            // digit.
            CommonDialog.setEdittextListener(start);
            CommonDialog.setEdittextListener(end);

            Window window = this.getWindow();
            // 显示在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            window.setAttributes(wl);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        String startString = start.getText().toString();
                        String endString = end.getText().toString();
                        // If either field is empty, both strings are passed unchanged, in their
                        // original order.
                        if (TextUtils.isEmpty(startString) || TextUtils.isEmpty(endString)){
                            mListener.isOK(startString, endString);
                        }else {
                            // Swaps the values so the smaller one comes first: start "20" and end
                            // "5" report ("5", "20").
                            if (Double.valueOf(startString) > Double.valueOf(endString)) {
                                mListener.isOK(endString, startString);
                            } else {
                                mListener.isOK(startString, endString);
                            }
                        }
                    }
                }
            });

        }

        /**
         * Overrides Dialog.setTitle(CharSequence) with a String version that writes into the
         * layout's own title view.
         */
        public void setTitle(String title) {
            titleBar.setText(title);
        }

        /**
         * Equal, non-empty values fill only the start field: ("10", "10") sets start to "10" and
         * leaves end as it was. Otherwise both fields are set, and null becomes "".
         */
        public void setDeafault(@Nullable String actualWeight, @Nullable String ensureWeight) {
            if (actualWeight != null && actualWeight.equals(ensureWeight)&&!"".equals(actualWeight)){
                start.setText(actualWeight == null ? "" : actualWeight);
            }else {
                start.setText(actualWeight == null ? "" : actualWeight);
                end.setText(ensureWeight == null ? "" : ensureWeight);
            }

        }

        public void setUntil(String to) {
            until.setText(to);
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOK(String actualCount, String ensureCount);
        }

    }

    /**
     * Full-screen dialog with one button that calls onSure; it does not dismiss itself.
     */
    public static class SuccesDialog extends Dialog {

        private OnDialogClickListener mListener;
        private final TextView mTitleBar;

        public SuccesDialog(Context context) {
            super(context, R.style.Dialog_Fullscreen);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_success);
            TextView tv_commit = (TextView) findViewById(R.id.btn_commit);
            mTitleBar = (TextView) findViewById(R.id.reward_success_dialog_tv);
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check here, so a listener must be set before the button is tapped.
                    mListener.onSure();
                }
            });

        }

        public void setTitle(String title) {
            mTitleBar.setText(title);
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void onSure();
        }

    }

    /**
     * 评价
     *
     */
    public static class EvaluateDialog extends Dialog {

        /**
         * Title is a TextImageView, so setTitle writes into that custom view.
         */
        private final TextImageView mTitleBar;
        private OnDialogClickListener mListener;

        /**
         * Only the confirm control is wired; it calls isOk when a listener is set and leaves the
         * dialog open.
         */
        public EvaluateDialog(Context context) {
            super(context, R.style.Dialog_Transcreen);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_evaluate);
            TextImageView login = (TextImageView) findViewById(R.id.tiv_confirm_evaluate);
            mTitleBar = (TextImageView) findViewById(R.id.tiv_evaluate);

            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOk();
                    }
                }
            });


        }

        public void setTitle(String title) {
            mTitleBar.setText(title);
        }


        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOk();
        }

    }

    /**
     * Generic two-button prompt with a title and a content line; OK reports through the listener
     * and Cancel dismisses.
     */
    public static class ConfirmDialog extends Dialog {

        private OnDialogClickListener mListener;
        private final TextView mTitleBar;
        private final TextView cancel;
        private final TextView content;

        public ConfirmDialog(Context context) {
            super(context, R.style.Dialog_Transcreen);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_confirm);
            TextView login = (TextView) findViewById(R.id.btn_ok);
            cancel = (TextView) findViewById(R.id.btn_cancel);
            mTitleBar = (TextView) findViewById(R.id.tv_title_dialog);
            content = (TextView) findViewById(R.id.tv_content_dialog);
            // OK calls the listener but does not dismiss the dialog.
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOk();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


        }

        public void setTitle(String title) {
            mTitleBar.setText(title);
        }

        public void setContent(String text) {
            content.setText(text);
        }

        /**
         * Leaves OK as the only button.
         */
        public void hideCancel() {
            cancel.setVisibility(View.GONE);
        }

        /**
         * Only makes the content visible; there is no matching call to hide it again.
         */
        public void setContentVisiable() {
            content.setVisibility(View.VISIBLE);
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOk();
        }

    }

    /**
     * Bottom sheet that offers the camera and, after showAlbum, an album choice.
     */
    public static class CameraDialog extends Dialog {

        /**
         * Camera and album labels whose text setCameraName and setAlbumName replace.
         */
        private OnDialogClickListener mListener;
        private final TextView camera;
        private final TextView tvAlbm;
        private final LinearLayout album;

        public CameraDialog(Context context) {
            super(context, R.style.Dialog_Camera);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_camera);
            camera = (TextView) findViewById(R.id.tv_Camera_dialog);
            tvAlbm = (TextView) findViewById(R.id.tv_album_dialog);
            TextView cancel = (TextView) findViewById(R.id.tv_cancel_dialog);
            album = (LinearLayout) findViewById(R.id.lin_album_dialog);

            Window window = this.getWindow();
            // 显示在底部
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            window.setAttributes(wl);

            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isCamera();
                    }
                }
            });

            // The click target is the whole album row rather than just its label.
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isAlbum();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        /**
         * Only shows the row; nothing in this class hides it again.
         */
        public void showAlbum() {
            album.setVisibility(View.VISIBLE);
        }

        public void setAlbumName(String tilte) {
            tvAlbm.setText(tilte);
        }

        public void setCameraName(String tilte) {
            camera.setText(tilte);
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isCamera();

            void isAlbum();
        }

    }

    /*--fleetDialog车队类型--*/
    static class TextViewManager extends BaseViewHolderManager<DialogBean> {

        /**
         * Index of the highlighted row; -1 means no row is highlighted.
         */
        private int position = -1;
        private Context context;

        public TextViewManager(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.dialog_time_select;
        }

        /**
         * Colors rows by comparing their position to the stored index, so a new highlight shows
         * only after the adapter rebinds the rows.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, DialogBean bean) {
            TextView textView = getView(holder, R.id.tv_type_dialog);
            textView.setText(bean.getName());
            int i = holder.getItemPosition();
            if (position == i) {
                textView.setTextColor(context.getResources().getColor(R.color.font_color_333333_gray));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_text_gray));
            }
        }

        /**
         * Returns the index it was given.
         */
        public int setposition(int position) {
            this.position = position;
            return position;
        }

    }

    /**
     * Binds each cancel-reason row to its label; it keeps no selection, because clicks are handled
     * by the dialog.
     */
    static class TextViewReasonsManager extends BaseViewHolderManager<DateBean> {

        private Context context;

        public TextViewReasonsManager(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_cancel_reasons;
        }

        /**
         * The text comes from getCarname, the field the reason strings were stored in.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, DateBean bean) {
            TextView textView = getView(holder, R.id.tv_cancel_reasons);
            textView.setText(bean.getCarname());
        }

    }

    /*--PayWayDialog付款方式--*/
    static class TextViewPayManager extends BaseViewHolderManager<DateBean> {

        /**
         * Index of the chosen grid cell; -1 until the user taps one.
         */
        private int position = -1;
        private Context context;
        public HashMap<Integer, Boolean> isSelected;

        public TextViewPayManager(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_car_model;
        }

        /**
         * Sets the selected state on both the label and its container for the chosen cell and
         * clears it on every other cell, so only one cell is marked after a rebind.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, DateBean bean) {
            TextView textView = getView(holder, R.id.tv_car_model_item);
            RelativeLayout relativeLayout = getView(holder, R.id.rel_car_model_item);
            textView.setText(bean.getCarname());
            int j = holder.getItemPosition();
            if (position == j) {
                textView.setSelected(true);
                relativeLayout.setSelected(true);
            } else {
                textView.setSelected(false);
                relativeLayout.setSelected(false);
            }
        }

        /**
         * Returns the index it was given.
         */
        public int setposition(int position) {
            this.position = position;
            return position;
        }

    }

}
