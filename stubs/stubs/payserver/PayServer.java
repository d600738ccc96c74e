// Stand-in for the SDK's pay server: a small HTTP server on 127.0.0.1 keeping its orders in memory.
// Posting an order's values to the pay page places the order, unpaid (WAIT_BUYER_PAY); only the
// test's own markPaid makes it TRADE_SUCCESS. The order query answers the order's state, or 404.
package stubs.payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class PayServer {
	private final HttpServer server;
	private final Map<String, String> orders = new ConcurrentHashMap<>();

	private PayServer(HttpServer server) {
		this.server = server;
	}

	/** Starts on a free port of this machine. */
	public static PayServer start() throws IOException {
		PayServer payServer = new PayServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
		payServer.server.createContext("/", payServer::handle);
		payServer.server.start();
		return payServer;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The test's own call: the buyer paid the order. */
	public void markPaid(String orderId) {
		orders.replace(orderId, "TRADE_SUCCESS");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int code = 200;
		String body;
		if (path.endsWith("/pay") && "POST".equals(exchange.getRequestMethod())) {
			String orderId = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("order_id");
			orders.putIfAbsent(String.valueOf(orderId), "WAIT_BUYER_PAY");
			body = "<html><body>Order " + orderId + "</body></html>";
		} else {
			String orderId = form(exchange.getRequestURI().getRawQuery()).get("order_id");
			String status = path.endsWith("/order") && orderId != null ? orders.get(orderId) : null;
			if (status == null) {
				code = 404;
				body = "{\"error\":\"no such order\"}";
			} else {
				body = "{\"order_id\":" + JSONObject.quote(orderId) + ",\"status\":\"" + status + "\"}";
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> form(String text) {
		Map<String, String> values = new HashMap<>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}
}
