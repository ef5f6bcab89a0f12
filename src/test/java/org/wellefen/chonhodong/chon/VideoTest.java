/*
 * Launches Video with an intent carrying a URL extra, then checks through ShadowVideoView that the
 * player got that exact address and was told to start.
 */
package org.wellefen.chonhodong.chon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Test
	public void playsTheUrlItIsHanded() {
		String url = "http://m.church.example/m_data/mov/week1.mp4";
		Intent intent = new Intent().putExtra("URL", url);
		Video video = Robolectric.buildActivity(Video.class, intent).setup().get();
		ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.v_view));
		assertEquals(url, player.getVideoURIString());
		// START is the state the shadow records once start() has been called on the view.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
	}
}
