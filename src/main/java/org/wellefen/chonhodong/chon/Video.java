/*
 * Plays media full screen: onCreate inflates the layout, attaches playback controls, points the
 * VideoView at the extra's address and starts playing at once, so a caller only has to pass the
 * "URL" extra.
 */
package org.wellefen.chonhodong.chon;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the movie or mp3 whose address comes in the "URL" extra.
 */
public class Video extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_view);

		VideoView videoView = (VideoView) findViewById(R.id.v_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("URL")));
		// Focus lets the view receive key events for its media controller.
		videoView.requestFocus();
		videoView.start();
	}
}
