/*
 * Shows the home screen with four image buttons that open the media, schedule, guide and sermon
 * screens. Each click goes from onClick through bottomViewBtn, which matches the view id, to a go
 * method that starts the target activity. Every target is started with
 * FLAG_ACTIVITY_REORDER_TO_FRONT and no transition animation, so an instance that already exists
 * is brought forward instead of stacked again, and switching screens looks immediate.
 */
package org.wellefen.chonhodong.chon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import org.wellefen.chonhodong.util.Util;
import org.wellefen.chonhodong.webview.ChcGuide;
import org.wellefen.chonhodong.webview.ChcSchedule;
import org.wellefen.chonhodong.webview.SinAng;
import org.wellefen.chonhodong.webview.VideoView;

public class Main extends Activity implements View.OnTouchListener, View.OnClickListener {
	
	private Context mContext;
	private Button mMapBtn;
	private ImageButton mBtnVideo;
	private ImageButton mBtnNews;
	private ImageButton mBtnGuide;
	private ImageButton mBtnSinang;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		View view = View.inflate(mContext, R.layout.main, null);
		setContentView(view);
		
		mBtnVideo = (ImageButton) findViewById(R.id.chc_video);
		mBtnNews = (ImageButton) findViewById(R.id.chc_news);
		mBtnGuide = (ImageButton) findViewById(R.id.chc_guide);
		mBtnSinang = (ImageButton) findViewById(R.id.chc_sinang);
		
		// All four buttons share this activity as their listener, so bottomViewBtn tells them
		// apart by id.
		mBtnVideo.setOnClickListener(this);
		mBtnNews.setOnClickListener(this);
		mBtnGuide.setOnClickListener(this);
		mBtnSinang.setOnClickListener(this);
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:

			break;

		default:
			break;
		}
		// Returning false leaves the touch event unconsumed, so normal click handling still runs
		// on any view this is attached to.
		return false;
	}

	@Override
	public void onClick(View v) {
		bottomViewBtn(v);
	}

	public void goChcMedia() {
		Intent i = new Intent();
		i.setClass(this, VideoView.class);
		// If a VideoView instance is already in the task it is moved to the front and reused
		// rather than created again.
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i);
		// Passing 0 for both animations suppresses the default transition between activities.
		overridePendingTransition(0, 0);
	}

	public void goChcSchedule() {
		// Only the schedule path calls Util.destroy before starting its screen.
		Util.destroy();
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(this, ChcSchedule.class);
		startActivity(i);
		overridePendingTransition(0, 0);
	}

	public void goGuide() {
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(this, ChcGuide.class);
		startActivity(i);
		overridePendingTransition(0, 0);
	}
	
	public void goSinang() {
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(this, SinAng.class);
		startActivity(i);
		overridePendingTransition(0, 0);
	}

	public void bottomViewBtn(View v){
		
		// Ids other than the four buttons match no case and do nothing.
		switch (v.getId()) {
	
		// chc 미디어(MOVIE)(MP3)
		case R.id.chc_video:
			goChcMedia();
			break;
	
			// 예배식순/주보
		case R.id.chc_news:
			goChcSchedule();
			break;
	
			// 교회안내
		case R.id.chc_guide:
			goGuide();
			break;
			
			// 설교신앙
		case R.id.chc_sinang:
			goSinang();
			break;
		}
	}
}
