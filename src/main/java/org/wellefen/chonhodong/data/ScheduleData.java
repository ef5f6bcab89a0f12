/*
 * Plain holder filled through its setters and read back through its getters; it does no checks or
 * conversion, so month, day and job keep whatever text the caller stored.
 */
package org.wellefen.chonhodong.data;

/**
 * One schedule row: month, day and job text. Fields start null.
 */
public class ScheduleData {
	private String month;
	private String day;
	private String job;

	public void setMonth(String month) {
		this.month = month;
	}
	public String getMonth() {
		return month;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getDay() {
		return day;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getJob() {
		return job;
	}

}
