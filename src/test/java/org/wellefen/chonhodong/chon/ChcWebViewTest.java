/*
 * Robolectric tests of the site web view. Each test opens the screen after siteUp and takes the
 * WebViewClient the activity installed. It feeds that client URLs through
 * shouldOverrideUrlLoading, then reads the started intents and the last loaded URL. These show
 * whether a link played media, downloaded a PDF, loaded in place or was sent to the browser.
 */
package org.wellefen.chonhodong.chon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.wellefen.chonhodong.Drive.idleFor;
import static org.wellefen.chonhodong.Drive.until;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import org.wellefen.chonhodong.Drive;
import org.wellefen.chonhodong.map.ChcMapActivity;

@RunWith(RobolectricTestRunner.class)
public class ChcWebViewTest {

	private ChcWebView screen;
	private WebView web;
	private WebViewClient client;

	@Before
	public void open() throws Exception {
		Drive.siteUp();
		screen = Robolectric.setupActivity(ChcWebView.class);
		web = (WebView) screen.findViewById(R.id.webview);
		// The client is taken from the shadow so tests can call shouldOverrideUrlLoading directly,
		// as the WebView would on a link tap.
		client = shadowOf(web).getWebViewClient();
	}

	private Intent started() {
		// getNextStartedActivity consumes the intent, so each call returns the next one, or null
		// when none is left.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void mediaLinksPlayAfterA3gWarning() {
		// The start page must be loaded and stay loaded: handled links never replace it.
		assertEquals("http://m.chc21.org", shadowOf(web).getLastLoadedUrl());
		String movie = "http://m.chc21.org/m_data/mov/sermon.mp4";
		assertTrue(client.shouldOverrideUrlLoading(web, movie));
		Intent video = started();
		assertEquals(Video.class.getName(), video.getComponent().getClassName());
		assertEquals(movie, video.getStringExtra("URL"));

		// On a mobile connection the same kind of link first shows a confirmation, so nothing
		// starts until its positive button is pressed and the looper runs.
		Drive.mobile(true);
		String mp3 = "http://m.chc21.org/m_data/mp3/sermon.mp3";
		client.shouldOverrideUrlLoading(web, mp3);
		assertNull(started());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals(mp3, started().getStringExtra("URL"));
		assertEquals("http://m.chc21.org", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void pdfLinksDownloadAndOpenInAPdfViewerNotInTheView() throws Exception {
		client.shouldOverrideUrlLoading(web, "http://www.chc21.or.kr/pds/image/pdf/bulletin.pdf");
		// The PDF is downloaded in the background; peek waits without consuming the intent that
		// started() reads next.
		until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent viewer = started();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		// The saved file's name ends with an underscore and the URL's last path segment.
		assertTrue(viewer.getData().getPath().endsWith("_bulletin.pdf"));
		assertEquals("http://m.chc21.org", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void otherLinksLoadInPlaceAndBackGoesBackInTheView() {
		String page = "http://m.chc21.org/m_note/m_note.html";
		client.shouldOverrideUrlLoading(web, page);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		assertNull(started());
		// The shadow has no history of its own, so canGoBack is forced true to take the
		// back-within-the-page path; the key must be consumed and the activity kept open.
		shadowOf(web).setCanGoBack(true);
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void linksToOtherSitesOpenInTheBrowserNotInTheView() {
		String other = "http://www.example.org/";
		// True means the WebView does not load the link itself.
		assertTrue(client.shouldOverrideUrlLoading(web, other));
		Intent browser = started();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(other, browser.getDataString());
		assertEquals("http://m.chc21.org", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void mapMenuOpensTheChurchMapAtZoom17() {
		// Item 0 is the first options menu item; the intent it starts is then launched for real to
		// check the map it builds.
		shadowOf(screen).clickMenuItem(0);
		Intent map = started();
		assertEquals(ChcMapActivity.class.getName(), map.getComponent().getClassName());
		ChcMapActivity activity = Robolectric.buildActivity(ChcMapActivity.class, map).setup().get();
		Drive.assertChurchMap((MapView) activity.findViewById(R.id.maps), 17);
	}
}
