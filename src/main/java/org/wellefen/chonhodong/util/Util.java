/*
 * Shared helpers for the app's screens: opening the Video activity for a media URL, with a
 * confirmation dialog when the mobile network is connected, parsing integers with a zero fallback,
 * and loading list thumbnails one item at a time. Each thumbnail loader joins a site prefix to the
 * item's encoded image path, hands it to imgToFileCache, and in the callback stores the image or
 * the noimage drawable, refreshes the adapter, then calls itself for the next index. All loaders
 * share one static DownLoadFile that is created on first use and reused by swapping its callback.
 * destroy closes it, so the next load builds a new one.
 */
package org.wellefen.chonhodong.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.wellefen.chonhodong.chon.DownLoadFile;
import org.wellefen.chonhodong.chon.R;
import org.wellefen.chonhodong.chon.Video;
import org.wellefen.chonhodong.data.EventData;
import org.wellefen.chonhodong.data.GraceMusicData;
import org.wellefen.chonhodong.data.JlbData;
import org.wellefen.chonhodong.data.SermonAssemblyData;
import org.wellefen.chonhodong.data.SermonWeekData;
import org.wellefen.chonhodong.data.SungHwaData;
import org.wellefen.chonhodong.data.WeekMusicData;
import org.wellefen.chonhodong.webview.EventAdapter;
import org.wellefen.chonhodong.webview.GraceMusicAdapter;
import org.wellefen.chonhodong.webview.JlbAdapter;
import org.wellefen.chonhodong.webview.SermonAssemblyAdapter;
import org.wellefen.chonhodong.webview.SermonWeekAdapter;
import org.wellefen.chonhodong.webview.SungHwaAdapter;
import org.wellefen.chonhodong.webview.WeekMusicAdapter;

public class Util {
	
    /**
     * Prefixes for thumbnail downloads; each loader puts one in front of the path from
     * getImagePath, and several loaders share the same prefix.
     */
    public static final String CHONHODONG_URL = "http://m.church.example/";
    public static final String CHONHODONG_EVENT_URL = "http://m.church.example/m_cast/";
    public static final String CHONHODONG_GRACEMUSIC_URL = "http://m.church.example/m_praise/";
    public static final String CHONHODONG_JLB_URL = "http://m.church.example/m_cast/";
    public static final String CHONHODONG_SERMONASSEMBLY_URL = "http://m.church.example/m_sermon/";
    public static final String CHONHODONG_SERMONWEEK_URL = "http://m.church.example/m_sermon/";
    public static final String CHONHODONG_WEEKMUSIC_URL = "http://m.church.example/m_praise/";

    /**
     * One download helper shared by every thumbnail loader; it stays null until the first
     * imgToFileCache call and again after destroy.
     */
    public static DownLoadFile  mImageCache         = null;
    /**
     * Passed to the DownLoadFile constructor when the shared helper is created.
     */
    public static final String  THUM                = "THUM";

    /**
     * Asks the user before opening the Video activity with getUrl under the "URL" extra; goVideo
     * and goMp3 call this only when the mobile network is connected.
     */
    public static void DialogSimple(final Activity context, final String getUrl) {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(context);
        // The message warns that the device is on a 3G connection, that data charges may apply,
        // and asks whether to connect; with setCancelable(false) the back key cannot dismiss it,
        // so the user must pick a button.
        alt_bld.setMessage("네트워크 상태가 3G 상태입니다. 3G 상태로 연결 할 경우 데이터요금이 발생 할 수 있습니다. 3G 상태로 연결하시겠습니까?")
               .setCancelable(false)
               .setPositiveButton("네", new DialogInterface.OnClickListener() {
                   // "Yes" starts the same Video launch that goVideo does without the dialog.
                   public void onClick(DialogInterface dialog, int id) {
                       Intent iVideo = new Intent();
                       iVideo.setClass(context, Video.class);
                       iVideo.putExtra("URL", getUrl);
                       context.startActivity(iVideo);
                   }
               }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                   // "No" only closes the dialog, and nothing is launched.
                   public void onClick(DialogInterface dialog, int id) {
                       dialog.cancel();
                   }
               });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }
    
    /**
     * Returns true only when the mobile network is both available and connected or connecting; a
     * missing service or any exception raised while querying gives false.
     */
    public static boolean Is3GAvailable(Activity context) {
               // Connectivity management object
               ConnectivityManager     m_NetConnectMgr = (ConnectivityManager)context
                                                           .getSystemService(Context.CONNECTIVITY_SERVICE);
               boolean                 bConnect = false;

               // Without a ConnectivityManager the answer stays false.
               if (m_NetConnectMgr == null)
               {
                       bConnect = false;
               }
               else
               {
                       try
                       {
                               // Any exception from this query or from reading info leads to the
                               // catch block, which returns false.
                               NetworkInfo     info = m_NetConnectMgr.getNetworkInfo(
                                                               ConnectivityManager.TYPE_MOBILE);

                               if (info.isAvailable()  &&  info.isConnectedOrConnecting())
                               {
                                       bConnect = true;
                               }
                               else
                               {
                                       bConnect = false;
                               }
                       }
                       catch (Exception e)
                       {
                           // Returns early, so the log line after the try block is skipped on
                           // failure.
                           Log.d("","Exception 3G ======================== "+bConnect);
                           return false;
                       }
                       Log.d("","3G ======================== "+bConnect);
               }

               return  bConnect ;
    }
    
    /**
     * Parses value as a decimal int, falling back to 0 when parsing fails: "12" gives 12, while
     * "abc" or null gives 0, so a result of 0 cannot tell "0" apart from bad input.
     */
    public static int getStringToInteger(String value) {
        int returnValue = 0;
        try {
            returnValue = new Integer(value);
        } catch (NumberFormatException e) {
            Log.d("Util", "e = "+e);
        }
        
        return returnValue;
    }

    /**
     * Does nothing for a null url; on a mobile connection it defers to DialogSimple, otherwise it
     * opens Video at once.
     */
    public static void goVideo(final Activity context, final String url) {
        if(url != null) {
            if(Is3GAvailable(context)) {
                DialogSimple(context, url);
            } else {
                Intent i = new Intent();
                i.setClass(context, Video.class);
                i.putExtra("URL", url);
                context.startActivity(i); 
            }
        }
    }
    
    /**
     * Follows the same steps as goVideo and also opens the Video activity with the url.
     */
    public static void goMp3(final Activity context, final String url) {
        if(url != null) {
            if(Is3GAvailable(context)) {
                DialogSimple(context, url);
            } else {
                Intent i = new Intent();
                i.setClass(context, Video.class);
                i.putExtra("URL", url);
                context.startActivity(i); 
            }
        }
    }
    
    /**
     * Keeps the directory part and URL-encodes only the file name as EUC-KR, e.g. "/img/a b.jpg"
     * becomes "/img/a+b.jpg"; with no slash, lastIndexOf gives -1, so the whole string is encoded
     * and the directory part is empty.
     */
    private static String getImagePath(String imgPath) {
        String fileName = imgPath.substring(imgPath.lastIndexOf("/")+1);
        try {
            // If the encoding is not supported, the exception is printed and the raw name is kept.
            fileName = URLEncoder.encode(fileName,"euc-kr");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        String filePath = imgPath.substring(0,imgPath.lastIndexOf("/")+1);
        filePath +=fileName;
        
        return filePath;
    }

    /*******************************************************************
     *  * 상세 : 썸네일 Image를 Background에서 Down 받는다
     *
     ******************************************************************/
    public static synchronized void imgSermonWeekDownLoad(
            Activity context, final int index, final ArrayList<SermonWeekData> dataList, final SermonWeekAdapter adapter ){
        // The callback captures index, so each download handles one list item; the chain goes
        // through the list in order, one image at a time. The list must hold at least index+1
        // items, because dataList.get(index) is read below before any download starts.
        DownLoadFile.OnImgCacheLoad listener = new DownLoadFile.OnImgCacheLoad() {
            @Override
            public void onImgCache(String url, Bitmap bmp, int result, String save) {
                // A result of zero or less (including -99 from imgToFileCache's catch) and a null
                // bitmap both fall back to the noimage drawable, so every item ends up with a
                // thumbnail.
                if (result > 0) {
                    if (bmp == null) {
                        Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                        dataList.get(index).setThumImg((BitmapDrawable) noImg);
                    } else {
                        BitmapDrawable bd = new BitmapDrawable(bmp);
                        dataList.get(index).setThumImg(bd);
                    }
                } else {
                    Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                    dataList.get(index).setThumImg((BitmapDrawable) noImg);
                }
                
                // Refreshes the list after each image, so thumbnails show up one by one rather
                // than all at the end.
                adapter.notifyDataSetChanged();
                
                // The next download starts only from this callback; e.g. with 3 items, indexes 0,
                // 1 and 2 load in turn, and the chain stops after index 2.
                if ((index + 1) < dataList.size()) {
                    imgSermonWeekDownLoad(context, index + 1 , dataList ,adapter);
                }
            }
        };
        
        // Starts the download for this item; the listener built above receives the result.
        imgToFileCache(context, CHONHODONG_SERMONWEEK_URL + getImagePath(dataList.get(index).getSermonWeekThumUrl()), listener);
    }
    
    /*******************************************************************
    * *
    * 상세 : 썸네일 Image를 Background에서 Down 받는다
    *
    ******************************************************************/
   public static synchronized void imgSermonAssemblyDownLoad(
           Activity context, final int index, final ArrayList<SermonAssemblyData> dataList, final SermonAssemblyAdapter adapter ){
       // Works the same way as imgSermonWeekDownLoad, for SermonAssemblyData items and their
       // adapter.
       DownLoadFile.OnImgCacheLoad listener = new DownLoadFile.OnImgCacheLoad() {
           @Override
           public void onImgCache(String url, Bitmap bmp, int result, String save) {
               if (result > 0) {
                   if (bmp == null) {
                       Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                       dataList.get(index).setThumImg((BitmapDrawable) noImg);
                   } else {
                       BitmapDrawable bd = new BitmapDrawable(bmp);
                       dataList.get(index).setThumImg(bd);
                   }
               } else {
                   Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                   dataList.get(index).setThumImg((BitmapDrawable) noImg);
               }
               
               adapter.notifyDataSetChanged();
               
               if ((index + 1) < dataList.size()) {
                   imgSermonAssemblyDownLoad(context, index + 1 , dataList ,adapter);
               }
           }
       };
       
       // Uses the sermon prefix and the item's getSermonAssemblyThumUrl path.
       imgToFileCache(context, CHONHODONG_SERMONASSEMBLY_URL + getImagePath(dataList.get(index).getSermonAssemblyThumUrl()), listener);
   }
    
    /*******************************************************************
    * *
    * 상세 : 썸네일 Image를 Background에서 Down 받는다
    *
    ******************************************************************/
   public static synchronized void imgEventDownLoad(
           Activity context, final int index, final ArrayList<EventData> dataList, final EventAdapter adapter ){
       // Works the same way as imgSermonWeekDownLoad, for EventData items and EventAdapter.
       DownLoadFile.OnImgCacheLoad listener = new DownLoadFile.OnImgCacheLoad() {
           @Override
           public void onImgCache(String url, Bitmap bmp, int result, String save) {
               if (result > 0) {
                   if (bmp == null) {
                       Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                       dataList.get(index).setThumImg((BitmapDrawable) noImg);
                   } else {
                       BitmapDrawable bd = new BitmapDrawable(bmp);
                       dataList.get(index).setThumImg(bd);
                   }
               } else {
                   Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                   dataList.get(index).setThumImg((BitmapDrawable) noImg);
               }
               
               adapter.notifyDataSetChanged();
               
               if ((index + 1) < dataList.size()) {
                   imgEventDownLoad(context, index + 1 , dataList ,adapter);
               }
           }
       };
       
       imgToFileCache(context, CHONHODONG_EVENT_URL + getImagePath(dataList.get(index).getEventThumUrl()), listener);
   }
   
   /*******************************************************************
   * *
   * 상세 : 썸네일 Image를 Background에서 Down 받는다
   *
   ******************************************************************/
  public static synchronized void imgJlbDownLoad(
          Activity context, final int index, final ArrayList<JlbData> dataList, final JlbAdapter adapter ){
      // Works the same way as imgSermonWeekDownLoad, for JlbData items and JlbAdapter.
      DownLoadFile.OnImgCacheLoad listener = new DownLoadFile.OnImgCacheLoad() {
          @Override
          public void onImgCache(String url, Bitmap bmp, int result, String save) {
              if (result > 0) {
                  if (bmp == null) {
                      Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                      dataList.get(index).setThumImg((BitmapDrawable) noImg);
                  } else {
                      BitmapDrawable bd = new BitmapDrawable(bmp);
                      dataList.get(index).setThumImg(bd);
                  }
              } else {
                  Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                  dataList.get(index).setThumImg((BitmapDrawable) noImg);
              }
              
              adapter.notifyDataSetChanged();
              
              if ((index + 1) < dataList.size()) {
                  imgJlbDownLoad(context, index + 1 , dataList ,adapter);
              }
          }
      };
      
      imgToFileCache(context, CHONHODONG_JLB_URL + getImagePath(dataList.get(index).getJlbThumUrl()), listener);
  }
  
  /*******************************************************************
  * *
  * 상세 : 썸네일 Image를 Background에서 Down 받는다
  *
  ******************************************************************/
 public static synchronized void imgWeekMusicDownLoad(
         Activity context, final int index, final ArrayList<WeekMusicData> dataList, final WeekMusicAdapter adapter ){
     // Works the same way as imgSermonWeekDownLoad, for WeekMusicData items and WeekMusicAdapter.
     DownLoadFile.OnImgCacheLoad listener = new DownLoadFile.OnImgCacheLoad() {
         @Override
         public void onImgCache(String url, Bitmap bmp, int result, String save) {
             if (result > 0) {
                 if (bmp == null) {
                     Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                     dataList.get(index).setThumImg((BitmapDrawable) noImg);
                 } else {
                     BitmapDrawable bd = new BitmapDrawable(bmp);
                     dataList.get(index).setThumImg(bd);
                 }
             } else {
                 Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                 dataList.get(index).setThumImg((BitmapDrawable) noImg);
             }
             
             adapter.notifyDataSetChanged();
             
             if ((index + 1) < dataList.size()) {
                 imgWeekMusicDownLoad(context, index + 1 , dataList ,adapter);
             }
         }
     };
     
     imgToFileCache(context, CHONHODONG_WEEKMUSIC_URL + getImagePath(dataList.get(index).getWeekMusicThumUrl()), listener);
 }
 
 /*******************************************************************
 * *
 * 상세 : 썸네일 Image를 Background에서 Down 받는다
 *
 ******************************************************************/
public static synchronized void imgGraceMusicDownLoad(
        Activity context, final int index, final ArrayList<GraceMusicData> dataList, final GraceMusicAdapter adapter ){
    // Works the same way as imgSermonWeekDownLoad, for GraceMusicData items and GraceMusicAdapter.
    DownLoadFile.OnImgCacheLoad listener = new DownLoadFile.OnImgCacheLoad() {
        @Override
        public void onImgCache(String url, Bitmap bmp, int result, String save) {
            if (result > 0) {
                if (bmp == null) {
                    Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                    dataList.get(index).setThumImg((BitmapDrawable) noImg);
                } else {
                    BitmapDrawable bd = new BitmapDrawable(bmp);
                    dataList.get(index).setThumImg(bd);
                }
            } else {
                Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                dataList.get(index).setThumImg((BitmapDrawable) noImg);
            }
            
            adapter.notifyDataSetChanged();
            
            if ((index + 1) < dataList.size()) {
                imgGraceMusicDownLoad(context, index + 1 , dataList ,adapter);
            }
        }
    };
    
    imgToFileCache(context, CHONHODONG_GRACEMUSIC_URL + getImagePath(dataList.get(index).getGraceMusicThumUrl()), listener);
}

/*******************************************************************
* *
* 상세 : 썸네일 Image를 Background에서 Down 받는다
*
******************************************************************/
public static synchronized void imgSungHwaDownLoad(
       Activity context, final int index, final ArrayList<SungHwaData> dataList, final SungHwaAdapter adapter ){
   // Works the same way as imgSermonWeekDownLoad, for SungHwaData items and SungHwaAdapter.
   DownLoadFile.OnImgCacheLoad listener = new DownLoadFile.OnImgCacheLoad() {
       @Override
       public void onImgCache(String url, Bitmap bmp, int result, String save) {
           if (result > 0) {
               if (bmp == null) {
                   Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
                   dataList.get(index).setThumImg((BitmapDrawable) noImg);
               } else {
                   BitmapDrawable bd = new BitmapDrawable(bmp);
                   dataList.get(index).setThumImg(bd);
               }
           } else {
               Drawable noImg = context.getResources().getDrawable(R.drawable.noimage);
               dataList.get(index).setThumImg((BitmapDrawable) noImg);
           }
           
           adapter.notifyDataSetChanged();
           
           if ((index + 1) < dataList.size()) {
               imgSungHwaDownLoad(context, index + 1 , dataList ,adapter);
           }
       }
   };
   
   // Builds the URL from CHONHODONG_SERMONWEEK_URL and the item's getThumUrl path.
   imgToFileCache(context, CHONHODONG_SERMONWEEK_URL + getImagePath(dataList.get(index).getThumUrl()), listener);
}
 
    /*******************************************************************
     *  * 상세 : 썸네일 Image를 Background에서 Down 받는다
     *
     ******************************************************************/
    public static synchronized void imgToFileCache(
            final Activity context, String thumImgurl, DownLoadFile.OnImgCacheLoad listener ) {

        // Any exception while creating or starting the helper is turned into a failure callback,
        // so a loader chain still moves on to its next item.
        try {
            // The first call creates the shared helper with this listener and runs
            // imageFilesCleanup(3) once; the cleanup runs again only after destroy has cleared the
            // field.
            if (mImageCache == null)
            {
                mImageCache = new DownLoadFile(context, THUM, listener);

                // 오래된 Cache 파일을 정리한다.
                mImageCache.imageFilesCleanup(3);
            }
            else
            {
                // 이 부분이 중요
                // 썸네일 Adapter가 바뀔때마다 call back Instance를 새로 적용하도록 한다.
                mImageCache.setInterface(listener); 
            }

            // Starts the download of one URL; the loaders call this only once the previous item's
            // callback has run.
            mImageCache.start(thumImgurl);
            
        } catch (Exception e) {
            e.printStackTrace();
            // Reports failure with a null bitmap and result -99; every loader treats any result of
            // zero or less as "use noimage".
            listener.onImgCache(thumImgurl, null, -99, "");
        }
    }
    
    /**********************************************************************
    * 상세:  Thumnail Image Download Service  Destroy
    *          
    ***********************************************************************/
   public static void destroy() {

       // Closes the shared helper and clears the field, so the next imgToFileCache call builds a
       // new one with a fresh cleanup; calling it when nothing is open does nothing.
       if (mImageCache != null)
       {
           mImageCache.close();
           mImageCache = null;
       }
   }
}
