/*
 * Holds one sermon assembly entry: title, script, pastor, thumbnail, movie and mp3 URL strings,
 * and a thumbnail drawable. All setters assign without validation or copying, and all getters
 * return the stored value, null for anything never set.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

public class SermonAssemblyData {
	private String title;
	private String script;
	private String pastor;
	private String thumUrl;
	private String movieUrl;
	private String mp3Url;
	/**
	 * The only image field. It is filled only by setThumImg, never by setting the thumbnail URL,
	 * so a null here says nothing about thumUrl.
	 */
	private BitmapDrawable thumImg;

	public void setSermonAssemblyTitle(String title) {
		this.title = title;
	}
	public String getSermonAssemblyTitle() {
		return this.title;
	}
	public void setSermonAssemblyScript(String script) {
		this.script = script;
	}
	public String getSermonAssemblyScript() {
		return this.script;
	}
	public void setSermonAssemblyPastor(String pastor) {
		this.pastor = pastor;
	}
	public String getSermonAssemblyPastor() {
		return this.pastor;
	}
	public void setSermonAssemblyThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getSermonAssemblyThumUrl() {
		return thumUrl;
	}
	public void setSermonAssemblyMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	public String getSermonAssemblyMovieUrl() {
		return movieUrl;
	}
	public void setSermonAssemblyMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	public String getSermonAssemblyMp3Url() {
		return mp3Url;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}
	
}
