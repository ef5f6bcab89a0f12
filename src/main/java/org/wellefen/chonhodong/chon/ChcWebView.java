/*
 * Hosts the church's mobile site in a WebView and decides where each tapped link goes: other hosts
 * go to an external app, movie and MP3 links go to the Video activity, PDF links are downloaded by
 * a PDFReader, and everything else loads in place. Media links on mobile data first go through a
 * confirmation dialog built by DialogSimple, which uses Is3GAvailable to decide. A page-load
 * progress bar is shown and hidden by the WebViewClient and filled by the WebChromeClient. The
 * activity also listens for dismissal of the PDF progress dialog so it can release the current
 * reader, and its options menu opens the map screen.
 */
package org.wellefen.chonhodong.chon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import org.wellefen.chonhodong.map.ChcMapActivity;

/**
 * Implements OnDismissListener only so that onDismiss can react to the PDF reader's progress
 * dialog closing.
 */
public class ChcWebView extends Activity implements DialogInterface.OnDismissListener {
	private static final String URL_MP4 = "http://m.chc21.org/m_data/mov";
	private static final String URL_MP3 = "http://m.chc21.org/m_data/mp3";
	private static final String URL_PDF = "http://www.chc21.or.kr/pds/image/pdf";

	ProgressBar mProgressHorizontal;
	WebView webView;

	private static final int menu_map = 0; // menu

	final Activity activity = this;
	final ProgressDialog dialog = null;
	private static final FrameLayout.LayoutParams ZOOM_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
	/**
	 * Holds the most recently started PDF download; each PDF link replaces it, and onDismiss reads
	 * it.
	 */
	PDFReader mPdfReader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.chc_webview);

		mProgressHorizontal = (ProgressBar) this.findViewById(R.id.progress_horizontal);
		webView = (WebView) findViewById(R.id.webview);

		webView.setVerticalScrollBarEnabled(false);
		// Every navigation inside the page passes through shouldOverrideUrlLoading below,
		// including links on the site's own pages.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				String getUrl = url;
				// Pages of other sites open in the browser, so their scripts never reach the Android bridge.
				if (!"m.chc21.org".equals(Uri.parse(url).getHost()) && !url.startsWith(URL_PDF)) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if (url.length() < 29) {
					view.loadUrl(getUrl);
				} else {
					// A URL that starts with the 29-character media prefix, for example one ending
					// in /mov/a.mp4, matches here because only that prefix is compared.
					String tmpUrl = url.substring(0, 29);
					Log.d("", "getUrl = " + getUrl);
					Log.d("", "tmpUrl = " + tmpUrl);
					if (URL_MP4.equals(tmpUrl) || URL_MP3.equals(tmpUrl)) {
						// On a connected mobile network the user confirms first; on any other
						// network, or if the check fails, the video starts at once.
						if (ChcWebView.Is3GAvailable(ChcWebView.this))
							DialogSimple(getUrl);
						else {
							Intent i = new Intent();
							i.setClass(ChcWebView.this, Video.class);
							i.putExtra("URL", getUrl);
							startActivity(i);
						}
					} else {
						// 36 is the length of URL_PDF; shorter site URLs cannot be PDFs and load
						// in the WebView.
						if (url.length() >= 36) {
							String tmpUrl1 = url.substring(0, 36);
							if (URL_PDF.equals(tmpUrl1)) { // pdf file
								// The constructor shows the progress dialog and starts the
								// download immediately, so the listener is attached after the
								// download has begun.
								mPdfReader = new PDFReader(
										ChcWebView.this,
										getUrl);
								if (mPdfReader.progressDialog != null)
									mPdfReader.progressDialog.setOnDismissListener(ChcWebView.this); 
							} else {
								view.loadUrl(getUrl);
							}
						} else
						view.loadUrl(getUrl);
					}
				}
				Log.d("", "shouldOverrideUrlLoading ........ url : " + url);
				// Returning true tells the WebView the URL was handled here, which is why in-site
				// pages are loaded explicitly with loadUrl.
				return true;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.d("", "onPageStarted ........");
				// Shown when a page starts loading and hidden in onPageFinished, so it is visible
				// only while a load runs.
				mProgressHorizontal.setVisibility(View.VISIBLE);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.d("", "onPageFinished ........");
				mProgressHorizontal.setVisibility(View.INVISIBLE);
			}

			public void onReceivedError(WebView view, int errorCode, String description, String faillingUrl) {
				super.onReceivedError(view, errorCode, description, faillingUrl);
				Toast.makeText(ChcWebView.this, "로딩오류" + description, Toast.LENGTH_SHORT).show();
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// The WebView reports progress from 0 to 100, which fills the horizontal bar.
				mProgressHorizontal.setProgress(progress);
			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts can call Android.showToast(text) to show a short native toast.
		webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
		webView.loadUrl("http://m.chc21.org");

	}
	
	/** Handle "back" button */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first; on the first page the default handling
		// runs and the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class JavaScriptInterface {
		Context mContext;

		JavaScriptInterface(Context c) {
			mContext = c;
		}

		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}
	}

	/** Map */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// menu_map (0) is used as both the item id and its order, and onOptionsItemSelected
		// matches on that id.
		menu.add(Menu.NONE, menu_map, menu_map, R.string.menu_map).setAlphabeticShortcut('m');
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent iMap;
		Log.d("", "onOptionsItemSelected");
		switch (item.getItemId()) {
		case menu_map:
			iMap = new Intent();
			iMap.setClass(ChcWebView.this, ChcMapActivity.class);
			startActivity(iMap);
			break;
		}
		// Returns true for every item, so any unmatched id is also reported as handled.
		return true;
	}

	private void DialogSimple(final String getUrl) {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// Because the dialog is not cancelable, only the buttons close it; "yes" opens Video with
		// the same URL extra as the non-mobile path.
		alt_bld.setMessage("3G로 연결 할 경우 데이터요금이 발생 할 수 있습니다. 연결하시겠습니까?").setCancelable(false).setPositiveButton("네",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent();
						i.setClass(ChcWebView.this, Video.class);
						i.putExtra("URL", getUrl);
						startActivity(i);
					}
				}).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// 'No'
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	// Check 3g is available...
	public static boolean Is3GAvailable(ChcWebView context) {
		// A null manager or a null NetworkInfo leaves bConnect false; the null case throws inside
		// the try and the exception is ignored.
		ConnectivityManager m_NetConnectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean bConnect = false;
		if (m_NetConnectMgr != null) {
			NetworkInfo info = null;
			try {
				info = m_NetConnectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info.isAvailable() && info.isConnected()) {
					bConnect = true;
				}
				else bConnect = false;
			} catch (Exception e) {
			}
		}
		return bConnect;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs whenever the reader's progress dialog closes, either when the user cancels it or
		// when the download callback dismisses it, and then releases the reader's download cache.
		if (mPdfReader.progressDialog != null){
			if (mPdfReader.progressDialog.isShowing()) mPdfReader.progressDialog.dismiss();
			mPdfReader.destroy();
		}
	}
		
}
