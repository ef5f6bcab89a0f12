/*
 * Plain holder with setters and getters only. The thumbnail drawable is stored beside its source
 * URL, so one entry can carry both the address to fetch and, after fetching, the image itself;
 * nothing ties the two together or checks them.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

/**
 * One SUNGHWA entry: title, PDF URL, thumbnail URL and the thumbnail once loaded. Fields start
 * null.
 */
public class SungHwaData {
	private String title;
	private String pdfUrl;
	private String thumUrl;
	private BitmapDrawable thumImg;

	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}
	public String getPdfUrl() {
		return pdfUrl;
	}
	public void setThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getThumUrl() {
		return thumUrl;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}

}
