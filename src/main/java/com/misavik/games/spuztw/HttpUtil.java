package com.misavik.games.spuztw;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Loads leaders from the game server. Any failure is thrown to the caller.
 */
public class HttpUtil implements PuzzleConstants {

	public ArrayList<UserDTO> getLeaderList() throws IOException {
		return getLeaders(SERVER_URL);
	}

	public ArrayList<UserDTO> getLeaderListMyCountry(String userId) throws IOException {
		return getLeaders(SERVER_URL + "?userId=" + URLEncoder.encode(userId, "UTF-8"));
	}

	public ArrayList<UserDTO> getLeaderListThisMonth(String monthStart) throws IOException {
		return getLeaders(SERVER_URL + "?month=" + URLEncoder.encode(monthStart, "UTF-8"));
	}

	/**
	 * One GET. The reply holds a line per leader: name, country, score and completed levels,
	 * separated by tabs.
	 */
	private ArrayList<UserDTO> getLeaders(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		ArrayList<UserDTO> userList = new ArrayList<UserDTO>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split("\t");
				UserDTO userDTO = new UserDTO();
				userDTO.setUserName(fields[0]);
				userDTO.setCountry(fields[1]);
				userDTO.setScore(fields[2]);
				userDTO.setCompletedLevels(fields[3]);
				userList.add(userDTO);
			}
		} finally {
			connection.disconnect();
		}
		return userList;
	}
}
