/*
 * Wraps one protobuf request message together with the parser for its reply and the callback that
 * receives the outcome. An HTTP client writes the body with writeTo, then calls onComplete once
 * with whatever came back. onComplete turns the raw bytes into a reply message and hands the
 * status, URL, message and error to the callback.
 */
package com.heapanalytics.android.internal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * A request that an HttpClient sends: the request message, the callback that gets the reply, and
 * the parser of the reply's body.
 */
public class ProtoRequest<REQ extends MessageLite, RES extends MessageLite> {
  /** Gets the status, the URL, the parsed body (null when there is none) and the error. */
  public interface Callback<RES> {
    void onResponse(int status, URL url, RES body, Exception e);
  }

  private final REQ request;
  private final Callback<RES> callback;
  private final Parser<RES> parser;

  public ProtoRequest(REQ request, Callback<RES> callback, Parser<RES> parser) {
    this.request = request;
    this.callback = callback;
    this.parser = parser;
  }

  public void writeTo(OutputStream out) throws IOException {
    // Writes only the message bytes, with no length prefix, so the stream's end marks the end of
    // the message.
    request.writeTo(out);
  }

  /**
   * Parses the body when there is one; a body that fails to parse reaches the callback as its
   * exception.
   */
  public void onComplete(int status, URL url, byte[] body, Throwable error) {
    RES parsed = null;
    // A Throwable that is not an Exception, such as an Error, is wrapped so the callback's
    // Exception parameter can carry it; null stays null.
    Exception exception = error == null || error instanceof Exception
        ? (Exception) error : new Exception(error);
    // A body that fails to parse replaces any transport error. An empty array parses to the
    // reply's default message, not to null.
    if (body != null) {
      try {
        parsed = parser.parseFrom(body);
      } catch (InvalidProtocolBufferException e) {
        exception = e;
      }
    }
    callback.onResponse(status, url, parsed, exception);
  }
}
