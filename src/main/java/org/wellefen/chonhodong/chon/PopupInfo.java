/*
 * Shows a translucent, title-less dialog built from the video_dialog layout, with seven category
 * buttons and a confirm button. The seven buttons report clicks straight to the activity passed to
 * the constructor, so that activity must implement View.OnClickListener; otherwise the casts in
 * show throw a ClassCastException. The confirm button only dismisses the dialog. Each call to show
 * inflates a new view and replaces mPopup with a new Dialog. The public mPopup field lets the
 * owner dismiss or inspect the current dialog.
 */
package org.wellefen.chonhodong.chon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class PopupInfo {

	Activity mContext;
	public Dialog mPopup = null;
	private Button mBtnSermonWeek;
	private Button mBtnSermonAssembly;
	private Button mBtnWeekMusic;
	private Button mBtnGraceWeek;
	private Button mBtnEvent;
	private Button mBtnJlb;
	private Button mBtnQt;

	/**
	 * The activity is kept and used later as the inflater source, the package-info source and the
	 * click listener for the seven buttons.
	 */
	public PopupInfo(Activity context) {
		mContext = context;
	}

	public void show() {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		String version = "";
		// If the package lookup fails, version stays an empty string and show continues without an
		// error.
		try {
			version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		convertDate(version).toString();

		// The layout is inflated with a null parent, so the dialog's setContentView attaches it
		// later.
		View mPopView = inflater.inflate(R.layout.video_dialog, null);

		// mContext는 OnClickListener를 implements해야함.
		mBtnSermonWeek = (Button) mPopView.findViewById(R.id.chc_sermon_week);
		mBtnSermonAssembly = (Button) mPopView.findViewById(R.id.chc_sermon_assembly);
		mBtnWeekMusic = (Button) mPopView.findViewById(R.id.chc_worship_music);
		mBtnGraceWeek = (Button) mPopView.findViewById(R.id.chc_event_music);
		mBtnEvent = (Button) mPopView.findViewById(R.id.chc_for_church);
		mBtnJlb = (Button) mPopView.findViewById(R.id.chc_jlb);
		mBtnQt = (Button) mPopView.findViewById(R.id.chc_qt);

		// Each cast is checked when it runs, so the first button fails immediately if the activity
		// is not a listener.
		mBtnSermonWeek.setOnClickListener((View.OnClickListener) mContext);
		mBtnSermonAssembly.setOnClickListener((View.OnClickListener) mContext);
		mBtnWeekMusic.setOnClickListener((View.OnClickListener) mContext);
		mBtnGraceWeek.setOnClickListener((View.OnClickListener) mContext);
		mBtnEvent.setOnClickListener((View.OnClickListener) mContext);
		mBtnJlb.setOnClickListener((View.OnClickListener) mContext);
		mBtnQt.setOnClickListener((View.OnClickListener) mContext);

		// A new Dialog is created on every show, and mPopup always points to the most recent one.
		mPopup = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
		mPopup.setContentView(mPopView);
		mPopup.show();
		// The confirm button is wired after show, and it dismisses whichever dialog mPopup holds
		// at the time of the click.
		Button btn = (Button) mPopView.findViewById(R.id.appInformConfirm);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopup.dismiss();
			}
		});
	}

	private StringBuffer convertDate(String ver) {
		StringBuffer date = new StringBuffer();
		String toDate = "4";
		date.append(toDate);
		return date;
	}
}
