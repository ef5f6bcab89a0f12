/*
 * Pairs an int bibleName with a list of Integer chapters. setChapter keeps the caller's list
 * itself, and getChapter returns that same reference, so changes made through either one show up
 * in both.
 */
package org.wellefen.chonhodong.data;

import java.util.ArrayList;

public class ReadCheckData {

	private int bibleName;
	private ArrayList<Integer> Chapter;
		
	public int getBibleName() {
		return bibleName;
	}

	public void setBibleName(int bibleName) {
		this.bibleName = bibleName;
	}
	
	public ArrayList<Integer> getChapter() {
		return Chapter;
	}

	public void setChapter(ArrayList<Integer> chapter) {
		Chapter = chapter;
	}

}
