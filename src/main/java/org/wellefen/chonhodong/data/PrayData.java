/*
 * Holds one prayer title string, which stays null until setPrayTitle runs.
 */
package org.wellefen.chonhodong.data;

public class PrayData {
	private String prayTitle;

	public void setPrayTitle(String prayTitle) {
		this.prayTitle = prayTitle;
	}

	public String getPrayTitle() {
		return prayTitle;
	}
}
