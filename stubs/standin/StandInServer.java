package standin;

import com.heapanalytics.android.internal.EventBatch;
import com.heapanalytics.android.internal.a0_2;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the analytics collector and the event visualizer's server, which can't be had
 * here. It listens on this machine only. POST /collect takes a gzip'd EventBatch and prints each
 * event.
 *
 * Run: java standin.StandInServer [port] [screenshot dir]; the port defaults to the system
 * property standin.port, else 8787.
 */
public class StandInServer {
  private final HttpServer server;
  private final PrintStream out;
  private final File screenshotDir;

  public StandInServer(int port, File screenshotDir, PrintStream out) throws IOException {
    this.out = out;
    this.screenshotDir = screenshotDir;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/collect", this::collect);
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8787);
    File dir = new File(args.length > 1 ? args[1] : "target/standin-screenshots");
    StandInServer server = new StandInServer(port, dir, System.out);
    server.start();
    System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort());
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  private static byte[] readBody(HttpExchange exchange) throws IOException {
    InputStream in = exchange.getRequestBody();
    if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
      in = new GZIPInputStream(in);
    }
    try (InputStream body = in) {
      return body.readAllBytes();
    }
  }

  private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private void collect(HttpExchange exchange) throws IOException {
    try {
      EventBatch batch = EventBatch.parser().a(readBody(exchange));
      for (a0_2 event : batch.getEventsList()) {
        out.println("collector: " + event);
      }
      reply(exchange, 200, new byte[0]);
    } catch (IOException e) {
      out.println("collector: bad batch: " + e);
      reply(exchange, 400, new byte[0]);
    }
  }
}
