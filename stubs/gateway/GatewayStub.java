/*
 * Stand-in for the payments gateway, which can't be had here: a plain HTTP server on loopback that
 * serves only what the app calls, GET /gateway/server/payments/health/check, answering
 * {"status": "ONLINE"} while it runs. Start it with: java stubs/gateway/GatewayStub.java PORT
 */
package gateway;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GatewayStub {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/gateway/server/payments/health/check", exchange -> {
            byte[] body = "{\"status\": \"ONLINE\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("gateway stub on http://127.0.0.1:" + args[0]);
    }
}
