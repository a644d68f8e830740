/*
 * Stand-in for the game's login server at https://sdk.example (runs and tests point that host at
 * 127.0.0.1 and trust the build's self-signed certificate). /userCheck answers {"code":0} when
 * dataInfo holds a token and a uid, else {"code":1}. Any other path is the account fetch: each new
 * ucusername gets the next account number from 10001, and the same number again later.
 */
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GameServer {
    private static final Map<String, Integer> accounts = new HashMap<>();
    private static HttpsServer server;

    /** Starts the server once per JVM on 127.0.0.1:443. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("sdk.keystore", "target/tls/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", GameServer::handle);
        server.start();
    }

    /** Stops the server, so that the host refuses connections until the next start. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject dataInfo = JSON.parseObject(form.get("dataInfo"));
        String answer = "{\"code\":1}";
        if (exchange.getRequestURI().getPath().equals("/userCheck")) {
            if (dataInfo != null && !isEmpty(dataInfo.getString("token")) && !isEmpty(dataInfo.getString("uid"))) {
                answer = "{\"code\":0}";
            }
        } else if (dataInfo != null && !isEmpty(dataInfo.getString("ucusername"))) {
            int accountId;
            synchronized (accounts) {
                accountId = accounts.computeIfAbsent(dataInfo.getString("ucusername"), name -> 10001 + accounts.size());
            }
            answer = "{\"code\":0,\"data\":{\"accountId\":\"" + accountId + "\"}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
