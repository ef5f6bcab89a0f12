// Stand-in for the Google Maps add-on (com.google.android.maps), which no registry serves:
// a plain Activity, so the project's map screens run.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
