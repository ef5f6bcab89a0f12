/*
 * Shows a street map centred on one fixed point with a single marker, plus a bottom row of four
 * buttons for moving to the other screens. onCreate builds the layout, then init wires every
 * button to this activity and sets up the map. Clicks go through bottomViewBtn, which starts
 * VideoView, ChcSchedule or SinAng without animation, bringing an existing instance to the front.
 */
package org.wellefen.chonhodong.webview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.map.ChcMap;
import org.wellefen.chonhodong.util.Util;

public class ChcGuide extends MapActivity implements View.OnClickListener {

	private Button mBtnVideo;
	private Button mBtnNews;
	private Button mBtnGuide;
	private Button mBtnSinang;

	private Button mBtnIntro;

	private MapView myMap;
	List<Overlay> mapOverlays;
	Drawable drawable;
	ChcMap itemizedOverlay;

	/**
	 * MapActivity requires this method, and returning false reports that the map shows no route.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.chc_guide);
		init();
	}

	private void init() {

		mBtnVideo = (Button) findViewById(R.id.chc_video);
		mBtnNews = (Button) findViewById(R.id.chc_news);

		mBtnGuide = (Button) findViewById(R.id.chc_guide);
		mBtnGuide.setSelected(true);
		mBtnSinang = (Button) findViewById(R.id.chc_sinang);

		mBtnVideo.setOnClickListener(this);
		mBtnNews.setOnClickListener(this);
		mBtnGuide.setOnClickListener(this);
		mBtnSinang.setOnClickListener(this);

		myMap = (MapView) findViewById(R.id.maps);

		myMap.setBuiltInZoomControls(true);
		myMap.setSatellite(false);

		// GeoPoint takes integer microdegrees (degrees times 1,000,000), and the same point both
		// centres the map and places the marker.
		GeoPoint p = new GeoPoint(37537493, 127136449);
		MapController mc = myMap.getController();
		mc.animateTo(p);
		mc.setZoom(18);
		// getOverlays returns the map's own overlay list, so adding the marker overlay to it at
		// the end is what puts the marker on the map.
		mapOverlays = myMap.getOverlays();
		drawable = getResources().getDrawable(R.drawable.chc_mark);
		itemizedOverlay = new ChcMap(drawable);
		OverlayItem overlayitem = new OverlayItem(p, "", "");
		itemizedOverlay.addOverlay(overlayitem);
		mapOverlays.add(itemizedOverlay);
	}

	public void goMedia() {
		Intent i = new Intent();
		i.setClass(this, VideoView.class);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.startActivity(i);
		overridePendingTransition(0, 0);
	}

	public void goNews() {
		// Util.destroy is called only on the route to the news screen, before that screen starts.
		Util.destroy();
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(this, ChcSchedule.class);
		startActivity(i);
		overridePendingTransition(0, 0);
	}
	
	public void goSinang() {
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(this, SinAng.class);
		startActivity(i);
		overridePendingTransition(0, 0);
	}

	public void onClick(View v) {
		bottomViewBtn(v);
	}

	/**
	 * Ids with no case, including this screen's own guide button, fall through and do nothing.
	 */
	public void bottomViewBtn(View v) {
		switch (v.getId()) {
		case R.id.chc_video:
			goMedia();
			break;
		case R.id.chc_news:
			goNews();
			break;
		case R.id.chc_sinang:
			goSinang();
			break;
		}
	}

}
