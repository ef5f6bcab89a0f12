/*
 * Downloads a PDF through a DownLoadFile cache named "PDF" while a progress dialog is shown, then
 * hands the saved file to an installed PDF viewer. The constructor starts the whole sequence: it
 * shows the dialog and calls imgDownLoad, which builds the result callback and passes it to
 * imgToFileCache. The callback dismisses the dialog before it checks the result. The public
 * progressDialog lets the caller attach a dismiss listener, and that listener is expected to call
 * destroy to close the cache.
 */
package org.wellefen.chonhodong.chon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import org.wellefen.chonhodong.progress.MyProgressDialog;

public class PDFReader {
	
	private String mUrl = "";
	private Activity mContext;
	private static String PDF = "PDF";
	private DownLoadFile mImageCache = null;
	public MyProgressDialog progressDialog;

	public PDFReader(final Activity context, final String url) {
		mContext = context;
		mUrl = url;
		// The dialog is created before the download starts so that it exists when the callback
		// dismisses it.
		progressDialog = MyProgressDialog.show(context, "", "", true, true, null);
		imgDownLoad();
	}

	/** 파일다운로드 */
	private synchronized void imgDownLoad() {
		
		DownLoadFile.OnImageCacheLoad listener = new DownLoadFile.OnImageCacheLoad() {
			public void onImageCache(String id, int resultType, String savePath) {
				// >0 success, 그 외 실패
				PDFReader.this.progressDialog.dismiss();
				// A positive resultType means success; imgToFileCache reports -99 with an empty
				// path when starting the download throws.
				if (resultType > 0) {					
					File savedFile = null;
					try{
						savedFile = new File(savePath);
					}catch(Exception e){
						Log.d("","savePath is wrong!");
					}
					
					if(savedFile.exists()){
						Log.d("", "4 resultType = " + resultType + ", savePath = "+savePath);
						// pdf 뷰어 어플(default)이있으면 바로 열어주고 없다면 알려줌
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);

						// The application/pdf type limits the match to PDF handlers; if none is
						// installed, startActivity throws, which is caught and shown as a toast.
						intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/pdf");
												
						try {
							mContext.startActivity(intent);
						} catch (Exception e) {
							Log.e("FileManager : ", e.getMessage());
							Toast.makeText(mContext, "Can't find pdf viewer", Toast.LENGTH_LONG).show();
						}
					}
					
				} else {
					Log.d("", "5 resultType = " + resultType);
					Toast.makeText(mContext.getApplicationContext(), "fail", 4).show();
				}
			}
		};
		imgToFileCache(mUrl, listener, this);

	}

	public synchronized void imgToFileCache(String thumImgurl, DownLoadFile.OnImageCacheLoad listener, PDFReader context) {
		try {
			// The first call creates the cache and runs imageFilesCleanup(3) once; later calls
			// reuse it and only swap in the new listener.
			if (mImageCache == null) {
				mImageCache = new DownLoadFile(mContext, PDF, listener);
				mImageCache.imageFilesCleanup(3);
			} else {
				mImageCache.setInterface(listener);
			}
			mImageCache.start(thumImgurl);							
		} catch (Exception e) {
			e.printStackTrace();
			// Failures go through the same callback, so the dialog is still dismissed and the
			// failure toast appears.
			listener.onImageCache(thumImgurl, -99, "");
		}
	}
	
	public void destroy(){
			mImageCache.close();
			// After this, a later imgToFileCache call builds a fresh cache.
			mImageCache = null;
	}
}
