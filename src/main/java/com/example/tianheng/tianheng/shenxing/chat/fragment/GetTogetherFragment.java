/*
 * Shows the chat room's members on an AMap map under a bar holding a member count and two buttons,
 * both of which call back to the host through the inherited getTogetherListener. The host hands
 * positions in through setMemberLocations, which copies them into a locked list, and refresh()
 * then posts to the main thread, where the old markers are removed and one marker is added per
 * member. The MapView is made in onCreateView and gets the fragment's lifecycle calls through the
 * overrides until onDestroyView releases it.
 */
package com.example.tianheng.tianheng.shenxing.chat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.hyphenate.chatuidemo.model.GroupUserLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat room's members on a map: one marker per member at their last known position, and a
 * line saying how many are shown. "刷新" asks the host to redraw, "返回聊天" switches back to the
 * chat. Views are built in code.
 */
public class GetTogetherFragment extends GetTogetherBaseFragment {

    /**
     * Written by setMemberLocations from any thread and copied under its own lock before drawing.
     */
    private final List<GroupUserLocation.DataBean> locations = new ArrayList<GroupUserLocation.DataBean>();
    /**
     * Markers from the last drawing, kept so each refresh can remove them before adding new ones.
     */
    private final List<Marker> markers = new ArrayList<Marker>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapView mapView;
    private TextView summary;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        summary = new TextView(getActivity());
        bar.addView(summary, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button refresh = new Button(getActivity());
        refresh.setText("刷新");
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (getTogetherListener != null) {
                    getTogetherListener.refreshMap();
                }
            }
        });
        bar.addView(refresh);
        Button chat = new Button(getActivity());
        chat.setText("返回聊天");
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTogetherListener != null) {
                    getTogetherListener.showChatView();
                }
            }
        });
        bar.addView(chat);
        root.addView(bar);
        mapView = new MapView(getActivity());
        // The MapView must get onCreate with the saved state before use; the other lifecycle calls
        // are passed on in the overrides below.
        mapView.onCreate(savedInstanceState);
        // Zero height with weight 1 lets the map fill what the bar leaves.
        root.addView(mapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * Replaces the members shown with these and redraws.
     */
    public void setMemberLocations(List<GroupUserLocation.DataBean> data) {
        synchronized (locations) {
            locations.clear();
            // A null list clears the map to no members.
            if (data != null) {
                locations.addAll(data);
            }
        }
        refresh();
    }

    /**
     * Draws one marker per member and centres the map on the first; may be called from any thread.
     */
    public void refresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // onDestroyView sets mapView to null, so a post that runs after the view is gone
                // draws nothing.
                if (mapView == null) {
                    return;
                }
                AMap map = mapView.getMap();
                for (Marker m : markers) {
                    m.remove();
                }
                markers.clear();
                List<GroupUserLocation.DataBean> copy;
                synchronized (locations) {
                    // Drawing works from a copy, so the lock is not held while markers are added.
                    copy = new ArrayList<GroupUserLocation.DataBean>(locations);
                }
                for (GroupUserLocation.DataBean member : copy) {
                    LatLng position = new LatLng(member.getLatitude(), member.getLongitude());
                    markers.add(map.addMarker(new MarkerOptions().position(position)
                            .title(member.getNickname() != null ? member.getNickname() : member.getImUserName())));
                }
                if (!copy.isEmpty()) {
                    // changeLatLng moves the centre to the first member and keeps the current
                    // zoom.
                    map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(copy.get(0).getLatitude(), copy.get(0).getLongitude())));
                }
                summary.setText("附近成员 " + copy.size() + " 人");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
            // Cleared so later posted refreshes and lifecycle calls skip the destroyed map.
            mapView = null;
        }
    }
}
