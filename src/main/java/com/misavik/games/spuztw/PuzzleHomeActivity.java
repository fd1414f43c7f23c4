/*
 * Lists every stored puzzle record, in image-number order, as a two-line row, or shows one
 * placeholder row when the table is empty.
 */
package com.misavik.games.spuztw;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's records: one row per stored puzzle.
 */
public class PuzzleHomeActivity extends ListActivity implements PuzzleConstants {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (PuzzleDTO puzzleDTO : new DatabaseUtil(getApplicationContext()).getAllPuzzles()) {
			// Any status other than the completed code, null included, is shown as In Progress.
			rows.add("Puzzle " + puzzleDTO.getImageNumber() + " : "
					+ (STATUS_COMPLETED.equals(puzzleDTO.getStatus()) ? "Completed" : "In Progress")
					+ "\nMoves : " + puzzleDTO.getMoves() + "   Time : " + puzzleDTO.getTime() + " sec"
					+ "   Played : " + puzzleDTO.getPlayedTimes());
		}
		// Keeps the list from being blank before any puzzle is stored.
		if (rows.isEmpty()) {
			rows.add("No puzzle has been played yet");
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
