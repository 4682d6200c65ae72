/*
 * Part of the backend stand-in (stubs/): its in-memory state. Tables are lists of JSON objects
 * in the shape of the app's result classes; a table named in seed.json starts with the seed's rows.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

	public final JsonObject seed;
	/** Uploaded files by the name they are served under. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private int lastId = 1000;

	public Store(JsonObject seed) {
		this.seed = seed;
	}

	/** A store holding the seed data: the tables of every area's seed file together. */
	public static Store seeded() {
		JsonObject seed = new JsonObject();
		for (String area : BackendServer.AREAS) {
			JsonObject part = JsonParser.parseReader(new InputStreamReader(
					Store.class.getResourceAsStream(area + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
			part.entrySet().forEach(entry -> seed.add(entry.getKey(), entry.getValue()));
		}
		return new Store(seed);
	}

	/** An uploaded file, or one of the seed's pictures; null when there is none. */
	public byte[] file(String name) {
		if (files.containsKey(name)) {
			return files.get(name);
		}
		try (InputStream in = Store.class.getResourceAsStream("files/" + name)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	/** The rows of a table, starting from the seed's rows of that name. */
	public List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			if (seed.has(name)) {
				for (JsonElement row : seed.getAsJsonArray(name)) {
					rows.add(row.getAsJsonObject().deepCopy());
				}
			}
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row whose field has this value (compared as text), or null. */
	public JsonObject find(String table, String field, Object value) {
		for (JsonObject row : table(table)) {
			if (row.has(field) && !row.get(field).isJsonNull() && value != null
					&& row.get(field).getAsString().equals(value.toString())) {
				return row;
			}
		}
		return null;
	}

	/** Great-circle distance in km between two points. */
	public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public int nextId() {
		return ++lastId;
	}

	/** One page of rows (pages count from 1); an empty array past the end. */
	public static JsonArray page(List<JsonObject> rows, Integer page, int size) {
		JsonArray result = new JsonArray();
		int from = ((page == null || page < 1 ? 1 : page) - 1) * size;
		for (int i = from; i < rows.size() && i < from + size; i++) {
			result.add(rows.get(i));
		}
		return result;
	}
}
