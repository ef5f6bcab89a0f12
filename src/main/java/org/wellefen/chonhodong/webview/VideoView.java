/*
 * Shows lists of church media by category, one category at a time, in a single shared ListView.
 * The QT category is the first one shown, and clicking a category button starts the same cycle
 * each time: the popup is dismissed, the title image is swapped, a loading dialog appears, and a
 * parse message is posted to the handler. The handler fills a fresh data list from that category's
 * page and binds a new adapter. It starts thumbnail loading through Util, then posts STOP to
 * dismiss the dialog. Row buttons send their clicks back to this activity, which opens the tagged
 * media or starts the bottom-tab activities.
 */
package org.wellefen.chonhodong.webview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.wellefen.chonhodong.chon.PopupInfo;
import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.data.EventData;
import org.wellefen.chonhodong.data.GraceMusicData;
import org.wellefen.chonhodong.data.JlbData;
import org.wellefen.chonhodong.data.QtData;
import org.wellefen.chonhodong.data.SermonAssemblyData;
import org.wellefen.chonhodong.data.SermonWeekData;
import org.wellefen.chonhodong.data.WeekMusicData;
import org.wellefen.chonhodong.parser.HtmlParser;
import org.wellefen.chonhodong.util.Util;

public class VideoView extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener
{
	/**
	 * Message codes read from msg.what in the handler. They only need to be distinct: the six
	 * parse codes select a category, QT_PARSING shows the empty view, and STOP closes the loading
	 * dialog.
	 */
	private static final int SERMONWEEK_PARSING = 1;
	private static final int SERMONASSEMBLY_PARSING = 2;
	private static final int WEEKMUSIC_PARSING = 3;
	private static final int GRACEMUSIC_PARSING = 4;
	private static final int EVENT_PARSING = 5;
	private static final int JLB_PARSING = 6;
	private static final int STOP = 7;
	private static final int QT_PARSING = 10;
	/**
	 * Set to this in onCreate and otherwise unread here.
	 */
	private Activity mContext;
	private ListView mListView;
	private LinearLayout mEmptyText;
	
	private Button mMoreDialog;
	private ImageView mVideoTitle;
	private Button mBtnVideo;
	private Button mBtnNews;
	private Button mBtnGuide;
	private Button mBtnSinang;

	/**
	 * Each list is replaced with a new one on every visit to its category, and the new adapter is
	 * built on that same list object.
	 */
	private ArrayList<SermonWeekData> mSermonWeekData;
	private ArrayList<SermonAssemblyData> mSermonAssemblyData;
	private ArrayList<WeekMusicData> mWeekMusicData;
	private ArrayList<GraceMusicData> mGraceMusicData;
	private ArrayList<EventData> mEventData;
	private ArrayList<JlbData> mJlbData;
	private ArrayList<QtData> mQtData;

	private ArrayList<BitmapDrawable> mSermonWeekThumbImg;
	private ArrayList<BitmapDrawable> mSermonAssemblyThumbImg;
	private ArrayList<BitmapDrawable> mWeekMusicThumbImg;
	private ArrayList<BitmapDrawable> mGraceMusicThumbImg;
	private ArrayList<BitmapDrawable> mEventThumbImg;
	private ArrayList<BitmapDrawable> mJlbThumbImg;
	private ArrayList<BitmapDrawable> mQtThumbImg;

	/**
	 * A new adapter is created per visit, so the ListView never keeps an adapter from an earlier
	 * load.
	 */
	private SermonWeekAdapter mSermonWeekAdapter;
	private SermonAssemblyAdapter mSermonAssemblyAdapter;
	private WeekMusicAdapter mWeekMusicAdapter;
	private GraceMusicAdapter mGraceMusicAdapter;
	private EventAdapter mEventAdapter;
	private JlbAdapter mJlbAdapter;
	private QtAdapter mQtAdapter;
	/**
	 * Non-null while a popup made by the more_video button may be open; every category click
	 * dismisses it if showing and drops the reference.
	 */
	private PopupInfo mPopup;

	private Button mBtnSermonWeek;
	private Button mBtnSermonAssembly;
	private Button mBtnWeekMusic;
	private Button mBtnGraceWeek;
	private Button mBtnEvent;
	private Button mBtnIntro;
	private Button mBtnJlb;

	/**
	 * Shared by all loads: each category click assigns a new dialog here, and STOP dismisses
	 * whatever this currently holds and sets it to null.
	 */
	private ProgressDialog mLoadingProgressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.chc_video_layout);

		mContext = this;
		init();

		// The handler runs on the main looper, so the QT load runs after onCreate returns. That is
		// at least 300 ms later, with the dialog already showing.
		mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
		handler.sendMessageDelayed(Message.obtain(handler, QT_PARSING), 300);
	}


	private void init()
	{
		mListView = (ListView)findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mEmptyText = (LinearLayout)findViewById(R.id.empty);
		
		mVideoTitle = (ImageView)findViewById(R.id.chc_video_title);
		// Matches the QT category that onCreate loads first, so the title and list agree on start.
		mVideoTitle.setBackgroundResource(R.drawable.qt_title); 

		mMoreDialog = (Button)findViewById(R.id.more_video);
		mMoreDialog.setOnClickListener(this);

		mBtnVideo = (Button)findViewById(R.id.chc_video);
		// Marks this screen's own bottom tab as the active one.
		mBtnVideo.setSelected(true);
		mBtnNews = (Button)findViewById(R.id.chc_news);
		mBtnGuide = (Button)findViewById(R.id.chc_guide);
		mBtnSinang = (Button)findViewById(R.id.chc_sinang);


		mBtnVideo.setOnClickListener(this);
		mBtnNews.setOnClickListener(this);
		mBtnGuide.setOnClickListener(this);
		mBtnSinang.setOnClickListener(this);
		
	}

	/**
	 * Unlike goGuide and goSinang, this calls Util.destroy() before switching. REORDER_TO_FRONT
	 * brings an existing instance of the target forward instead of stacking a new one, and
	 * overridePendingTransition(0,0) removes the switch animation.
	 */
	public void goChcSchedule() 
	{
		Util.destroy();
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(VideoView.this, ChcSchedule.class);
		startActivity(i);
		overridePendingTransition(0,0);
	}
	public void goGuide() 
	{
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(VideoView.this, ChcGuide.class);
		startActivity(i);
		overridePendingTransition(0,0);
	}
	public void goSinang() 
	{
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		i.setClass(VideoView.this, SinAng.class);
		startActivity(i);
		overridePendingTransition(0,0);
	}

	/**
	 * Every click goes through all three dispatchers. Their switch cases use disjoint view ids, so
	 * at most one of them acts, and an unmatched id does nothing in all three.
	 */
	@Override
	public void onClick(View view) 
	{
		videoMp3Btn(view);
		topViewBtn(view);
		bottomViewBtn(view);
	}

	/**
	 * Handles the row buttons from the list adapters. Their tag holds a path relative to the site
	 * root, which is appended to the fixed base before handing off to Util for playback.
	 */
	public void videoMp3Btn(View view)
	{
		switch (view.getId()) 
		{
		case R.id.mp4:
			String videoUrl = "http://m.church.example/"+ view.getTag().toString();
			Util.goVideo(VideoView.this, videoUrl);
			break;
		case R.id.mp3:
			String mp3Url = "http://m.church.example/" + view.getTag().toString();
			Util.goMp3(VideoView.this, mp3Url);
			break;
		}
	}

	//상단버튼 부분
	public void topViewBtn(View view)
	{
		// Each category case repeats the same four steps, and the order matters: dismiss the
		// popup, change the title image, show a new loading dialog, and post the parse code 700 ms
		// later so the dialog is drawn before the main-thread work runs.
		switch (view.getId()) 
		{
		case R.id.more_video:
			// A new popup is built on each press, and the older reference is overwritten.
			mPopup = new PopupInfo(this);
			mPopup.show();
			break;
		case R.id.chc_sermon_week :
			if(mPopup != null)
			{
				if(mPopup.mPopup.isShowing())
				{
					mPopup.mPopup.dismiss();//다이얼로그 닫기
				}
				mPopup = null;
			}
			
			mVideoTitle.setBackgroundResource(R.drawable.name_weeksermon); 
			mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
			handler.sendMessageDelayed(Message.obtain(handler, SERMONWEEK_PARSING), 700);

			break;
		case R.id.chc_sermon_assembly:
			if(mPopup != null)
			{
				if(mPopup.mPopup.isShowing())
				{
					mPopup.mPopup.dismiss();//다이얼로그 닫기
				}
				mPopup = null;
			}
			
			mVideoTitle.setBackgroundResource(R.drawable.name_sermon);
			mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
			handler.sendMessageDelayed(Message.obtain(handler, SERMONASSEMBLY_PARSING), 700);

			break;
		case R.id.chc_worship_music:
			if(mPopup != null)
			{
				if(mPopup.mPopup.isShowing())
				{
					mPopup.mPopup.dismiss();//다이얼로그 닫기
				}
				mPopup = null;
			}
			
			mVideoTitle.setBackgroundResource(R.drawable.name_weekmusic);
			mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
			handler.sendMessageDelayed(Message.obtain(handler, WEEKMUSIC_PARSING), 700);

			break;
		case R.id.chc_event_music:
			if(mPopup != null)
			{
				if(mPopup.mPopup.isShowing())
				{
					mPopup.mPopup.dismiss();//다이얼로그 닫기
				}
				mPopup = null;
			}
			
			mVideoTitle.setBackgroundResource(R.drawable.name_gracemusic);
			mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
			handler.sendMessageDelayed(Message.obtain(handler, GRACEMUSIC_PARSING), 700);

			break;
		case R.id.chc_for_church:
			if(mPopup != null)
			{
				if(mPopup.mPopup.isShowing())
				{
					mPopup.mPopup.dismiss();//다이얼로그 닫기
				}
				mPopup = null;
			}
			
			mVideoTitle.setBackgroundResource(R.drawable.name_chcmovie);
			mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
			handler.sendMessageDelayed(Message.obtain(handler, EVENT_PARSING), 700);

			break;
		case R.id.chc_jlb:
			if(mPopup != null)
			{
				if(mPopup.mPopup.isShowing())
				{
					mPopup.mPopup.dismiss();//다이얼로그 닫기
				}
				mPopup = null;
			}
			
			mVideoTitle.setBackgroundResource(R.drawable.name_jlb);
			mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
			handler.sendMessageDelayed(Message.obtain(handler, JLB_PARSING), 700);

			break;
		case R.id.chc_qt:
			if(mPopup != null)
			{
				if(mPopup.mPopup.isShowing())
				{
					mPopup.mPopup.dismiss();//다이얼로그 닫기
				}
				mPopup = null;
			}
			
			mVideoTitle.setBackgroundResource(R.drawable.qt_title); 
			mLoadingProgressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.loading_progress_message), true);
			handler.sendMessageDelayed(Message.obtain(handler, QT_PARSING), 700);

			break;
		}
	}

	//하단버튼 부분
	public void bottomViewBtn(View view)
	{
		switch(view.getId())
		{
		case R.id.chc_news:
			goChcSchedule();
			break;
		case R.id.chc_guide:
			goGuide();
			break;
		case R.id.chc_sinang:
			goSinang();
			break;
		}
	}

	/**
	 * Created in the field initializer, which runs on the main thread, so it is bound to the main
	 * looper. All parsing, adapter binding and dialog dismissal therefore happen on the UI thread
	 * in message order.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			switch (msg.what) 
			{
			// Fresh lists on every visit, so the previous results are discarded. If the parse
			// throws an IOException, a loading error toast shows and the adapter shows whatever
			// was added before the failure, possibly nothing.
			case SERMONWEEK_PARSING:
				// Restores the list in case the previous category was QT, which hid it behind the
				// empty layout.
				mListView.setVisibility(View.VISIBLE);
				mEmptyText.setVisibility(View.GONE);
				
				mSermonWeekThumbImg = new ArrayList<BitmapDrawable>();
				mSermonWeekData = new ArrayList<SermonWeekData>();
				HtmlParser m_sermonWeekParser = new HtmlParser();
				try 
				{
					// The parser appends entries into the passed list rather than returning a new
					// one.
					m_sermonWeekParser.SermonWeekParsing("http://m.church.example/m_sermon/m_sermon.html", mSermonWeekData);
				} catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(VideoView.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}
				
				mSermonWeekAdapter = new SermonWeekAdapter(VideoView.this, mSermonWeekData);
				mListView.setAdapter(mSermonWeekAdapter);
				// Thumbnail fetching starts at index 0 and gets the data list and the adapter that
				// now displays it.
				Util.imgSermonWeekDownLoad(VideoView.this, 0, mSermonWeekData, mSermonWeekAdapter);

				// The dialog is closed 300 ms after the list is bound, not when the thumbnails
				// finish.
				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;

			case SERMONASSEMBLY_PARSING:
				mListView.setVisibility(View.VISIBLE);
				mEmptyText.setVisibility(View.GONE);
				
				mSermonAssemblyThumbImg = new ArrayList<BitmapDrawable>();
				mSermonAssemblyData = new ArrayList<SermonAssemblyData>();
				HtmlParser m_sermonAssemblyParser = new HtmlParser();
				try 
				{
					m_sermonAssemblyParser.SermonAssemblyParsing("http://m.church.example/m_sermon/m_sermon2.html", mSermonAssemblyData);
				} catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(VideoView.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}

				mSermonAssemblyAdapter = new SermonAssemblyAdapter(VideoView.this, mSermonAssemblyData);
				mListView.setAdapter(mSermonAssemblyAdapter);
				Util.imgSermonAssemblyDownLoad(VideoView.this, 0, mSermonAssemblyData, mSermonAssemblyAdapter);

				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;

			case WEEKMUSIC_PARSING:
				mListView.setVisibility(View.VISIBLE);
				mEmptyText.setVisibility(View.GONE);
				mWeekMusicThumbImg = new ArrayList<BitmapDrawable>();
				mWeekMusicData = new ArrayList<WeekMusicData>();
				HtmlParser m_weekmusicParser = new HtmlParser();
				try 
				{
					m_weekmusicParser.WeekMusicParsing("http://m.church.example/m_praise/m_praise.html", mWeekMusicData);
				} catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(VideoView.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}

				mWeekMusicAdapter = new WeekMusicAdapter(VideoView.this, mWeekMusicData);
				mListView.setAdapter(mWeekMusicAdapter);
				Util.imgWeekMusicDownLoad(VideoView.this, 0, mWeekMusicData, mWeekMusicAdapter);

				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;

			case GRACEMUSIC_PARSING:
				mListView.setVisibility(View.VISIBLE);
				mEmptyText.setVisibility(View.GONE);
				
				mGraceMusicThumbImg = new ArrayList<BitmapDrawable>();
				mGraceMusicData = new ArrayList<GraceMusicData>();
				HtmlParser m_gracemusicParser = new HtmlParser();
				try 
				{
					m_gracemusicParser.GraceMusicParsing("http://m.church.example/m_praise/m_praise2.html", mGraceMusicData);
				} catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(VideoView.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}

				mGraceMusicAdapter = new GraceMusicAdapter(VideoView.this, mGraceMusicData);
				mListView.setAdapter(mGraceMusicAdapter);
				Util.imgGraceMusicDownLoad(VideoView.this, 0, mGraceMusicData, mGraceMusicAdapter);

				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;

			case EVENT_PARSING:
				mListView.setVisibility(View.VISIBLE);
				mEmptyText.setVisibility(View.GONE);
				
				mEventThumbImg = new ArrayList<BitmapDrawable>();
				mEventData = new ArrayList<EventData>();
				HtmlParser m_eventParser = new HtmlParser();
				try 
				{
					m_eventParser.EventParsing("http://m.church.example/m_cast/m_cast.html", mEventData);
				} catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(VideoView.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}

				mEventAdapter = new EventAdapter(VideoView.this, mEventData);
				mListView.setAdapter(mEventAdapter);
				Util.imgEventDownLoad(VideoView.this, 0, mEventData, mEventAdapter);

				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;

			case JLB_PARSING:
				mListView.setVisibility(View.VISIBLE);
				mEmptyText.setVisibility(View.GONE);
				
				mJlbThumbImg = new ArrayList<BitmapDrawable>();
				mJlbData = new ArrayList<JlbData>();
				HtmlParser m_jlbParser = new HtmlParser();
				try 
				{
					m_jlbParser.JlbParsing("http://m.church.example/m_cast/m_cast2.html", mJlbData);
				} catch (IOException e) 
				{
					e.printStackTrace();
					Toast.makeText(VideoView.this, "로딩오류", Toast.LENGTH_SHORT).show();
				}

				mJlbAdapter = new JlbAdapter(VideoView.this, mJlbData);
				mListView.setAdapter(mJlbAdapter);
				Util.imgJlbDownLoad(VideoView.this, 0, mJlbData, mJlbAdapter);

				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				break;
				
			case QT_PARSING:
				// Unlike the other categories, QT fetches nothing. It hides the list, shows the
				// empty layout, and still binds an empty adapter so no rows from an earlier
				// category stay attached.
				mListView.setVisibility(View.GONE);
				mEmptyText.setVisibility(View.VISIBLE);
				
				mQtThumbImg = new ArrayList<BitmapDrawable>();
				mQtData = new ArrayList<QtData>();

				mQtAdapter = new QtAdapter(VideoView.this, mQtData);
				mListView.setAdapter(mQtAdapter);

				handler.sendMessageDelayed(Message.obtain(handler, STOP), 300);
				
				break;

			case STOP:
				// The guard covers a STOP that arrives after an earlier STOP already set the field
				// to null.
				if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing())//종료 심볼
				{
					mLoadingProgressDialog.dismiss();
				}
				mLoadingProgressDialog = null;
				break;

			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	{

	}

}
