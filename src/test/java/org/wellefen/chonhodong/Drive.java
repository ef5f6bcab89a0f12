/*
 * Shared test helpers. siteUp resets server and network state before a screen opens, and mobile
 * fakes the connection kind through Robolectric's connectivity shadow. idleFor and until advance
 * the paused main looper so that queued and background work can finish. assertChurchMap checks how
 * a map screen was set up.
 */
package org.wellefen.chonhodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.maps.MapView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.map.ChcMap;
import org.wellefen.chonhodong.util.Util;

import site.SiteServer;

/** Drives the app as a user would: the site stand-in, the network kind and the clock. */
public class Drive {

	/** Starts the site stand-in and drops the thumbnail downloader an earlier test left. */
	public static void siteUp() throws Exception {
		// Tests call this in their setup before opening a screen, so every screen starts with the
		// server running and the mobile network disconnected; no mobile-data prompt appears unless
		// a test calls mobile(true).
		SiteServer.startAsProxy();
		Util.destroy();
		mobile(false);
	}

	/** Connects or disconnects the mobile (3G) network. */
	public static void mobile(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.DetailedState detail = connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED;
		// The network is always reported available; only its connected flag and detailed state
		// follow the argument.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_MOBILE, 0, true, connected));
	}

	public static void idleFor(long ms) {
		// Runs every main-looper task due within the next ms milliseconds of the paused clock;
		// idleFor(0) runs only what is already due, such as work a click handler queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets background downloads finish and their results reach the main thread. */
	public static void until(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps 50 ms of real time for background threads and advances the looper 50
		// ms for their results. After at most 200 rounds, about 10 seconds, the final assertion
		// fails the test.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idleFor(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The map shows the church at the given zoom, with one chc_mark marker on it. */
	public static void assertChurchMap(MapView map, int zoom) {
		// Coordinates are in millionths of a degree, as getLatitudeE6 and getLongitudeE6 return
		// them.
		assertEquals(37537493, map.getMapCenter().getLatitudeE6());
		assertEquals(127136449, map.getMapCenter().getLongitudeE6());
		assertEquals(zoom, map.getZoomLevel());
		assertTrue(map.isBuiltInZoomControls());
		assertFalse(map.isSatellite());
		assertEquals(1, map.getOverlays().size());
		ChcMap marks = (ChcMap) map.getOverlays().get(0);
		assertEquals(1, marks.size());
		// The single marker sits exactly at the map center, and its drawable must come from
		// chc_mark.
		assertEquals(map.getMapCenter(), marks.getItem(0).getPoint());
		assertEquals(R.drawable.chc_mark, shadowOf(marks.getDefaultMarker()).getCreatedFromResId());
	}
}
