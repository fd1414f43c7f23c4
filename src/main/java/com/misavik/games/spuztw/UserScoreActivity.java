/*
 * Totals the completed puzzle records into a count, a sum of moves and a sum of seconds, all shown
 * in one text view.
 */
package com.misavik.games.spuztw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The player's own totals over the completed puzzles.
 */
public class UserScoreActivity extends Activity implements PuzzleConstants {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int completedLevels = 0;
		int totalMoves = 0;
		int totalTime = 0;
		for (PuzzleDTO puzzleDTO : new DatabaseUtil(getApplicationContext()).getAllPuzzles()) {
			// In-progress rows are skipped before parsing, so their moves and time never need to
			// be numbers. Example: completed rows with 25/40 and 15/20 give 2 levels, 40 moves and
			// 60 sec.
			if (STATUS_COMPLETED.equals(puzzleDTO.getStatus())) {
				completedLevels++;
				totalMoves += Integer.parseInt(puzzleDTO.getMoves());
				totalTime += Integer.parseInt(puzzleDTO.getTime());
			}
		}
		TextView scoreView = new TextView(this);
		scoreView.setTextSize(20);
		scoreView.setText("Completed Levels :  " + completedLevels + "\nTotal Moves :  " + totalMoves
				+ "\nTotal Time :  " + totalTime + " sec");
		setContentView(scoreView);
	}
}
