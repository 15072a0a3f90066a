/*
 * Shows driver rows from a HomeBean driver list. Each row has a shortened name with the vehicle
 * description, a good-comment percentage, an avatar, and the licence code with an optional
 * distance from the origin. With more than three drivers, getCount reports Integer.MAX_VALUE and
 * getView wraps each position by modulo, so the list cycles through the same drivers with no end.
 * Distance appears only after setOrigin has stored the origin and fetched the MapDistance
 * instance. A tap on a row's layout reports its unwrapped position to the listener.
 */
package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.HomeBean;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DriverListAdapter extends BaseAdapter {

    LayoutInflater inflater = null;
    private List<HomeBean.DriverDataBean> drivers;

    /**
     * -1 means no origin yet. getView shows a distance only when both values differ from -1.
     */
    private double currentLng = -1;
    private double currentLat = -1;

    private OnDriverItemClickListener itemClickListener;

    private MapDistance distanceCalculator;

    private Context context;

    public DriverListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must run before any distance can be shown, because it also fetches the calculator that
     * getView uses.
     */
    public void setOrigin(double currentLat, double currentLng) {
        this.currentLat = currentLat;
        this.currentLng = currentLng;

        distanceCalculator = MapDistance.getInstance();
    }

    public void setDrivers(List<HomeBean.DriverDataBean> drivers) {
        this.drivers = drivers;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnDriverItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Example: 2 drivers give 2 rows. 4 drivers give Integer.MAX_VALUE rows, and getView maps
        // position 9 to driver 9 % 4 = 1.
        if (drivers == null) return 0;
        else return drivers.size() > 3 ? Integer.MAX_VALUE : drivers.size();
    }

    @Override
    public Object getItem(int position) {
        return drivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stored in each row's tag, so a recycled row skips the findViewById lookups.
     */
    public class DriverViewHolder {
        public SimpleDraweeView headImage;
        public TextView nameView;
        public TextView commentView;
        public TextView carInfoView;

        public LinearLayout itemLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        DriverViewHolder holder = null;
        if (view == null) {
            holder = new DriverViewHolder();
            view = inflater.inflate(R.layout.item_goods_home, null);

            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.commentView = (TextView) view.findViewById(R.id.comment);
            holder.carInfoView = (TextView) view.findViewById(R.id.carMess);

            holder.headImage = (SimpleDraweeView) view.findViewById(R.id.headImage);

            holder.itemLayout = (LinearLayout) view.findViewById(R.id.lin_parent_list);

            view.setTag(holder);
        } else {
            holder = (DriverViewHolder) view.getTag();
        }


        HomeBean.DriverDataBean dataBean = null;
        try {
            // The modulo maps large positions back into the list. If the lookup throws, dataBean
            // stays null and the recycled row keeps its earlier text.
            dataBean = drivers.get(position % drivers.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataBean != null) {
            ParameterUtils parameterUtils = ParameterUtils.getInstance();
            // Keeps only the first character of a non-empty driver name and appends a fixed
            // suffix. An empty or null name gives an empty string.
            String driverName = !TextUtils.isEmpty(dataBean.getDriverName()) ? dataBean.getDriverName().substring(0, 1) + "师傅" : "";
            String vechiledInfo = parameterUtils.getVechiledInfo(dataBean.getLengthType());
            holder.nameView.setText(driverName + " " + vechiledInfo);

            // The cast drops any fraction, so 97.6 shows as "97%".
            int goodCommentPercent = (int) dataBean.getGoodComment();
            holder.commentView.setText(goodCommentPercent + "%");

            parameterUtils.setImageUrl(holder.headImage, dataBean.getImageurl());

            String lng = dataBean.getLongitude();
            String lat = dataBean.getLatitude();

            // The distance needs both driver coordinates non-empty and an origin set. The strings
            // go through Double.parseDouble, which throws NumberFormatException on text that is
            // not a number. Otherwise only the licence code is shown.
            if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(
                    lat) && currentLng != -1 && currentLat != -1) {
                String distance = distanceCalculator.getShortDistance(currentLat, currentLng, Double.parseDouble(lng), Double.parseDouble(lat));
                String info = dataBean.getLicenseCode() + "  约" + distance;
                holder.carInfoView.setText(info);
            } else {
                holder.carInfoView.setText(dataBean.getLicenseCode());
            }
        }

        // The anonymous listener needs a final copy of the holder. The listener is set again on
        // every bind, so a recycled row reports its current position. itemClickListener must be
        // set before any row is tapped.
        final DriverViewHolder finalHolder = holder;
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onDriverItemClick(finalHolder.itemLayout, position);
            }
        });

        return view;
    }

    public interface OnDriverItemClickListener {
        void onDriverItemClick(View view, int position);
    }
}
