/*
 * Shows a Google map centred on one fixed point, with a single marker placed there. onCreate
 * inflates the layout, enables zoom controls, moves the camera to the point, then wraps the marker
 * drawable in a ChcMap overlay that holds one item and appends it to the map's overlays.
 */
package org.wellefen.chonhodong.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

import org.wellefen.chonhodong.chon.R;

public class ChcMapActivity extends MapActivity {
	private MapView myMap;
	ChcMap itemizedOverlay;
	List<Overlay> mapOverlays;
	Drawable drawable;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        
        myMap = (MapView)findViewById(R.id.maps);
        myMap.setBuiltInZoomControls(true);
        myMap.setSatellite(false); // 위성지도
        
        // GeoPoint takes microdegrees, so these values are latitude 37.537493 and longitude
        // 127.136449.
        GeoPoint p = new GeoPoint(37537493, 127136449);
        
        MapController mc = myMap.getController();
        mc.animateTo(p);
        mc.setZoom(17);
                
        // This is the list the MapView draws from, so adding the overlay to it makes the marker
        // appear.
        mapOverlays = myMap.getOverlays();
        drawable = this.getResources().getDrawable(R.drawable.chc_mark);
        itemizedOverlay = new ChcMap(drawable);
        
        
        OverlayItem overlayitem = new OverlayItem(p,"","");
        
        itemizedOverlay.addOverlay(overlayitem);
        mapOverlays.add(itemizedOverlay);
        
	}
    /**
     * MapActivity requires this method, and returning false reports that no route is displayed.
     */
    @Override
	protected boolean isRouteDisplayed() {
		return false;
	}

}
