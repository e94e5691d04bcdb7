/*
 * Part of the stand-in for the app's REST backend, which can't be had here (see BackendServer):
 * one request as the app sends it, with its query, form (urlencoded or multipart, files
 * included) or JSON values, its Authorization token and its X-localization language.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The constructor reads the whole request at once: the method upper-cased, Authorization with a
 * leading "Bearer " cut off (blank gives null), X-localization ("en" when absent), the query, then
 * a non-empty body by Content-Type into repeated-value params, file parts or parsed JSON.
 * Endpoints read params through the accessors: need and needInt turn a missing, blank or
 * non-numeric value into a 422 Store.ApiError, numbers are parsed as doubles and truncated ("2.9"
 * gives 2), and list and files merge name with name[]. userId is never set here; record() reports
 * it as _user.
 */
final class Req {
    /** One uploaded file part. */
    static final class Upload {
        final String filename;
        final String type;
        final byte[] bytes;

        Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    final String method;
    final String route;
    final String token;
    final String lang;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<Upload>> files = new LinkedHashMap<>();
    JsonElement json;
    Integer userId;

    Req(HttpExchange ex, String route) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        this.route = route;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            auth = auth.substring(7);
        }
        this.token = auth == null || auth.isBlank() ? null : auth.trim();
        String l = ex.getRequestHeaders().getFirst("X-localization");
        this.lang = l == null || l.isBlank() ? "en" : l.trim();
        decode(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1));
            }
        } else if (lower.contains("json")) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void decode(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2;
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            if (name.find()) {
                Matcher filename = FILENAME.matcher(head);
                if (filename.find()) {
                    Matcher type = TYPE.matcher(head);
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                            .add(new Upload(filename.group(1), type.find() ? type.group(1) : "application/octet-stream", content));
                } else {
                    add(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    boolean has(String name) {
        return params.containsKey(name) || params.containsKey(name + "[]");
    }

    /** The first value sent under name, or null. */
    String str(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The first value sent under name, with blanks as null. */
    String opt(String name) {
        String value = str(name);
        return value == null || value.isBlank() ? null : value.trim();
    }

    /** A value the endpoint needs: missing or blank answers 422 as a validation error. */
    String need(String name) {
        String value = opt(name);
        if (value == null) {
            throw new Store.ApiError(422, "The " + name.replace('_', ' ') + " field is required.");
        }
        return value;
    }

    int needInt(String name) {
        return toInt(name, need(name));
    }

    Integer optInt(String name) {
        String value = opt(name);
        return value == null ? null : toInt(name, value);
    }

    private static int toInt(String name, String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Store.ApiError(422, "The " + name.replace('_', ' ') + " must be a number.");
        }
    }

    /** Values sent as name and as name[] (Retrofit repeats the key once per element). */
    List<String> list(String name) {
        List<String> out = new ArrayList<>(params.getOrDefault(name, List.of()));
        out.addAll(params.getOrDefault(name + "[]", List.of()));
        return out;
    }

    List<Upload> files(String name) {
        List<Upload> out = new ArrayList<>(files.getOrDefault(name, List.of()));
        out.addAll(files.getOrDefault(name + "[]", List.of()));
        return out;
    }

    int page() {
        Integer page = optInt("page");
        return page == null || page < 1 ? 1 : page;
    }

    /**
     * What the app sent, for tests: each field under its name (a String, or a List when
     * repeated), each file part as its file name, and _method, _user, _lang, _json.
     */
    Map<String, Object> record() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_method", method);
        out.put("_user", userId);
        out.put("_lang", lang);
        params.forEach((k, v) -> out.put(k, v.size() == 1 ? v.get(0) : List.copyOf(v)));
        files.forEach((k, v) -> out.put(k, v.size() == 1 ? v.get(0).filename : v.stream().map(u -> u.filename).toList()));
        if (json != null) {
            out.put("_json", new Gson().fromJson(json, Object.class));
        }
        return out;
    }
}
