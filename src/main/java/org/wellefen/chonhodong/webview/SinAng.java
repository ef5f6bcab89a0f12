/*
 * Shows a per-chapter reading checklist for 66 books, stores the checked chapters in the SQLite
 * table TB_BIBLE_READ, and links to three other screens from a bottom bar. Startup loads the saved
 * rows into mReadCheckDataList, then builds one row per book holding a grid of toggle buttons
 * whose selected flag marks a read chapter. Saving and resetting both delete every table row
 * first, then visit the 66 book rows one handler message at a time, driven by the shared index
 * mBibleName. A stop message then resets that index and dismisses the matching progress dialog.
 * Each book's chapters are stored as a '+'-delimited string of zero-based button positions.
 */
package org.wellefen.chonhodong.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.data.ReadCheckData;
import org.wellefen.chonhodong.database.ChonDBWorker;
import org.wellefen.chonhodong.progress.MyProgressDialog;

/**
 * Acts as the click listener for the save button and the bottom-bar buttons; each chapter button
 * gets its own anonymous listener instead.
 */
public class SinAng extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener {

	public MyProgressDialog progressDialog;
	/**
	 * Dialog id passed to showDialog and onCreateDialog. It shares the value 0 with
	 * SELECTED_CHAPTER_CHECK and menu_init, but dialog ids, message codes and menu item ids are
	 * separate namespaces.
	 */
	private static final int DIALOG_YES_NO_MESSAGE	= 0;
    /**
     * Handler message codes: saving runs SELECTED_CHAPTER_CHECK then CHECK_STOP, startup runs
     * INIT_SCREEN then INIT_STOP, and resetting runs INIT_CHECKED then INIT_CHECKED_STOP.
     */
    private static final int SELECTED_CHAPTER_CHECK	= 0;
    private static final int CHECK_STOP = 1;
    private static final int INIT_SCREEN = 2;
    private static final int INIT_STOP = 3;
    private static final int INIT_CHECKED = 4;
    private static final int INIT_CHECKED_STOP = 5;
    
    /**
     * Menu item id for the reset entry that opens the yes/no dialog.
     */
    private static final int menu_init = 0; //DB 초기화

	private Button mBtnSinang;
	private Button mBtnVideo;
	private Button mBtnNews;
	private Button mBtnGuide;
	private Button mSaveButton;
	private Context   mContext;
	/**
	 * One progress dialog per sequence (save, startup, reset); each is dismissed and set to null
	 * by that sequence's stop message.
	 */
	private ProgressDialog mSaveProgressDialog;
	private ProgressDialog mLoadingProgressDialog;
	private ProgressDialog mInitProgressDialog;
    /**
     * Container whose children are the book rows, appended in book order by init_checkbox_state.
     * The handler relies on the child at position N being the row for book N.
     */
    private LinearLayout mView;
	private ReadCheckData	   mReadCheckData;
	private LinearLayout	   mBibleNameView;
	/**
	 * Filled by selectReadBibleDB with one entry per table row; it is read only while the chapter
	 * grid is being built.
	 */
	private ArrayList<ReadCheckData>          mReadCheckDataList;
	
	private final String DATABASE_NAME  = "Chon.db";
	private final int    DATABASE_VERSION = 1;
	private final String TABLE_NAME     = "TB_BIBLE_READ";
	private final String READ_DB        = "read";
	private final String WRITE_DB       = "write";
	
	public Cursor mCursor;
	private SQLiteDatabase sdb = null;
	private ChonDBWorker swk = null;
	

	private SQLiteDatabase db = null;
	/**
	 * Created at field initialization with this activity as its context; every database method
	 * opens a connection, runs one statement and closes it again.
	 */
	private ChonDBWorker wk = new ChonDBWorker(this, DATABASE_NAME, TABLE_NAME, DATABASE_VERSION);
	
	/**
	 * Index of the book the next save or reset message handles, from 0 to 65. It is set to 0
	 * before each sequence and again by each stop message.
	 */
	private int mBibleName = 0;
    /**
     * Every step runs on the main thread as a delayed message, so the screen can redraw and the
     * progress dialog stays animated between books.
     */
    private Handler handler = new Handler() {
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {

    			case INIT_SCREEN:
    				init_checkbox_state();
     				break;
 
    			// Reset step: deselects every button in book mBibleName's grid, one book per
    			// message.
    			case INIT_CHECKED:
    				View bibleNameView1  = null; // 각권의 서브 타이틀 (창세기, 상출 ...)
    				View checkView1      = null; // 해당 타이틀에 들어가는 체크 박스 뷰 

    				// 각 성경 권별 반복분 
    				bibleNameView1 = mView.getChildAt(mBibleName);
  				    // The code treats the second child of each inflated row as that row's chapter
  				    // grid, a container of horizontal rows that each hold buttons.
  				    checkView1	   = ((ViewGroup)bibleNameView1).getChildAt(1);					
    				
  				// 각 성경 권별 해당하는 장별 체크뷰 순회 (가로)
  				for (int HorizonViewCnt=0; HorizonViewCnt<((ViewGroup)checkView1).getChildCount(); HorizonViewCnt++) {
  				
  					// 가로 체크 뷰  			   		
  			   		View checkBoxHorizonView = ((ViewGroup)checkView1).getChildAt(HorizonViewCnt);
										  		   		
  			   		// 가로 뷰마다 들어가는 버튼 체크박스 순회
  			   		for (int horizonCheckViewCnt=0; horizonCheckViewCnt<((ViewGroup)checkBoxHorizonView).getChildCount(); horizonCheckViewCnt++) {
  			   			
  			   			View checkView = ((ViewGroup)checkBoxHorizonView).getChildAt(horizonCheckViewCnt);
  			   			
  			   		    // 선택된 버튼은 선택 해제  
  			   		    if (checkView.isSelected()) {
  			   		    	checkView.setSelected(false);
  			   		    }
  			   		}
  				}
					
    				mBibleName++;
    				// The chain ends after book 65. A reset takes about 700 + 65*100 + 500 = 7700
    				// ms before its dialog closes.
    				if(mBibleName  < 66){
            			handler.sendMessageDelayed(Message.obtain(handler, INIT_CHECKED), 100);
            		}else{
            			handler.sendMessageDelayed(Message.obtain(handler, INIT_CHECKED_STOP), 500);
            		}
    				break;
    					
    			// 설정/복기 상태 초기화 
    			case INIT_CHECKED_STOP:
    				// Returns the index to 0 so the next sequence starts again at the first book.
    				mBibleName = 0;
            		if(mInitProgressDialog!=null && mInitProgressDialog.isShowing())
            		{
            			mInitProgressDialog.dismiss();
            		}
            		mInitProgressDialog = null;
            		break;
            		
        		// 로딩 프로그래스 중지 
            	case INIT_STOP:
    				mBibleName = 0;
            		if(mLoadingProgressDialog!=null && mLoadingProgressDialog.isShowing())
            		{
            			mLoadingProgressDialog.dismiss();
            		}
            		mLoadingProgressDialog = null;
            		break;
            		
            	// 설정한 장수만 DB에 저장 
            	case SELECTED_CHAPTER_CHECK:
    				String BibleChapter = "";
    				View bibleNameView  = null; // 각권의 서브 타이틀 (창세기, 상출 ...)
    				View checkView      = null; // 해당 타이틀에 들어가는 체크 박스 뷰 

    				// 각 성경 권별 반복분 
    				bibleNameView = mView.getChildAt(mBibleName);
  				    checkView	   = ((ViewGroup)bibleNameView).getChildAt(1);					
    				
  				    // Counts buttons across all rows of this book's grid, so each value is the
  				    // button's zero-based position. This matches the checkViewCnt that
  				    // init_checkbox_state used, which is the label minus one.
  				    int checkViewCnt = 0;
    				// 각 성경 권별 해당하는 장별 체크뷰 순회 (가로)
    				for (int HorizonViewCnt=0; HorizonViewCnt<((ViewGroup)checkView).getChildCount(); HorizonViewCnt++) {
    					
  				    	// 가로 체크 뷰  			   		
   			   		    View checkBoxHorizonView = ((ViewGroup)checkView).getChildAt(HorizonViewCnt);
   										  		   		
   			   		    // 가로 뷰마다 들어가는 버튼 체크박스 순회
  			   		    for (int horizonCheckViewCnt=0; horizonCheckViewCnt<((ViewGroup)checkBoxHorizonView).getChildCount(); horizonCheckViewCnt++) {
   			   		    	 View checkButton = ((ViewGroup)checkBoxHorizonView).getChildAt(horizonCheckViewCnt);
   			   			
  			   		    	// 버튼이 선택이 되었다면 장수를 저장  
  			   		    	if (checkButton.isSelected()) {
  			   		    		// Example: with the buttons labelled 1 and 4 selected, this builds
  			   		    		// "+0+3". The insert below stores it as "+0+3+", the form
  			   		    		// selectReadBibleDB parses.
  			   		    		BibleChapter += "+" + new Integer(checkViewCnt).toString();
  			   		    	}
 			   		    	checkViewCnt++;
  			   		} // for (int horizonCheckViewCnt=0; horizonCheckViewCnt<((ViewGroup)checkBoxHorizonView).
    				} // for (int HorizonViewCnt=0; HorizonViewCnt<((ViewGroup)checkView

    				// 체크한 장이 있다면 DB에 저장 
    				if(!BibleChapter.equals("")) {
    					insertReadBibleDB(mBibleName, BibleChapter +"+");
    				}
    				
    				mBibleName++;
    				// A full save takes about 700 + 65*200 + 700 = 14400 ms before CHECK_STOP
    				// closes the dialog and shows the toast.
    				if(mBibleName  < 66){
            			handler.sendMessageDelayed(Message.obtain(handler, SELECTED_CHAPTER_CHECK), 200);
            		}else{
            			handler.sendMessageDelayed(Message.obtain(handler, CHECK_STOP), 700);
            		}
    				break;
            		
        	case CHECK_STOP:
        		// 전역변수 초기화
 				mBibleName = 0;
        		
        		if(mSaveProgressDialog!=null && mSaveProgressDialog.isShowing())
        		{
        			mSaveProgressDialog.dismiss();
        		}
        		mSaveProgressDialog = null;
        		// The saved toast appears only after all 66 books have been written.
        		Toast.makeText(SinAng.this, getResources().getText(R.string.toast_message_saved), 2000).show(); 
        		break;
    		}
    	}

    };
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A window feature must be requested before setContentView, which is why this call comes
		// first.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		
		setContentView(R.layout.bible_reading_check);
		mContext = this;
		// This loading dialog stays up until INIT_STOP, which is posted after the whole grid has
		// been built.
		mLoadingProgressDialog = ProgressDialog.show(SinAng.this, "",
				getResources().getText(R.string.loading_progress_message), true);
		init();
		
    }
    
    /**
     * Binds the bottom-bar and save buttons, then schedules the grid build rather than running it
     * inside onCreate.
     */
    private void init() {
    	
       	// 메뉴 버튼
        mBtnVideo  = (Button)findViewById(R.id.chc_video);
        mBtnNews   = (Button)findViewById(R.id.chc_news);
        mBtnGuide  = (Button)findViewById(R.id.chc_guide);
        mBtnSinang = (Button)findViewById(R.id.chc_sinang);
        // Marks this screen's own tab as current. It gets no listener, so tapping it does nothing.
        mBtnSinang.setSelected(true);
        mBtnVideo.setOnClickListener(this);
        mBtnNews.setOnClickListener(this);
        mBtnGuide.setOnClickListener(this);
        
        mBibleNameView = (LinearLayout)findViewById(R.id.bible_name_view);
        
        mSaveButton =(Button)findViewById(R.id.bible_read_save_btn);
        mSaveButton.setOnClickListener(this);
        
        mView = (LinearLayout)findViewById(R.id.layout);
       
        // The grid is built about 700 ms later, when INIT_SCREEN reaches the handler.
        handler.sendMessageDelayed(Message.obtain(handler, INIT_SCREEN), 700);
    }
    
    /**
     * Loads the saved rows, then inflates a row for each of the 66 books with one toggle button
     * per chapter. A button starts selected when a stored entry for that book lists its position.
     */
    private void init_checkbox_state() {
    	
    	selectReadBibleDB();
    	
		// Books are appended in index order 0 to 65, which the save and reset steps depend on when
		// they look up rows by mBibleName.
		for (int bible=0; bible<66; bible++) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.read_check_view, null);
			TextView textView = (TextView)v.findViewById(R.id.bible_name);
			String bibleName = getBibleName(bible);
			textView.setText(bibleName);
			
			// 각 성경 이름에 따른 체크 뷰 동적 생성 
			LinearLayout checkView = (LinearLayout)v.findViewById(R.id.check_view);

			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	        int displayWidth = display.getWidth();
	        // getBibleChapterCnt returns 0 for an unknown index, which produces an empty grid.
	        int totalCellCnt = getBibleChapterCnt(bible); 
	
	        Log.d("", "getResources().getDrawable(R.drawable.icon).getIntrinsicWidth() = " + getResources().getDrawable(R.drawable.check).getIntrinsicWidth());
			
	        // Buttons per row: the display width minus 20, divided by the check image width plus a
	        // 5 px margin. Example: width 480 and image 40 give 460/45 = 10 buttons per row. The
	        // display must fit at least one cell, since this value is used as a divisor.
	        int horizonCnt = (displayWidth-20)/(getResources().getDrawable(R.drawable.check).getIntrinsicWidth()+5);
	        int verticalCnt;
	        // Ceiling division for the row count. With 10 per row, 150 chapters gives 15 full
	        // rows, and 4 chapters gives 1 row.
	        if(totalCellCnt%horizonCnt > 0) {
	        	verticalCnt =totalCellCnt/horizonCnt+1;
	        }else{
	        	verticalCnt =totalCellCnt/horizonCnt;
	        }
	        int checkViewCnt = 0;
	        
	        for (int j=0; j<verticalCnt; j++ ) {
    			LinearLayout horizonView = new LinearLayout (this);
    			LinearLayout.LayoutParams horiLinearLayoutParam = new LinearLayout.LayoutParams
    			(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
	            horiLinearLayoutParam.bottomMargin = 5;
	            horizonView.setLayoutParams(horiLinearLayoutParam);
        		
        		int horizonCntReal;
        		
        		// Only the last row is shortened to the cells still left. Example: 1 row of 10 for
        		// 4 chapters leaves spare = 6, so 4 buttons are placed.
        		if (j==verticalCnt-1) {
        			if (verticalCnt*horizonCnt - totalCellCnt != 0) {
        				int spare = (verticalCnt*horizonCnt) - totalCellCnt;
        				horizonCntReal = (horizonCnt-spare);
        			}else{
        				horizonCntReal = horizonCnt;
        			}
        		}
        		else{
        			horizonCntReal = horizonCnt;
        		}
    			
	        	for (int i=0; i<horizonCntReal; i++) {
	        		
	          		Button button = new Button(this);
	    			LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams
	    			(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
		            linearLayoutParam.leftMargin = 5;
    				button.setLayoutParams(linearLayoutParam);
	        		button.setPadding(0, 0, 0, 0);

    		    	button.setTextSize(14);
    				button.setTextColor(Color.BLACK);
    				button.setBackgroundResource(R.xml.xml_check_btn);
    		    	// The label is the position plus one, while the position itself is the value
    		    	// stored in the database.
    		    	button.setText((checkViewCnt+1)+"");
					// Each chapter button only toggles its own selected flag. Nothing is written
					// until the save button is pressed.
					button.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							onClickCheckView(v);
						}
					});
		    	
					// Checks every loaded entry for every button. Any entry for this book that
					// contains this position selects the button, so several rows for the same book
					// are merged.
					for (int k=0; k< mReadCheckDataList.size(); k++) {
						Log.d("", "11111");
						if (mReadCheckDataList.get(k).getBibleName() == bible) {	
							Log.d("", "2222222 k = " + k + ", bible = " + bible);
							for (int l=0; l<mReadCheckDataList.get(k).getChapter().size(); l++) {
								if(mReadCheckDataList.get(k).getChapter().get(l).intValue() == checkViewCnt) {
									Log.d("", "button.setSelected(true) button.setSelected(true) button.setSelected(true)"+" k = "+k+", l = "+l+", mReadCheckDataList.get(k).getChapter().get(l) = "+mReadCheckDataList.get(k).getChapter().get(l)+", checkViewCnt = "+checkViewCnt);
									button.setSelected(true);
								}else{
									Log.d("", "ddddddddddd");
								}
							}
						}else{
							Log.d("", "33333 k = " + k + ", bible = " + bible);
						}
					}
		          	horizonView.addView(button);	
	        		checkViewCnt++;
	        	}
	        	
				checkView.addView(horizonView);
	        }
			mView.addView(v);
			mView.invalidate();
		}
		// Closes the loading dialog about 700 ms after the last row is added.
		handler.sendMessageDelayed(Message.obtain(handler, INIT_STOP), 700);
	        
    }
    
    /**
     * Both dispatchers switch on the view id and ignore ids that are not theirs, so each click
     * reaches at most one action.
     */
    public void onClick(View v) {
    	
    	onClickSaveButton(v);
    	bottomViewBtn(v);
    }
    
    public void onClickSaveButton(View v) {
   	
    	int id =v.getId();
    	switch (id) {
		case R.id.bible_read_save_btn:
			mSaveProgressDialog = ProgressDialog.show(SinAng.this, "",
				getResources().getText(R.string.save_progress_message), true);
			
			// 전역변수 초기화
			mBibleName = 0;
			
			// DB 삭제
			removeReadBibleDB();
			
            // Every row was deleted just above, so the table is rewritten from the screen state.
            // If the sequence is interrupted, only the books already visited stay stored.
            handler.sendMessageDelayed(Message.obtain(handler, SELECTED_CHAPTER_CHECK), 700);
			break;
		default:
			break;
		}
    }
    
    public void onClickBibleNameView(View v) {
    	
    	int id = v.getId();
    	switch (id) {
    	
		case R.id.check_view:
     			
			break;

		default:
			break;
		}
    	
    }
    
    /**
     * The selected flag is the only record of a checked chapter until the next save.
     */
    public void onClickCheckView(View v) {
    	
    	if (v.isSelected()) {
			v.setSelected(false);
		}else {
			v.setSelected(true);
		}
    }
    /**
     * Routes bottom-bar taps to the matching screen; any other id does nothing.
     */
    public void bottomViewBtn(View v) {
    	
    	int id = v.getId();
    	switch (id) {
		case R.id.chc_video:
			goMedia();
			break;
		case R.id.chc_news:
			goNews();
			break;
		case R.id.chc_guide:
			goGuide();
			break;
		default:
			break;
		}
        
    }
    
    public void goMedia() {
    	
    	Intent i = new Intent();
        i.setClass(this, VideoView.class);
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one. overridePendingTransition(0, 0) turns off the switch animation.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
        overridePendingTransition(0, 0);
    	
    }
    
    public void goNews() {

    	Intent i = new Intent();
        i.setClass(this, ChcSchedule.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    public void goGuide() {
    	
    	Intent inet = new Intent();
    	inet.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	inet.setClass(this, ChcGuide.class);
    	startActivity(inet);
    	overridePendingTransition(0, 0);
    }
    
    /**
     * Rebuilds mReadCheckDataList from every row of the table, parsing each Chapter string into a
     * list of positions.
     */
    private void selectReadBibleDB() {
    	
    	mReadCheckDataList 	= new ArrayList<ReadCheckData>();
        
 		try {
	 			// Recreates the worker only if the field was cleared.
	 			wk = (wk==null) ? new ChonDBWorker(this, DATABASE_NAME, TABLE_NAME, DATABASE_VERSION) : wk;
	 			db = wk.open(WRITE_DB);

		        String sql = " SELECT BibleName, Chapter FROM "+ TABLE_NAME;
	 	 			           
				mCursor = wk.getAllMethod(db, sql);

	 			// An empty table or a null cursor leaves the list empty, so no button starts
	 			// selected.
	 			if( mCursor != null && mCursor.getCount() != 0 ){
	 	 	 		mCursor.moveToFirst();
	 	 	 		do{ 
		        		mReadCheckData 	= new ReadCheckData();
		        		ArrayList<Integer> chpNum = new ArrayList<Integer>();
		        		mReadCheckData.setBibleName(mCursor.getInt(mCursor.getColumnIndexOrThrow("BibleName")));
		        		
		   	            String chapter = mCursor.getString(mCursor.getColumnIndexOrThrow("Chapter"));
		   	            // "+"의 갯수만큼 디비에서 추출 해다가 어레이리스트에 저장하고 * check_view에서 비교해서 배경이미지 변경한다. 
		   	            // 배경 이미지 xml에 설정 해놓는다. isSelected = true 이면 배경 이미지 설정.
	
		   	           
		   	        	String num = "";
		   	            Log.d("", " 0 chapter = " + chapter);

		   	            // Starts at index 1 to skip the leading '+'. Digits build up in num, and
		   	            // each '+' closes one number. Example: "+0+12+" gives [0, 12]. Digits
		   	            // after the last '+' are never added, which is why the insert appends a
		   	            // closing '+'.
		   	            for (int i=1; i<chapter.length(); i++) { 
		   	            	String eachChapter = chapter.charAt(i)+"";
		   	            	Log.d("", " 000 eachChapter = " + eachChapter);
		   	            	if (!eachChapter.equals("+")) {
		   	            		num = num + eachChapter;
		   	            	}else{
		   	            		int chapterNum = 0;
		   	            		try {
		   	            			Log.d("", " 1 num = " + num);
		   	            			// If num is empty or not numeric, the exception is swallowed
		   	            			// and 0 is added in its place.
		   	            			chapterNum = new Integer(num).intValue();
		   	            		} catch (NumberFormatException nfe) {
		   	            		}
		   	            		Log.d("", " 2 chapterNum = " + chapterNum);
		   	            		chpNum.add(chapterNum);
		   	            		num = "";
		   	            	}
		   	            }
		   	            
		   	            mReadCheckData.setChapter(chpNum);
		   	            mReadCheckDataList.add(mReadCheckData);
		        		
	 	 	        }while (mCursor.moveToNext());
	 	 		}		
	 			// Closes the cursor before the connection. Any exception above is printed and
	 			// leaves the list as built so far.
	 			if (mCursor != null) mCursor.close();
	 			wk.close(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Adds one row for book index name with its '+'-delimited position string. Both values are
     * placed as quoted literals in the SQL text. Failures are printed and otherwise ignored.
     */
    public void insertReadBibleDB(int name, String chapters) {
    	 
    	 try {
   		 
   			 String sql = "INSERT INTO "+ TABLE_NAME + " ( ";
   		     sql += " BibleName, Chapter ";
   		     sql += " ) VALUES ( ";
   		     sql += "'"+ name +"' , '"+ chapters;
   		     sql += "' ) ";

   		     db = wk.open(WRITE_DB);
		     
		     wk.insertMethod(db, sql);

		     wk.close(db);
             
   		 } catch (Exception e) {
    		 e.printStackTrace();
    	 }
	 
    }
    
    /**
     * Empties the whole table. Any exception is discarded without logging.
     */
    public void removeReadBibleDB() {
    	
    	try {
    		String sql = "DELETE FROM " + TABLE_NAME;
    		
    		db = wk.open(WRITE_DB);

            wk.removeMethod(db, sql);
            
            wk.close(db);
            System.gc();
        } catch (Exception exception) {
        }
    }
    
	public void onDismiss(DialogInterface dialog) {
		
		if(progressDialog!=null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}
	
    // 메뉴 아이템 메뉴부분 
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the reset entry, also reachable with the 'i' shortcut.
        menu.add(Menu.NONE, menu_init, Menu.NONE, R.string.menu_init).setAlphabeticShortcut('i');

        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("","onOptionsItemSelected");
        // Only the reset entry triggers anything; the method returns true for every item.
        switch(item.getItemId()) {

          case menu_init:
        	  showDialog(DIALOG_YES_NO_MESSAGE);
          	break;
        }
        
        return true;
        
    }
    
    /**
     * The activity caches the dialog built here for each id and reuses it on later showDialog
     * calls.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch(id) {
        case DIALOG_YES_NO_MESSAGE:
            dialog = new AlertDialog.Builder(SinAng.this)
                .setTitle(R.string.init_dialog_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    	// Confirming a reset shows its own progress dialog, deletes every row,
                    	// then clears the on-screen selections book by book starting about 700 ms
                    	// later.
                    	mInitProgressDialog = ProgressDialog.show(SinAng.this, "",
                				getResources().getText(R.string.init_progress_message), true);
                    	mBibleName = 0;
                    	removeReadBibleDB();
                        handler.sendMessageDelayed(Message.obtain(handler, INIT_CHECKED), 700);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    // Declining leaves both the table and the screen unchanged; the dialog simply
                    // closes.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
            break;
        default:
            dialog = null;
        }
        return dialog;
    }
    /**
     * Maps book index 0 to 65 to its localized name resource; any other index returns the empty
     * string.
     */
    private String getBibleName(int bible) {
    	
    	String bibleName = "";
    	
    	switch (bible) {
		case 0: bibleName = getResources().getString(R.string.genesis).toString();break;
		case 1: bibleName = getResources().getString(R.string.exodus).toString();break;
		case 2: bibleName = getResources().getString(R.string.leviticus).toString();break;
		case 3: bibleName = getResources().getString(R.string.numbers).toString();break;
		case 4: bibleName = getResources().getString(R.string.deuteronomy).toString();break;
		case 5: bibleName = getResources().getString(R.string.joshua).toString();break;
		case 6: bibleName = getResources().getString(R.string.judges).toString();break;
		case 7: bibleName = getResources().getString(R.string.ruth).toString();break;
		case 8: bibleName = getResources().getString(R.string.one_samuel).toString();break;
		case 9: bibleName = getResources().getString(R.string.two_samuel).toString();break;
		case 10: bibleName = getResources().getString(R.string.one_kings).toString();break;
		case 11: bibleName = getResources().getString(R.string.two_kings).toString();break;
		case 12: bibleName = getResources().getString(R.string.one_chronicles).toString();break;              
		case 13: bibleName = getResources().getString(R.string.two_chronicles).toString();break;
		case 14: bibleName = getResources().getString(R.string.ezra).toString();break;
		case 15: bibleName = getResources().getString(R.string.nehemiah).toString();break;
		case 16: bibleName = getResources().getString(R.string.esther).toString();break;
		case 17: bibleName = getResources().getString(R.string.job).toString();break;
		case 18: bibleName = getResources().getString(R.string.psalms).toString();break;
		case 19: bibleName = getResources().getString(R.string.proverbs).toString();break;
		case 20: bibleName = getResources().getString(R.string.ecclesiastes).toString();break;
		case 21: bibleName = getResources().getString(R.string.songofsongs).toString();break;
		case 22: bibleName = getResources().getString(R.string.isaiah).toString();break;
		case 23: bibleName = getResources().getString(R.string.jeremiah).toString();break;
		case 24: bibleName = getResources().getString(R.string.lamentations).toString();break;
		case 25: bibleName = getResources().getString(R.string.ezekiel).toString();break;
		case 26: bibleName = getResources().getString(R.string.daniel).toString();break;
		case 27: bibleName = getResources().getString(R.string.hosea).toString();break;
		case 28: bibleName = getResources().getString(R.string.joel).toString();break;
		case 29: bibleName = getResources().getString(R.string.amos).toString();break;
		case 30: bibleName = getResources().getString(R.string.obadiah).toString();break;
		case 31: bibleName = getResources().getString(R.string.jonah).toString();break;
		case 32: bibleName = getResources().getString(R.string.micah).toString();break;
		case 33: bibleName = getResources().getString(R.string.nahum).toString();break;
		case 34: bibleName = getResources().getString(R.string.habakuk).toString();break;
		case 35: bibleName = getResources().getString(R.string.zephaniah).toString();break;
		case 36: bibleName = getResources().getString(R.string.haggai).toString();break;
		case 37: bibleName = getResources().getString(R.string.zechariah).toString();break;
		case 38: bibleName = getResources().getString(R.string.malachi).toString();break;                
		case 39: bibleName = getResources().getString(R.string.matthew).toString();break;
		case 40: bibleName = getResources().getString(R.string.mark).toString();break;
		case 41: bibleName = getResources().getString(R.string.luke).toString();break;
		case 42: bibleName = getResources().getString(R.string.john).toString();break;
		case 43: bibleName = getResources().getString(R.string.acts).toString();break;
		case 44: bibleName = getResources().getString(R.string.romans).toString();break;
		case 45: bibleName = getResources().getString(R.string.one_corinthians).toString();break;
		case 46: bibleName = getResources().getString(R.string.two_corinthians).toString();break;
		case 47: bibleName = getResources().getString(R.string.galatians).toString();break;
		case 48: bibleName = getResources().getString(R.string.ephesians).toString();break;
		case 49: bibleName = getResources().getString(R.string.philippians).toString();break;
		case 50: bibleName = getResources().getString(R.string.colossians).toString();break;
		case 51: bibleName = getResources().getString(R.string.one_thessalonians).toString();break;
		case 52: bibleName = getResources().getString(R.string.two_thessalonians).toString();break;
		case 53: bibleName = getResources().getString(R.string.one_timothy).toString();break;
		case 54: bibleName = getResources().getString(R.string.two_timothy).toString();break;
		case 55: bibleName = getResources().getString(R.string.titus).toString();break;
		case 56: bibleName = getResources().getString(R.string.philemon).toString();break;
		case 57: bibleName = getResources().getString(R.string.hebrews).toString();break;
		case 58: bibleName = getResources().getString(R.string.james).toString();break;
		case 59: bibleName = getResources().getString(R.string.one_peter).toString();break;
		case 60: bibleName = getResources().getString(R.string.two_peter).toString();break;
		case 61: bibleName = getResources().getString(R.string.one_john).toString();break;
		case 62: bibleName = getResources().getString(R.string.two_john).toString();break;
		case 63: bibleName = getResources().getString(R.string.tree_john).toString();break;                
		case 64: bibleName = getResources().getString(R.string.jude).toString();break;
		case 65: bibleName = getResources().getString(R.string.revelation).toString();break;
		}
    	
		return bibleName;
    }
    /**
     * Gives the number of chapter buttons for each book index. Example: index 18 gives 150, the
     * largest value, which becomes 15 rows at 10 per row. Any other index gives 0.
     */
    private int getBibleChapterCnt(int bible) {
    	
    	int bibleChapterCnt = 0;
    	
    	switch (bible) {
		case 0: bibleChapterCnt = 50;break;
		case 1: bibleChapterCnt = 40;break;
		case 2: bibleChapterCnt = 27;break;
		case 3: bibleChapterCnt = 36;break;
		case 4: bibleChapterCnt = 34;break;
		case 5: bibleChapterCnt = 24;break;
		case 6: bibleChapterCnt = 21;break;
		case 7: bibleChapterCnt = 4;break;
		case 8: bibleChapterCnt = 31;break;
		case 9: bibleChapterCnt = 24;break;
		case 10: bibleChapterCnt = 22;break;
		case 11: bibleChapterCnt = 25;break;
		case 12: bibleChapterCnt = 29;break;              
		case 13: bibleChapterCnt = 36;break;
		case 14: bibleChapterCnt = 10;break;
		case 15: bibleChapterCnt = 13;break;
		case 16: bibleChapterCnt = 10;break;
		case 17: bibleChapterCnt = 42;break;
		case 18: bibleChapterCnt = 150;break;
		case 19: bibleChapterCnt = 31;break;
		case 20: bibleChapterCnt = 12;break;
		case 21: bibleChapterCnt = 8;break;
		case 22: bibleChapterCnt = 66;break;
		case 23: bibleChapterCnt = 52;break;
		case 24: bibleChapterCnt = 5;break;
		case 25: bibleChapterCnt = 48;break;
		case 26: bibleChapterCnt = 12;break;
		case 27: bibleChapterCnt = 14;break;
		case 28: bibleChapterCnt = 3;break;
		case 29: bibleChapterCnt = 9;break;
		case 30: bibleChapterCnt = 1;break;
		case 31: bibleChapterCnt = 4;break;
		case 32: bibleChapterCnt = 7;break;
		case 33: bibleChapterCnt = 3;break;
		case 34: bibleChapterCnt = 3;break;
		case 35: bibleChapterCnt = 3;break;
		case 36: bibleChapterCnt = 2;break;
		case 37: bibleChapterCnt = 14;break;
		case 38: bibleChapterCnt = 4;break;                
		case 39: bibleChapterCnt = 28;break;
		case 40: bibleChapterCnt = 16;break;
		case 41: bibleChapterCnt = 24;break;
		case 42: bibleChapterCnt = 21;break;
		case 43: bibleChapterCnt = 28;break;
		case 44: bibleChapterCnt = 16;break;
		case 45: bibleChapterCnt = 16;break;
		case 46: bibleChapterCnt = 13;break;
		case 47: bibleChapterCnt = 6;break;
		case 48: bibleChapterCnt = 6;break;
		case 49: bibleChapterCnt = 4;break;
		case 50: bibleChapterCnt = 4;break;
		case 51: bibleChapterCnt = 5;break;
		case 52: bibleChapterCnt = 3;break;
		case 53: bibleChapterCnt = 6;break;
		case 54: bibleChapterCnt = 4;break;
		case 55: bibleChapterCnt = 3;break;
		case 56: bibleChapterCnt = 1;break;
		case 57: bibleChapterCnt = 13;break;
		case 58: bibleChapterCnt = 5;break;
		case 59: bibleChapterCnt = 5;break;
		case 60: bibleChapterCnt = 3;break;
		case 61: bibleChapterCnt = 5;break;
		case 62: bibleChapterCnt = 1;break;
		case 63: bibleChapterCnt = 1;break;
		case 64: bibleChapterCnt = 1;break;
		case 65: bibleChapterCnt = 22;break;
		}
    	
		return bibleChapterCnt;
    }
   
	
}
