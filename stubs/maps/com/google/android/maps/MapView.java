// Stand-in for the Google Maps add-on's MapView: it draws no map, it only keeps what it is given
// (zoom controls, satellite mode, centre, zoom and overlays).
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController mController = new MapController();
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private boolean mBuiltInZoomControls;
	private boolean mSatellite;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
		mBuiltInZoomControls = on;
	}

	public boolean isBuiltInZoomControls() {
		return mBuiltInZoomControls;
	}

	public void setSatellite(boolean on) {
		mSatellite = on;
	}

	public boolean isSatellite() {
		return mSatellite;
	}

	public MapController getController() {
		return mController;
	}

	/**
	 * Null centre and zoom 0 until the controller sets them, unlike the add-on's map.
	 */
	public GeoPoint getMapCenter() {
		return mController.mCenter;
	}

	public int getZoomLevel() {
		return mController.mZoom;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}
}
