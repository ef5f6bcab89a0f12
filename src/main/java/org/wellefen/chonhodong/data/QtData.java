/*
 * Holds one Qt entry as a plain bean: title, script, pastor, thumbnail, movie and mp3 URL strings,
 * and a thumbnail drawable. Nothing is checked or computed; setters overwrite and getters read
 * back, null before the first set.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

public class QtData {
	private String title;
	private String script;
	private String pastor;
	private String thumUrl;
	private String movieUrl;
	private String mp3Url;
	/**
	 * The drawable is separate from thumUrl, so whoever fetches the image must store it here
	 * through setThumImg.
	 */
	private BitmapDrawable thumImg;

	public void setQtTitle(String title) {
		this.title = title;
	}
	public String getQtTitle() {
		return this.title;
	}
	public void setQtScript(String script) {
		this.script = script;
	}
	public String getQtScript() {
		return this.script;
	}
	public void setQtPastor(String pastor) {
		this.pastor = pastor;
	}
	public String getQtPastor() {
		return this.pastor;
	}
	public void setQtThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getQtThumUrl() {
		return thumUrl;
	}
	public void setQtMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	public String getQtMovieUrl() {
		return movieUrl;
	}
	public void setQtMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	public String getQtMp3Url() {
		return mp3Url;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}
	
}
