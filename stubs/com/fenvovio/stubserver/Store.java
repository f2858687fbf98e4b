// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The stand-in's memory: tables of records (maps with a generated string "id"), sessions, sent
 * codes, uploaded pictures, and the reference data file (whose pictures are served as
 * placeholders). Everything handed out is a copy.
 */
public final class Store {
    public static final String DATA_FILE = "reference-data.json";
    public static final String DATA_PATH = "stubs/com/fenvovio/stubserver/" + DATA_FILE;

    private static final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private static final Map<String, String> currentToken = new HashMap<>();
    private static final Map<String, String> issuedTokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Set<String> verified = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static long nextId = 10000;
    private static Map<String, Object> reference;

    private Store() {
    }

    public static synchronized void reset() {
        tables.clear();
        currentToken.clear();
        issuedTokens.clear();
        codes.clear();
        verified.clear();
        files.clear();
        nextId = 10000;
    }

    public static synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public static synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        Map<String, Object> row = copy(record);
        if (row.get("id") == null) {
            row.put("id", newId());
        }
        rows(table).add(row);
        return copy(row);
    }

    public static synchronized List<Map<String, Object>> list(String table) {
        return find(table, r -> true);
    }

    public static synchronized List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            if (test.test(row)) {
                out.add(copy(row));
            }
        }
        return out;
    }

    /** First record whose field equals value (compared as strings), or null. */
    public static synchronized Map<String, Object> findOne(String table, String field, String value) {
        List<Map<String, Object>> found = find(table, r -> r.get(field) != null && String.valueOf(r.get(field)).equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    public static synchronized Map<String, Object> get(String table, String id) {
        return findOne(table, "id", id);
    }

    /** Puts the changes into the record; returns the updated copy, or null if there is none. */
    public static synchronized Map<String, Object> update(String table, String id, Map<String, Object> changes) {
        for (Map<String, Object> row : rows(table)) {
            if (Objects.equals(row.get("id"), id)) {
                row.putAll(copy(changes));
                row.put("id", id);
                return copy(row);
            }
        }
        return null;
    }

    public static synchronized boolean delete(String table, String id) {
        return rows(table).removeIf(r -> Objects.equals(r.get("id"), id));
    }

    /** Keeps the bytes of a picture sent as Base64, served at the resource address + path; answers path. */
    public static synchronized String keep(String path, String base64) {
        files.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    /** The bytes kept at path, a placeholder for a picture that the reference data names, or null (an empty path names none). */
    public static synchronized byte[] file(String path) {
        byte[] kept = files.get(path);
        return kept == null && !path.trim().isEmpty() && names(reference(), path) ? placeholder(path) : kept;
    }

    /** Whether path is one of the values in the reference data (a value, map or list of them). */
    private static boolean names(Object value, String path) {
        if (value instanceof Map) {
            return names(((Map<?, ?>) value).values(), path);
        }
        if (value instanceof Collection) {
            for (Object v : (Collection<?>) value) {
                if (names(v, path)) {
                    return true;
                }
            }
            return false;
        }
        return path.equals(value);
    }

    /**
     * A small PNG of one solid colour, its hue worked out from the path so that pictures tell
     * apart; white text reads on it.
     */
    private static byte[] placeholder(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.5f, 0.55f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Starts a session for the user; an earlier tokenId of the user becomes stale (2004). */
    public static synchronized String login(String userId) {
        String tokenId = randomHex(16);
        currentToken.put(userId, tokenId);
        issuedTokens.put(tokenId, userId);
        return tokenId;
    }

    /** 0 if tokenId is the user's current one, 2004 if it was replaced by a newer login, else 1000. */
    public static synchronized int checkToken(String userId, String tokenId) {
        if (userId == null || userId.isEmpty() || tokenId == null || tokenId.isEmpty()) {
            return Refusal.TOKEN;
        }
        if (tokenId.equals(currentToken.get(userId))) {
            return 0;
        }
        return userId.equals(issuedTokens.get(tokenId)) ? Refusal.ELSEWHERE : Refusal.TOKEN;
    }

    /** No SMS here: the code is kept, printed, and readable through lastCode. */
    public static synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[stand-in] verification code for " + phone + ": " + code);
        return code;
    }

    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Uses up a matching code and marks the phone verified for one register/reset/bind. */
    public static synchronized boolean takeCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        verified.add(phone);
        return true;
    }

    public static synchronized boolean takeVerified(String phone) {
        return verified.remove(phone);
    }

    /**
     * A list from the reference data file (e.g. "cities", "estates", "hometowns"), read from the
     * class path next to this class, else from the system property stubserver.data, else from
     * DATA_PATH under the working directory.
     */
    @SuppressWarnings("unchecked")
    public static synchronized List<Map<String, Object>> reference(String name) {
        Object list = reference().get(name);
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) copy(list);
    }

    public static Map<String, Object> referenceOne(String name, String field, String value) {
        for (Map<String, Object> row : reference(name)) {
            if (value != null && value.equals(String.valueOf(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> reference() {
        if (reference == null) {
            reference = loadReference();
        }
        return reference;
    }

    private static Map<String, Object> loadReference() {
        try {
            InputStream in = Store.class.getResourceAsStream(DATA_FILE);
            if (in == null) {
                Path path = Paths.get(System.getProperty("stubserver.data", DATA_PATH));
                in = Files.newInputStream(path);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            }
        } catch (Exception e) {
            throw new IllegalStateException("reference data not found (" + DATA_PATH + ")", e);
        }
    }

    /** A table starts with the reference data's rows of the same name (e.g. the operators' hot-chat topics). */
    private static List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>(reference(t)));
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> out.put(k, copy(v)));
            return (T) out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object v : (List<Object>) value) {
                out.add(copy(v));
            }
            return (T) out;
        }
        return value;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
