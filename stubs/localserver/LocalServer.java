/*
 * Stand-in for the bank's servers that the hybrid plugins and HTTP helpers talk to (not to be had):
 * a small HTTP server on 127.0.0.1 only, answering from the request.
 * - /resource...: the one resource path; echoes method, path, query, headers and body as JSON, with
 *   the status asked for in a "status" query parameter (200 by default) and a Set-Cookie header.
 * - /protected: a page behind a gateway; without the gateway's session cookie it answers the login
 *   page, whose form POSTs to /login.
 * - /login: takes the form; a non-empty user and password set the session cookie, else 401 and the
 *   login page again.
 * Tests start it on a free port; `main [port]` starts it for a run.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalServer {

    public static final String LOGIN_PAGE = "<html><body><form id=\"gateway-login\" method=\"post\" action=\"/login\">"
            + "<input name=\"user\"><input name=\"password\" type=\"password\"><button>Log in</button></form></body></html>";
    private static final String SESSION = "gateway=ok";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/resource", LocalServer::resource);
        server.createContext("/protected", LocalServer::gateway);
        server.createContext("/login", LocalServer::login);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void resource(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        JSONObject echo = new JSONObject();
        try {
            echo.put("method", exchange.getRequestMethod());
            echo.put("path", exchange.getRequestURI().getPath());
            echo.put("query", query);
            JSONObject headers = new JSONObject();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey(), String.join(", ", header.getValue()));
            }
            echo.put("headers", headers);
            echo.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        String status = query == null ? null : form(query).get("status");
        exchange.getResponseHeaders().add("Set-Cookie", "visit=1");
        reply(exchange, status == null ? 200 : Integer.parseInt(status), "application/json", echo.toString());
    }

    private static void gateway(HttpExchange exchange) throws IOException {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null && String.join(";", cookies).contains(SESSION)) {
            reply(exchange, 200, "application/json", "{\"content\":\"protected\"}");
        } else {
            reply(exchange, 200, "text/html", LOGIN_PAGE);
        }
    }

    private static void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if ("POST".equals(exchange.getRequestMethod()) && !form.getOrDefault("user", "").isEmpty()
                && !form.getOrDefault("password", "").isEmpty()) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION + "; Path=/");
            reply(exchange, 200, "text/plain", "logged in as " + form.get("user"));
        } else {
            reply(exchange, 401, "text/html", LOGIN_PAGE);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
