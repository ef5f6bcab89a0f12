/*
 * Binds a list of WeekMusicData to ListView rows, each with a thumbnail, a title and mp4/mp3
 * buttons. Inflated rows are reused through a ViewHolder kept in the row's tag. Both buttons use
 * the hosting Activity as their click listener and carry the item's URL in their tag, which
 * VideoView.videoMp3Btn reads. The adapter keeps the caller's list by reference, so it displays
 * whatever that list holds.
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
import org.wellefen.chonhodong.data.WeekMusicData;

public class WeekMusicAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private ArrayList<WeekMusicData> mDisplayArray;
	/**
	 * Must implement View.OnClickListener, because getView casts it to one; any other Activity
	 * fails with a ClassCastException on the first row.
	 */
	private Activity mContext;

	public WeekMusicAdapter(Activity context, ArrayList<WeekMusicData> displayArray)
	{
		mContext = context;
		mDisplayArray = displayArray;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		// A null list shows as zero rows instead of throwing.
		return mDisplayArray != null ? mDisplayArray.size() : 0;
	}

	@Override
	public Object getItem(int position) 
	{
		return mDisplayArray.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, so ids are only stable while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;

		// Inflation and view lookups happen only for new rows; recycled rows take their cached
		// holder from the tag.
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.chc_video_list_line_view, null);

			holder.thumImg = (ImageView)convertView.findViewById(R.id.thum);
			holder.title = (TextView)convertView.findViewById(R.id.title);

			holder.mp4 = (Button)convertView.findViewById(R.id.mp4);
			holder.mp3 = (Button)convertView.findViewById(R.id.mp3);

			holder.mp4.setOnClickListener((View.OnClickListener) mContext);
			holder.mp3.setOnClickListener((View.OnClickListener) mContext);

			holder.title.setSelected(true);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		WeekMusicData moviesData = (WeekMusicData) getItem(position);
		// Recycled rows must carry the current item's links
		holder.mp4.setTag(moviesData.getWeekMusicMovieUrl());
		// INVISIBLE rather than GONE keeps the button's space, so rows with and without audio line
		// up the same.
		if(moviesData.getWeekMusicMp3Url() != null)
		{
			holder.mp3.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mp3.setVisibility(View.INVISIBLE);
		}
		holder.mp3.setTag(moviesData.getWeekMusicMp3Url());
		holder.title.setText(moviesData.getWeekMusicTitle());
		holder.thumImg.setBackgroundDrawable(moviesData.getThumImg());
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	private static class ViewHolder {
		LinearLayout layout;
		ImageView thumImg;
		TextView title;
		Button mp4;
		Button mp3;
	}
}
