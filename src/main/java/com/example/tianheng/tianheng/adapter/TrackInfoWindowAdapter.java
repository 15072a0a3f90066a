/*
 * Supplies AMap info windows and tap handling for track markers. getInfoWindow builds a custom
 * window only for markers whose object is a track entry. It shows the entry's nickname, the
 * marker's title and snippet as from and to addresses, and a round avatar. Other markers get null
 * and fall back to the map's own window. Tapping a track window opens the phone dialer with the
 * entry's user account as the number, and marker taps are left to the map's default handling.
 */
package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.TrackBean;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.StringUtils;

/**
 * Custom info window for track markers (markers whose object is a track entry).
 */
public class TrackInfoWindowAdapter implements AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener {

    private Context context;

    public TrackInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (!(marker.getObject() instanceof TrackBean.DataBean.OrderTrackRespDtoListBean)) {
            // Start, end, vehicle and passed-point markers carry no track entry: the map's own window.
            return null;
        }
        // A new view is inflated each time the map asks for the window.
        View infowinow = LayoutInflater.from(context).inflate(R.layout.layout_infowindow_item, null);

        TextView nameView = (TextView) infowinow.findViewById(R.id.name);
        TextView fromAddressView = (TextView) infowinow.findViewById(R.id.fromAddress);
        TextView toAddressView = (TextView) infowinow.findViewById(R.id.toAddress);

        ImageView headerView = (ImageView) infowinow.findViewById(R.id.header);

        TrackBean.DataBean.OrderTrackRespDtoListBean data = (TrackBean.DataBean.OrderTrackRespDtoListBean) marker.getObject();

        nameView.setText(data.getNickname());
        fromAddressView.setText(marker.getTitle());
        toAddressView.setText(marker.getSnippet());

        // header_url serves as both the loading placeholder and the error image.
        GlideUtil.loadCircleImage(context, StringUtils.safeImageUrl(data.getImageurl()), headerView, R.mipmap.header_url, R.mipmap.header_url);

        return infowinow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null here too, so only track markers get custom content.
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map run its default tap behaviour, such as showing the info
        // window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (!(marker.getObject() instanceof TrackBean.DataBean.OrderTrackRespDtoListBean)) {
            return;
        }
        TrackBean.DataBean.OrderTrackRespDtoListBean data = (TrackBean.DataBean.OrderTrackRespDtoListBean) marker.getObject();
        String account = data.getUseraccount();
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + account));
        context.startActivity(callIntent);

    }
}
