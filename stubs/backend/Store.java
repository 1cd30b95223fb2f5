// Store of the stand-in replacement of the app's servers (stubs/backend), seeded from data.json.
package backend;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory store of the stand-in replacement of the app's servers (see {@link Backend}).
 * Each top-level array of the seed file backend/data.json is one table of JSON objects; rows are
 * matched by the string form of a field, so "7" and 7 are the same value. Uploaded images
 * (registration photos, complaint and evaluation photos) are kept as bytes by name.
 */
final class Store {
    private final Map<String, List<JsonObject>> mTables = new LinkedHashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();

    /** Reads the seed file from the class path; every call gives a fresh store. */
    static Store seed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/data.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/data.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Store(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            mTables.put(e.getKey(), rows);
        }
    }

    /** The live rows of a table (an empty table is made on first use). */
    List<JsonObject> all(String table) {
        return mTables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The first row whose field has this value, or null. */
    JsonObject find(String table, String field, String value) {
        for (JsonObject row : all(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field has this value, in table order. */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (value != null && value.equals(str(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds a row; with an id field, the row gets the next free numeric id (as text). */
    JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null) {
            long max = 0;
            for (JsonObject r : all(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(r, idField)));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not take part in the count
                }
            }
            row.addProperty(idField, String.valueOf(max + 1));
        }
        all(table).add(row);
        return row;
    }

    /** The items of a pick list (backend table "picklists"); item n has id n + 1. */
    List<String> pickList(String name) {
        List<String> items = new ArrayList<>();
        JsonObject list = find("picklists", "list", name);
        if (list != null) {
            JsonArray array = list.getAsJsonArray("items");
            for (JsonElement e : array) {
                items.add(e.getAsString());
            }
        }
        return items;
    }

    void putUpload(String name, byte[] data) {
        mUploads.put(name, data);
    }

    byte[] upload(String name) {
        return mUploads.get(name);
    }

    /** A field as text: "" when absent or null, the plain text of numbers and booleans. */
    static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
