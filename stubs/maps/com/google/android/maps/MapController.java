// Stand-in for the Google Maps add-on's MapController: it keeps the centre and zoom it is given.
package com.google.android.maps;

public class MapController {
	GeoPoint mCenter;
	int mZoom;

	public void animateTo(GeoPoint point) {
		mCenter = point;
	}

	/**
	 * Stores any level as given, unlike the add-on, which clamps it.
	 */
	public int setZoom(int zoomLevel) {
		mZoom = zoomLevel;
		return mZoom;
	}
}
