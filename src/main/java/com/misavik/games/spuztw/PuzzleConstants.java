package com.misavik.games.spuztw;

public interface PuzzleConstants {
	
	/**
	 * Puzzle status: in progress and completed
	 */
	String STATUS_PLAYING = "P";
	String STATUS_COMPLETED = "C";
	
	/**
	 * Puzzle Record Table, one row per image number
	 */
	String DATABASE_NAME = "puzzle.db";
	String TABLE_PUZZLE = "PUZZLE_RECORD";
	String COLUMN_IMAGE_NUMBER = "IMAGE_NUMBER";
	String COLUMN_IMAGE_NAME = "IMAGE_NAME";
	String COLUMN_STATUS = "STATUS";
	String COLUMN_MOVES = "MOVES";
	String COLUMN_TIME = "TIME";
	String COLUMN_PLAYED_TIMES = "PLAYED_TIMES";
	
	/**
	 * Game server of the leader board: this machine
	 */
	String SERVER_URL = "http://localhost:8095/leaders";
}
