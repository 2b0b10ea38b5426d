// Local stand-in for the app's web services: one request as the app sends it.
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The address split into version, dao, id and method, the query and form parameters in one map,
 * and the body when it is not a form (the JSON that APIClient.executePost(String) sends).
 */
final class Request {
    final String path;
    final boolean post;
    final String version;
    final String dao;
    /** The {id} of {@code v1/<dao>/<id>/<method>}, else null. */
    final Long id;
    final String method;
    /** The last segment of {@code v1/device/getDevicesByUserId/<userId>}, else null. */
    final String arg;
    final Map<String, String> params = new HashMap<>();
    final String body;
    /** The backend token the app sends in the "token" header, or null. */
    final String token;

    Request(HttpExchange exchange) throws IOException {
        path = exchange.getRequestURI().getPath();
        post = "POST".equalsIgnoreCase(exchange.getRequestMethod());
        String[] s = path.replaceFirst("^/", "").split("/");
        version = s[0];
        dao = s.length > 1 ? s[1] : null;
        Long number = s.length == 4 ? number(s[2]) : null;
        id = number;
        method = s.length == 3 ? s[2] : s.length == 4 ? (number != null ? s[3] : s[2]) : null;
        arg = s.length == 4 && number == null ? s[3] : null;
        parse(exchange.getRequestURI().getRawQuery());
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(text);
            text = "";
        }
        body = text;
        token = exchange.getRequestHeaders().getFirst("token");
    }

    private static Long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    String param(String name) {
        String value = params.get(name);
        if (value == null) throw new Refused(400, "GENERAL_ERR", "missing parameter " + name);
        return value;
    }

    int intParam(String name) {
        return Integer.parseInt(param(name));
    }

    long longParam(String name) {
        return Long.parseLong(param(name));
    }

    long id() {
        if (id == null) throw new Refused(404, "GENERAL_ERR", "no id in " + path);
        return id;
    }

    JsonElement json() {
        return JsonParser.parseString(body);
    }

    JsonArray jsonArray() {
        return json().getAsJsonArray();
    }
}
