/*
 * Robolectric tests for the schedule screen's three lists: the dated schedule, the four prayer
 * titles, and the SUNGHWA entries with thumbnails whose tap downloads a PDF. Setup resets the
 * server and network, opens the screen and idles the looper so the first page can load. Helpers
 * build rows straight from the adapter and wait on background downloads. A last test checks the
 * event the calendar button inserts.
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

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.Time;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.wellefen.chonhodong.Drive;
import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.progress.MyProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class ChcScheduleTest {

	private ChcSchedule screen;
	private ListView list;

	@Before
	public void open() throws Exception {
		Drive.siteUp();
		screen = Robolectric.setupActivity(ChcSchedule.class);
		list = (ListView) screen.findViewById(R.id.schedule_list);
		// 600 ms of looper time is given before any test reads the list, so the first page's
		// result has been shown.
		idleFor(600);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private View row(int position) {
		// Each call inflates a fresh row with no view to recycle, so it reflects the adapter's
		// current data.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void scheduleShowsTheFirstEntrysMonthAndEachDayAndJob() {
		TextView month = (TextView) screen.findViewById(R.id.schedule_month);
		assertEquals(View.VISIBLE, month.getVisibility());
		assertEquals("12월", month.getText().toString());
		// The served page has three entries, so there are three rows; the first and last are
		// checked.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("6일", text(row(0), R.id.schedule_day));
		assertEquals("성탄 찬양 연습", text(row(0), R.id.schedule_job));
		assertEquals("31일", text(row(2), R.id.schedule_day));
		assertEquals("송구영신 예배", text(row(2), R.id.schedule_job));
	}

	@Test
	public void aServerErrorOnTheSchedulePageLeavesTheListEmpty() throws Exception {
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Port 0 lets the system pick a free port; the handler answers 503 with -1 as the length,
		// meaning no body, then closes the exchange.
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		failing.start();
		// Pointing http.proxyPort at this server makes the reopened screen's page request get the
		// 503 instead of the normal page.
		System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
		try {
			screen = Robolectric.setupActivity(ChcSchedule.class);
			idleFor(600);
		} finally {
			// Stopping the server and calling siteUp in finally runs even if setup throws, so
			// later tests start from the normal server again.
			failing.stop(0);
			Drive.siteUp();
		}
		assertEquals(0, ((ListView) screen.findViewById(R.id.schedule_list)).getAdapter().getCount());
	}

	@Test
	public void prayerTabShowsTheFourTitlesAndHidesTheMonth() {
		screen.findViewById(R.id.chc_pray_btn).performClick();
		idleFor(600);
		// The prayer list has no month, so the header is hidden rather than left showing the
		// schedule's text.
		assertEquals(View.GONE, screen.findViewById(R.id.schedule_month).getVisibility());
		int[] titles = { R.string.chc_pray_1, R.string.chc_pray_2, R.string.chc_pray_3, R.string.chc_pray_4 };
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(screen.getString(titles[i]), text(row(i), R.id.pray_title));
		}
	}

	private void openSungHwa() throws Exception {
		screen.findViewById(R.id.chc_sunghwa_btn).performClick();
		idleFor(600);
		final ListAdapter adapter = list.getAdapter();
		// Waits until the last row's thumbnail background is set, taking that as the sign that the
		// thumbnail downloads are done.
		until(() -> row(adapter.getCount() - 1).findViewById(R.id.thum).getBackground() != null);
	}

	/** Waits for the PDF download that a thumbnail tap started, and returns the viewer intent. */
	private Intent pdfViewer() throws Exception {
		// A failed download shows a toast instead of starting a viewer, so either one ends the
		// wait; the returned intent is null in that case.
		until(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void sungHwaRowsShowTitlesAndThumbnailsAndATapOpensThePdf() throws Exception {
		openSungHwa();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("최후의 만찬", text(row(0), R.id.title));
		assertEquals("탕자의 귀향", text(row(1), R.id.title));
		// The served thumbnails are 30 and 31 pixels wide, so the widths show each row got its own
		// image, not a shared one.
		assertEquals(30, ((BitmapDrawable) row(0).findViewById(R.id.thum).getBackground()).getBitmap().getWidth());
		assertEquals(31, ((BitmapDrawable) row(1).findViewById(R.id.thum).getBackground()).getBitmap().getWidth());

		row(0).findViewById(R.id.thum).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog must be up right after the tap and gone once the viewer starts.
		assertTrue(progress instanceof MyProgressDialog && progress.isShowing());
		Intent viewer = pdfViewer();
		assertFalse(progress.isShowing());
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("application/pdf", viewer.getType());
		Time now = new Time();
		now.setToNow();
		// %Y%m%d names the folder by four-digit year, then two-digit month and day, so the file
		// must be saved under today's folder.
		String day = now.format("%Y%m%d");
		String path = viewer.getData().getPath();
		assertTrue(path, path.contains("/.Chonhodong_Church/PDF/" + day + "/") && path.endsWith("_sunghwa1.pdf"));
		// The file must exist with content, not just be named in the intent.
		assertTrue(new File(path).length() > 0);
	}

	@Test
	public void aPdfTheSiteLacksShowsFail() throws Exception {
		openSungHwa();
		// The second entry's PDF is not served, so no viewer starts and the toast text is "fail".
		row(1).findViewById(R.id.thum).performClick();
		assertNull(pdfViewer());
		assertEquals("fail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onAMobileConnectionThePdfDownloadAsksFirst() throws Exception {
		openSungHwa();
		// Switching to mobile after the list has loaded means only the PDF tap meets the 3G
		// prompt; idleFor(0) lets the positive button's queued work run before the wait.
		mobile(true);
		row(0).findViewById(R.id.thum).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals("application/pdf", pdfViewer().getType());
	}

	@Test
	public void addScheduleAddsATwoHourTestEventFromNow() {
		long before = System.currentTimeMillis();
		screen.findViewById(R.id.add_schedule).performClick();
		ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
		ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
		assertEquals("content://com.android.calendar/events", insert.getUri().toString());
		ContentValues event = insert.getContentValues();
		assertEquals("test", event.getAsString("title"));
		long start = event.getAsLong("dtstart");
		// The start must fall between the times read before and after the click, so it is taken at
		// the moment of the click.
		assertTrue(start >= before && start <= System.currentTimeMillis());
		// Two hours is 2 × 60 × 60 × 1000 = 7,200,000 ms between dtstart and dtend.
		assertEquals(2 * 60 * 60 * 1000L, event.getAsLong("dtend") - start);
	}
}
