// Stand-in for the game's server: answers the leader board's three queries from a plain data file.
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file holds a player a line, separated by tabs: user id, name, country, score, completed
 * levels, date (yyyy-MM-dd). GET /leaders answers all players; ?userId= the players of that
 * player's country; ?month= the players whose date is on or after it. Each reply holds a leader a
 * line, highest score first: name, country, score, completed levels, separated by tabs.
 * Usage: GameServer dataFile port
 */
public class GameServer {

	public static HttpServer start(int port, String dataFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/leaders", exchange -> {
			Map<String, String> query = new HashMap<>();
			String rawQuery = exchange.getRequestURI().getRawQuery();
			for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
			}
			List<String[]> players = new ArrayList<>();
			for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
				if (!line.isBlank()) {
					players.add(line.split("\t"));
				}
			}
			String country = players.stream().filter(player -> player[0].equals(query.get("userId")))
					.map(player -> player[2]).findFirst().orElse(null);
			StringBuilder reply = new StringBuilder();
			players.stream()
					.filter(player -> !query.containsKey("userId") || player[2].equals(country))
					.filter(player -> !query.containsKey("month") || player[5].compareTo(query.get("month")) >= 0)
					.sorted(Comparator.comparingInt(player -> -Integer.parseInt(player[3])))
					.forEach(player -> reply.append(String.join("\t", player[1], player[2], player[3], player[4])).append('\n'));
			byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[1]), args[0]);
	}
}
