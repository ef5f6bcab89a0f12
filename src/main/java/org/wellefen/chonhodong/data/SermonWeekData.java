/*
 * Holds one weekly sermon entry: title, script, pastor, thumbnail, movie and mp3 URL strings, and
 * a thumbnail drawable. Setters store their argument unchanged, and getters return it, so a field
 * that was never set reads as null.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

public class SermonWeekData {
	private String title;
	private String script;
	private String pastor;
	private String thumUrl;
	private String movieUrl;
	private String mp3Url;
	/**
	 * Independent of thumUrl. Storing a URL does not load an image, so this must be set explicitly
	 * through setThumImg.
	 */
	private BitmapDrawable thumImg;

	public void setSermonWeekTitle(String title) {
		this.title = title;
	}
	public String getSermonWeekTitle() {
		return this.title;
	}
	public void setSermonWeekScript(String script) {
		this.script = script;
	}
	public String getSermonWeekScript() {
		return this.script;
	}
	public void setSermonWeekPastor(String pastor) {
		this.pastor = pastor;
	}
	public String getSermonWeekPastor() {
		return this.pastor;
	}
	public void setSermonWeekThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getSermonWeekThumUrl() {
		return thumUrl;
	}
	public void setSermonWeekMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	public String getSermonWeekMovieUrl() {
		return movieUrl;
	}
	public void setSermonWeekMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	public String getSermonWeekMp3Url() {
		return mp3Url;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}
	
}
