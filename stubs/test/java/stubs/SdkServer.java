// Stand-in for the SDK's server and the game's update host, on this machine. The app reaches it
// through the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=port(), and for HTTPS a
// CONNECT tunnel at https.proxyPort), so the hosts that the code names stay as written. The SDK's
// server speaks HTTPS with a certificate for sdk.gamehost.example that keytool makes at start; the
// JVM's trust store setting names it.
//  - POST /sdkstandard/login/index, pay/index, role/index, over HTTPS: bodies in the SDK's Codec. It signs in
//    whoever asks (a first sign-in, with no name, gets a name made for it; a name it never made is
//    refused), records each role report and pay order, and answers every order unpaid unless a
//    test's own call to markPaid() named its cporderid.
//  - Any other GET, over HTTP: the file at that path under the folder it was given ("//" reads as "/").
package stubs;

import com.almevio.wsdk.util.Codec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkServer {
    private static final String PASSWORD = "stand-in";
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final File keys;
    private final File root;
    private final Set<String> users = new HashSet<>();
    private final Set<String> paid = new HashSet<>();
    public final List<JSONObject> logins = new ArrayList<>();
    public final List<JSONObject> roles = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();

    public SdkServer(File root) throws IOException {
        this.root = root;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        keys = new File(Files.createTempDirectory("sdk-tls").toFile(), "sdk.p12");
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/sdkstandard/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, http.getAddress().getAddress());
        daemon(() -> {
            while (!tunnel.isClosed()) {
                Socket client = tunnel.accept();
                daemon(() -> tunnel(client));
            }
        });
    }

    /** A key and certificate for sdk.gamehost.example, made by the JDK's keytool. */
    private SSLContext tls() throws IOException {
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "sdk", "-keyalg", "RSA", "-dname", "CN=sdk.gamehost.example",
                    "-ext", "san=dns:sdk.gamehost.example", "-validity", "30", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Answers a CONNECT with its own HTTPS server, whatever host it names. */
    private void tunnel(Socket client) throws IOException {
        try (Socket c = client; Socket server = new Socket(https.getAddress().getAddress(), https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int b, last = 0; (b = in.read()) != -1 && !(b == '\n' && last == '\n'); ) {
                last = b == '\r' ? last : b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                in.transferTo(server.getOutputStream());
                server.shutdownOutput();
            });
            server.getInputStream().transferTo(c.getOutputStream());
        }
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // the other side closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's proxy setting at this server. */
    public SdkServer proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        return this;
    }

    public void stop() throws IOException {
        http.stop(0);
        https.stop(0);
        tunnel.close();
    }

    /** A test's own call: the order with this cporderid is paid. */
    public synchronized void markPaid(String cpOrderId) {
        paid.add(cpOrderId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] reply;
        if (path.startsWith("/sdkstandard/") && exchange instanceof HttpsExchange) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                String answer = answer(path, new JSONObject(Codec.decode(body))).toString();
                System.out.println("[server] " + path + " -> " + answer);
                reply = Codec.encode(answer).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                send(exchange, 400, e.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else {
            File file = new File(root, path);
            if (!file.isFile()) {
                send(exchange, 404, new byte[0]);
                return;
            }
            reply = Files.readAllBytes(file.toPath());
        }
        send(exchange, 200, reply);
    }

    private synchronized JSONObject answer(String path, JSONObject request) throws Exception {
        JSONObject reply = new JSONObject();
        switch (path) {
            case "/sdkstandard/login/index": {
                logins.add(request);
                String name = request.optString("username");
                if (name.isEmpty()) {
                    name = "u" + request.optString("gameid") + "_" + (users.size() + 1);
                    users.add(name);
                } else if (!users.contains(name)) {
                    return reply.put("a", 0).put("b", "用户不存在: " + name);
                }
                return reply.put("a", 1).put("c", new JSONObject()
                        .put("username", name)
                        .put("logintime", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("token", UUID.randomUUID().toString()));
            }
            case "/sdkstandard/role/index":
                roles.add(request);
                return reply.put("a", 1).put("b", "ok");
            case "/sdkstandard/pay/index": {
                orders.add(request);
                String order = request.optString("cporderid");
                boolean isPaid = paid.contains(order);
                return reply.put("a", isPaid ? 1 : 0).put("b", isPaid ? "已支付" : "未支付")
                        .put("c", new JSONObject().put("cporderid", order).put("amount", request.opt("amount")));
            }
            default:
                return reply.put("a", 0).put("b", "no such call: " + path);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
