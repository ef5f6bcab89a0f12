/*
 * Fills a list view with JlbData rows, each showing a title, a thumbnail and two buttons. getCount
 * and getItem read the list given to the constructor. getView inflates a row only when it has none
 * to reuse, keeps the row's child views in a ViewHolder set as the row's tag, then refills them
 * for the position now shown. The buttons carry the item's movie and mp3 URLs as tags and send
 * clicks to the owning activity.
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
import org.wellefen.chonhodong.data.JlbData;

public class JlbAdapter extends BaseAdapter { 
    private static class ViewHolder { 
    	LinearLayout layout; 
    	TextView title;  
    	ImageView thumImg; 
    	Button mp4;
    	Button mp3;
    }
        
    /**
     * Kept by reference, not copied, so changes the caller makes to this list are what the adapter
     * reads.
     */
    private ArrayList<JlbData> mDisplayArray; 
    private LayoutInflater mInflater;
    private Activity mContext;
    
    public JlbAdapter(Activity c,  ArrayList<JlbData> array) { 
    	mContext = c;
    	mDisplayArray = array; 
    	mInflater = LayoutInflater.from( c );
    	
    } 
    
    public int getCount() { 
    	
      // A null list counts as zero rows, so an adapter built without data shows an empty list.
      return (mDisplayArray != null)? mDisplayArray.size() : 0;
    } 
    
    public Object getItem(int position) { 
      return mDisplayArray.get(position); 
    } 
    
    public long getItemId(int position) { 
      return position; 
    } 
    
    public View getView(int position, View convertView, ViewGroup parent) { 
      ViewHolder holder; 
      if ( convertView == null ) { 
        
        // A ViewHolder keeps references to children views to avoid unneccessary calls 
        // to findViewById() on each row. 
        holder = new ViewHolder(); 
        
        // Inflate a view template 
        convertView = mInflater.inflate(R.layout.chc_video_list_line_view, null);
        holder.thumImg = (ImageView)convertView.findViewById(R.id.thum);
        holder.title = (TextView)convertView.findViewById(R.id.title);
        holder.mp4=(Button)convertView.findViewById(R.id.mp4);
        holder.mp3=(Button)convertView.findViewById(R.id.mp3);
        
	        // The activity passed in must implement View.OnClickListener, or this cast throws
	        // ClassCastException. Listeners are attached once per inflated row, and recycling
	        // keeps them.
	        holder.mp4.setOnClickListener( (View.OnClickListener) mContext);
	        holder.mp3.setOnClickListener( (View.OnClickListener) mContext);
	        
	        holder.title.setSelected(true);
	        
        convertView.setTag(holder); 
      } 
      else { 
        // Get the ViewHolder back to access the TextView 
        //    - No need to call findViewById() on the TextView as we did when 
        //      we first inflated the template 
        holder = (ViewHolder) convertView.getTag(); 
      } 
      
      JlbData o = (JlbData)getItem(position);     
      holder.title.setText(o.getJlbTitle()); 
      holder.thumImg.setBackgroundDrawable(o.getThumImg());
      // A recycled row keeps its old tags, so both URLs are rewritten on every bind; row 0's view
      // reused for position 7 then carries item 7's URLs.
      holder.mp4.setTag(o.getJlbMovieUrl());
      // Visibility is set in both branches because a reused row may still be hidden or shown from
      // the item it held before.
      if(o.getJlbMp3Url() != null)
      {
      	holder.mp3.setVisibility(View.VISIBLE);
      }
      else
      {
      	holder.mp3.setVisibility(View.INVISIBLE);
      }
      holder.mp3.setTag(o.getJlbMp3Url());
      return convertView; 
      
      
    } 


}
