package com.misavik.games.spuztw;

import android.content.Context;

public class PuzzleUtil {

	private Context context;

	public PuzzleUtil(Context context) {
		this.context = context;
	}

	/**
	 * Sets the screen that plays the puzzle on the DTO and returns it.
	 */
	public PuzzleDTO deriveTarget(PuzzleDTO puzzleDTO) {
		puzzleDTO.setPuzzleClass(SlidingPuzzleActivity.class);
		return puzzleDTO;
	}

	/**
	 * Drawable id of a puzzle picture by its name, e.g. "image7".
	 */
	public int getImageId(String imageName) {
		return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
	}
}
