// Stand-in for the Google Maps add-on's OverlayItem: a point on the map (title and snippet are
// not shown by this stand-in).
package com.google.android.maps;

public class OverlayItem {
	private final GeoPoint mPoint;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}
}
