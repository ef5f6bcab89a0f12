/*
 * Holds one event entry as plain mutable fields: a title, a script, a pastor, three URL strings
 * for a thumbnail, a movie and an mp3, and a decoded thumbnail image. Each setter stores its
 * argument as given, with no check, so every field stays null until it is set.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

public class EventData {
	private String title;
	private String script;
	private String pastor;
	private String thumUrl;
	private String movieUrl;
	private String mp3Url;
	/**
	 * Kept separately from thumUrl: setting the URL does not fill this, so it stays null until
	 * setThumImg is called.
	 */
	private BitmapDrawable thumImg;

	public void setEventTitle(String title) {
		this.title = title;
	}
	public String getEventTitle() {
		return this.title;
	}
	public void setEventScript(String script) {
		this.script = script;
	}
	public String getEventScript() {
		return this.script;
	}
	public void setEventPastor(String pastor) {
		this.pastor = pastor;
	}
	public String getEventPastor() {
		return this.pastor;
	}
	public void setEventThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getEventThumUrl() {
		return thumUrl;
	}
	public void setEventMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	public String getEventMovieUrl() {
		return movieUrl;
	}
	public void setEventMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	public String getEventMp3Url() {
		return mp3Url;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}
	

}
