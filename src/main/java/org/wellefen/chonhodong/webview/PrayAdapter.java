package org.wellefen.chonhodong.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.data.PrayData;

/**
 * Shows one title per PrayData row; no click listeners are set here.
 */
public class PrayAdapter extends BaseAdapter { 
    private static class ViewHolder { 
    	LinearLayout layout; 
    	TextView prayTitle;  
    }
        
    private ArrayList<PrayData> mDisplayArray; 
    private LayoutInflater mInflater;
    private Activity mContext;
    
    public PrayAdapter(Activity c, ArrayList<PrayData> array) { 
    	mContext = c;
    	mDisplayArray = array; 
    	mInflater = LayoutInflater.from( c );
    	
    } 
    
    public int getCount() { 
      // A null list shows as empty, so getItem is never called with it.
      return (mDisplayArray != null)? mDisplayArray.size() : 0;
    } 
    
    public Object getItem(int position) { 
      return mDisplayArray.get(position); 
    } 
    
    public long getItemId(int position) { 
      // Ids are plain positions, so they shift whenever the list is reordered.
      return position; 
    } 
    
    
    public View getView(int position, View convertView, ViewGroup parent) { 
      ViewHolder holder; 
      // Only new rows are inflated; recycled rows reuse the holder kept in their tag.
      if ( convertView == null ) { 
        
        // A ViewHolder keeps references to children views to avoid unneccessary calls 
        // to findViewById() on each row. 
        holder = new ViewHolder(); 
        
        // Inflate a view template 
        convertView = mInflater.inflate(R.layout.chc_pray_list_line_view, null);
        
        holder.prayTitle = (TextView)convertView.findViewById(R.id.pray_title);
        
        convertView.setTag(holder);
      } 
      else { 
        // Get the ViewHolder back to access the TextView 
        //    - No need to call findViewById() on the TextView as we did when 
        //      we first inflated the template 
        holder = (ViewHolder) convertView.getTag(); 
      } 
           
      PrayData o = (PrayData)getItem(position);     
      // Reset on every call because a recycled view may still hold another position's title.
      holder.prayTitle.setText(o.getPrayTitle()); 
      
      return convertView; 
      
      
    } 


}
