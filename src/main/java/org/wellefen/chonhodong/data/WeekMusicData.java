/*
 * Holds one weekly music entry: title, script, pastor, thumbnail, movie and mp3 URL strings, and a
 * thumbnail drawable. There is no validation or derived state, and each getter simply returns
 * whatever its setter last stored, or null.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

public class WeekMusicData {
	private String title;
	private String script;
	private String pastor;
	private String thumUrl;
	private String movieUrl;
	private String mp3Url;
	/**
	 * Not linked to thumUrl in any way here, so the image is null until a caller supplies it
	 * through setThumImg.
	 */
	private BitmapDrawable thumImg;

	public void setWeekMusicTitle(String title) {
		this.title = title;
	}
	public String getWeekMusicTitle() {
		return this.title;
	}
	public void setWeekMusicScript(String script) {
		this.script = script;
	}
	public String getWeekMusicScript() {
		return this.script;
	}
	public void setWeekMusicPastor(String pastor) {
		this.pastor = pastor;
	}
	public String getWeekMusicPastor() {
		return this.pastor;
	}
	public void setWeekMusicThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getWeekMusicThumUrl() {
		return thumUrl;
	}
	public void setWeekMusicMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	public String getWeekMusicMovieUrl() {
		return movieUrl;
	}
	public void setWeekMusicMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	public String getWeekMusicMp3Url() {
		return mp3Url;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}
	
}
