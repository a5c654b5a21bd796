// Replacement for the order server that the game's orders go to: each request naming a product and a price
// gets a new, unique order id, kept with what was ordered. Start: java -cp target/classes orderserver.OrderServer [port]
package orderserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OrderServer {
	/**
	 * Order id to the form that ordered it.
	 */
	public static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", OrderServer::order);
		server.start();
		return server;
	}

	/**
	 * The port of the order URL in the plugin's assets config.
	 */
	public static int configPort() throws IOException {
		Properties config = new Properties();
		try (InputStream in = new FileInputStream("src/main/assets/mzsdk_config.properties")) {
			config.load(in);
		}
		return URI.create(config.getProperty("orderUrl")).getPort();
	}

	private static void order(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		int status = 400;
		byte[] reply = "a product name and a price are needed".getBytes(StandardCharsets.UTF_8);
		if (!form.getOrDefault("productName", "").isEmpty() && form.getOrDefault("price", "").matches("\\d+")) {
			String orderId = UUID.randomUUID().toString().replace("-", "");
			orders.put(orderId, form);
			status = 200;
			reply = orderId.getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : configPort();
		start(port);
		System.out.println("order server on http://localhost:" + port + "/order");
	}
}
