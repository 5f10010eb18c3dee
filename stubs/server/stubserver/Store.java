// Stand-in for the app's unreachable backend (test code): the in-memory data of the stand-in server
// (collections, documents, issued tokens), seeded from JSON; see StubServer for the seed format.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

final class Store {
    /** An access/refresh token pair the server has issued (or the seed names) for a user. */
    static final class Token {
        final String access;
        final String refresh;
        final String userId;
        final long expiresAtMs;

        Token(String access, String refresh, String userId, long expiresAtMs) {
            this.access = access;
            this.refresh = refresh;
            this.userId = userId;
            this.expiresAtMs = expiresAtMs;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expiresAtMs;
        }
    }

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonElement> documents = new LinkedHashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    final long tokenLifetimeSec;

    Store(String seedJson) {
        JsonObject seed = seedJson == null || seedJson.trim().isEmpty()
                ? new JsonObject() : JsonParser.parseString(seedJson).getAsJsonObject();
        for (Entry<String, JsonElement> e : obj(seed, "collections").entrySet()) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                items.add(item.getAsJsonObject().deepCopy());
            }
            collections.put(e.getKey(), items);
        }
        for (Entry<String, JsonElement> e : obj(seed, "documents").entrySet()) {
            documents.put(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject settings = obj(seed, "settings");
        tokenLifetimeSec = settings.has("tokenLifetimeSeconds") ? settings.get("tokenLifetimeSeconds").getAsLong() : 7200;
        JsonArray tokens = seed.has("tokens") ? seed.getAsJsonArray("tokens") : new JsonArray();
        for (JsonElement t : tokens) {
            JsonObject o = t.getAsJsonObject();
            long lifetime = o.has("expiresIn") ? o.get("expiresIn").getAsLong() : tokenLifetimeSec;
            put(new Token(str(o.get("accessToken")), str(o.get("refreshToken")), str(o.get("userId")),
                    System.currentTimeMillis() + lifetime * 1000));
        }
    }

    private static JsonObject obj(JsonObject seed, String name) {
        return seed.has(name) ? seed.getAsJsonObject(name) : new JsonObject();
    }

    /** A JSON value as text for comparing (ids, filter fields); null for JSON null or absent. */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- collections ----

    synchronized List<JsonObject> list(String collection) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject item : collections.getOrDefault(collection, new ArrayList<>())) {
            copy.add(item.deepCopy());
        }
        return copy;
    }

    synchronized JsonObject find(String collection, String id) {
        for (JsonObject item : collections.getOrDefault(collection, new ArrayList<>())) {
            if (id != null && id.equals(str(item.get("id")))) {
                return item.deepCopy();
            }
        }
        return null;
    }

    /** Adds the item; it keeps its own id, or gets the next number after the collection's largest numeric id. */
    synchronized JsonObject insert(String collection, JsonObject item) {
        List<JsonObject> items = collections.computeIfAbsent(collection, k -> new ArrayList<>());
        if (!item.has("id") || item.get("id").isJsonNull()) {
            long max = 0;
            for (JsonObject other : items) {
                try {
                    max = Math.max(max, Long.parseLong(str(other.get("id"))));
                } catch (NumberFormatException ignored) {
                }
            }
            item.add("id", new JsonPrimitive(max + 1));
        }
        items.add(item.deepCopy());
        return item;
    }

    /** Sets the given fields on the item; null when there is no item with that id. */
    synchronized JsonObject update(String collection, String id, JsonObject fields) {
        for (JsonObject item : collections.getOrDefault(collection, new ArrayList<>())) {
            if (id != null && id.equals(str(item.get("id")))) {
                for (Entry<String, JsonElement> f : fields.entrySet()) {
                    if (!f.getKey().equals("id")) {
                        item.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
                return item.deepCopy();
            }
        }
        return null;
    }

    synchronized boolean remove(String collection, String id) {
        Iterator<JsonObject> it = collections.getOrDefault(collection, new ArrayList<>()).iterator();
        while (it.hasNext()) {
            if (id != null && id.equals(str(it.next().get("id")))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    synchronized JsonElement document(String name) {
        JsonElement doc = documents.get(name);
        return doc == null ? null : doc.deepCopy();
    }

    // ---- tokens ----

    private void put(Token t) {
        if (t.access != null) {
            byAccess.put(t.access, t);
        }
        if (t.refresh != null) {
            byRefresh.put(t.refresh, t);
        }
    }

    synchronized Token issue(String userId) {
        Token t = new Token("at-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(), userId,
                System.currentTimeMillis() + tokenLifetimeSec * 1000);
        put(t);
        return t;
    }

    /** The user of a live access token; null when the token was never issued, was revoked or has expired. */
    synchronized String userOf(String access) {
        Token t = access == null ? null : byAccess.get(access);
        return t == null || t.expired() ? null : t.userId;
    }

    /** Trades a refresh token for a new pair (the old pair stops working); null when the server never issued it. */
    synchronized Token refresh(String refresh) {
        Token old = refresh == null ? null : byRefresh.remove(refresh);
        if (old == null) {
            return null;
        }
        byAccess.remove(old.access);
        return issue(old.userId);
    }

    synchronized void revoke(String access) {
        Token t = access == null ? null : byAccess.remove(access);
        if (t != null && t.refresh != null) {
            byRefresh.remove(t.refresh);
        }
    }
}
