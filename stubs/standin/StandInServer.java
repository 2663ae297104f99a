/*
 * Runs a local HTTP server whose two handlers decode each request body, gunzipped when
 * Content-Encoding is gzip, as a protobuf message and log what it holds. The visualizer's session
 * state (the code issued to each session id and the set of paired ids) lives only in memory. It is
 * read and changed inside a block synchronized on the server, so concurrent requests see one
 * consistent view, and a restart forgets every pairing.
 */
package standin;

import app.ev.EventMessage;
import app.ev.PairingMessage;

import com.google.protobuf.CodedOutputStream;
import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.EventBatch;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the analytics collector and the event visualizer's server, which can't be had
 * here. It listens on this machine only. POST /collect takes a gzip'd EventBatch and prints each
 * event. POST /ev takes a gzip'd PairingMessage and answers PairingResponse bytes: pair_start gets
 * a new pairing code for its session, pair_accept with that code pairs the session, a heartbeat
 * is answered with whether the session is paired, an event's screenshot is saved as a JPEG file,
 * and pair_reject or disconnect end the session.
 *
 * Run: java standin.StandInServer [port] [screenshot dir]; the port defaults to the system
 * property standin.port, else 8787.
 */
public class StandInServer {
  private final HttpServer server;
  private final PrintStream out;
  private final File screenshotDir;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, String> codes = new HashMap<>();
  private final Set<String> paired = new HashSet<>();
  private int screenshots = 0;

  public StandInServer(int port, File screenshotDir, PrintStream out) throws IOException {
    this.out = out;
    this.screenshotDir = screenshotDir;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/collect", this::collect);
    server.createContext("/ev", this::visualize);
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
      EventBatch batch = EventBatch.parser().parseFrom(readBody(exchange));
      for (Event event : batch.getEventsList()) {
        out.println("collector: " + event);
      }
      reply(exchange, 200, new byte[0]);
    } catch (IOException e) {
      out.println("collector: bad batch: " + e);
      reply(exchange, 400, new byte[0]);
    }
  }

  /** PairingResponse bytes: field 2 the pairing code, or field 3 whether a receiver is connected. */
  private static byte[] answer(String pairingCode, boolean receiverConnected) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    CodedOutputStream output = CodedOutputStream.newInstance(bytes);
    if (pairingCode != null) {
      output.writeString(2, pairingCode);
    } else {
      output.writeBool(3, receiverConnected);
    }
    output.flush();
    return bytes.toByteArray();
  }

  private void visualize(HttpExchange exchange) throws IOException {
    PairingMessage message;
    try {
      message = PairingMessage.newBuilder().build().getParserForType().parseFrom(readBody(exchange));
    } catch (IOException e) {
      out.println("visualizer: bad message: " + e);
      reply(exchange, 400, new byte[0]);
      return;
    }
    String session = message.getMetadata().getInfo().getSessionId();
    // The code that a pair_accept offers is read from the metadata's app version field. An empty
    // value never matches, so a session that got no code from pair_start can't pair.
    String code = message.getMetadata().getAppVersion();
    byte[] body;
    synchronized (this) {
      switch (message.getKindCase()) {
        case PAIR_START: {
          String newCode = String.format("%04d", random.nextInt(10000));
          codes.put(session, newCode);
          paired.remove(session);
          out.println("visualizer: pairing code " + newCode + " for "
              + message.getMetadata().getInfo().getDeviceName() + " (session " + session + ")");
          body = answer(newCode, false);
          break;
        }
        case PAIR_ACCEPT: {
          boolean matches = !code.isEmpty() && code.equals(codes.get(session));
          if (matches) {
            paired.add(session);
          }
          out.println("visualizer: pair_accept for session " + session
              + (matches ? ": paired" : ": wrong code"));
          body = answer(null, matches);
          break;
        }
        case HEARTBEAT: {
          out.println("visualizer: heartbeat for session " + session);
          body = answer(null, paired.contains(session));
          break;
        }
        case EVENT: {
          EventMessage event = message.getEvent();
          String file = "none";
          if (screenshotDir != null) {
            screenshotDir.mkdirs();
            File jpeg = new File(screenshotDir, "screenshot_" + (++screenshots) + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(jpeg)) {
              stream.write(event.getPayload().getScreenshot().toByteArray());
            }
            file = jpeg.getPath();
          }
          out.println("visualizer: " + event.getDevice() + "; touch "
              + event.getPayload().getTouchPoint() + "; screenshot "
              + event.getPayload().getScreenshot().toByteArray().length + " bytes, " + file);
          body = answer(null, paired.contains(session));
          break;
        }
        case PAIR_REJECT:
        case DISCONNECT: {
          codes.remove(session);
          paired.remove(session);
          out.println("visualizer: " + message.getKindCase().name().toLowerCase()
              + " ends session " + session);
          body = new byte[0];
          break;
        }
        default:
          body = new byte[0];
      }
    }
    reply(exchange, 200, body);
  }
}
