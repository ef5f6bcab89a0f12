/*
 * Inserts one timed event into the platform calendar provider. The static method fills a
 * ContentValues row and hands it to the caller's content resolver, returning the Uri the provider
 * gives the new row.
 */
package org.wellefen.chonhodong.calenda;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.TimeZone;

/**
 * Adds an event to the device calendar through the calendar provider.
 */
public class AddCalenda {

	private static final Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");

	private Context mContext;

	public AddCalenda(Context context) {
		mContext = context;
	}

	/** Adds title from start to end (ms since the epoch) to the first calendar. */
	public static Uri addToCalendar(Context context, String title, long start, long end) {
		ContentValues event = new ContentValues();
		event.put("calendar_id", 1);
		event.put("title", title);
		event.put("dtstart", start);
		event.put("dtend", end);
		// The provider needs a time zone for timed events, so the device's default zone ID is
		// used; dtstart and dtend stay absolute epoch milliseconds.
		event.put("eventTimezone", TimeZone.getDefault().getID());
		return context.getContentResolver().insert(EVENTS_URI, event);
	}
}
