// Part of the stand-in for the app's backend, which can't be had.
package com.fenvovio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server on the loopback address answering POST /devoteApp/<area>/<name>.call with
 * {"retCode","retMsg","data"} (HTTP 200 always). Each Area registers its calls in the table below.
 * GET /scPath/<path> serves the picture uploaded to path (the app's resource address + path).
 * A picture that the reference data names is served as a plain placeholder of one colour.
 */
public class StandInServer {
    public static final String PREFIX = "/devoteApp/", FILES = "/scPath/";

    private static final Area[] AREAS = {
            new LoginCalls(),
            new UserCalls(),
            new ShareCalls(), new UpdateCalls(),
            new CommunityServiceCalls(), new CommonCalls(), new MineCalls(), new PayCalls(), new ChatCalls(), new IdleShareCalls(), new MarketCalls(), new ShopCalls(), new NeighborhoodHomeCalls(), new NeighborhoodMoreCalls(), new CodeCalls(), new ConnectionCalls(), new SkillCalls(), new CircleQaCalls(), new VillagerCalls(), new HotChatCalls(),
    };

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Calls calls = new Calls();
    private HttpServer server;
    private ExecutorService executor;

    /** extra: areas beyond the table above, e.g. a test's own calls. */
    public StandInServer(Area... extra) {
        for (Area area : AREAS) {
            area.register(calls);
        }
        for (Area area : extra) {
            area.register(calls);
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return port();
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/devoteApp/ */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] file = path.startsWith(FILES) ? Store.file(path.substring(FILES.length())) : null;
        if (file != null) {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        if (!path.startsWith(PREFIX)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String call = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.replaceFirst("^/", "");
        if (call.endsWith(".call")) {
            call = call.substring(0, call.length() - ".call".length());
        }
        Map<String, Object> answer;
        try {
            Request req = Request.parse(call, ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            answer = answer(0, "success", dispatch(req));
        } catch (Refusal r) {
            answer = answer(r.code, r.getMessage(), r.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = answer(Refusal.FAIL, "stand-in error in " + call + ": " + e, null);
        }
        System.out.println("[stand-in] " + call + " -> " + answer.get("retCode"));
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Request req) throws Refusal {
        Calls.Entry entry = calls.find(req.call);
        if (entry == null) {
            throw Refusal.fail("unknown call: " + req.call);
        }
        String userId = req.get("userId");
        int check = Store.checkToken(userId, req.get("tokenId"));
        if (check == 0) {
            req.user = Store.get(LoginCalls.USERS, userId);
        }
        if (!entry.open && req.user == null) {
            throw new Refusal(check == Refusal.ELSEWHERE ? check : Refusal.TOKEN,
                    check == Refusal.ELSEWHERE ? "账号已在其他设备登录" : "登录已失效，请重新登录");
        }
        Object data = entry.handler.handle(req);
        return data == null ? new JsonObject() : data;
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", code);
        m.put("retMsg", msg);
        m.put("data", data);
        return m;
    }
}
