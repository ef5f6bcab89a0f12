/*
 * Sets up Main as a test would and prints the activity class and each tab button's caption. It
 * then draws the window's decor view into a bitmap of its laid-out size and writes it out as PNG.
 */
package org.wellefen.chonhodong.chon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches Main under Robolectric, prints what is up and the words
 * of its buttons, and saves its screen to target/main.png. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Main main = Robolectric.setupActivity(Main.class);
		System.out.println("Up: " + main.getClass().getName());
		for (int id : new int[] { R.id.chc_video, R.id.chc_news, R.id.chc_guide, R.id.chc_sinang }) {
			ImageButton button = (ImageButton) main.findViewById(id);
			// The caption is taken as the second child of the button's parent, so the layout must
			// keep each button and its label together in that order.
			TextView caption = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
			System.out.println("Button: " + caption.getText());
		}
		View screen = main.getWindow().getDecorView();
		// Native graphics mode gives the decor view real dimensions and pixels; the bitmap matches
		// the window's size after setupActivity laid it out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		FileOutputStream out = new FileOutputStream("target/main.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: target/main.png");
	}
}
