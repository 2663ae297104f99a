/*
 * Runs a loopback HttpServer on a free port for each test and points HttpUrlClient at its /ev
 * context. The handler gunzips each request into received and answers with replyStatus, sending
 * the reply bytes only for 200. post returns its Result as soon as send returns, so the assertions
 * rely on the callback having already run.
 */
package heap.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ev.PairingMessage;
import app.ev.PairingResponse;

import com.google.protobuf.Empty;
import com.heapanalytics.android.internal.ProtoRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlClientTest {
  private HttpServer server;
  private final AtomicReference<byte[]> received = new AtomicReference<>();
  /**
   * Read in the handler on the server's thread after the test thread sets it.
   */
  private volatile int replyStatus = 200;

  @Before
  public void startServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/ev", exchange -> {
      // Bytes that aren't gzip make GZIPInputStream throw here, so this read also checks that the
      // client compressed the body.
      try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
        received.set(in.readAllBytes());
      }
      byte[] reply = {0x18, 0x01};
      // For HttpServer, -1 means no body, so an error status sends none; 0 would mean a chunked
      // body.
      exchange.sendResponseHeaders(replyStatus, replyStatus == 200 ? reply.length : -1);
      try (OutputStream out = exchange.getResponseBody()) {
        if (replyStatus == 200) {
          out.write(reply);
        }
      }
    });
    server.start();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  private static class Result {
    int status;
    PairingResponse body;
    Exception error;
  }

  private Result post(URL url) {
    Result result = new Result();
    PairingMessage request = PairingMessage.newBuilder().setHeartbeat(Empty.getDefaultInstance()).build();
    new HttpUrlClient<PairingMessage, PairingResponse>(url, 5000, 5000).send(
        new ProtoRequest<>(request, (status, u, body, e) -> {
          result.status = status;
          result.body = body;
          result.error = e;
        }, PairingResponse.getParser()));
    return result;
  }

  private URL url() throws IOException {
    return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/ev");
  }

  @Test
  public void postsGzippedRequestAndParsesReply() throws IOException {
    Result result = post(url());

    assertEquals(200, result.status);
    assertNull(result.error);
    assertTrue(result.body.isReceiverConnected());
    ByteArrayOutputStream expected = new ByteArrayOutputStream();
    // These bytes are serialized apart from the sent message, so equality shows the server got
    // exactly that message once gunzipped.
    PairingMessage.newBuilder().setHeartbeat(Empty.getDefaultInstance()).build().writeTo(expected);
    assertArrayEquals(expected.toByteArray(), received.get());
  }

  @Test
  public void errorStatusAndRefusedConnectionReachTheCallback() throws IOException {
    replyStatus = 500;
    Result failed = post(url());
    assertEquals(500, failed.status);
    assertNull(failed.body);
    assertNotNull(failed.error);

    int closedPort;
    // Closing the socket after binding port 0 leaves a port with no listener, so the post is
    // refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    Result refused = post(new URL("http://127.0.0.1:" + closedPort + "/ev"));
    // With no response at all, the callback gets status -1 and the ConnectException itself.
    assertEquals(-1, refused.status);
    assertNull(refused.body);
    assertTrue(refused.error instanceof ConnectException);
  }
}
