/*
 * Posts a gzip-compressed protobuf request over HttpURLConnection to one fixed URL and reads the
 * whole response into memory. The request's onComplete runs once per send, from the finally block,
 * whether the exchange succeeded or failed.
 */
package heap.analytics;

import android.util.Log;

import com.google.protobuf.MessageLite;
import com.heapanalytics.android.internal.ProtoRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class HttpUrlClient<REQ extends MessageLite, RES extends MessageLite> implements HttpClient<REQ, RES> {
  private final URL url;
  private final int connectTimeout;
  private final int readTimeout;

  public HttpUrlClient(URL url, int connectTimeout, int readTimeout) {
    this.url = url;
    // A timeout of -1 means the default of 2 * 60 * 1000 = 120000 ms; any other value is used as
    // given.
    this.connectTimeout = (connectTimeout == -1) ? 2 * 60 * 1000 : connectTimeout;
    this.readTimeout = (readTimeout == -1) ? 2 * 60 * 1000 : readTimeout;
  }

  @Override
  public void send(ProtoRequest<REQ, RES> request) {
    int statusCode = -1;
    byte[] responseBody = null;
    Throwable err = null;
    HttpURLConnection c = null;

    try {
      c = (HttpURLConnection) url.openConnection();
      c.setConnectTimeout(connectTimeout);
      c.setReadTimeout(readTimeout);
      c.setInstanceFollowRedirects(true);
      c.setRequestProperty("Content-Type", "application/x-protobuf");
      c.setRequestProperty("Content-Encoding", "gzip");
      c.setDoOutput(true); // Implicitly sets request method to POST

      // Closing the gzip stream writes its trailer, so the compressed body is complete before the
      // response code is asked for.
      try (GZIPOutputStream gzipStream = new GZIPOutputStream(c.getOutputStream())) {
        request.writeTo(gzipStream);
      }

      statusCode = c.getResponseCode();

      try (InputStream responseStream = c.getInputStream()) {
        try (ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream()) {
          byte[] chunk = new byte[4096];
          for (int bytesRead; (bytesRead = responseStream.read(chunk)) != -1; ) {
            byteBuffer.write(chunk, 0, bytesRead);
          }
          responseBody = byteBuffer.toByteArray();
        }
      }
    } catch (IOException e) {
      Log.w("Heap", "Error connecting to " + url + ": " + e);
      err = e;
    } finally {
      // If connecting fails, statusCode stays -1 and the body null; for an error status
      // getInputStream throws, so onComplete gets the real code, a null body and the exception.
      request.onComplete(statusCode, url, responseBody, err);
      if (c != null) {
        c.disconnect();
      }
    }
  }
}
