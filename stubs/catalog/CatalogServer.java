/*
 * Stand-in for the app catalog server that StartActivity posts to
 * (http://catalog.example/www/apps.php), which can't be had here. It listens on 127.0.0.1 port 80;
 * stubs/hosts, given to the JVM as -Djdk.net.hosts.file, points catalog.example at it.
 * POST /www/apps.php with the form field pid answers {"app_list":[...]} from stubs/catalog/apps.txt
 * (name|package|icon file), leaving out the app whose package is pid; GET /icons/<file> serves
 * the icons that each entry's infinity_icon names.
 * Alone, from the project's root: java stubs/catalog/CatalogServer.java
 */
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogServer {
	private final HttpServer server;
	private final Path folder;
	/** The pid of the last catalog request. */
	public volatile String lastPid;

	public CatalogServer(Path folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/www/apps.php", this::apps);
		server.createContext("/icons/", this::icon);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new CatalogServer(Paths.get("stubs", "catalog"));
		System.out.println("Catalog stand-in on http://127.0.0.1:80/www/apps.php");
	}

	public void stop() {
		server.stop(0);
	}

	private void apps(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String pid = "";
		for (String field : form.split("&")) {
			String[] pair = field.split("=", 2);
			if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("pid")) {
				pid = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
			}
		}
		lastPid = pid;
		String host = exchange.getRequestHeaders().getFirst("Host");
		StringBuilder json = new StringBuilder("{\"app_list\":[");
		for (String line : Files.readAllLines(folder.resolve("apps.txt"), StandardCharsets.UTF_8)) {
			String[] app = line.split("\\|");
			if (app.length < 3 || app[1].equals(pid)) {
				continue;
			}
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
					.append("{\"app_name\":").append(quote(app[0]))
					.append(",\"package_name\":").append(quote(app[1]))
					.append(",\"infinity_icon\":").append(quote("http://" + host + "/icons/" + app[2])).append('}');
		}
		send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
	}

	private void icon(HttpExchange exchange) throws IOException {
		Path icon = folder.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
		if (Files.isRegularFile(icon)) {
			send(exchange, 200, "image/png", Files.readAllBytes(icon));
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
