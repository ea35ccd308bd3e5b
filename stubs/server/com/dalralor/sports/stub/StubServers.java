// Stand-in for the app's remote servers (API hosts, Aliyun OSS bucket, image host); written for this project.
package com.dalralor.sports.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the stand-in servers once per JVM. All state lives in JDK maps under a system property,
 * because Robolectric loads these classes again in every sandbox.
 */
public final class StubServers {

    private static final String STARTED = "sports.stub.started";
    private static final String STORE = "sports.stub.store";
    static final SecureRandom RANDOM = new SecureRandom();

    private StubServers() {
    }

    public static void ensureStarted() {
        synchronized (System.class) {
            if (System.getProperty(STARTED) != null) {
                return;
            }
            try {
                start();
            } catch (Exception e) {
                throw new IllegalStateException("stub servers did not start", e);
            }
            System.setProperty(STARTED, "true");
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> store() {
        synchronized (System.class) {
            Map<String, Object> store = (Map<String, Object>) System.getProperties().get(STORE);
            if (store == null) {
                store = new ConcurrentHashMap<String, Object>();
                for (String name : new String[] {"sms", "users", "tickets", "credentials", "objects"}) {
                    store.put(name, new ConcurrentHashMap<String, Object>());
                }
                System.getProperties().put(STORE, store);
            }
            return store;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> Map<String, T> map(String name) {
        return (Map<String, T>) store().get(name);
    }

    private static void start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.tls.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        // Default provider on purpose: under Robolectric it is Conscrypt, and pinning SunJSSE breaks the handshake.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);

        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        https.createContext("/", new Dispatcher());
        https.setExecutor(pool);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", new Dispatcher());
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + host(ex) + " " + ex.getRequestURI().getPath() + " -> " + code);
    }

    static final class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String host = host(ex);
                boolean tls = ex instanceof HttpsExchange;
                if (!tls && "img.fitclub.example".equals(host)) {
                    image(ex);
                } else if (tls && OssHandler.HOST.equals(host)) {
                    OssHandler.handle(ex);
                } else if (tls) {
                    ApiHandler.handle(ex, host);
                } else {
                    send(ex, 404, null, new byte[0]);
                }
            } catch (RuntimeException | GeneralSecurityException e) {
                e.printStackTrace();
                send(ex, 500, null, new byte[0]);
            } finally {
                ex.close();
            }
        }

        private static void image(HttpExchange ex) throws IOException {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, null, new byte[0]);
                return;
            }
            String key = ex.getRequestURI().getPath().substring(1);
            byte[] data = StubServers.<byte[]>map("objects").get(key);
            // Beside the uploaded objects, the sport icons that sports.json names.
            Path icon = Paths.get("stubs/server", key);
            if (data == null && key.startsWith("sports/") && Files.isRegularFile(icon)) {
                data = Files.readAllBytes(icon);
            }
            if (data == null) {
                send(ex, 404, null, new byte[0]);
            } else {
                send(ex, 200, "image/jpeg", data);
            }
        }
    }
}
