/*
 * Runs the leader-board screen against a real game server started on SERVER_URL's port before each
 * test and stopped after it. The server reads a temporary players file whose lines hold six
 * tab-separated fields, the last a date; two players are dated today and two long ago. Each test
 * taps a tab, waits in await for the load to end, then compares the message and the names in list
 * order.
 */
package com.misavik.games.spuztw;

import static com.misavik.games.spuztw.HomeActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File players;
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// A fresh file for each test, removed afterwards by the TemporaryFolder rule.
		players = folder.newFile();
		String today = LocalDate.now().toString();
		Files.writeString(players.toPath(), "MzU2OTM4MDM1NjQzODA5\tAsha\tIndia\t5400\t54\t" + today + "\n"
				+ "b\tBen\tCanada\t3100\t31\t2000-01-15\nc\tRavi\tIndia\t2800\t28\t2000-01-20\nd\tLena\tGermany\t4500\t45\t" + today + "\n");
		server = GameServer.start(new URL(PuzzleConstants.SERVER_URL).getPort(), players.getPath());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static LeaderBoardActivity openLeaders() {
		return open(Robolectric.setupActivity(HomeActivity.class), R.id.best_players, LeaderBoardActivity.class);
	}

	/** Waits for the load to end; returns the message and the leaders' names, best first. */
	private static String await(LeaderBoardActivity leaders) throws InterruptedException {
		// At most 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so that
		// results posted to it are applied.
		for (int i = 0; i < 200 && leaders.messageView.getText().toString().startsWith("Loading"); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		StringBuilder names = new StringBuilder(leaders.messageView.getText());
		for (int i = 0; leaders.getListAdapter() != null && i < leaders.getListAdapter().getCount(); i++) {
			names.append(' ').append(((UserDTO) leaders.getListAdapter().getItem(i)).getUserName());
		}
		// trim drops the leading space when the message is empty. Example: an empty message and
		// four leaders give "Asha Lena Ben Ravi", while the error cases expect the message alone.
		return names.toString().trim();
	}

	/**
	 * All four players, highest score first: 5400, 4500, 3100, 2800.
	 */
	@Test
	public void bestPlayersListsAllPlayersBestFirst() throws Exception {
		LeaderBoardActivity leaders = openLeaders();
		assertEquals("Asha Lena Ben Ravi", await(leaders));
		// Runs pending and delayed UI tasks so the list view has laid out its first row.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		ViewGroup best = (ViewGroup) ((ViewGroup) leaders.getListView().getChildAt(0)).getChildAt(0);
		assertEquals("Name :  Asha", ((TextView) best.getChildAt(0)).getText().toString());
		assertEquals("Country :  India", ((TextView) best.getChildAt(1)).getText().toString());
		assertEquals("Score :  5400", ((TextView) best.getChildAt(2)).getText().toString());
		assertEquals("Completed Levels :  54", ((TextView) best.getChildAt(3)).getText().toString());
	}

	@Test
	public void myCountryListsThePlayersOfTheDevicesCountry() throws Exception {
		LeaderBoardActivity leaders = openLeaders();
		await(leaders);
		// Set before the tap, as the country tab needs a device id; the two India players are
		// expected.
		shadowOf(leaders.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		leaders.countryButton.performClick();
		assertEquals("Asha Ravi", await(leaders));
		assertEquals(R.drawable.mycon_e, shadowOf(leaders.countryButton.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.wolrd_d, shadowOf(leaders.worldButton.getBackground()).getCreatedFromResId());
	}

	@Test
	public void thisMonthListsThePlayersOfTheCurrentMonth() throws Exception {
		LeaderBoardActivity leaders = openLeaders();
		await(leaders);
		// Only the two players dated today are expected.
		leaders.monthButton.performClick();
		assertEquals("Asha Lena", await(leaders));
	}

	/**
	 * The world load started first must not overwrite the country tab's immediate error.
	 */
	@Test
	public void onlyTheLastTappedTabsLoadShows() throws Exception {
		LeaderBoardActivity leaders = openLeaders();
		await(leaders);
		leaders.worldButton.performClick();
		leaders.countryButton.performClick(); // fails at once, as the device has no id, before the world load ends
		assertEquals("Error while loading Leaders details. Please retry", await(leaders));
	}

	@Test
	public void serverDownShowsTheErrorAndTheNextLoadWorksOnceItIsUp() throws Exception {
		// Stopped before the screen opens, so its first load fails.
		server.stop(0);
		LeaderBoardActivity leaders = openLeaders();
		assertEquals("Error while loading Leaders details. Please retry", await(leaders));
		// Restarted on the same port and file. Reassigning the field lets stopServer stop the new
		// instance.
		server = GameServer.start(new URL(PuzzleConstants.SERVER_URL).getPort(), players.getPath());
		leaders.worldButton.performClick();
		assertEquals("Asha Lena Ben Ravi", await(leaders));
	}
}
