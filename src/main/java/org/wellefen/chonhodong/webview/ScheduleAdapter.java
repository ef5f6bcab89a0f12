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
import org.wellefen.chonhodong.data.ScheduleData;

/**
 * Shows the day and job text of each ScheduleData row; no click listeners are set here.
 */
public class ScheduleAdapter extends BaseAdapter { 
    private static class ViewHolder { 
    	LinearLayout layout; 
    	TextView day;  
    	TextView month;  
    	TextView job;  
    }
        
    private ArrayList<ScheduleData> mDisplayArray; 
    private LayoutInflater mInflater;
    private Activity mContext;
    
    public ScheduleAdapter(Activity c,ArrayList<ScheduleData> array) { 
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
      // Ids are plain positions, so they shift whenever the list changes.
      return position; 
    } 
    
    
    public View getView(int position, View convertView, ViewGroup parent) { 
      ViewHolder holder; 
      // Only new rows are inflated and looked up; recycled rows reuse the holder kept in their
      // tag.
      if ( convertView == null ) { 
        
        // A ViewHolder keeps references to children views to avoid unneccessary calls 
        // to findViewById() on each row. 
        holder = new ViewHolder(); 
        
        // Inflate a view template 
        convertView = mInflater.inflate(R.layout.chc_schedule_list_line_view, null);
        
        holder.day = (TextView)convertView.findViewById(R.id.schedule_day);
        holder.job = (TextView)convertView.findViewById(R.id.schedule_job);
        
        
        convertView.setTag(holder); 
      } 
      else { 
        // Get the ViewHolder back to access the TextView 
        //    - No need to call findViewById() on the TextView as we did when 
        //      we first inflated the template 
        holder = (ViewHolder) convertView.getTag(); 
      } 
           
      ScheduleData o = (ScheduleData)getItem(position);     
      // Both fields are reset on every bind because a recycled row still shows the previous item's
      // text.
      holder.day.setText(o.getDay()); 
      holder.job.setText(o.getJob()); 
      return convertView; 
      
      
    } 


}
