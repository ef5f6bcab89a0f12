/*
 * Opens the guide screen and checks its map with the shared helper: church at the center, one
 * marker, and zoom level 18, where the web view's map menu uses 17.
 */
package org.wellefen.chonhodong.webview;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.wellefen.chonhodong.Drive;
import org.wellefen.chonhodong.chon.R;

@RunWith(RobolectricTestRunner.class)
public class ChcGuideTest {

	@Test
	public void showsTheChurchAtZoom18WithItsMarker() {
		ChcGuide guide = Robolectric.setupActivity(ChcGuide.class);
		Drive.assertChurchMap((MapView) guide.findViewById(R.id.maps), 18);
	}
}
