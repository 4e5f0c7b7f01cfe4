/*
 * Stand-in for the web services that the travel app calls and that can't be had here: the
 * street-food server (cities.example: fetch_city.php, fetch_food.php), Google's places nearby
 * search and geocoding (maps.googleapis.com) and the flight service (flights.example/search).
 * The app keeps its URLs; the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=PORT)
 * sends its requests here. Each answer is computed from the request and the data files beside
 * this one (cities.txt, foods.txt, places.txt, flights.txt); the places key is ignored.
 *
 * Run: java stubs/services/ServiceStandIn.java PORT [DATA_FOLDER]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class ServiceStandIn {

	static List<String[]> cities, foods, places, flights;

	public static void main(String[] args) throws IOException {
		String folder = args.length > 1 ? args[1] : "stubs/services";
		cities = read(folder, "cities.txt");
		foods = read(folder, "foods.txt");
		places = read(folder, "places.txt");
		flights = read(folder, "flights.txt");
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", ServiceStandIn::answer);
		server.start();
		System.out.println("Service stand-in listening on 127.0.0.1:" + args[0]);
	}

	/** The data lines of a file, split at '|'; lines starting with '#' are comments. */
	static List<String[]> read(String folder, String name) throws IOException {
		return Files.readAllLines(Paths.get(folder, name), StandardCharsets.UTF_8).stream()
				.filter(line -> !line.isEmpty() && !line.startsWith("#"))
				.map(line -> line.split("\\|")).collect(Collectors.toList());
	}

	static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String body;
		int status = 200;
		switch (exchange.getRequestURI().getPath()) {
		case "/fetch_city.php":
			body = products(cities, 0, query.get("country_name"), "city_name", 1, null, 0);
			break;
		case "/fetch_food.php":
			body = products(foods, 0, query.get("city_name"), "food_name", 1, "description", 2);
			break;
		case "/maps/api/place/nearbysearch/json":
			body = nearby(query);
			break;
		case "/maps/api/geocode/json":
			body = geocode(query.getOrDefault("address", ""));
			break;
		case "/search":
			body = flights(query);
			break;
		default:
			status = 404;
			body = "{\"error\":\"unknown service\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The street-food server: the rows whose key column is the name, as its "products". */
	static String products(List<String[]> rows, int keyColumn, String name, String field, int column,
			String secondField, int secondColumn) {
		List<String> products = new ArrayList<>();
		for (String[] row : rows) {
			if (row[keyColumn].equalsIgnoreCase(name)) {
				products.add("{" + pair(field, row[column])
						+ (secondField == null ? "" : "," + pair(secondField, row[secondColumn])) + "}");
			}
		}
		if (products.isEmpty()) {
			return "{\"success\":\"0\",\"message\":\"No products found\"}";
		}
		return "{\"success\":\"1\",\"products\":[" + String.join(",", products) + "]}";
	}

	/** Places whose types meet any asked type, within radius metres of location, nearest first. */
	static String nearby(Map<String, String> query) {
		String[] location = query.getOrDefault("location", "0,0").split(",");
		double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
		double radius = Double.parseDouble(query.getOrDefault("radius", "0"));
		List<String> types = List.of(query.getOrDefault("types", "").split("\\|"));
		List<String> results = places.stream()
				.filter(place -> List.of(place[3].split(",")).stream().anyMatch(types::contains))
				.filter(place -> distance(lat, lng, place) <= radius)
				.sorted(Comparator.comparingDouble(place -> distance(lat, lng, place)))
				.map(place -> "{" + pair("name", place[0]) + "," + pair("vicinity", place[1])
						+ ",\"rating\":" + place[2] + ",\"types\":[\"" + place[3].replace(",", "\",\"") + "\"],"
						+ geometry(place[4], place[5]) + "}")
				.collect(Collectors.toList());
		return "{\"status\":\"" + (results.isEmpty() ? "ZERO_RESULTS" : "OK") + "\",\"results\":["
				+ String.join(",", results) + "]}";
	}

	/** Great-circle distance in metres from lat, lng to a place's coordinates (columns 4 and 5). */
	static double distance(double lat, double lng, String[] place) {
		double lat2 = Math.toRadians(Double.parseDouble(place[4]));
		double lat1 = Math.toRadians(lat);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(Double.parseDouble(place[5]) - lng);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** The known places, "City, Country", whose address holds every word of the query, any case. */
	static String geocode(String address) {
		String[] words = address.toLowerCase(Locale.ROOT).split("[\\s,]+");
		List<String> results = new ArrayList<>();
		for (String[] city : cities) {
			String formatted = city[1] + ", " + city[0];
			boolean all = true;
			for (String word : words) {
				all &= formatted.toLowerCase(Locale.ROOT).contains(word);
			}
			if (all) {
				results.add("{" + pair("formatted_address", formatted) + "," + geometry(city[2], city[3]) + "}");
			}
		}
		return "{\"status\":\"" + (results.isEmpty() ? "ZERO_RESULTS" : "OK") + "\",\"results\":["
				+ String.join(",", results) + "]}";
	}

	/**
	 * The flights of the route that fly on the date's day of the week. Adults pay the class's
	 * fare, children three quarters of it and infants a tenth.
	 */
	static String flights(Map<String, String> query) {
		int day = LocalDate.parse(query.get("date"), DateTimeFormatter.ofPattern("yyyy/MM/dd")).getDayOfWeek().getValue();
		int adults = Integer.parseInt(query.get("adults"));
		int children = Integer.parseInt(query.get("children"));
		int infants = Integer.parseInt(query.get("infants"));
		int fareColumn = "B".equals(query.get("class")) ? 10 : 9;
		List<String> found = new ArrayList<>();
		for (String[] flight : flights) {
			if (flight[0].equals(query.get("from")) && flight[1].equals(query.get("to"))
					&& flight[4].contains("" + day)) {
				int fare = Integer.parseInt(flight[fareColumn]);
				long price = Math.round(fare * (adults + 0.75 * children + 0.1 * infants));
				int stops = Integer.parseInt(flight[8]);
				found.add("{" + pair("airline", flight[2]) + "," + pair("flight_number", flight[3]) + ","
						+ pair("departure", flight[5]) + "," + pair("arrival", flight[6]) + ","
						+ pair("duration", flight[7]) + ","
						+ pair("stops", stops == 0 ? "Non-stop" : stops + (stops == 1 ? " stop" : " stops")) + ","
						+ pair("price", "USD " + price) + "}");
			}
		}
		if (found.isEmpty()) {
			return "{\"success\":\"0\",\"message\":\"No flights found\"}";
		}
		return "{\"success\":\"1\",\"flights\":[" + String.join(",", found) + "]}";
	}

	static String geometry(String lat, String lng) {
		return "\"geometry\":{\"location\":{\"lat\":" + lat + ",\"lng\":" + lng + "}}";
	}

	static String pair(String name, String value) {
		return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
