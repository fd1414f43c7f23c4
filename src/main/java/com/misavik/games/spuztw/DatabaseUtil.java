/*
 * Keeps the puzzle records in a private SQLite database whose one table is keyed by image number.
 * createDatabase makes the table if it is absent and has to run before the other calls can find
 * it. storePuzzle upserts one PuzzleDTO, getAllPuzzles reads every row back into DTOs, and
 * getCompletedCount counts the rows holding the completed status code.
 */
package com.misavik.games.spuztw;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Puzzle records in SQLite, one row per image number. Each call opens and closes the database.
 */
public class DatabaseUtil implements PuzzleConstants {

	/**
	 * Used only to open the database file; it is the app's private file whichever of the app's
	 * contexts is passed.
	 */
	private Context context;

	public DatabaseUtil(Context context) {
		this.context = context;
	}

	private SQLiteDatabase openDatabase() {
		return context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
	}

	public void createDatabase() {
		SQLiteDatabase database = openDatabase();
		// The positional INSERT in storePuzzle and the index reads in getAllPuzzles both depend on
		// this column order. As INTEGER PRIMARY KEY, the image number sorts as a number.
		database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PUZZLE + " (" + COLUMN_IMAGE_NUMBER + " INTEGER PRIMARY KEY, "
				+ COLUMN_IMAGE_NAME + " TEXT, " + COLUMN_STATUS + " TEXT, " + COLUMN_MOVES + " TEXT, "
				+ COLUMN_TIME + " TEXT, " + COLUMN_PLAYED_TIMES + " TEXT)");
		database.close();
	}

	public int getCompletedCount() {
		SQLiteDatabase database = openDatabase();
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_PUZZLE + " WHERE " + COLUMN_STATUS + " = ?",
				new String[] {STATUS_COMPLETED});
		// COUNT(*) always yields exactly one row, holding 0 when nothing matches, so the cursor
		// needs no emptiness check.
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		database.close();
		return count;
	}

	/**
	 * Inserts the record, or replaces the one stored under the same image number.
	 */
	public void storePuzzle(PuzzleDTO puzzleDTO) {
		SQLiteDatabase database = openDatabase();
		// Values go in table column order. A second store for the same image number replaces the
		// whole row, so every field must be set, not just the changed ones.
		database.execSQL("INSERT OR REPLACE INTO " + TABLE_PUZZLE + " VALUES (?, ?, ?, ?, ?, ?)",
				new Object[] {puzzleDTO.getImageNumber(), puzzleDTO.getImageName(), puzzleDTO.getStatus(),
						puzzleDTO.getMoves(), puzzleDTO.getTime(), puzzleDTO.getPlayedTimes()});
		database.close();
	}

	/**
	 * All stored records, ordered by image number.
	 */
	public List<PuzzleDTO> getAllPuzzles() {
		SQLiteDatabase database = openDatabase();
		Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_PUZZLE + " ORDER BY " + COLUMN_IMAGE_NUMBER, null);
		List<PuzzleDTO> puzzleList = new ArrayList<PuzzleDTO>();
		while (cursor.moveToNext()) {
			PuzzleDTO puzzleDTO = new PuzzleDTO();
			puzzleDTO.setImageNumber(cursor.getString(0));
			puzzleDTO.setImageName(cursor.getString(1));
			puzzleDTO.setStatus(cursor.getString(2));
			puzzleDTO.setMoves(cursor.getString(3));
			puzzleDTO.setTime(cursor.getString(4));
			puzzleDTO.setPlayedTimes(cursor.getString(5));
			puzzleList.add(puzzleDTO);
		}
		cursor.close();
		database.close();
		return puzzleList;
	}
}
