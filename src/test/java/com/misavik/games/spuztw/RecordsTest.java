/*
 * Checks three screens built from stored records: the records list, the picture gallery and the
 * score totals. Each is opened from the home screen, with records written by store.
 */
package com.misavik.games.spuztw;

import static com.misavik.games.spuztw.HomeActivityTest.open;
import static com.misavik.games.spuztw.HomeActivityTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	private static HomeActivity homeWithRecords() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// Stored out of number order, so a list led by puzzle 1 shows that the ordering comes from
		// the query.
		store(home, 2, "P", "0", "0");
		store(home, 1, "C", "25", "40");
		return home;
	}

	@Test
	public void myRecordsListsEachRecordOrSaysNoneWasPlayed() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ListAdapter rows = open(home, R.id.my_records, PuzzleHomeActivity.class).getListAdapter();
		// An empty table gives the single placeholder row.
		assertEquals("No puzzle has been played yet", rows.getItem(0));

		rows = open(homeWithRecords(), R.id.my_records, PuzzleHomeActivity.class).getListAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("Puzzle 1 : Completed\nMoves : 25   Time : 40 sec   Played : 1", rows.getItem(0));
		assertEquals("Puzzle 2 : In Progress\nMoves : 0   Time : 0 sec   Played : 1", rows.getItem(1));
	}

	@Test
	public void viewPicturesShowsTheCompletedPicturesOnly() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.view_pics).performClick();
		// With nothing completed, the home screen starts no gallery and only shows a toast.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("You are yet to complete a puzzle", ShadowToast.getTextOfLatestToast());

		ViewAllImagesActivity gallery = open(homeWithRecords(), R.id.view_pics, ViewAllImagesActivity.class);
		// Goes from the content frame to the scroll view, then to the column of pictures. Only
		// puzzle 1, the completed record, appears.
		ViewGroup pictures = (ViewGroup) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(1, pictures.getChildCount());
		TextView picture = (TextView) pictures.getChildAt(0);
		assertEquals("Puzzle 1", picture.getText().toString());
		// Index 1 of the compound drawables is the top one, resolved from the name image1.
		assertEquals(R.drawable.image1, shadowOf(picture.getCompoundDrawables()[1]).getCreatedFromResId());
	}

	@Test
	public void myScoreTotalsTheCompletedPuzzles() {
		HomeActivity home = homeWithRecords();
		store(home, 3, "C", "15", "20");
		UserScoreActivity score = open(home, R.id.my_score, UserScoreActivity.class);
		TextView totals = (TextView) ((ViewGroup) score.findViewById(android.R.id.content)).getChildAt(0);
		// Puzzle 2 is in progress and left out, giving 25+15 moves and 40+20 seconds.
		assertEquals("Completed Levels :  2\nTotal Moves :  40\nTotal Time :  60 sec", totals.getText().toString());
	}
}
