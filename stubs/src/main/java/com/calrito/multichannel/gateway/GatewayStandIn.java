// Stand-in for the SMS gateway server that HttpClient posts to (the real one can't be had).
// Start: java -cp <stubs jar and its dependencies> com.calrito.multichannel.gateway.GatewayStandIn [port] [file]
// Port: first argument, else setting gateway.port (default 9090). Each received message is
// appended as one line to the file in the second argument, else setting gateway.log (default
// target/gateway-messages.log). Every message is answered with state 0 (success).
package com.calrito.multichannel.gateway;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/** Records each posted message and answers success. */
public class GatewayStandIn {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("gateway.port", "9090"));
		Path file = Paths.get(args.length > 1 ? args[1] : System.getProperty("gateway.log", "target/gateway-messages.log"));
		start(port, file);
		System.out.println("gateway stand-in on port " + port + ", recording to " + file.toAbsolutePath());
	}

	public static HttpServer start(int port, Path file) throws Exception {
		if (file.toAbsolutePath().getParent() != null) {
			Files.createDirectories(file.toAbsolutePath().getParent());
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
			}
			String line = new String(body.toByteArray(), StandardCharsets.UTF_8).replaceAll("[\r\n]+", " ") + "\n";
			synchronized (GatewayStandIn.class) {
				Files.write(file, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			byte[] answer = "0".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		return server;
	}
}
