/*
 * Shows SungHwaData items as rows with a title and a clickable thumbnail. getView inflates the row
 * layout only when no recycled view is given, caches the two children in a ViewHolder kept in the
 * row's tag, and rebinds title, image and tag for each position. A tap on the thumbnail goes to
 * the activity supplied to the constructor, which receives the image view carrying the item's PDF
 * URL as its tag.
 */
package org.wellefen.chonhodong.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.data.SungHwaData;

public class SungHwaAdapter extends BaseAdapter { 
    private static class ViewHolder { 
    	LinearLayout layout; 
    	TextView title;  
    	ImageView thumImg; 
    }
        
    /**
     * The caller's own list, kept by reference.
     */
    private ArrayList<SungHwaData> mDisplayArray; 
    private LayoutInflater mInflater;
    private Activity mContext;
    
    public SungHwaAdapter(Activity c, ArrayList<SungHwaData> array) { 
    	mContext = c;
    	mDisplayArray = array; 
    	mInflater = LayoutInflater.from( c );
    	
    } 
    
    public int getCount() { 
      // A null list gives 0 rows rather than an exception.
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
        convertView = mInflater.inflate(R.layout.chc_sunghwa_list_line_view, null);
        
        holder.thumImg = (ImageView)convertView.findViewById(R.id.thum);        
        holder.title = (TextView)convertView.findViewById(R.id.title);
        
        // Only the thumbnail is clickable here. The activity must implement View.OnClickListener
        // or the cast throws ClassCastException.
        holder.thumImg.setOnClickListener((View.OnClickListener) mContext);
	        
	        // Selection lets the title scroll as a marquee when the layout sets marquee
	        // ellipsizing.
	        holder.title.setSelected(true);
	        
        convertView.setTag(holder); 
      } 
      else { 
        // Get the ViewHolder back to access the TextView 
        //    - No need to call findViewById() on the TextView as we did when 
        //      we first inflated the template 
        holder = (ViewHolder) convertView.getTag(); 
      } 
      
      SungHwaData o = (SungHwaData)getItem(position);     
      holder.title.setText(o.getTitle()); 
      // The image is set as the view's background, so every bind replaces whatever the recycled
      // row showed before.
      holder.thumImg.setBackgroundDrawable(o.getThumImg());
      // The PDF URL rides on the thumbnail's tag and is rewritten on each bind, so a reused row
      // passes the current item's URL to the listener.
      holder.thumImg.setTag(o.getPdfUrl());
      return convertView; 
      
      
    } 


}
