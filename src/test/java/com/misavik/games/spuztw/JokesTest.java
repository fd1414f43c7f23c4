/*
 * Opens the jokes list from the home screen and checks that it holds three rows. Each row is a
 * joke's text followed on a new line by its type in brackets; the first and third rows are checked
 * word for word.
 */
package com.misavik.games.spuztw;

import static com.misavik.games.spuztw.HomeActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JokesTest {

	@Test
	public void jokesListsEveryJokeOfTheFileWithItsType() {
		ListAdapter rows = open(Robolectric.setupActivity(HomeActivity.class), R.id.adult_jokes, AllJokesActivity.class).getListAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("Why did the scarecrow win an award? He was outstanding in his field.\n(Farm)", rows.getItem(0));
		assertEquals("Why do bees have sticky hair? Because they use honeycombs.\n(Animal)", rows.getItem(2));
	}
}
