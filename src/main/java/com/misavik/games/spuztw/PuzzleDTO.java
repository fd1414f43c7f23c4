/*
 * Carries one puzzle record between the database, the screens and the puzzle screen's intent
 * extra, where it travels serialized. Six fields mirror the table's columns. The seventh,
 * puzzleClass, is set by PuzzleUtil.deriveTarget and is never written to the table.
 */
package com.misavik.games.spuztw;

import java.io.Serializable;

/**
 * Holder for one puzzle record; all values are strings. The puzzle class is the screen that plays
 * it.
 */
public class PuzzleDTO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String imageNumber;
	private String imageName;
	/**
	 * Holds STATUS_PLAYING or STATUS_COMPLETED; the readers test only for the completed code.
	 */
	private String status;
	private String moves;
	private String time;
	/**
	 * Kept as text but parsed as an int when a puzzle is solved, so it must hold digits.
	 */
	private String playedTimes;
	private Class<?> puzzleClass;
	
	public String getImageNumber() {
		return imageNumber;
	}
	public void setImageNumber(String imageNumber) {
		this.imageNumber = imageNumber;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMoves() {
		return moves;
	}
	public void setMoves(String moves) {
		this.moves = moves;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPlayedTimes() {
		return playedTimes;
	}
	public void setPlayedTimes(String playedTimes) {
		this.playedTimes = playedTimes;
	}
	public Class<?> getPuzzleClass() {
		return puzzleClass;
	}
	public void setPuzzleClass(Class<?> puzzleClass) {
		this.puzzleClass = puzzleClass;
	}
}
