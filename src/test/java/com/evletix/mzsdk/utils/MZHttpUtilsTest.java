/*
 * Checks MZHttpUtils against a local echo server that replies with the method, path and query,
 * Content-Type and body it received. Each request form (GET with a query, POST of a string, of a
 * form map and of bytes) must arrive as expected. A 500 reply and an unreachable server must each
 * give null.
 */
package com.evletix.mzsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class MZHttpUtilsTest {
	private HttpServer server;
	private String url;
	private final Map<String, String> params = new LinkedHashMap<>();

	/**
	 * The server answers what it received: method, path and query, content type and body; a body "fail" gets 500.
	 */
	@Before
	public void startEchoServer() throws Exception {
		// Port 0 lets the system pick a free port, and the URL reads back the one it chose.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " " + body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(body.equals("fail") ? 500 : 200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort() + "/echo";
		// "a b&c" tests encoding: the space becomes + and & becomes %26, and LinkedHashMap keeps
		// name before n in the encoded string.
		params.put("name", "a b&c");
		params.put("n", "1");
	}

	@After
	public void stopEchoServer() {
		server.stop(0);
	}

	@Test
	public void eachFormReachesServer() {
		// A GET has no body and no Content-Type, so the echo shows "null" and ends in a space.
		assertEquals("GET /echo?name=a+b%26c&n=1 null ", MZHttpUtils.httpGet(url, params));
		// The non-ASCII text must come back intact, which shows the string is sent as UTF-8
		// text/plain.
		assertEquals("POST /echo text/plain; charset=UTF-8 支付 {\"n\":1}", MZHttpUtils.httpPost(url, "支付 {\"n\":1}"));
		assertEquals("POST /echo application/x-www-form-urlencoded name=a+b%26c&n=1", MZHttpUtils.httpPost(url, params));
		assertEquals("POST /echo application/octet-stream {\"n\":1}", MZHttpUtils.httpPost(url, "{\"n\":1}".getBytes()));
	}

	@Test
	public void failuresGiveNull() {
		// The echo server answers a body of "fail" with 500, and the util gives null.
		assertNull(MZHttpUtils.httpPost(url, "fail"));
		server.stop(0);
		// With the server stopped, the connection fails and GET gives null too.
		assertNull(MZHttpUtils.httpGet(url, params));
	}
}
