package com.heapanalytics.android.internal;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import z3.t_2;
import z3.w_2;

/**
 * A request that an HttpClient sends: the request message, the callback that gets the reply, and
 * the parser of the reply's body.
 */
public class r0_2<REQ extends t_2, RES extends t_2> {
  /** Gets the status, the URL, the parsed body (null when there is none) and the error. */
  public interface a_2<RES> {
    void a(int status, URL url, RES body, Exception e);
  }

  private final REQ request;
  private final a_2<RES> callback;
  private final w_2<RES> parser;

  public r0_2(REQ request, a_2<RES> callback, w_2<RES> parser) {
    this.request = request;
    this.callback = callback;
    this.parser = parser;
  }

  public void writeTo(OutputStream out) throws IOException {
    z3.g_2.writeMessageTo(request, out);
  }

  /**
   * Parses the body when there is one; a body that fails to parse reaches the callback as its
   * exception.
   */
  public void onComplete(int status, URL url, byte[] body, Throwable error) {
    RES parsed = null;
    Exception exception = error == null || error instanceof Exception
        ? (Exception) error : new Exception(error);
    if (body != null) {
      try {
        parsed = parser.a(body);
      } catch (z3.n_2 e) {
        exception = e;
      }
    }
    callback.a(status, url, parsed, exception);
  }
}
