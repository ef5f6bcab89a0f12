/*
 * Turns a list of GraceMusicData into rows of chc_video_list_line_view, each showing a thumbnail
 * and a title, with two buttons that hold the item's video and mp3 links as tags. Both buttons of
 * each newly inflated row report clicks to the hosting activity, which must implement
 * View.OnClickListener. A ViewHolder stored as the row's tag means recycled rows reuse their
 * looked-up views.
 */
package org.wellefen.chonhodong.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.data.GraceMusicData;

public class GraceMusicAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater mInflater;
	private ArrayList<GraceMusicData> mDisplayArray;

	public GraceMusicAdapter(Activity context, ArrayList<GraceMusicData> displayArray) {
		mContext = context;
		mDisplayArray = displayArray;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * When the list is null the count is 0, and the ListView shows nothing.
	 */
	public int getCount() {
		return ((null != mDisplayArray) ? mDisplayArray.size() : 0);
	}

	public Object getItem(int position) {
		return mDisplayArray.get(position);
	}

	/**
	 * The id is just the position, so it moves with the item when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.chc_video_list_line_view,
					null);

			holder.thumImg = (ImageView) convertView.findViewById(R.id.thum);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.mp4 = (Button) convertView.findViewById(R.id.mp4);
			holder.mp3 = (Button) convertView.findViewById(R.id.mp3);

			// Casting the activity here throws ClassCastException unless it implements
			// View.OnClickListener.
			holder.mp4.setOnClickListener((View.OnClickListener) mContext);
			holder.mp3.setOnClickListener((View.OnClickListener) mContext);
			
			holder.title.setSelected(true);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GraceMusicData data = (GraceMusicData) getItem(position);
		// The links, title and thumbnail are set on every call, recycled rows included.
		holder.mp4.setTag(data.getGraceMusicMovieUrl());
		// A missing mp3 link hides its button with INVISIBLE, which still keeps its space in the
		// row, unlike GONE.
		if (data.getGraceMusicMp3Url() != null){
			holder.mp3.setVisibility( View.VISIBLE);	
		} else {
			holder.mp3.setVisibility( View.INVISIBLE);	
		}
		// The tag is written even when null, so a reused row cannot keep the last item's mp3 link.
		holder.mp3.setTag(data.getGraceMusicMp3Url());
		holder.title.setText(data.getGraceMusicTitle());
		holder.thumImg.setBackgroundDrawable(data.getThumImg());
		return convertView;
	}

	private static class ViewHolder {
		LinearLayout layout;
		ImageView thumImg;
		TextView title;
		Button mp4;
		Button mp3;
	}
}
