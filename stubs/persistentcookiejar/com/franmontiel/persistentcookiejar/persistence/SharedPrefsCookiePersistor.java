/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (library not served): keeps each
 * persistent cookie in SharedPreferences as its Set-Cookie form plus the URL it came from, and reads
 * them back with Cookie.parse.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private static final String PREFS = "CookiePersistence";
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public SharedPrefsCookiePersistor(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    /** the cookie as a Set-Cookie header, after the URL it belongs to (needed to parse it back) */
    private static String encode(Cookie c) {
        // Unlike the library's Java-serialized cookie, this URL and Set-Cookie text keeps the
        // expiry only to whole seconds.
        String url = (c.secure() ? "https" : "http") + "://" + c.domain() + c.path();
        return url + "\n" + c.toString();
    }

    private static Cookie decode(String value) {
        int nl = value.indexOf('\n');
        if (nl < 0) return null;
        HttpUrl url = HttpUrl.parse(value.substring(0, nl));
        return url == null ? null : Cookie.parse(url, value.substring(nl + 1));
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> out = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof String)) continue;
            Cookie c = decode((String) e.getValue());
            if (c != null) out.add(c);
        }
        return out;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) editor.putString(key(c), encode(c));
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) editor.remove(key(c));
        editor.apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }
}
