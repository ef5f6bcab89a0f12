/*
 * Tests the Bible reading screen: 66 book views, each with a name and rows of chapter buttons that
 * toggle their selected state. A save writes them to the TB_BIBLE_READ table of Chon.db, one row
 * per book, with its chosen chapters counted from 0 and joined as "+n+". Tests tap buttons and
 * save, then read the table straight from the database file and reopen the screen to check that
 * the marks come back.
 */
package org.wellefen.chonhodong.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.wellefen.chonhodong.Drive.idleFor;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import org.wellefen.chonhodong.chon.R;

@RunWith(RobolectricTestRunner.class)
public class SinAngTest {

	private SinAng screen;

	@Before
	public void open() {
		screen = openScreen();
	}

	private static SinAng openScreen() {
		SinAng screen = Robolectric.setupActivity(SinAng.class);
		// 1400 ms of looper time is given before any test counts buttons or checked chapters, so
		// saved marks have been restored.
		idleFor(1400);
		return screen;
	}

	private static ViewGroup book(SinAng screen, int book) {
		return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.layout)).getChildAt(book);
	}

	/** The chapter buttons of a book, in order, across its rows. */
	private static List<View> chapters(SinAng screen, int book) {
		List<View> buttons = new ArrayList<View>();
		// Child 1 of a book view holds the rows, each row a group of chapter buttons.
		ViewGroup rows = (ViewGroup) book(screen, book).getChildAt(1);
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int b = 0; b < row.getChildCount(); b++) {
				buttons.add(row.getChildAt(b));
			}
		}
		return buttons;
	}

	/** Every checked chapter as "book:chapter", chapters counted from 1. */
	private static List<String> checked(SinAng screen) {
		List<String> checked = new ArrayList<String>();
		for (int book = 0; book < 66; book++) {
			List<View> buttons = chapters(screen, book);
			for (int c = 0; c < buttons.size(); c++) {
				// Selected state is what marks a chapter as checked; the chapter number is the
				// button's position plus one.
				if (buttons.get(c).isSelected()) checked.add(book + ":" + (c + 1));
			}
		}
		return checked;
	}

	private List<String> rows() {
		// Opening the file read-only, apart from the screen, shows what was actually committed.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("Chon.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT BibleName, Chapter FROM TB_BIBLE_READ ORDER BY BibleName", null);
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) rows.add(cursor.getInt(0) + " " + cursor.getString(1));
		cursor.close();
		db.close();
		return rows;
	}

	private void tap(int book, int... chapters) {
		// Chapter numbers count from 1, so chapter c is button c - 1; tapping a button twice
		// unchecks it again.
		for (int chapter : chapters) chapters(screen, book).get(chapter - 1).performClick();
	}

	private void save() {
		screen.findViewById(R.id.bible_read_save_btn).performClick();
		// The wait is 700 + 66 × 200 + 700 = 14,600 ms of looper time, enough for the save to pass
		// through all 66 books and show its toast.
		idleFor(700 + 66 * 200 + 700);
	}

	@Test
	public void showsTheSixtySixBooksWithAButtonPerChapter() {
		assertEquals(66, ((ViewGroup) screen.findViewById(R.id.layout)).getChildCount());
		int[][] books = { { 0, R.string.genesis, 50 }, { 18, R.string.psalms, 150 }, { 65, R.string.revelation, 22 } };
		for (int[] book : books) {
			TextView name = (TextView) book(screen, book[0]).findViewById(R.id.bible_name);
			assertEquals(screen.getString(book[1]), name.getText().toString());
			List<View> buttons = chapters(screen, book[0]);
			assertEquals(book[2], buttons.size());
			// The last button's label must be its chapter count, so buttons are numbered 1 to n.
			assertEquals(String.valueOf(book[2]), ((TextView) buttons.get(book[2] - 1)).getText().toString());
		}
	}

	@Test
	public void savedChaptersAreStoredPerBookAndCheckedOnReopening() {
		// Chapter 2 is tapped twice and ends unchecked, so only chapters 1 and 4 remain for book
		// 0.
		tap(0, 1, 4, 2, 2);
		tap(65, 22);
		assertEquals(List.of("0:1", "0:4", "65:22"), checked(screen));
		save();
		assertEquals(screen.getString(R.string.toast_message_saved), ShadowToast.getTextOfLatestToast());
		// Chapters 1 and 4 are stored as 0 and 3, and chapter 22 of book 65 as 21; books with
		// nothing checked get no row.
		assertEquals(List.of("0 +0+3+", "65 +21+"), rows());

		// A fresh screen must show the same marks, read back from the table.
		assertEquals(List.of("0:1", "0:4", "65:22"), checked(openScreen()));
	}

	@Test
	public void savingAgainKeepsOnlyWhatIsCheckedNow() {
		tap(0, 1);
		save();
		// The second tap unchecks chapter 1, so the second save removes book 0's row and stores
		// only chapter 40 of book 1, as 39.
		tap(0, 1);
		tap(1, 40);
		save();
		assertEquals(List.of("1 +39+"), rows());
	}

	@Test
	public void initAsksFirstThenEmptiesTheTableAndUnchecksAll() {
		tap(0, 1, 4);
		save();

		shadowOf(screen).clickMenuItem(0);
		// The negative button cancels, so the table and the marks stay as saved.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(2000);
		assertEquals(List.of("0 +0+3+"), rows());
		assertEquals(List.of("0:1", "0:4"), checked(screen));

		shadowOf(screen).clickMenuItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 700 + 66 × 100 + 500 = 7,800 ms lets the clearing pass through every book before the
		// table and the buttons are checked empty.
		idleFor(700 + 66 * 100 + 500);
		assertEquals(List.of(), rows());
		assertEquals(List.of(), checked(screen));
	}
}
