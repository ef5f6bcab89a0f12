/*
 * Checks navigation among the four tab screens. Main and each tab expose the same four buttons,
 * and each click must start the matching screen with FLAG_ACTIVITY_REORDER_TO_FRONT, so an open
 * screen is brought forward rather than stacked again.
 */
package org.wellefen.chonhodong.chon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.wellefen.chonhodong.webview.ChcGuide;
import org.wellefen.chonhodong.webview.ChcSchedule;
import org.wellefen.chonhodong.webview.SinAng;
import org.wellefen.chonhodong.webview.VideoView;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Parallel arrays: the button at index i must open the class at the same index.
	 */
	private static final int[] TAB_BUTTONS = { R.id.chc_video, R.id.chc_news, R.id.chc_guide, R.id.chc_sinang };
	private static final Class<?>[] TABS = { VideoView.class, ChcSchedule.class, ChcGuide.class, SinAng.class };

	/** Clicks the button and returns the activity it brings forward, or null. */
	private static String opened(Activity from, int buttonId) {
		from.findViewById(buttonId).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		// Every started intent must carry the reorder flag, not only those started from Main.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		return next.getComponent().getClassName();
	}

	@Test
	public void mainOpensEachTabAndEachTabsBottomBarOpensTheOthers() {
		Main main = Robolectric.setupActivity(Main.class);
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(TABS[i].getName(), opened(main, TAB_BUTTONS[i]));
		}
		for (int tab = 0; tab < TABS.length; tab++) {
			Activity screen = (Activity) Robolectric.setupActivity(TABS[tab].asSubclass(Activity.class));
			for (int i = 0; i < TABS.length; i++) {
				// A tab's own button starts nothing, so null is expected there; the message names
				// the screen and the button index of a failing pair.
				String expected = (i == tab) ? null : TABS[i].getName();
				assertEquals(TABS[tab].getSimpleName() + " button " + i, expected, opened(screen, TAB_BUTTONS[i]));
			}
		}
	}
}
