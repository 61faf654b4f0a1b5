// Stand-in for the maker's center and regional servers: one HTTPS server on loopback, state in memory, by area.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Backend {
    /** One part of the server: registers its routes and keeps its own state; made afresh on every reset. */
    public interface Area {
        void routes(Backend server);

        /** Takes its part of a seed (the whole seed object; each area reads its own keys). */
        default void seed(JsonObject data) {
        }
    }

    public interface Handler {
        /** A JsonElement or other object is sent as JSON, a String as is (JSON or a page), byte[] as a file, null as 404. */
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler: answered as the error envelope. */
    public static class Fail extends RuntimeException {
        public final int errCode;

        public Fail(int errCode, String msg) {
            super(msg);
            this.errCode = errCode;
        }
    }

    // The areas, one a line.
    private static final List<Supplier<Area>> AREAS = List.of(
            AccountApi::new,
            AppApi::new,
            CloudPhotoApi::new,
            StorageApi::new,
            ChatApi::new,
            MiscApi::new,
            DeviceApi::new,
            ShareApi::new,
            SimApi::new,
            SettingsApi::new,
            HdPhotoApi::new,
            SalesApi::new,
            TransactionApi::new,
            NoticeApi::new,
            LegacyApi::new
    );

    private static final String PASS = "standin";
    private static final Gson GSON = new Gson();
    private static Backend running;

    private final HttpsServer http;
    private final JsonObject seed;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<String[]> mails = new ArrayList<>();

    /**
     * Starts the server once (per class loader), seeded from the file named by the system property
     * server.seed, points the setting center.server at it and makes the JVM trust its certificate.
     */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    private Backend() throws Exception {
        String store = System.getProperty("backend.keystore");
        if (store == null) {
            File dir = Files.createTempDirectory("standin-server").toFile();
            store = new File(dir, "server.p12").getPath();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store, "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IllegalStateException("keytool: " + out);
            System.setProperty("backend.keystore", store);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.setProperty("center.server", url());
        String file = System.getProperty("server.seed");
        seed = file == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // money comes only from payments or test code: the file gives no balance, credits or HD credits
        seed.remove("hdCredits");
        if (seed.has("accounts")) for (JsonElement a : seed.getAsJsonArray("accounts")) {
            a.getAsJsonObject().remove("balance");
            a.getAsJsonObject().remove("integral");
        }
        reset();
        log("started at " + url() + (file == null ? "" : ", seeded from " + file));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The center server's address, the value of the setting center.server. */
    public String url() {
        return "https://localhost:" + port() + "/";
    }

    /** Drops all state and seeds afresh from the data file. */
    public synchronized void reset() {
        routes.clear();
        areas.clear();
        mails.clear();
        log.clear();
        for (Supplier<Area> make : AREAS) {
            Area a = make.get();
            areas.put(a.getClass(), a);
            a.routes(this);
        }
        seed(seed);
    }

    public synchronized void seed(JsonObject data) {
        for (Area a : areas.values()) a.seed(data);
    }

    public synchronized void seed(String json) {
        seed(JsonParser.parseString(json).getAsJsonObject());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Area> T area(Class<T> type) {
        return (T) areas.get(type);
    }

    /** Path as the app writes it, without the leading "/", e.g. "UserConsumer/user/newLogin"; "a/*" takes all below a/. */
    public void route(String path, Handler handler) {
        routes.put(norm(path), handler);
    }

    private static String norm(String path) {
        return path.replaceAll("/+", "/").replaceFirst("^/", "");
    }

    /** Decrypts what util.RSAUtil encrypted, with the private key in stubs/server/rsa-private-key.txt. */
    static String decrypt(String base64) throws Exception {
        byte[] key = Base64.getMimeDecoder().decode(Files.readAllBytes(new File("stubs/server/rsa-private-key.txt").toPath()));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public static JsonObject ok(Object content) {
        JsonObject o = envelope("0", 0, "");
        o.add("content", GSON.toJsonTree(content));
        return o;
    }

    public static JsonObject fail(int errCode, String msg) {
        return envelope("1", errCode, msg);
    }

    private static JsonObject envelope(String statu, int errCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statu", statu);
        o.addProperty("errCode", errCode);
        o.addProperty("msg", msg);
        return o;
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[server] " + line);
    }

    public List<String> log() {
        return new ArrayList<>(log);
    }

    /** Mail isn't sent: it is logged and kept, with the link it carries. */
    public synchronized void mail(String to, String subject, String link) {
        mails.add(new String[]{to, subject, link});
        log("mail to " + to + ": " + subject + " " + link);
    }

    /** The link of the last mail to that address, or null. */
    public synchronized String lastLink(String to) {
        for (int i = mails.size() - 1; i >= 0; i--) if (mails.get(i)[0].equalsIgnoreCase(to)) return mails.get(i)[2];
        return null;
    }

    /** Opens a link as a browser would: GET, or POST of the form fields given as name, value pairs. */
    public String open(String link, String... form) throws Exception {
        Request.Builder rq = new Request.Builder().url(link);
        if (form.length > 0) {
            FormBody.Builder fb = new FormBody.Builder();
            for (int i = 0; i + 1 < form.length; i += 2) fb.add(form[i], form[i + 1]);
            rq.post(fb.build());
        }
        try (Response r = new OkHttpClient().newCall(rq.build()).execute()) {
            return r.body().string();
        }
    }

    private void serve(HttpExchange ex) {
        try {
            Req req = new Req(ex);
            int code = 200;
            Object answer;
            synchronized (this) {
                Handler h = routes.get(req.path);
                for (String p = req.path; h == null && p.lastIndexOf('/') > 0; ) {
                    h = routes.get((p = p.substring(0, p.lastIndexOf('/'))) + "/*");
                }
                try {
                    answer = h == null ? null : h.handle(req);
                } catch (Fail f) {
                    answer = fail(f.errCode, f.getMessage());
                }
                if (answer == null) {
                    code = 404;
                    answer = "no such path";
                }
            }
            byte[] body;
            String type = "application/json";
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
                if (!text.startsWith("{") && !text.startsWith("[")) type = "text/html";
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            log(ex.getRequestMethod() + " " + req.host + "/" + req.path + " " + req.shown() + " -> " + code + " "
                    + (type.equals("application/json") ? new String(body, StandardCharsets.UTF_8) : type));
            ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Throwable e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** A request: its query, form, multipart and JSON-body fields all in params, uploaded files in files. */
    public static final class Req {
        public final String method, path, host;
        public final HttpExchange exchange;
        public final byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;

        Req(HttpExchange ex) throws Exception {
            exchange = ex;
            method = ex.getRequestMethod();
            path = norm(ex.getRequestURI().getPath());
            host = ex.getRequestHeaders().getFirst("Host");
            body = ex.getRequestBody().readAllBytes();
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(text);
            } else if (type.startsWith("multipart/")) {
                multipart(type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
            } else if (type.startsWith("application/json") && !text.isBlank()) {
                json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String data = part.substring(split + 4).replaceFirst("\r\n$", "");
                String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                    params.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                } else {
                    params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String otherwise) {
            return params.getOrDefault(name, otherwise);
        }

        public int getInt(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return otherwise;
            }
        }

        String shown() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                boolean secret = e.getKey().toLowerCase().contains("password");
                sb.append(e.getKey()).append('=').append(secret ? "***" : e.getValue()).append(' ');
            }
            return sb.toString().trim();
        }
    }
}
