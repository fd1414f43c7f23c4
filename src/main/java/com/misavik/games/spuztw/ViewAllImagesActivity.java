/*
 * Builds a vertical, scrollable column with one centred text view per completed record, its
 * picture drawn above the text Puzzle N. Records not completed are left out.
 */
package com.misavik.games.spuztw;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The pictures of the completed puzzles, each above its number.
 */
public class ViewAllImagesActivity extends Activity implements PuzzleConstants {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resolves each record's image name to a drawable id through getIdentifier.
		PuzzleUtil puzzleUtil = new PuzzleUtil(getApplicationContext());
		LinearLayout pictures = new LinearLayout(this);
		pictures.setOrientation(LinearLayout.VERTICAL);
		for (PuzzleDTO puzzleDTO : new DatabaseUtil(getApplicationContext()).getAllPuzzles()) {
			if (STATUS_COMPLETED.equals(puzzleDTO.getStatus())) {
				TextView pictureView = new TextView(this);
				pictureView.setGravity(Gravity.CENTER_HORIZONTAL);
				pictureView.setText("Puzzle " + puzzleDTO.getImageNumber());
				// The id goes in the top slot of the compound drawables. An unknown name gives id
				// 0, which leaves that slot empty.
				pictureView.setCompoundDrawablesWithIntrinsicBounds(0, puzzleUtil.getImageId(puzzleDTO.getImageName()), 0, 0);
				pictures.addView(pictureView);
			}
		}
		// The scroll view wraps the column so that a long run of pictures can be reached.
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(pictures);
		setContentView(scrollView);
	}
}
