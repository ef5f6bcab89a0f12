// Stand-in for the church web site (m.church.example, m.congregation.example, www.chc21.or.kr):
// a small static server that answers GET with stubs/site/<host>/<path>, and 404 for what it
// lacks. The app reaches it with no code change: it listens on 127.0.0.1 and the JVM's
// http.proxyHost/http.proxyPort point at it, so each request carries the absolute URL.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class SiteServer implements HttpHandler {
	private static HttpServer server;

	/** Starts the server once and points the JVM's HTTP proxy at it. */
	public static synchronized void startAsProxy() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new SiteServer());
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// The request method is not checked, so POST or HEAD get the same file or 404 as GET.
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		File file = new File(new File("stubs/site", host), uri.getPath());
		if (file.isFile()) {
			byte[] body = Files.readAllBytes(file.toPath());
			// No Content-Type header is sent with the file.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}
}
