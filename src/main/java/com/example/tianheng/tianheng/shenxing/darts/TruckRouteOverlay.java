/*
 * Draws one truck route on an AMap map as a single polyline, plus one marker at the first point of
 * each step. Each marker's title holds the step's action and road, and its snippet holds the
 * step's instruction. The constructor stores the map, the path and the converted start and end
 * points. drawRoute then builds a fresh PolylineOptions, appends the start point, each step's
 * points and the end point, and hands the result to the inherited addPolyLine. preparePolyline,
 * addStepPolyline and commitPolyline share the polylineOptions field, so they must run in that
 * order.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;
import com.example.tianheng.tianheng.util.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡车路线图层类，绘制卡车的详细路线即每一段路段的操作说明为标注信息。
 */

public class TruckRouteOverlay extends RouteOverlay {
	/**
	 * Filled on the first draw from getWalkBitmapDescriptor and reused on every later draw; every
	 * step marker carries this icon.
	 */
	private BitmapDescriptor iconDescriptor = null;
	private PolylineOptions polylineOptions;
	private TruckPath truckPath;
	/**
	 * getWalkColor returns this value, so it replaces the base class's route color; setColor
	 * changes it.
	 */
	private int color = Color.parseColor("#314eb3");
	/**
	 * 通过此构造函数创建卡车路线图层。
	 * @param amap
	 * @param path
	 *            卡车路线的某一条路线。
	 * @param s
	 *            起点。
	 * @param e
	 *            终点。
	 */

	public TruckRouteOverlay(Context context, AMap amap, TruckPath path,
			LatLonPoint s, LatLonPoint e) {
		super(context);
		// mAMap, startPoint and endPoint are inherited from RouteOverlay and are not declared in
		// this class.
		this.mAMap = amap;
		this.truckPath = path;
		// toLatLng reads s and e without a null check, so a null start or end point throws
		// NullPointerException here.
		startPoint = toLatLng(s);
		endPoint = toLatLng(e);
	}

	/**
	 * 把LatLonPoint转为LatLng。
	 */
	public LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	/**
	 * 添加卡车路线到amap对象中。
	 */
	public void drawRoute() {

        // Must run first, because it creates the PolylineOptions that every later add in this
        // method writes into.
        preparePolyline();//轨迹线
        // Any Throwable is printed and the rest of the draw is skipped, for example a step whose
        // polyline is empty. Markers added before the failure stay on the map, and the polyline is
        // not committed.
        try {
            List<TruckStep> steps = truckPath.getSteps();//卡车路线段集

            polylineOptions.add(startPoint);

            //路段处理
            for (int i = 0; i < steps.size(); i++) {
                TruckStep rideStep = steps.get(i);
                // The marker sits at the step's first polyline point; get(0) throws on an empty
                // step polyline.
                addStepMarker(rideStep, toLatLng(rideStep.getPolyline().get(0)));//添加路段点
                addStepPolyline(rideStep);//添加路段
            }
            // With two steps of 3 points each, the polyline holds 1 + 3 + 3 + 1 = 8 points.
            polylineOptions.add(endPoint);
            commitPolyline();//提交轨迹线
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}

	/**
	 * 把该段路线的坐标点加入轨迹线。
	 */
	private void addStepPolyline(TruckStep truckStep) {
		polylineOptions.addAll(toLatLngList(truckStep.getPolyline()));
	}

	/**
	 * 把LatLonPoint列表转为LatLng列表。
	 *
	 * @param list
	 * @return
	 */
	public ArrayList<LatLng> toLatLngList(List<LatLonPoint> list) {
		ArrayList<LatLng> arrayList = new ArrayList<LatLng>();
		for (LatLonPoint latlonPoint : list) {
			arrayList.add(toLatLng(latlonPoint));
		}
		return arrayList;
	}

	/**
	 * 给每段路线添加标注点，单击该点时显示该段路线的操作指示。
	 *
	 *            标注该点的位置坐标。
	 */
	private void addStepMarker(TruckStep step, LatLng position) {
		// An anchor of 0.5, 0.5 centers the icon on the point; visibility follows the inherited
		// nodeIconVisible flag.
		addStationMarker(new MarkerOptions()
				.position(position)
				.title("方向:" + step.getAction() + "\n" + "道路:" + step.getRoad())
				.snippet(step.getInstruction()).visible(nodeIconVisible)
				.anchor(0.5f, 0.5f).icon(iconDescriptor));
	}

	/**
	 * 初始化轨迹线样式
	 */
	private void preparePolyline() {
		if (iconDescriptor == null) {
			iconDescriptor = getWalkBitmapDescriptor();
		}
		// Each draw starts from new options, so points from an earlier drawRoute call do not pile
		// up.
		polylineOptions = null;
		polylineOptions = new PolylineOptions();
		polylineOptions.setDottedLine(false);
		polylineOptions.geodesic(false);
		polylineOptions.visible(true);
		polylineOptions.useGradient(false);
		// The color is read through getWalkColor at this point, so a setColor call affects only
		// lines prepared after it.
		polylineOptions.color(getWalkColor()).width(getRouteWidth());
	}

	/**
	 * 把轨迹线添加到地图
	 */
	private void commitPolyline() {
		addPolyLine(polylineOptions);
	}

	/**
	 * 返回路线颜色
	 * @return
     */
	@Override
	public int getWalkColor() {
		return color;
	}

	/**
	 * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the old
	 * color is kept.
	 */
	public void setColor(String colorr) {
		color = Color.parseColor(colorr);
	}
}
