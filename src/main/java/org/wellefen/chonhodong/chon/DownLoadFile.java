/*
 * Downloads the bytes at a URL on a background thread and caches them as files under external
 * storage, in base/category/yyyyMMdd directories, named by the URL's MD5 plus its last path
 * segment. start first searches the date directories through loadFile, and on a hit posts the
 * stored bytes to mHandler. On a miss it starts a DownloadThread, whose ImageDownListener saves
 * the data on that thread, posts a result Bundle to mHandler, and queues the thread's removal from
 * mDownloadList on mDownThreadRemoveHandler 500 ms later. mHandler hands the Bundle to the
 * registered listeners, decoding a Bitmap for OnImgCacheLoad. Each save deletes the oldest file
 * once a date directory holds 500 or more entries, and imageFilesCleanup deletes date directories
 * older than a given number of days.
 */
package org.wellefen.chonhodong.chon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.util.ByteArrayBuffer;

/** =======================================================================<pre>
 *
 * 클래스 기능 : 여러가지 네트워크 관련 작업 클래스(이미지 다운 및 쓰레드 캐쉬)
 *
 * ====================================================================*/
public class DownLoadFile {
	///////////////////////////////////////////////////////////
	//
	//  상       수     및     변    수
	//
	///////////////////////////////////////////////////////////


	/** ***** ***** 상 수 ***** ***** */
	public final int IMAGE_MAXFILESIZE_OVER = -6;	//	이미지 크기 100M 이상
	public final int IMAGE_URL_INVALID = -5;		//	URL Malform error
	public final int IMAGE_SAVE_FAIL = -4;			//	이미지 저장 실패
	public final int IMAGE_BITMAPCONVERT_FAIL = -3;	//	Bitmap convert fail
	public final int IMAGE_DOWNLOADED_FAIL = -2;		//	이미지 다운 실패
	public final int IMAGE_CACHED_FAIL = -1;			//	이미지 캐쉬 실패
	public final int IMAGE_UNKNOWN = 0;				//	알수 없는 이미지 상태
	public final int IMAGE_CACHED = 1;				//	캐쉬된 이미지
	public final int IMAGE_DOWNLOADED = 2;			//	다운로드 된 이미지
	/**
	 * 100*1024*1024 = 104857600 bytes, compared against the accumulated download size in
	 * DownloadThread.run.
	 */
	public final int DOWNLOAD_MAX_FILE_SIZE = 100*1024*1024;	//	다운로드 최대 100M

	/**
	 * Placed directly under the storage root path chosen in init; mImageCategory and date
	 * directories go beneath it.
	 */
	private final String mDefaultImageDirName = ".Chonhodong_Church";	//	기본 이미지 저장 폴더 이름

	/** ***** ***** 변 수 ***** ***** */
	private String mDefaultImagePath = null;		//	기본 이미지 저장 패스
	/**
	 * Becomes the second path level, so each category keeps its own date directories and
	 * imageAllRemove only clears this category.
	 */
	private String mImageCategory = "";				//	이미지 카테고리
	/**
	 * mHandler reads these fields when each message is dispatched, so a listener replaced through
	 * setInterface also receives results that were already queued.
	 */
	OnDataCacheLoad mOnDataCacheLoad = null;		//	데이터 캐쉬후 결과를 받기 위한 리스너
	OnImageCacheLoad mOnImageCacheLoad = null;		//	이미지 캐쉬후 결과를 받기 위한 리스너
	OnImgCacheLoad mOnImgCacheLoad = null;			//	Bitmap 변환 이미지 캐쉬후 결과를 받기 위한 리스너
	Context mContext = null;						//	Context

	/**
	 * Holds threads started by start until removeTransaction drops them on the handler thread;
	 * close stops and clears all of them.
	 */
	private ArrayList<DownloadThread> mDownloadList = new ArrayList<DownloadThread>();	//	다운로드 거래 수행 리스트


	///////////////////////////////////////////////////////////
	//
	//  생   성    및     소   멸    자
	//
	///////////////////////////////////////////////////////////


	public DownLoadFile(Context context, String strImageCategory) {
		mContext = context;
		mImageCategory = strImageCategory;

		init();
	}

	/**
	 * Each listener constructor sets one listener type and leaves the others null until
	 * setInterface is called.
	 */
	public DownLoadFile(Context context, String strImageCategory, OnDataCacheLoad inter) {
		mContext = context;
		mImageCategory = strImageCategory;
		mOnDataCacheLoad = inter;

		init();
	}

	public DownLoadFile(Context context, String strImageCategory, OnImageCacheLoad inter) {
		mContext = context;
		mImageCategory = strImageCategory;
		mOnImageCacheLoad = inter;

		init();
	}

	public DownLoadFile(Context context, String strImageCategory, OnImgCacheLoad inter) {
		mContext = context;
		mImageCategory = strImageCategory;
		mOnImgCacheLoad = inter;

		init();
	}

	///////////////////////////////////////////////////////////
	//
	//  엑 세 스    메 서 드
	//
	///////////////////////////////////////////////////////////


	/** ***** 인터페이스 설정 및 닫기 ***** */
	public void setInterface(OnDataCacheLoad inter) {
		mOnDataCacheLoad = inter;
	}

	public void setInterface(OnImageCacheLoad inter) {
		mOnImageCacheLoad = inter;
	}

	public void setInterface(OnImgCacheLoad inter) {
		mOnImgCacheLoad = inter;
	}

	public void close() {
		// All removal messages use what 0, so this drops every pending removal; results already
		// queued on mHandler are still delivered.
		mDownThreadRemoveHandler.removeMessages(0);
		for(int n=0; n<mDownloadList.size(); n++) {
			try {
				DownloadThread imgDownTrans = mDownloadList.get(n);
				try {
					// mStoped makes the read loop break and stops ImageDownListener from posting a
					// result; join waits at most 100 ms per thread on the caller's thread.
					imgDownTrans.mStoped = true;
					imgDownTrans.interrupt();
					imgDownTrans.join(100);
				} catch (Exception e) {
					Log.d(getClass().getName(), "Thread destroy fail." + e.toString());
				}
			} catch (Exception e) {}
		}
		mDownloadList.clear();
	}

	// 날짜 디렉토리 중 해당 URL의 파일이 이미 저장되어 있는지 확인함
	public boolean isDownloaded(String url) {
		String strFileName = getMD5FileName( url );
		try {
			ArrayList<File> lstDateFiles = getDateDirectoryList();
			// Directories are scanned in name order and the first match returns true, so a copy in
			// any date directory counts as downloaded.
			for(int n=0; n<lstDateFiles.size(); n++) {
				String savedName = lstDateFiles.get(n).getAbsolutePath() + "/" + strFileName;
				File file = new File( savedName );
				if( file.exists() ) {
					return true;
				}
			}
		} catch (Exception e) {
			Log.d( "getFilesList", "getFileslist fail : " + e.toString() );
		}
		return false;
	}

	// 저장된 파일이 있으면 바로 결과를 전달하고(true), 없으면 다운로드 쓰레드를 시작함(false)
	public boolean start(String url) {
		// Uses the same name saveFile writes under, so lookups and saves agree for the same URL.
		String strFileName = getMD5FileName( url );
		ArrayList<Object> imageData = null;
		try {
			// Any load exception is treated as a miss and leads to a fresh download.
			imageData = loadFile( strFileName );
		} catch (Exception e) {}

		if( imageData != null ) {
			String rtSavedName = (String) imageData.get(0);
			byte[] imageByte = (byte[]) imageData.get(1);
			Log.d( "ImageDownload", "ImageDownload Alredy Image Downloaded !!! - " + rtSavedName );

			// A cache hit is still delivered through mHandler, so the listener runs later and
			// never inside start. It carries IMAGE_DOWNLOADED, the same code as a fresh download;
			// only the return value tells them apart.
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			bundle.putInt("RESULT", IMAGE_DOWNLOADED );
			bundle.putString("ImageSavePath", rtSavedName );
			bundle.putByteArray("DATA", imageByte );
			Message msg = mHandler.obtainMessage( 0 );
			msg.setData(bundle);
			mHandler.sendMessage(msg);
			return true;
		}

		Log.d( "ImageDownload", "ImageDownload Start !!!" );
		DownloadThread thread = new DownloadThread( url );
		// The listener keeps its own thread so it can check the stop flag and schedule that
		// thread's removal.
		thread.setInterface( new ImageDownListener( thread ) );
		thread.start();
		mDownloadList.add( thread );
		return false;
	}

	///////////////////////////////////////////////////////////
	//
	//  전      용      메      서      드
	//
	///////////////////////////////////////////////////////////
	private interface OnUrlDownComplite {
		/**
		 * Called on the download thread itself, not on the handler thread.
		 */
		public void onDownComplite(String url, byte[] data, int nErrNumber);
	}

	public interface OnDataCacheLoad {
		/**
		 * imageFailType holds one of the result constants. data is null for every failure except
		 * IMAGE_SAVE_FAIL, and savePath is null except on success.
		 */
		public void onDataCache(String url, byte[] data, int imageFailType, String savePath);
	}

	public interface OnImageCacheLoad {
		public void onImageCache(String url, int imageFailType, String savePath);
	}

	public interface OnImgCacheLoad {
		/**
		 * bitmap is null when there are no bytes or when decoding fails.
		 */
		public void onImgCache(String url, Bitmap bitmap, int imageFailType, String savePath);
	}

	/**=======================================================================<pre>
	 *
	 * <b>클래스 설명</b> : 이미지 다운로드 리스너 클래스
	 *
	 * ===============================================================<br>
	 */
	private class ImageDownListener implements OnUrlDownComplite {
		DownloadThread mDownThread = null;

		// 생성자
		ImageDownListener(DownloadThread downThread) {
			mDownThread = downThread;
		}

		// 다운로드 완료 처리
		@Override
		public void onDownComplite(String url, byte[] data, int nErrNumber) {
			// Runs on the download thread, so the MD5 and the disk write in saveFile stay off the
			// handler thread.
			Log.d(getClass().getName(), "ImageDownListener :: nErrNumber : " + nErrNumber);
			if( data != null ) {
				Log.d(getClass().getName(), "ImageDownListener :: DATA LENGTH : " + data.length);
			}
			Bundle bundle = new Bundle();
			bundle.putString("URL", url);
			if( nErrNumber == IMAGE_DOWNLOADED ) {					// 다운로드 성공
				String strFileName = getMD5FileName( url );			// 파일명 생성 처리
				String saveFileName = saveFile(strFileName, data);

				// saveFile returns an empty string on failure, which the length check catches.
				if( (saveFileName != null) && (saveFileName.length() > 0) ) {	// 저장 파일명이 설정되면 파일 저장된 상태
					bundle.putInt("RESULT", IMAGE_DOWNLOADED );
					bundle.putString("ImageSavePath", saveFileName );
					bundle.putByteArray("DATA", data );
				} else {																		// 저장 파일명이 설정 안되면 파일 저장 실패 상태
					bundle.putInt("RESULT", IMAGE_SAVE_FAIL );
					bundle.putByteArray("DATA", data );
				}
			} else {
				// Failure codes carry no DATA or ImageSavePath, so the handler reads null for
				// both.
				bundle.putInt("RESULT", nErrNumber );
			}
			// Because this runs on the download thread, the interrupt check sees the interrupt
			// sent by close, so a result that finished just as close ran is dropped.
			if( (mDownThread != null) && (mDownThread.isInterrupted() == false) && (mDownThread.mStoped == false) ) {
				Message msg = mHandler.obtainMessage( 0 );
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}

			// Removal is scheduled whether or not a result was posted. The 500 ms delay lets the
			// callback return first.
			Message removeHandlerMsg = mDownThreadRemoveHandler.obtainMessage(0);
			removeHandlerMsg.obj = mDownThread;
			mDownThreadRemoveHandler.sendMessageDelayed(removeHandlerMsg, 500);
		}

	}

	/**=======================================================================<pre>
	 *
	 * <b>클래스 설명</b> : 데이터 다운로드 쓰레드
	 *
	 * ===============================================================<br>
	 */
	private class DownloadThread extends Thread {
		/**
		 * Both timeouts are in seconds and are multiplied by 1000 when set, so 10 becomes 10000
		 * ms.
		 */
		int mTimeout = 10;						// 컨넥션 타임 아웃 관리 변수(단위:초)
		int mReadTimeout = 10;					// 데이터 read타임 아웃 관리 변수(단위:초)
		String mUrl = null;					// URL 변수
		OnUrlDownComplite mInterComplite = null;
		/**
		 * Set from close on another thread; checked after each chunk is read and again in
		 * ImageDownListener.
		 */
		public boolean mStoped = false;

		public DownloadThread(String url) {
			mUrl = url;
		}

		/** **** 인터페이스 등록 **** */
		public void setInterface(OnUrlDownComplite inter) {
			mInterComplite = inter;
		}

		/** **** Thread 기능 구현 함수 **** */
		public void run() {
			boolean bDownSuccess = false;
			URL url = null;
			try {
				url = new URL(mUrl);

				if( url == null ) {
					bDownSuccess = false;
					if( mInterComplite != null ) {
						mInterComplite.onDownComplite( mUrl, null, IMAGE_URL_INVALID );
					}
					return;
				}
			} catch (MalformedURLException e) {
				// An invalid URL reports IMAGE_URL_INVALID and returns before the fallback at the
				// end, so the listener gets one callback.
				bDownSuccess = false;
				e.printStackTrace();
				if( mInterComplite != null ) {
					mInterComplite.onDownComplite( mUrl, null, IMAGE_URL_INVALID );
				}
				return;
			}

			try {
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				if( conn == null ) {
					Log.d(getClass().getName(), "URL Download fail.");
					if( mInterComplite != null ) {
						mInterComplite.onDownComplite( mUrl, null, IMAGE_URL_INVALID );
					}
					return;
				}
				conn.setConnectTimeout( mTimeout * 1000 );		//	연결 타임 아웃설정(단위:초)
				conn.setReadTimeout( mReadTimeout * 1000 );		//	데이터 읽기 타임 아웃설정(단위:초)
				conn.setUseCaches( false );						//	캐쉬 기능 사용 여부

				// getResponseCode sends the request. Any status other than 200, such as 404 or
				// 206, reports IMAGE_DOWNLOADED_FAIL.
				if( conn.getResponseCode() != HttpURLConnection.HTTP_OK ) {
					Log.d(getClass().getName(), "URL Download fail. -- " + conn.getResponseCode());
					conn.disconnect();
					bDownSuccess = false;
					if( mInterComplite != null ) {
						mInterComplite.onDownComplite( mUrl, null, IMAGE_DOWNLOADED_FAIL );
					}
					return;
				}
				InputStream inputStream = conn.getInputStream();

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				try {
					byte[] readDataTmp = new byte[10000];
					int size;
					boolean bStop = false;
					while ( (size = inputStream.read(readDataTmp)) != -1) {
						// Each chunk is copied through ByteArrayBuffer before being appended; the
						// net effect is that readDataTmp[0..size) is added to baos.
						ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(size);
						byteArrayBuffer.append(readDataTmp, 0, size);
						baos.write(byteArrayBuffer.toByteArray());
						// On a stop the loop breaks without a callback. bDownSuccess stays false,
						// so the fallback reports IMAGE_DOWNLOADED_FAIL, which the listener then
						// suppresses because mStoped is set.
						if( mStoped ) {
							bStop = true;
							break;
						}

						// The limit is checked after the chunk is appended, so the buffer can
						// exceed DOWNLOAD_MAX_FILE_SIZE by up to one read of 10000 bytes before
						// stopping. Returning reports this result alone; finally still closes.
						if( baos.size() > DOWNLOAD_MAX_FILE_SIZE ) {
							bStop = true;
							Log.d( getClass().getName(), "URL Download Result : IMAGE_MAXFILESIZE_OVER : " + baos.size() );
							mInterComplite.onDownComplite( mUrl, null, IMAGE_MAXFILESIZE_OVER );
							return;
						}
					}
					readDataTmp = null;

					// Success is reported only when the loop reached end of stream without a stop.
					if( (bStop == false) && (mInterComplite != null) && (baos.size() <= DOWNLOAD_MAX_FILE_SIZE) ) {
						bDownSuccess = true;
						Log.d( getClass().getName(), "URL Download Result : Success" );
						mInterComplite.onDownComplite( mUrl, baos.toByteArray(), IMAGE_DOWNLOADED );
					}
				} catch (Exception ex) {
					Log.d( getClass().getName(), "Exception :: " + ex.toString() );
					ex.printStackTrace();
				} finally {

					try { baos.close(); inputStream.close(); }
					catch (IOException e) {
						Log.d(getClass().getName(), "Error closing input stream: " + e.getMessage());
						e.printStackTrace();
					}

					// finally also runs on the size-limit return, so the connection is released on
					// that path too.
					conn.disconnect();
				}
			} catch (Exception e) {
				Log.d( getClass().getName(), "URL Download fail : " + url + " : " + e.toString() );
				e.printStackTrace();
			}
			// Catch-all for exceptions and stops. It is skipped by the early returns, which
			// already reported their own code.
			if( (bDownSuccess == false) && (mInterComplite != null) ) {
				Log.d( getClass().getName(), "URL Download Result : FAIL" );
				mInterComplite.onDownComplite( mUrl, null, IMAGE_DOWNLOADED_FAIL );
			}
		}
	}

	/**
	 * Turns each digest byte into two lowercase hex digits, high nibble first. Masking with 0xf0
	 * before the shift avoids sign extension: byte -1 gives 0xf0>>4 = 15, "f". The 16-byte MD5
	 * digest therefore yields 32 characters.
	 */
	private static String makeMD5(String param) {
		StringBuffer md5 = new StringBuffer();

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			byte[] digestMD5 = md.digest( param.getBytes() );

			for(int i=0 ; i<digestMD5.length ; i++) {
				md5.append( Integer.toString( ( digestMD5[i] & 0xf0 ) >> 4, 16 ) );
				md5.append( Integer.toString( digestMD5[i] & 0x0f, 16) );
			}
		} catch (NoSuchAlgorithmException ne) {
			ne.printStackTrace();
			return null;
		}

		return md5.toString();
	}

	private static String getMD5FileName(String url) {

		if( (url == null) || (url.length() == 0) ) {
			return null;
		}

		String fileName = Uri.parse(url).getLastPathSegment(); 	// URL에서 파일명 추출함

		String fileMD5 = makeMD5( url );

		return fileMD5 + "_" + fileName;
	}

	public static String getUniqueFileName(String url) {
		return getMD5FileName(url);
	}

	/**
	 * A base path of five characters or fewer falls back to "/sdcard/". A plain file occupying the
	 * directory name is deleted so mkdir can create the directory. mkdir creates only the last
	 * path level.
	 */
	private void init() {
		String externalPath = Environment.getExternalStorageDirectory().getPath();
		if (externalPath.length() > 5) {
			mDefaultImagePath = externalPath + "/" + mDefaultImageDirName;
		} else {
			mDefaultImagePath = "/sdcard/" + mDefaultImageDirName;
		}
		Log.d( "DefaultImagePath", "Default Image Path : " + mDefaultImagePath );

		File defaultDir = new File(mDefaultImagePath);
		if( defaultDir.isFile() && defaultDir.exists() ) {
			defaultDir.delete();
		}
		if( defaultDir.exists() == false ) {
			defaultDir.mkdir();
		}
	}

	// 디렉토리 생성 처리 메소드
	private int makeDirectory( String path ) {
		File file = new File( path );
		if( file.exists() && file.isFile() ) {
			file.delete();
		}

		if( file.exists() == false ) {
			if( file.mkdir() ) {
				return 1;
			} else {
				return -1;
			}
		}

		return 0;				// 디렉토리가 이미 존재함
	}

	// 저장할 디렉토리 결정하여 리턴해주는 메소드
	private String getSaveDirectory( int nLastName ) {
		Time time = new Time();
		time.setToNow();
		String strCurDate = time.format( "%Y%m%d" );

		String path = mDefaultImagePath + "/" + mImageCategory + "/" + strCurDate;
		if( nLastName > 0 ) {
			path += "_" + nLastName;
		}

		int nRt = makeDirectory( path );
		if( nRt == -1 ) {
			return null;
		} else if( nRt == 0 ) {
			File file = new File( path );
			if( file.listFiles().length >= 500 ) {
				path = getSaveDirectory( nLastName + 1 );
			}
		}

		return path;
	}

	/**
	 * Returns today's directory. If it already existed with 500 or more entries, the oldest plain
	 * file is deleted so the save that follows keeps the count near 500: 500 entries drop to 499,
	 * then the save brings them back to 500. A newly created directory skips the check.
	 */
	private String getSaveDirectoryAndFileStackCheck() {
		Time time = new Time();
		time.setToNow();
		String strCurDate = time.format( "%Y%m%d" );

		String path = mDefaultImagePath + "/" + mImageCategory + "/" + strCurDate;

		// 디렉토리 확인하고 파일리스트 500개 넘으면 가장 오래된 파일 1개 삭제함
		int nRt = makeDirectory( path );
		if( nRt == -1 ) {
			return null;
		} else if( nRt == 0 ) {
			File dateDir = new File( path );
			if( dateDir.listFiles().length >= 500 ) {
				ArrayList<File> arrFiles = new ArrayList<File>();
				File[] dateFiles = dateDir.listFiles();
				if( dateFiles != null ) {
					for(int n=0; n<dateFiles.length; n++) {
						if( dateFiles[n].isFile() ) {
							arrFiles.add( dateFiles[n] );
						}
					}
				}

				// 파일 일자별 정렬 Comparator
				class DateCompare implements Comparator<File> {
					@Override
					public int compare(File file1, File file2) {
						long lastModify1 = file1.lastModified();
						long lastModify2 = file2.lastModified();
						return (lastModify1 > lastModify2) ? 1 : (lastModify1 < lastModify2) ? -1 : 0;
					}
				}
				DateCompare fileCompare = new DateCompare();
				Collections.sort( arrFiles, fileCompare );

				// 가장 오래된 파일 1개 삭제 처리함
				File removeFile = arrFiles.get(0);
				if( removeFile.exists() ) {
					removeFile.delete();
				}

			}
		}

		return path;
	}

	// 이미지 베이스 저장 디렉토리 안에 있는 날짜 디렉토리 리스트를 리턴해주는 메소드
	private ArrayList<File> getDateDirectoryList() {
		File defaultDir = new File( mDefaultImagePath + "/" + mImageCategory );
		if( defaultDir.isFile() && defaultDir.exists() ) {
			defaultDir.delete();
		}
		if( defaultDir.exists() == false ) {
			defaultDir.mkdir();
		}

		ArrayList<File> arrFiles = new ArrayList<File>();
		File[] dateFiles = defaultDir.listFiles();
		if( dateFiles != null ) {
			for(int n=0; n<dateFiles.length; n++) {
				if( dateFiles[n].isDirectory() ) {
					arrFiles.add( dateFiles[n] );
				}
			}
		}

		dateFiles = null;

		// 디렉토리 이름(날짜)순 정렬 Comparator
		class NameCompare implements Comparator<File> {
			@Override
			public int compare(File file1, File file2) {
				return (file1.getName().compareTo(file2.getName()));
			}
		}
		NameCompare fileCompare = new NameCompare();
		Collections.sort( arrFiles, fileCompare );

		return arrFiles;
	}

	// 지정된 파일을 읽어서 데이터 리턴하는 메소드
	private ArrayList<Object> loadFile(String fileName) throws Exception {
		File savedFile = null;

		ArrayList<Object> rtLstData = new ArrayList<Object>();
		try {
			ArrayList<File> lstDateFiles = getDateDirectoryList();
			for(int n=0; n<lstDateFiles.size(); n++) {
				String savedName = lstDateFiles.get(n).getAbsolutePath() + "/" + fileName;
				File file = new File( savedName );
				if( file.exists() ) {
					savedFile = file;
					rtLstData.add( savedName );
					Log.d("getExistFile", "getExistFile :: " + savedName );
					break;
				}
			}
		} catch (Exception e) {
			Log.d( "getFilesList", "getFileslist fail : " + e.toString() );
		}

		if( savedFile != null ) {
			try {
				byte[] imageData = new byte[ (int)savedFile.length() ];
				FileInputStream fis = new FileInputStream( savedFile );
				if( fis.read( imageData ) == -1 ) {
					fis.close();
					throw new Exception("File loading failure. - "+ savedFile);
				} else {
					fis.close();
					rtLstData.add( imageData );
				}
			} catch (Exception e) {
				return null;
			}

			return rtLstData;
		} else {
			return null;
		}
	}

	// 파일을 이미지 저장 폴더에 쓰는 메소드(경로가 없으면 자동으로 만들어줌)
	private String saveFile(String onlyName, byte[] data) {
		try {
			String strSaveDate = getSaveDirectoryAndFileStackCheck();		// 파일이 500개 이상이면 가장 오래된 파일 삭제함
			if( strSaveDate == null ) {
				return "";
			}

			String name = strSaveDate + "/" + onlyName;
			File file = new File( name );
			FileOutputStream fos = new FileOutputStream( file );
			fos.write(data);
			fos.close();
			return name;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** Directory의 내부 파일을 모두 삭제 후 Directory를 지우는 메소드 */
	private boolean removeDirFiles(String path) {
		if( (path == null) || (path.startsWith( mDefaultImagePath ) == false) ) {
			Log.d("removeDirFiles", "Not remove directory : " + path );
			return false;
		}

		File file = new File(path);
		if (!file.exists()) {
			return false;
		} else if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i=0; i<files.length; i++) {
				if( files[i].exists() ) {
					removeDirFiles( files[i].getAbsolutePath() );
				}
			}
			file.delete();
		}
		return true;
	}

	// Image Save용 날짜 디렉토리중 지정된 일자 이전 디렉토리 정리함
	// (ex : nDay == 7 이면 일주일 이전의 날짜 디렉토리 제거함)
	public void imageFilesCleanup(int nDay) {
		long curTime = System.currentTimeMillis();

		ArrayList<File> lstFiles = getDateDirectoryList();
		for(int n=0; n<lstFiles.size(); n++) {
			File file = lstFiles.get( n );
			if( (file != null) && file.exists() ) {
				try {
					Time time = new Time();
					// 이미지 파일이 디렉토리 안에만 들어 있다는 전제로 날짜 파일명에 시간 붙임
					if( time.parse( file.getName() + "T000000Z" ) ) {
						long timeMilly = time.normalize(false);

						Time timeCur = new Time();
						timeCur.set( curTime );

						Log.d( "imageFilesCleanup", "TIME CHECK : " + time.format2445() + " : " + timeCur.format2445() );

						// 지정된 일자 보다 지난 디렉토리만 삭제 처리함
						long overTime = curTime - timeMilly;
						// For nDay = 7 the threshold is 1000*60*60*24*7 = 604800000 ms. With nDay
						// = 0, any directory whose parsed midnight is not in the future is
						// removed, today's included.
						if( overTime >= (1000L * 60 * 60 * 24 * nDay) ) {
							Log.d( "imageFilesCleanup", "Image Files Cleanup :: file.getAbsolutePath() :: " + file.getAbsolutePath() );
							removeDirFiles( file.getAbsolutePath() );		// 해당 디렉토리 및 파일 삭제함
						}
					}
				} catch (Exception e) {
					Log.d( "imageFilesCleanup", "Exception :: " + file.getName() + " : " + e.toString() );
				}
			}
		}
	}

	// Image Save 디렉토리 리스트 및 다운로드된 이미지 모두 삭제 함
	public void imageAllRemove() {
		if( mDefaultImagePath.length() > 5 ) {
			removeDirFiles( mDefaultImagePath +  "/" + mImageCategory );
		}
	}
	/**
	 * The temporary instance runs init, creating the base directory if needed, before removing the
	 * category directory.
	 */
	public static void imageAllRemove(Context context, String category) {
		DownLoadFile imageCache = new DownLoadFile(context, category);
		imageCache.imageAllRemove();
	}

	/**
	 * Runs on the handler thread. The thread has normally finished its callback by now; join
	 * blocks this thread for at most 300 ms.
	 */
	private void removeTransaction(DownloadThread imgDownTrans) {
		try {
			synchronized( mDownloadList ) {
				int nIndex = mDownloadList.indexOf( imgDownTrans );
				if( nIndex > -1 ) {
					mDownloadList.remove( nIndex );

					try {
						imgDownTrans.interrupt();
						imgDownTrans.join(300);
					} catch (InterruptedException e) {
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
			Log.d( "Transaction", "Transaction Remove Fail :: " + e.toString() );
		}
	}


	/** ***** HTML URL Download 완료 이벤트 수신 핸들러 ***** */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			Log.d( getClass().getName(), "handleMessage !!!" );

			Bundle bundle = msg.getData();
			if( bundle == null ) {
				Log.d( getClass().getName(), "handleMessage !!! 0" );
				return;
			}
			String strURL = bundle.getString( "URL" );
			byte[] data = bundle.getByteArray( "DATA" );
			int imageFailType = bundle.getInt( "RESULT" );
			String savePath = bundle.getString( "ImageSavePath" );

			// The data listener receives the raw bytes and is called before, and independently of,
			// the two image listeners.
			if( mOnDataCacheLoad != null ) {
				Log.d( getClass().getName(), "handleMessage !!! 1" );
				synchronized( mOnDataCacheLoad ) {
					Log.d( getClass().getName(), "handleMessage !!! 2" );
					mOnDataCacheLoad.onDataCache( strURL, data, imageFailType, savePath );
				}
			}

			if( mOnImgCacheLoad != null ) {
				Log.d( getClass().getName(), "handleMessage !!! 3333" );

				Bitmap bitmap = null;
				if( (data != null) && (data.length > 0) ) {
					// 이미지 크기에 따라 Scale 조절(설정) 처리함
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Thresholds apply to the compressed byte size, not to pixel dimensions. For
					// example, 600000 bytes gives inSampleSize 4, a quarter of the width and
					// height; 60000 bytes gives 2.
					if( data.length > 500000 ) {		// 크면 1/4 로 줄임
						options.inSampleSize = 4;
					} else if( data.length > 50000 ) {	// 중간 크기면 1/2
						options.inSampleSize = 2;
					} else {								// 작으면 100 %
						options.inSampleSize = 1;
					}

					// decodeByteArray returns null for undecodable data; the result code is passed
					// through unchanged.
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				}
				synchronized( mOnImgCacheLoad ) {
					Log.d( getClass().getName(), "handleMessage !!! 4444" );
					mOnImgCacheLoad.onImgCache( strURL, bitmap, imageFailType, savePath );
				}
			} else if( mOnImageCacheLoad != null ) {
				Log.d( getClass().getName(), "handleMessage !!! 3" );
				synchronized( mOnImageCacheLoad ) {
					Log.d( getClass().getName(), "handleMessage !!! 4" );
					mOnImageCacheLoad.onImageCache( strURL, imageFailType, savePath );
				}
			}
		}
	};

	/** ***** URL Download 작업 완료 통지용 핸들러 ***** */
	private Handler mDownThreadRemoveHandler = new Handler() {
		public void handleMessage(Message msg) {
			if( msg.obj != null ) {
				try {
					DownloadThread service = (DownloadThread) msg.obj;
					if( service != null ) {
						removeTransaction( service );
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

}
