/*
 * Carries one leader-board entry from HttpUtil's parsed server reply to the leader screen's list.
 */
package com.misavik.games.spuztw;

/**
 * Holder for one leader; all fields are strings.
 */
public class UserDTO {
	
	/**
	 * Filled in this order from the first four tab-separated fields of a reply line.
	 */
	private String userName;
	private String country;
	private String score;
	private String completedLevels;
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getCompletedLevels() {
		return completedLevels;
	}
	public void setCompletedLevels(String completedLevels) {
		this.completedLevels = completedLevels;
	}
}
