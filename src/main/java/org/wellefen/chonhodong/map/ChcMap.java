/*
 * Keeps its overlay items in a list that ItemizedOverlay reads back through size and createItem,
 * drawing each item at its point with the marker given to the constructor.
 */
package org.wellefen.chonhodong.map;

import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The church marker overlay: it holds the items added and draws each with the given marker.
 */
public class ChcMap extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

	public ChcMap(Drawable defaultMarker) {
		super(defaultMarker);
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		// populate makes the overlay re-read size and createItem; without it a newly added item
		// would not be drawn or tapped.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}
}
