// Stand-in for the app's unreachable backend (test code): one request as the stand-in server received it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Map;

/** What the app sent: method, normalised path, query (first value per name), headers (lower-case names), body. */
public final class RecordedRequest {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final String body;
    volatile boolean taken;

    RecordedRequest(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
        this.method = method;
        this.path = path;
        this.query = Collections.unmodifiableMap(query);
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
    }

    /** A header by name, any case; null when absent. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The body parsed as JSON; null when it is empty or not JSON. */
    public JsonElement bodyJson() {
        try {
            return body.trim().isEmpty() ? null : JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return method + " " + path + " " + query + (body.isEmpty() ? "" : " " + body);
    }
}
