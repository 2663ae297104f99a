/*
 * Parses protobuf bytes into messages of the prototype's type, turning bad input into a
 * HeapException.
 */
package heap.analytics;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public class ProtoParser<T extends MessageLite> {
  private Parser<T> parser;

  @SuppressWarnings("unchecked")
  public ProtoParser(T prototype) {
    // The double cast through the raw Parser type turns the prototype's wildcard parser into
    // Parser<T>; the prototype is used only to obtain that parser.
    parser = (Parser<T>) (Parser) prototype.getParserForType();
  }

  public T parse(byte[] data) throws HeapException {
    try {
      return parser.parseFrom(data);
    } catch (InvalidProtocolBufferException e) {
      ErrorHooks.reportError(e);
      // Invalid bytes are reported through ErrorHooks first, then rethrown as a HeapException that
      // keeps the original cause.
      throw new HeapException("Invalid protobuf", e);
    }
  }
}
