// Part of the stand-in for the app's backend (BackendServer): one request to it, with its path
// (slashes collapsed), query, JSON or multipart body and the signed-in user.
package com.dorbevia.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    /** A multipart part: a form field or an uploaded file. */
    static final class Part {
        String name, filename, type;
        byte[] data;

        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    final String method, path, base, contentType;
    final Map<String, String> query = new HashMap<>();
    final byte[] body;
    final HttpExchange ex;
    Matcher m;
    User me;
    private List<Part> parts;

    Req(HttpExchange ex, int port) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        // The app joins host + "/api/..." (a double slash) and some paths end in "/": both are the same resource
        // (read from the raw target: URI would take the "//api" of "//api/..." for a host)
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String p = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8").replaceAll("/{2,}", "/");
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        if (q >= 0) for (String kv : target.substring(q + 1).split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            query.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + port) + "/";
        contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        body = ex.getRequestBody().readAllBytes();
    }

    String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    String group(int i) { return m.group(i); }

    long id(int i) { return Long.parseLong(m.group(i)); }

    int num(String key, int def) {
        try {
            return Integer.parseInt(query.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonObject json() {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
    }

    /** The parts of a multipart/form-data body. */
    List<Part> parts() {
        if (parts != null) return parts;
        parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delim = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Part part = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) part.type = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                }
            }
            int dataEnd = next - 2; // the CRLF before the delimiter
            part.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            parts.add(part);
            at = next;
        }
        return parts;
    }

    String field(String name) {
        for (Part p : parts()) if (name.equals(p.name) && p.filename == null) return p.text();
        return null;
    }

    List<Part> files(String name) {
        List<Part> list = new ArrayList<>();
        for (Part p : parts()) if (name.equals(p.name) && p.filename != null) list.add(p);
        return list;
    }

    private static String attr(String line, String key) {
        Matcher a = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
        return a.find() ? a.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
