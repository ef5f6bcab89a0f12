/*
 * Shows one of three lists in a single ListView: a schedule parsed from a web page, four fixed
 * prayer titles from string resources, or items parsed from a second page whose thumbnails open a
 * PDF reader. A tab press shows a progress dialog, records the mode in mViewMod and posts that
 * mode as a message. The handler then fills the list and posts STOP 300 ms later, which closes the
 * dialog; onCreate starts the same way with the schedule. Every click passes through three switch
 * methods, each acting only on its own ids, and the bottom row moves to the other screens.
 */
package org.wellefen.chonhodong.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.wellefen.chonhodong.calenda.AddCalenda;
import org.wellefen.chonhodong.chon.PDFReader;
import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.data.PrayData;
import org.wellefen.chonhodong.data.ScheduleData;
import org.wellefen.chonhodong.data.SungHwaData;
import org.wellefen.chonhodong.parser.HtmlParser;
import org.wellefen.chonhodong.util.Util;

public class ChcSchedule extends Activity implements View.OnClickListener,
		DialogInterface.OnDismissListener {

	/**
	 * SCHEDULE, PRAY and SUNGHWA are both mViewMod values and Message.what codes, so a mode can be
	 * posted directly; STOP only closes the loading dialog.
	 */
	private static final int STOP = 7;
	private static final int SCHEDULE = 10;
	private static final int PRAY = 20;
	private static final int SUNGHWA = 30;

	/**
	 * Tab presses compare against this to skip reloading the list that is already on screen.
	 */
	private int mViewMod = SCHEDULE;

	private Button mAddSchedule;

	private Button mBtnVideo;
	private Button mBtnNews;
	private Button mBtnGuide;
	private Button mBtnSinang;

	private Button mBtnSchedule;
	private Button mBtnPray;
	private Button mBtnSunghwa;

	private Button mBtnIntro;

	private TextView mMonthView;
	private ListView mListView;

	private ProgressDialog mLoadingProgressDialog;

	private ArrayList<ScheduleData> mScheduleData;
	private ArrayList<PrayData> mPrayData;
	private ArrayList<SungHwaData> mSungHwaData;

	private ScheduleAdapter mScheduleAdapter;
	private PrayAdapter mPrayAdapter;
	private SungHwaAdapter mSungHwaAdapter;

	/**
	 * Holds the reader for the last opened thumbnail, and onDismiss uses it once that reader's
	 * progress dialog closes.
	 */
	private PDFReader mPDFReader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.chc_schedule);
		init();
		mLoadingProgressDialog = ProgressDialog.show(this, "", getResources()
				.getText( R.string.loading_progress_message), true);
		mViewMod = 0;
		// Posting with a delay hands control back to the looper, so the progress dialog can be
		// drawn before handleMessage does its work on this same thread.
		handler.sendMessageDelayed(Message.obtain(handler, SCHEDULE), 300);
	}

	private void init() {
		mListView = (ListView) findViewById(R.id.schedule_list);
		mMonthView = (TextView) findViewById(R.id.schedule_month);
		mAddSchedule = (Button) findViewById(R.id.add_schedule);
		mAddSchedule.setOnClickListener(this);

		mBtnSchedule = (Button) findViewById(R.id.chc_schedule_btn);
		mBtnSchedule.setSelected(true);
		mBtnPray = (Button) findViewById(R.id.chc_pray_btn);
		mBtnSunghwa = (Button) findViewById(R.id.chc_sunghwa_btn);

		mBtnSchedule.setOnClickListener(this);
		mBtnPray.setOnClickListener(this);
		mBtnSunghwa.setOnClickListener(this);

		mBtnVideo = (Button) findViewById(R.id.chc_video);
		mBtnNews = (Button) findViewById(R.id.chc_news);
		mBtnNews.setSelected(true);
		mBtnGuide = (Button) findViewById(R.id.chc_guide);
		mBtnSinang = (Button) findViewById(R.id.chc_sinang);

		mBtnVideo.setOnClickListener(this);
		mBtnNews.setOnClickListener(this);
		mBtnGuide.setOnClickListener(this);
		mBtnSinang.setOnClickListener(this);
	}

	public void goMedia() {
		Intent i = new Intent();
		i.setClass(this, VideoView.class);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.startActivity(i);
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

	public void addSchedule() {
		// Adds a calendar entry titled "test" that starts now and ends 2*60*60*1000 = 7,200,000
		// ms, that is two hours, later.
		Date d = new Date();
		new AddCalenda(this);
		AddCalenda.addToCalendar(this, "test", d.getTime(), d.getTime() + 2
				* 60 * 60 * 1000);
	}

	/**
	 * Each view goes through all three switches, and an id matches at most one of them; the news
	 * tab, which is this screen, matches none.
	 */
	public void onClick(View v) {
		addScheduleBtn(v);
		newsTopViewBtn(v);
		bottomViewBtn(v);
	}

	public void newsTopViewBtn(View v) {
		switch (v.getId()) {
		// A thum view's tag must be non-null, since its string is what PDFReader receives.
		case R.id.thum:
			// On 3G the reader opens only after the user confirms in a non-cancelable yes/no
			// dialog, and on any other connection it opens at once.
			if (Util.Is3GAvailable(this)) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
				alt_bld
						.setMessage(
								"네트워크 상태가 3G 상태입니다. 3G 상태로 연결 할 경우 데이터요금이 발생 할 수 있습니다. 3G 상태로 연결하시겠습니까?")
						.setCancelable(false)
						.setPositiveButton("네",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										mPDFReader = new PDFReader(
												ChcSchedule.this, v.getTag()
														.toString());
										// Registering this activity as dismiss listener makes
										// onDismiss destroy the reader when its progress dialog
										// closes; when there is no dialog, nothing is registered.
										if (mPDFReader.progressDialog != null) {
											mPDFReader.progressDialog
													.setOnDismissListener(ChcSchedule.this);
										}
									}
								})
						.setNegativeButton("아니오",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				mPDFReader = new PDFReader(this, v.getTag().toString());
				if (mPDFReader.progressDialog != null) {
					mPDFReader.progressDialog.setOnDismissListener(this);
				}
			}

			break;
		case R.id.chc_schedule_btn:
			// mViewMod is updated before the message is posted, so a second press of the same tab
			// while the list loads is ignored.
			if (mViewMod != SCHEDULE) {
				mLoadingProgressDialog = ProgressDialog.show(this, "",
						getResources().getText( R.string.loading_progress_message), true);
				mViewMod = SCHEDULE;
				handler.sendMessageDelayed(Message.obtain(handler, mViewMod),
						300);
			}
			break;
		case R.id.chc_pray_btn:
			if (mViewMod != PRAY) {
				mLoadingProgressDialog = ProgressDialog.show(this, "",
						getResources().getText(R.string.loading_progress_message), true);
				mViewMod = PRAY;
				handler.sendMessageDelayed(Message.obtain(handler, mViewMod),
						300);
			}
			break;
		case R.id.chc_sunghwa_btn:
			if (mViewMod != SUNGHWA) {
				mLoadingProgressDialog = ProgressDialog.show(this, "",
						getResources().getText(R.string.loading_progress_message), true);
				mViewMod = SUNGHWA;
				handler.sendMessageDelayed(Message.obtain(handler, mViewMod),
						300);
			}
			break;
		}
	}

	public void bottomViewBtn(View v) {
		switch (v.getId()) {
		case R.id.chc_video:
			goMedia();
			break;
		case R.id.chc_guide:
			goGuide();
			break;
		case R.id.chc_sinang:
			goSinang();
			break;
		}
	}

	public void addScheduleBtn(View v) {
		switch (v.getId()) {
		case R.id.add_schedule:
			addSchedule();
			break;
		}
	}

	/**
	 * Dismisses the reader's dialog if it is still showing, then destroys the reader; a null
	 * dialog leaves the reader untouched.
	 */
	public void onDismiss(DialogInterface dialog) {
		if (mPDFReader.progressDialog != null) {
			if (mPDFReader.progressDialog.isShowing()) {
				mPDFReader.progressDialog.dismiss();
			}
			mPDFReader.destroy();
		}
	}

	/**
	 * The Handler is created with the activity on the main thread, so every message, and the
	 * parsing it starts, runs on the main thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCHEDULE:
				// Each content case sets the three tab buttons' selection to match the list it
				// builds.
				mBtnSchedule.setSelected(true);
				mBtnPray.setSelected(false);
				mBtnSunghwa.setSelected(false);
				// A fresh list is made on each load, and the parser fills it in place.
				mScheduleData = new ArrayList<ScheduleData>();
				HtmlParser htmlParser = new HtmlParser();
				try {
					// An IOException shows a loading error toast, and the list is shown with
					// whatever it holds.
					htmlParser.ScheduleParsing(
							"http://m.congregation.example/m_note/m_note.html",
							mScheduleData);
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ChcSchedule.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}
				for (int i = 0; i < mScheduleData.size(); i++) {
					Log.d("", "mScheduleData.get(" + i + ").getMonth() = "
							+ mScheduleData.get(i).getMonth());
					Log.d("", "mScheduleData.get(" + i + ").getDay() = "
							+ mScheduleData.get(i).getDay());
					Log.d("", "mScheduleData.get(" + i + ").getJob() = "
							+ mScheduleData.get(i).getJob());
				}
				// The month label comes only from the first entry. With an empty list or a null
				// month it keeps its previous visibility, which is GONE after the pray or sunghwa
				// view.
				if (!mScheduleData.isEmpty()
						&& mScheduleData.get(0).getMonth() != null) {
					mMonthView.setVisibility(View.VISIBLE);
					mMonthView.setText(mScheduleData.get(0).getMonth());
				}
				mScheduleAdapter = new ScheduleAdapter(ChcSchedule.this,
						mScheduleData);
				mListView.setAdapter(mScheduleAdapter);
				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;
			case PRAY:
				mBtnSchedule.setSelected(false);
				mBtnPray.setSelected(true);
				mBtnSunghwa.setSelected(false);
				mMonthView.setVisibility(View.GONE);
				mPrayData = new ArrayList<PrayData>();

				// The four prayer titles are fixed string resources, so this view needs no
				// network.
				PrayData prayData_1 = new PrayData();
				prayData_1.setPrayTitle( getResources()
						.getString( R.string.chc_pray_1));
				mPrayData.add(prayData_1);
				PrayData prayData_2 = new PrayData();
				prayData_2.setPrayTitle( getResources()
						.getString( R.string.chc_pray_2));
				mPrayData.add(prayData_2);
				PrayData prayData_3 = new PrayData();
				prayData_3.setPrayTitle( getResources()
						.getString( R.string.chc_pray_3));
				mPrayData.add(prayData_3);
				PrayData prayData_4 = new PrayData();
				prayData_4.setPrayTitle( getResources()
						.getString( R.string.chc_pray_4));
				mPrayData.add(prayData_4);
				mMonthView.setVisibility(View.GONE);
				mPrayAdapter = new PrayAdapter(ChcSchedule.this, mPrayData);
				mListView.setAdapter(mPrayAdapter);
				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;
			case SUNGHWA:
				mBtnSchedule.setSelected(false);
				mBtnPray.setSelected(false);
				mBtnSunghwa.setSelected(true);
				mMonthView.setVisibility(View.GONE);
				mSungHwaData = new ArrayList<SungHwaData>();
				HtmlParser htmlParser2 = new HtmlParser();
				try {
					htmlParser2.SungHwaParsing(
							"http://m.congregation.example/m_note/m_note3.html",
							mSungHwaData);
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ChcSchedule.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}
				for (int i = 0; i < mSungHwaData.size(); i++) {
					Log.d("", "mSungHwaData.get(" + i + ").getPdfUrl = "
							+ mSungHwaData.get(i).getPdfUrl());
					Log.d("", "mSungHwaData.get(" + i + ").getTitle = "
							+ mSungHwaData.get(i).getTitle());
					Log.d("", "mSungHwaData.get(" + i + ").getThumUrl = "
							+ mSungHwaData.get(i).getThumUrl());
				}
				mSungHwaAdapter = new SungHwaAdapter(ChcSchedule.this, mSungHwaData);
				mListView.setAdapter(mSungHwaAdapter);
				// The adapter is set on the list before it is handed to Util.imgSungHwaDownLoad
				// along with the same data list.
				Util.imgSungHwaDownLoad(ChcSchedule.this, 0,mSungHwaData, mSungHwaAdapter);
				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;
			case STOP:
				// The field is null once a STOP has run, hence the check; each STOP dismisses
				// whichever dialog the field holds at that moment.
				if (mLoadingProgressDialog != null
						&& mLoadingProgressDialog.isShowing()) {
					mLoadingProgressDialog.dismiss();
				}
				mLoadingProgressDialog = null;
				break;
			}
		}
	};
}
