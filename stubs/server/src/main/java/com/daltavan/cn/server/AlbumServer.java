/*
 * Stand-in for the album backend that api/AlbumService.kt talks to (https://api.album.example/album_api/), and for
 * the Aliyun object storage that the app uploads pictures to through the OSS SDK, with the upload callback that
 * the backend answers. Neither server can be had here. This one keeps its state in memory and runs in-process on
 * free ports of 127.0.0.1: plain HTTP for the API, and TLS for each object storage bucket (the app builds "https://" +
 * endpoint; the OSS SDK takes a named host such as localhost for a custom domain of one bucket, and sends no bucket
 * name then, so each bucket has its own port; the certificate is made at build time, see pom.xml). What the app can't create itself (plans, background music,
 * the latest edition, shops, frames) comes from data.json beside this class. The SMS gateway, the WeChat sign-in
 * server, billing and the frame devices are not rebuilt: tests play them through the static methods below.
 */
package com.daltavan.cn.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AlbumServer {
    /** The system property that AlbumService.create() takes its base URL from; start() sets it. */
    public static final String BASE_URL_PROPERTY = "album.baseUrl";
    static final String API = "/album_api/";

    private static HttpServer http;
    /** bucket -> its TLS listener */
    private static final Map<String, HttpsServer> buckets = new LinkedHashMap<>();
    private static Api api;

    private AlbumServer() {
    }

    /** Starts the server (once) and points the app at it; returns the base URL, ending in album_api/. */
    public static synchronized String start() {
        if (http == null) {
            try {
                ExecutorService pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "album-server");
                    t.setDaemon(true);
                    return t;
                });
                InetSocketAddress loopback = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0);
                http = HttpServer.create(loopback, 0);
                http.createContext("/", ex -> exchange(ex, null));
                http.setExecutor(pool);
                http.start();
                HttpsConfigurator tls = new HttpsConfigurator(sslContext());
                for (String bucket : Api.BUCKETS) {
                    HttpsServer https = HttpsServer.create(loopback, 0);
                    https.setHttpsConfigurator(tls);
                    https.createContext("/", ex -> exchange(ex, bucket));
                    https.setExecutor(pool);
                    https.start();
                    buckets.put(bucket, https);
                }
            } catch (Exception e) {
                throw new IllegalStateException("album server stand-in did not start", e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return baseUrl();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            buckets.values().forEach(s -> s.stop(0));
            http = null;
            buckets.clear();
        }
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    /** A bucket's endpoint as the app gets it from oss/getToken/v2 (host:port, no scheme). */
    static synchronized String endpoint(String bucket) {
        return "localhost:" + buckets.get(bucket).getAddress().getPort();
    }

    /** Forgets every account, album, group, upload and order, and reloads the data file. */
    public static synchronized void reset() {
        api = new Api(load());
    }

    /** A frame device that exists (state 1 = online); the app can then bind it by its code. */
    public static synchronized void registerFrame(String cid, int state) {
        api().addFrame(cid, state, null);
    }

    /** A shop that exists, found by its invite code. */
    public static synchronized void registerShop(int shopId, String shopName, String inviteCode) {
        JsonObject shop = new JsonObject();
        shop.addProperty("shopId", shopId);
        shop.addProperty("shopName", shopName);
        shop.addProperty("inviteCode", inviteCode);
        api().addShop(shop);
    }

    /** The latest edition of the app for this os type (2 = Android), as edition/latest answers it. */
    public static synchronized void registerEdition(int type, String version, String downloadUrl) {
        api().addEdition(type, version, downloadUrl);
    }

    /** The operator's switch of group chat (setting/check answers 1 when on); on in the data file. */
    public static synchronized void setChatSwitch(boolean on) {
        api().data.addProperty("chatSwitch", on ? 1 : 0);
    }

    /** The storage space in bytes that accounts registered from now on get (the data file's freeSpace, 1 GB). */
    public static synchronized void setFreeSpace(long bytes) {
        api().data.addProperty("freeSpace", bytes);
    }

    /** Plays WeChat: the sign-in code that WeChat hands the app stands for this user's open id. */
    public static synchronized void registerWeChat(String code, String openId) {
        api().wxCodes.put(code, openId);
    }

    /** Plays the SMS gateway: the last code sent to this phone for this use (1 register, 2 login, 3 password, 4 bind). */
    public static synchronized String lastCaptcha(String phone, int usedType) {
        return api().captchas.get(phone + "/" + usedType);
    }

    /** The number of the last plan order this phone's account placed, or null. */
    public static synchronized String lastOrderNo(String phone) {
        return api().lastOrderNo(phone);
    }

    /** Plays the passing of time: the plan of this phone's account ends at endTime ("yyyy-MM-dd HH:mm:ss"). */
    public static synchronized void setPlanEnd(String phone, String endTime) {
        api().setPlanEnd(phone, endTime);
    }

    /** Plays billing: the order is paid, and its plan is granted. Only a test's own call does this. */
    public static synchronized void markOrderPaid(String orderNo) {
        api().markPaid(orderNo);
    }

    private static Api api() {
        if (api == null) {
            reset();
        }
        return api;
    }

    private static JsonObject load() {
        try (InputStream in = AlbumServer.class.getResourceAsStream("data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = AlbumServer.class.getResourceAsStream("/albumserver.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void exchange(HttpExchange ex, String bucket) throws IOException {
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Reply reply;
            synchronized (AlbumServer.class) {
                reply = bucket != null ? api().storage(bucket, ex.getRequestMethod(), path, ex.getRequestHeaders(), in)
                        : path.startsWith(API) ? api().call(path.substring(API.length()).trim(), query, ex.getRequestHeaders(), in)
                        : Reply.json(404, "{}");
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.etag != null) {
                ex.getResponseHeaders().set("ETag", "\"" + reply.etag + "\"");
            }
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            ex.getResponseBody().write(reply.body);
        } finally {
            ex.close();
        }
    }

    /** One HTTP answer. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String etag;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
