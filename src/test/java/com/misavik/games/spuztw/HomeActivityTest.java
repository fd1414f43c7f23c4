/*
 * Drives the home screen under Robolectric. Each test builds a HomeActivity, clicks its buttons or
 * presses back, then checks the activities it starts, the dialogs and toasts it shows and the
 * records left in the database. store writes a record through the home screen's DatabaseUtil, and
 * open follows a click into the screen it started; the other test classes reuse both. One test
 * plays a real puzzle to the end, reading the board from the tile texts and finding the shortest
 * solution by breadth-first search.
 */
package com.misavik.games.spuztw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Saves a record with image name imageN and a play count of 1, replacing any record of that
	 * number.
	 */
	static void store(HomeActivity home, int number, String status, String moves, String time) {
		PuzzleDTO puzzleDTO = new PuzzleDTO();
		puzzleDTO.setImageNumber(String.valueOf(number));
		puzzleDTO.setImageName("image" + number);
		puzzleDTO.setStatus(status);
		puzzleDTO.setMoves(moves);
		puzzleDTO.setTime(time);
		puzzleDTO.setPlayedTimes("1");
		home.getDatabaseUtil().storePuzzle(puzzleDTO);
	}

	/** Clicks the home screen's button and starts the screen that it asked for. */
	static <T extends Activity> T open(HomeActivity home, int button, Class<T> screen) {
		home.findViewById(button).performClick();
		// Robolectric only records the intent that the click started; this builds that screen from
		// it and takes it through create, start and resume.
		return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static Intent playNext(HomeActivity home) {
		home.findViewById(R.id.play_next).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Checks the seven buttons sharing the play button's parent, the jokes button's label, that
	 * starting the screen created the database file, and the first message logged under the tag
	 * read here.
	 */
	@Test
	public void startShowsButtonsCreatesDatabaseAndStartsPush() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ViewGroup buttons = (ViewGroup) home.findViewById(R.id.play_next).getParent();
		assertEquals(7, buttons.getChildCount());
		assertEquals("Jokes", ((TextView) home.findViewById(R.id.adult_jokes)).getText().toString());
		assertTrue(home.getDatabasePath(PuzzleConstants.DATABASE_NAME).exists());
		assertEquals("startPushNotification(false)", ShadowLog.getLogsForTag("Airpush").get(0).msg);
	}

	/**
	 * With pictures 1 and 2 completed and 3 in progress, play next opens the sliding puzzle on
	 * image3. Once all sixty numbers are completed, it starts nothing and shows a toast.
	 */
	@Test
	public void playNextOpensThePictureAfterTheCompletedOnesUntilAllSixtyAreSolved() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		store(home, 1, "C", "20", "30");
		store(home, 2, "C", "20", "30");
		store(home, 3, "P", "0", "0");
		Intent intent = playNext(home);
		assertEquals(SlidingPuzzleActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("image3", ((PuzzleDTO) intent.getSerializableExtra("PuzzleNow")).getImageName());

		for (int number = 3; number <= 60; number++) {
			store(home, number, "C", "20", "30");
		}
		assertNull(playNext(home));
		assertEquals("You have solved all the puzzles", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Plays the first picture to the end through real taps, then checks the stored record and that
	 * play next now offers the second picture.
	 */
	@Test
	public void solvingStoresTheRecordAndPlayNextMovesOn() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		SlidingPuzzleActivity puzzle = open(home, R.id.play_next, SlidingPuzzleActivity.class);
		assertEquals("P", home.getDatabaseUtil().getAllPuzzles().get(0).getStatus());
		ViewGroup grid = (ViewGroup) ((ViewGroup) puzzle.findViewById(android.R.id.content)).getChildAt(0);

		// Slides the blank to the left column's middle: taps there on the blank and on tiles not
		// beside it, the row above's last one among them, change nothing.
		int taps = 0;
		// Each tap slides a tile into the blank: the one to its left while the blank is not in the
		// left column, otherwise one above or below in that column. The blank never reaches the
		// last position on the way, so no tap can solve the puzzle early. Example: a blank at 8
		// takes taps at 7, 6 and 3.
		for (int blank = readBoard(grid).indexOf('0'); blank != 3; blank = readBoard(grid).indexOf('0'), taps++) {
			grid.getChildAt(blank % 3 != 0 ? blank - 1 : blank < 3 ? blank + 3 : blank - 3).performClick();
		}
		String board = readBoard(grid);
		// With the blank at 3, position 3 is the blank itself and 2 is one step away but in the
		// row above. The others are further away, so all six taps must be refused.
		for (int position : new int[] {1, 2, 3, 5, 7, 8}) {
			grid.getChildAt(position).performClick();
		}
		assertEquals(board, readBoard(grid));

		// The puzzle takes its time from the shadowed elapsed clock, so these 42 seconds must be
		// stored as 42.
		ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(42));
		taps += solve(grid);
		assertTrue(puzzle.isFinishing());
		// Only accepted slides count as moves, so the count equals the taps made above plus those
		// of the solution.
		assertEquals("Puzzle 1 solved in " + taps + " moves", ShadowToast.getTextOfLatestToast());
		PuzzleDTO record = home.getDatabaseUtil().getAllPuzzles().get(0);
		assertEquals("C", record.getStatus());
		assertEquals(String.valueOf(taps), record.getMoves());
		assertEquals("42", record.getTime());
		assertEquals("1", record.getPlayedTimes());
		assertEquals("image2", ((PuzzleDTO) playNext(home).getSerializableExtra("PuzzleNow")).getImageName());
	}

	/** The tiles' numbers by position, 0 for the blank. */
	private static String readBoard(ViewGroup grid) {
		StringBuilder board = new StringBuilder();
		for (int position = 0; position < 9; position++) {
			CharSequence text = ((TextView) grid.getChildAt(position)).getText();
			// Tile texts are single digits, so the first character suffices. The blank's empty
			// text becomes '0', giving 123456780 when solved.
			board.append(text.length() == 0 ? '0' : text.charAt(0));
		}
		return board.toString();
	}

	/** Finds the shortest solution breadth-first, taps its tiles and returns how many. */
	private static int solve(ViewGroup grid) {
		String solved = "123456780";
		// Maps each board reached to the board it came from. The starting board maps to the empty
		// string, which later stops the walk back.
		Map<String, String> previous = new HashMap<>();
		ArrayDeque<String> queue = new ArrayDeque<>();
		previous.put(readBoard(grid), "");
		queue.add(readBoard(grid));
		// Stops as soon as the solved board is discovered; because the search is breadth-first,
		// that first discovery lies on a shortest path.
		while (!previous.containsKey(solved)) {
			String board = queue.poll();
			int blank = board.indexOf('0');
			// These are the tiles above and below the blank, and those beside it only within its
			// row. -1 marks a missing side neighbour and, like off-board rows, fails the range
			// check.
			for (int position : new int[] {blank - 3, blank + 3, blank % 3 > 0 ? blank - 1 : -1, blank % 3 < 2 ? blank + 1 : -1}) {
				if (position >= 0 && position < 9) {
					char[] next = board.toCharArray();
					next[blank] = next[position];
					next[position] = '0';
					// putIfAbsent returns null only the first time a board is seen, so each board
					// is queued once.
					if (previous.putIfAbsent(new String(next), board) == null) {
						queue.add(new String(next));
					}
				}
			}
		}
		LinkedList<Integer> taps = new LinkedList<>();
		// Walking back from the solved board, the blank's position in each board is the tile
		// tapped to reach it from its predecessor. addFirst puts the taps in playing order.
		for (String board = solved; !previous.get(board).isEmpty(); board = previous.get(board)) {
			taps.addFirst(board.indexOf('0'));
		}
		for (int position : taps) {
			grid.getChildAt(position).performClick();
		}
		return taps.size();
	}

	/**
	 * The more-options dialog's three buttons start, in turn, a market details link, a developer
	 * listing link and a chooser wrapping a plain-text share intent.
	 */
	@Test
	public void moreOptionsRateOtherAppsAndRecommend() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.more_option).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rating_button).performClick();
		assertEquals("market://details?id=com.misavik.games.spuzfr", shadowOf(home).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.other_apps).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
				shadowOf(home).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.recommend_app).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
	}

	/**
	 * While the other game is not installed, back shows an ad dialog. Download opens that game's
	 * market page, and both download and cancel finish the home screen, so the second case needs a
	 * new one.
	 */
	@Test
	public void backShowsTheAdWhileTheOtherGameIsMissing() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.ad_download).performClick();
		assertEquals("market://details?id=com.misavik.games.spuznine", shadowOf(home).getNextStartedActivity().getDataString());
		assertTrue(home.isFinishing());

		home = Robolectric.setupActivity(HomeActivity.class);
		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.ad_cancel).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAsksForARatingOnceTheOtherGameIsInstalled() {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.misavik.games.spuznine";
		other.versionName = "1.0";
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// Installed after setup and before back, so the check for the other game happens on the
		// back press.
		shadowOf(home.getPackageManager()).installPackage(other);
		home.onBackPressed();
		AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
		rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work that the button posted to the main looper before checking.
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.misavik.games.spuztw", shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(home.isFinishing());
		rating.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
	}
}
