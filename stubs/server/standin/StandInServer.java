/*
 * Stand-in for the app's PHP/JSON web server, which can't be had: the pages the app calls under
 * /json/pages/, /json/notification/index.php and the horoscope page /matchastro1.php, answered in
 * memory from what the app sent and from stubs/data/standin-data.json. Tests and the start run it
 * in-process and point the app at it with the server.url property.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One page: answers a request with the JSON object the app reads. */
    public interface Page {
        JSONObject serve(Request request) throws Exception;
    }

    /** One HTML page, for the app's WebViews. */
    public interface HtmlPage {
        String serve(Request request) throws Exception;
    }

    /** The query string and form fields of one request, decoded as PHP does. */
    public static class Request {
        final Map<String, String> params = new HashMap<>();

        /** The named value, trimmed, or "" when it was not sent. */
        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    public final Store store = new Store();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, HtmlPage> htmlPages = new HashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws Exception {
        ReferencePages.register(this);
        AccountPages.register(this);
        ProfilePages.register(this);
        PhotoPages.register(this);
        SearchPages.register(this);
        ShortlistPages.register(this);
        InterestPages.register(this);
        MessagePages.register(this);
        ContactPages.register(this);
        MembershipPages.register(this);
        InfoPages.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Serves the page at /json/pages/{name}. */
    void page(String name, Page page) {
        route("/json/pages/" + name, page);
    }

    /** Serves the page at this path. */
    void route(String path, Page page) {
        pages.put(path, page);
    }

    /** Serves the HTML page at this path. */
    void html(String path, HtmlPage page) {
        htmlPages.put(path, page);
    }

    /** The reply {"message": text} most pages give. */
    static JSONObject message(String text) throws Exception {
        return new JSONObject().put("message", text);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give as server.url, e.g. http://127.0.0.1:8080/. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath();
            Page page = pages.get(path);
            HtmlPage htmlPage = htmlPages.get(path);
            byte[] file;
            synchronized (store) {
                file = store.files.get(path.substring(1));
            }
            if (page != null || htmlPage != null) {
                Request request = new Request();
                parse(exchange.getRequestURI().getRawQuery(), request);
                parse(new String(read(exchange.getRequestBody()), "UTF-8"), request);
                synchronized (store) {
                    body = (page != null ? page.serve(request).toString() : htmlPage.serve(request)).getBytes("UTF-8");
                }
                if (htmlPage != null) {
                    type = "text/html; charset=utf-8";
                }
            } else if (file != null) {
                body = file;
                type = "image/jpeg";
            } else {
                status = 404;
                body = "{}".getBytes("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "{}".getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * The body is read as form fields whatever its method or content type, unlike PHP, which fills
     * $_POST only from a POST body sent as form data. Names are kept exactly as sent, unlike PHP,
     * which turns dots and spaces in a name into underscores and makes a name ending in brackets
     * an array.
     */
    private static void parse(String encoded, Request request) throws Exception {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            request.params.put(name, value);
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone: java standin.StandInServer [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("stand-in server at " + server.url());
    }
}
