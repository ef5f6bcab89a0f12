/*
 * Holds one Jlb entry: title, script, pastor, thumbnail, movie and mp3 URL strings, and a
 * thumbnail drawable. Every setter stores exactly what it receives, null or empty included, and
 * each getter hands it back untouched.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

public class JlbData {
	private String title;
	private String script;
	private String pastor;
	private String thumUrl;
	private String movieUrl;
	private String mp3Url;
	/**
	 * This is independent of thumUrl, because no method here loads the URL into an image, so a
	 * caller must set it directly.
	 */
	private BitmapDrawable thumImg;
	
	public void setJlbTitle(String title) {
		this.title = title;
	}
	public String getJlbTitle() {
		return this.title;
	}
	public void setJlbScript(String script) {
		this.script = script;
	}
	public String getJlbScript() {
		return this.script;
	}
	public void setJlbPastor(String pastor) {
		this.pastor = pastor;
	}
	public String getJlbPastor() {
		return this.pastor;
	}
	public void setJlbThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getJlbThumUrl() {
		return thumUrl;
	}
	public void setJlbMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	public String getJlbMovieUrl() {
		return movieUrl;
	}
	public void setJlbMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	public String getJlbMp3Url() {
		return mp3Url;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}
	
}
