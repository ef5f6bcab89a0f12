/*
 * Holds one grace music entry: title, script, pastor, thumbnail, movie and mp3 URL strings, plus a
 * ready thumbnail drawable. Setters copy their argument straight into the field without
 * validation, and getters return it unchanged, so unset fields read back as null.
 */
package org.wellefen.chonhodong.data;

import android.graphics.drawable.BitmapDrawable;

public class GraceMusicData {
	private String title;
	private String script;
	private String pastor;
	private String thumUrl;
	private String movieUrl;
	private String mp3Url;
	/**
	 * Set only through setThumImg and never derived from thumUrl by this class, so the two can
	 * disagree if a caller updates just one of them.
	 */
	private BitmapDrawable thumImg;

	public void setGraceMusicTitle(String title) {
		this.title = title;
	}
	public String getGraceMusicTitle() {
		return this.title;
	}
	public void setGraceMusicScript(String script) {
		this.script = script;
	}
	public String getGraceMusicScript() {
		return this.script;
	}
	public void setGraceMusicPastor(String pastor) {
		this.pastor = pastor;
	}
	public String getGraceMusicPastor() {
		return this.pastor;
	}
	public void setGraceMusicThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
	public String getGraceMusicThumUrl() {
		return thumUrl;
	}
	public void setGraceMusicMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	public String getGraceMusicMovieUrl() {
		return movieUrl;
	}
	public void setGraceMusicMp3Url(String mp3Url) {
		this.mp3Url = mp3Url;
	}
	public String getGraceMusicMp3Url() {
		return mp3Url;
	}
	public void setThumImg(BitmapDrawable thumImg) {
		this.thumImg = thumImg;
	}
	public BitmapDrawable getThumImg() {
		return thumImg;
	}
	
}
