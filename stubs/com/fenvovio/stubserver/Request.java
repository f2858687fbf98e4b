// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One call as the app sent it: form fields, the text parts of a multipart body, or the top-level
 * entries of a JSON object all end up in fields(); a JSON body is also kept whole in json().
 */
public final class Request {
    private static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    public final String call;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<Map<String, Object>> files = new ArrayList<>();
    private JsonElement json;
    Map<String, Object> user;

    Request(String call) {
        this.call = call;
    }

    public Map<String, String> fields() {
        return fields;
    }

    /** Uploaded files of a multipart body: field, filename, contentType, size. */
    public List<Map<String, Object>> files() {
        return files;
    }

    public JsonElement json() {
        return json;
    }

    /** The logged-in user's record (null on open calls when no valid token came along). */
    public Map<String, Object> user() {
        return user;
    }

    public String userId() {
        return user == null ? get("userId") : String.valueOf(user.get("id"));
    }

    /** The field's value, trimmed; "" when absent. */
    public String get(String key) {
        String v = fields.get(key);
        return v == null ? "" : v.trim();
    }

    public String need(String key) throws Refusal {
        String v = get(key);
        if (v.isEmpty()) {
            throw Refusal.fail("缺少参数 " + key);
        }
        return v;
    }

    public int getInt(String key, int fallback) throws Refusal {
        String v = get(key);
        if (v.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Refusal.fail("参数 " + key + " 不是数字");
        }
    }

    static Request parse(String call, String contentType, byte[] body) {
        Request req = new Request(call);
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            req.parseMultipart(contentType, body);
        } else if (type.contains("json") || (!type.contains("form") && text.trim().matches("(?s)^[\\[{].*"))) {
            req.parseJson(text);
        } else if (!text.isEmpty()) {
            req.parseForm(text);
        }
        return req;
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseJson(String text) {
        json = JsonParser.parseString(text);
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return;
        }
        String delimiter = "--" + m.group(1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                addPart(part.substring(0, split), part.substring(split + 4));
            }
            pos = next + 2;
        }
    }

    private void addPart(String headers, String content) {
        Map<String, String> disposition = new LinkedHashMap<>();
        String partType = "";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                Matcher p = PARAM.matcher(line);
                while (p.find()) {
                    disposition.put(p.group(1).toLowerCase(), utf8(p.group(2)));
                }
            } else if (lower.startsWith("content-type:")) {
                partType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        String name = disposition.get("name");
        if (name == null) {
            return;
        }
        if (disposition.containsKey("filename")) {
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("field", name);
            file.put("filename", disposition.get("filename"));
            file.put("contentType", partType);
            file.put("size", content.length());
            files.add(file);
        } else {
            fields.put(name, utf8(content));
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
