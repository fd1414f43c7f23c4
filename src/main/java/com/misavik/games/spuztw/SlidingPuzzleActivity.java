package com.misavik.games.spuztw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Plays the "PuzzleNow" picture as a 3x3 sliding puzzle. tiles[position] holds the number of the
 * tile there (1 to 8, in order when solved) and 0 for the blank.
 */
public class SlidingPuzzleActivity extends Activity implements PuzzleConstants {

	PuzzleDTO puzzleDTO;
	DatabaseUtil databaseUtil;
	int[] tiles = {1, 2, 3, 4, 5, 6, 7, 8, 0};
	int blank = 8;
	int moves;
	long startTime;
	TextView[] tileViews = new TextView[9];
	Bitmap[] pieces = new Bitmap[9];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		puzzleDTO = (PuzzleDTO) getIntent().getSerializableExtra("PuzzleNow");
		databaseUtil = new DatabaseUtil(getApplicationContext());
		// The fresh record is stored as it came, so the puzzle shows as in progress.
		databaseUtil.storePuzzle(puzzleDTO);

		Bitmap picture = BitmapFactory.decodeResource(getResources(),
				new PuzzleUtil(this).getImageId(puzzleDTO.getImageName()));
		int pieceWidth = picture.getWidth() / 3;
		int pieceHeight = picture.getHeight() / 3;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		GridLayout grid = new GridLayout(this);
		grid.setColumnCount(3);
		for (int i = 0; i < 9; i++) {
			pieces[i] = Bitmap.createBitmap(picture, (i % 3) * pieceWidth, (i / 3) * pieceHeight, pieceWidth, pieceHeight);
			final int position = i;
			tileViews[i] = new TextView(this);
			tileViews[i].setGravity(Gravity.CENTER);
			tileViews[i].setTextSize(32);
			tileViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					tileClicked(position);
				}
			});
			GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
			layoutParams.width = metrics.widthPixels / 3;
			layoutParams.height = metrics.widthPixels / 3;
			grid.addView(tileViews[i], layoutParams);
		}
		// Shuffled by legal slides only, so the puzzle can always be solved.
		Random random = new Random();
		while (isSolved()) {
			for (int i = 0; i < 200; i++) {
				slide(random.nextInt(9));
			}
		}
		showTiles();
		setContentView(grid);
		startTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Moves the tile at the position into the blank when the two are side by side or one above the
	 * other; returns false, changing nothing, otherwise.
	 */
	private boolean slide(int position) {
		int distance = Math.abs(position - blank);
		if (distance != 3 && (distance != 1 || position / 3 != blank / 3)) {
			return false;
		}
		tiles[blank] = tiles[position];
		tiles[position] = 0;
		blank = position;
		return true;
	}

	private boolean isSolved() {
		for (int i = 0; i < 8; i++) {
			if (tiles[i] != i + 1) {
				return false;
			}
		}
		return true;
	}

	private void showTiles() {
		for (int i = 0; i < 9; i++) {
			if (tiles[i] == 0) {
				tileViews[i].setText("");
				tileViews[i].setBackground(null);
			} else {
				tileViews[i].setText(String.valueOf(tiles[i]));
				tileViews[i].setBackground(new BitmapDrawable(getResources(), pieces[tiles[i] - 1]));
			}
		}
	}

	private void tileClicked(int position) {
		if (!slide(position)) {
			return;
		}
		moves++;
		showTiles();
		if (isSolved()) {
			puzzleDTO.setStatus(STATUS_COMPLETED);
			puzzleDTO.setMoves(String.valueOf(moves));
			puzzleDTO.setTime(String.valueOf((SystemClock.elapsedRealtime() - startTime) / 1000));
			puzzleDTO.setPlayedTimes(String.valueOf(Integer.parseInt(puzzleDTO.getPlayedTimes()) + 1));
			databaseUtil.storePuzzle(puzzleDTO);
			Toast.makeText(getApplicationContext(), "Puzzle " + puzzleDTO.getImageNumber() + " solved in " + moves + " moves",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
