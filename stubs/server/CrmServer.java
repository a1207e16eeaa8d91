// The CRM server's small working replacement (stubs/server): JDK com.sun.net.httpserver for the app-api endpoints
// and Java-WebSocket's server for AppUrl.WEBSOCKET, both reached through one port on 127.0.0.1 (a front socket
// hands each connection to one or the other by its first request). Data lives in memory (Store), seeded from
// data.json; endpoints are in Api, ApiDial, ApiCustomers, ApiTasks, ApiStats, ApiProducts and ApiMe.
// Start: java -cp <classes>:<gson>:<Java-WebSocket>:<slf4j-api> server.CrmServer 18080; it runs until stopped (Ctrl+C).
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class CrmServer {

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Ws ws;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "crm-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private ServerSocket front;

    private CrmServer(Store store) {
        this.store = store;
        this.ws = new Ws(store);
        new Api(store, ws).register(this);
        new ApiDial(store, this).register(this);
        new ApiCustomers(store).register(this);
        new ApiTasks(store).register(this);
        new ApiStats(store).register(this);
        new ApiProducts(store).register(this);
        new ApiMe(store).register(this);
    }

    /** Registers a handler for a path after ".../app-api/" (or after the host for the other hosts). */
    void on(String path, boolean auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from data.json. */
    public static CrmServer start(int port) throws IOException, InterruptedException {
        CrmServer s = new CrmServer(new Store(readData()));
        s.ws.start();
        s.ws.started.await(10, TimeUnit.SECONDS);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 50);
        s.http.createContext("/", s::serve);
        s.http.createContext("/app-api/record/", ex -> ApiDial.recording(s.store, ex));
        s.http.createContext("/app-api/img/", ApiProducts::image);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        s.pool.execute(s::acceptLoop);
        return s;
    }

    public int getPort() {
        return front.getLocalPort();
    }

    /** The SMS code last sent to the phone (the gateway stand-in also prints it). */
    public String smsCode(String phone) {
        return store.lastCode(phone);
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        try {
            ws.stop(500);
        } catch (InterruptedException ignored) {
        }
        for (Socket s : open) close(s);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("crm.port", "18080"));
        CrmServer s = start(port);
        System.out.println("CRM server on http://127.0.0.1:" + s.getPort() + "/app-api/ (websocket ws://127.0.0.1:"
                + s.getPort() + "/app-api/ws/websocket)");
        Thread.currentThread().join();
    }

    /** data.json from -Dcrm.data, else stubs/server/data.json under the working folder, else beside the class. */
    private static String readData() throws IOException {
        File f = new File(System.getProperty("crm.data", "stubs/server/data.json"));
        if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        try (InputStream in = CrmServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new FileNotFoundException(f.getAbsolutePath());
            return new String(Req.readAll(in), StandardCharsets.UTF_8);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        path = path.startsWith("/app-api/") ? path.substring(9) : path.substring(1);
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Route route = routes.get(path);
        int status = 200;
        byte[] body;
        try {
            if (route == null) {
                status = 404;
                body = Json.GSON.toJson(Json.reply(404, "no such endpoint: " + path, null)).getBytes(StandardCharsets.UTF_8);
            } else {
                Req r = new Req(ex, path);
                synchronized (store) {
                    JsonElement out;
                    if (route.auth && (r.user = store.userByToken(r.token)) == null) {
                        out = Json.reply(401, "请重新登录", null);
                    } else {
                        out = route.handler.handle(r);
                    }
                    body = Json.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = Json.GSON.toJson(Json.reply(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> relay(c));
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads the first request's head, then joins the connection to the websocket server or the HTTP server. */
    private void relay(Socket c) {
        open.add(c);
        try {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!head.toString("ISO-8859-1").contains("\r\n\r\n") && head.size() < 65536) {
                int n = in.read(buf);
                if (n < 0) {
                    close(c);
                    return;
                }
                head.write(buf, 0, n);
            }
            boolean upgrade = head.toString("ISO-8859-1").toLowerCase().contains("upgrade: websocket");
            Socket t = new Socket("127.0.0.1", upgrade ? ws.getPort() : http.getAddress().getPort());
            open.add(t);
            t.getOutputStream().write(head.toByteArray());
            pool.execute(() -> {
                pump(t, c);
                close(c);
                close(t);
            });
            pump(c, t);
            t.shutdownOutput();
        } catch (IOException e) {
            close(c);
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private void close(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
