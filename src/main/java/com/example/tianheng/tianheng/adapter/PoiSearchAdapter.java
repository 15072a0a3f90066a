/*
 * Lists POI search tips in a ListView, with a name line and an address line per row. The list
 * passed to the constructor is the one shown, and getCount and getView read it directly, so it
 * must be non-null. A new row gets its holder stored in the view's tag, and a recycled row reads
 * it back.
 */
package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {

    /**
     * The constructor always overwrites this empty list with its argument.
     */
    private List<PoiBean.TipsBean> tips = new ArrayList<>();

    LayoutInflater inflater;
    private Context context;

    public PoiSearchAdapter(Context context, List<PoiBean.TipsBean> tips) {
        this.context = context;
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return getTip(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class PoiViewHolder {
        TextView nameView;
        TextView addressView;
    }

    /**
     * Typed lookup that getItem also uses. It expects 0 <= position < getCount().
     */
    public PoiBean.TipsBean getTip(int position) {
        return tips.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        PoiViewHolder viewHolder = null;
        if (view == null) {
            inflater = LayoutInflater.from(context);
            // Inflating against the parent without attaching it lets the parent's layout params
            // apply to the row.
            view = inflater.inflate(R.layout.item_poi_search, viewGroup, false);
            viewHolder = new PoiViewHolder();

            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_search_name);
            viewHolder.addressView = (TextView) view.findViewById(R.id.tv_search_name_detail);

            view.setTag(viewHolder);
        } else {
            viewHolder = (PoiViewHolder) view.getTag();
        }

        PoiBean.TipsBean tip = tips.get(position);
        Object address = tip.getAddress();

        // Address and name are declared as Object and only shown when they are Strings. Otherwise
        // the row's text is cleared.
        if (address instanceof String) {
            viewHolder.addressView.setText(address + "");
        } else {
            // Clearing matters because a recycled row may still hold the text of the tip it showed
            // before.
            viewHolder.addressView.setText("");
        }
        Object name = tip.getName();
        if (name instanceof String) {
            viewHolder.nameView.setText(name + "");
        } else {
            viewHolder.nameView.setText("");
        }

        return view;
    }
}
