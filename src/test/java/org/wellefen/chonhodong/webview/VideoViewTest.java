/*
 * Tests the video list screen. It opens on the QT title with the list hidden, and a popup offers
 * seven categories. Picking one loads that category's rows with titles, mp3 buttons and
 * thumbnails. Row buttons start Video with the movie or mp3 address, after a 3G prompt on a mobile
 * connection. Helpers open the popup, pick a category and wait for every thumbnail.
 */
package org.wellefen.chonhodong.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.wellefen.chonhodong.Drive.idleFor;
import static org.wellefen.chonhodong.Drive.mobile;
import static org.wellefen.chonhodong.Drive.until;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import org.wellefen.chonhodong.Drive;
import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.chon.Video;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

	private VideoView screen;
	private ListView list;

	@Before
	public void open() throws Exception {
		Drive.siteUp();
		screen = Robolectric.setupActivity(VideoView.class);
		list = (ListView) screen.findViewById(R.id.list);
		// 700 ms of looper time lets the first page settle before any test reads the screen.
		idleFor(700);
	}

	private Dialog popup() {
		screen.findViewById(R.id.more_video).performClick();
		// The popup is the latest dialog shown, read straight after the click.
		return ShadowDialog.getLatestDialog();
	}

	/** Picks a category in the popup and waits until every row has its thumbnail. */
	private ListAdapter category(int buttonId) throws Exception {
		Dialog popup = popup();
		popup.findViewById(buttonId).performClick();
		// Picking a category must close the popup at once, before anything loads.
		assertFalse(popup.isShowing());
		idleFor(700);
		final ListAdapter adapter = list.getAdapter();
		// The wait ends only when every row's thumbnail background is set, which includes rows
		// given the noimage placeholder.
		until(() -> {
			for (int i = 0; i < adapter.getCount(); i++) {
				if (row(adapter, i).findViewById(R.id.thum).getBackground() == null) return false;
			}
			return true;
		});
		return adapter;
	}

	private View row(ListAdapter adapter, int position) {
		return adapter.getView(position, null, list);
	}

	private static int thumbWidth(View row) {
		// Thumbnails are read as bitmaps so their pixel width can identify which image a row got.
		return ((BitmapDrawable) row.findViewById(R.id.thum).getBackground()).getBitmap().getWidth();
	}

	@Test
	public void opensOnQtAndThePopupListsSevenCategoriesAndCloses() {
		// Before a category is picked, the list is hidden and the empty view shows instead.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
		assertEquals(R.drawable.qt_title, shadowOf(screen.findViewById(R.id.chc_video_title).getBackground()).getCreatedFromResId());

		Dialog popup = popup();
		assertTrue(popup.isShowing());
		int[][] buttons = { { R.id.chc_sermon_week, R.string.chc_sermon_week },
				{ R.id.chc_sermon_assembly, R.string.chc_sermon_assembly }, { R.id.chc_worship_music, R.string.chc_worship_music },
				{ R.id.chc_event_music, R.string.chc_event_music }, { R.id.chc_for_church, R.string.chc_for_church },
				{ R.id.chc_jlb, R.string.chc_jlb }, { R.id.chc_qt, R.string.chc_qt } };
		for (int[] button : buttons) {
			assertEquals(screen.getString(button[1]), ((Button) popup.findViewById(button[0])).getText().toString());
		}
		// The confirm button must close the popup.
		popup.findViewById(R.id.appInformConfirm).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void eachCategoryShowsItsPageRowsWithThumbnailsInOrder() throws Exception {
		// button, title image, titles, which rows have an mp3 link
		Object[][] categories = {
				{ R.id.chc_sermon_week, R.drawable.name_weeksermon, new String[] { "주일설교 첫째 주", "주일설교 둘째 주", "주일설교 셋째 주" }, "111" },
				{ R.id.chc_sermon_assembly, R.drawable.name_sermon, new String[] { "부흥집회 첫날", "부흥집회 둘째 날", "부흥집회 셋째 날" }, "101" },
				{ R.id.chc_worship_music, R.drawable.name_weekmusic, new String[] { "주간찬양 1", "주간찬양 2" }, "10" },
				{ R.id.chc_event_music, R.drawable.name_gracemusic, new String[] { "은혜의 찬양 1", "은혜의 찬양 2" }, "10" },
				{ R.id.chc_for_church, R.drawable.name_chcmovie, new String[] { "교회영상 1", "교회영상 2" }, "01" },
				{ R.id.chc_jlb, R.drawable.name_jlb, new String[] { "JLB 1", "JLB 2" }, "10" } };
		// Each category is picked in turn on the same screen, so the list, title image and rows
		// must switch every time.
		for (Object[] category : categories) {
			ListAdapter adapter = category((Integer) category[0]);
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
			assertEquals(category[1], shadowOf(screen.findViewById(R.id.chc_video_title).getBackground()).getCreatedFromResId());
			String[] titles = (String[]) category[2];
			assertEquals(titles.length, adapter.getCount());
			// Each row reuses the one before it, as the ListView recycles rows when scrolling.
			View row = null;
			for (int i = 0; i < titles.length; i++) {
				row = adapter.getView(i, row, list);
				assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
				// A '1' at position i of the fourth column means row i shows its mp3 button; '0'
				// means the button is INVISIBLE, keeping its space.
				int mp3 = ((String) category[3]).charAt(i) == '1' ? View.VISIBLE : View.INVISIBLE;
				assertEquals(titles[i], mp3, row.findViewById(R.id.mp3).getVisibility());
				// The site's thumbnails are 20, 21, 22 pixels wide, row by row.
				if (category[0].equals(R.id.chc_sermon_assembly) && i == 2) {
					// The third assembly row must show the noimage drawable instead of a
					// downloaded thumbnail; because its view is recycled, this also shows the
					// second row's image is not carried over.
					assertEquals(R.drawable.noimage, shadowOf(row.findViewById(R.id.thum).getBackground()).getCreatedFromResId());
				} else {
					// The width 20 + i ties each row to its own thumbnail.
					assertEquals(titles[i], 20 + i, thumbWidth(row));
				}
			}
		}
	}

	@Test
	public void rowButtonsPlayTheRowsMovieAndMp3() throws Exception {
		// Row 1 is the second week, so its links end in week2.
		View row = row(category(R.id.chc_sermon_week), 1);
		row.findViewById(R.id.mp4).performClick();
		assertPlays("http://m.church.example/m_data/mov/week2.mp4");
		row.findViewById(R.id.mp3).performClick();
		assertPlays("http://m.church.example/m_data/mp3/week2.mp3");
	}

	@Test
	public void onAMobileConnectionPlayAsksFirst() throws Exception {
		View row = row(category(R.id.chc_worship_music), 0);
		mobile(true);
		// With mobile connected, a play tap shows a warning whose message mentions 3G instead of
		// starting playback.
		row.findViewById(R.id.mp4).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(warning).getMessage().toString().contains("3G"));
		// Negative cancels: the dialog closes and no activity starts.
		warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(warning.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		row.findViewById(R.id.mp3).performClick();
		// Positive goes on to the mp3; idleFor(0) runs the queued work so that the Video intent is
		// started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertPlays("http://m.church.example/m_data/mp3/praise1.mp3");
	}

	private void assertPlays(String url) {
		// Consumes the next started intent, which must target Video and carry the address in its
		// URL extra.
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(Video.class.getName(), started.getComponent().getClassName());
		assertEquals(url, started.getStringExtra("URL"));
	}
}
