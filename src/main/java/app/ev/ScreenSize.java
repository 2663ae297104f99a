/*
 * Lite protobuf message that carries two strings, session_id and device_name, and a nested
 * ClientInfo. newBuilder copies DEFAULT_INSTANCE. Each ScreenSizeBuilder setter calls copyOnWrite
 * and then a private setter, and those setters reject null. dynamicMethod handles creation,
 * field-wise merging, stream parsing and the shared parser. getSerializedSize and writeTo agree on
 * skipping empty strings and a null client. Parsing stops at tag 0 or at a field that skipField
 * cannot pass over.
 */
package app.ev;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Three fields: session_id (1), device_name (2) and client (3). Empty strings and a null client
 * are never written.
 */
public final class ScreenSize extends
    GeneratedMessageLite<ScreenSize, ScreenSize.ScreenSizeBuilder> implements
    MessageLiteOrBuilder {
  /**
   * Both strings default to "", so an unset string reads as empty and isEmpty is its presence
   * test.
   */
  private ScreenSize() {
    sessionId_ = "";
    deviceName_ = "";
  }

  private String sessionId_;

  /**
   * <code>string session_id = 1;</code>
   */
  public String getSessionId() {
    return sessionId_;
  }

  /**
   * The explicit null check keeps both strings non-null, which the isEmpty calls in merging,
   * sizing and writing depend on.
   */
  private void setSessionId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    sessionId_ = value;
  }

  private String deviceName_;

  /**
   * <code>string device_name = 2;</code>
   */
  public String getDeviceName() {
    return deviceName_;
  }

  private void setDeviceName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    deviceName_ = value;
  }

  private com.heapanalytics.android.internal.ClientInfo client_;

  /**
   * <code>.Client client = 3;</code>
   */
  public com.heapanalytics.android.internal.ClientInfo getClient() {
    // An unset client reads as ClientInfo's default instance, never null. Presence is only visible
    // as client_ != null.
    return client_ == null ? com.heapanalytics.android.internal.ClientInfo.getDefaultInstance() : client_;
  }

  private void setClient(com.heapanalytics.android.internal.ClientInfo value) {
    // getClass on null throws NullPointerException, so a null client is refused instead of
    // silently clearing the field.
    value.getClass();
    client_ = value;
  }

  public static ScreenSize getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class ScreenSizeBuilder extends
      GeneratedMessageLite.Builder<ScreenSize, ScreenSizeBuilder> implements
      MessageLiteOrBuilder {
    private ScreenSizeBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public ScreenSizeBuilder setSessionId(String value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }

    public ScreenSizeBuilder setDeviceName(String value) {
      copyOnWrite();
      instance.setDeviceName(value);
      return this;
    }

    public ScreenSizeBuilder setClient(com.heapanalytics.android.internal.ClientInfo value) {
      copyOnWrite();
      instance.setClient(value);
      return this;
    }
  }

  /**
   * Each builder starts from the all-empty default, with no client set.
   */
  public static ScreenSizeBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ScreenSize();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new ScreenSizeBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        ScreenSize other = (ScreenSize) arg1;
        // Empty counts as unset. Under a merge, a non-empty string from other replaces this one,
        // and an empty one leaves this string as it was.
        sessionId_ = visitor.visitString(
            !sessionId_.isEmpty(), sessionId_,
            !other.sessionId_.isEmpty(), other.sessionId_);
        deviceName_ = visitor.visitString(
            !deviceName_.isEmpty(), deviceName_,
            !other.deviceName_.isEmpty(), other.deviceName_);
        // null is absent on either side, so a merge keeps the client that exists, or combines both
        // when each side has one.
        client_ = visitor.visitMessage(client_, other.client_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Tag 10 is field 1. readStringRequireUtf8 rejects invalid UTF-8 with
                // InvalidProtocolBufferException, which the catch below wraps in a
                // RuntimeException.
                sessionId_ = input.readStringRequireUtf8();
                break;
              }
              case 18: {
                deviceName_ = input.readStringRequireUtf8();
                break;
              }
              // Tag 26 is (3 << 3) | 2: field 3, length-delimited. A client read earlier is merged
              // with the new one rather than replaced.
              case 26: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (client_ != null) {
                  subBuilder = client_.toBuilder();
                }
                client_ = input.readMessage(
                    com.heapanalytics.android.internal.ClientInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(client_);
                  client_ = (com.heapanalytics.android.internal.ClientInfo) subBuilder.buildPartial();
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // Reached by falling through from the parse loop as well, so parsing returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (ScreenSize.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  private static final ScreenSize DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ScreenSize();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<ScreenSize> PARSER;

  public static Parser<ScreenSize> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. After the first call the stored size is returned unchanged.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!sessionId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getSessionId());
    }
    if (!deviceName_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getDeviceName());
    }
    if (client_ != null) {
      size += CodedOutputStream.computeMessageSize(3, getClient());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    // Fields are written in number order under the same conditions that getSerializedSize counted.
    if (!sessionId_.isEmpty()) {
      output.writeString(1, getSessionId());
    }
    if (!deviceName_.isEmpty()) {
      output.writeString(2, getDeviceName());
    }
    if (client_ != null) {
      output.writeMessage(3, getClient());
    }
  }

}
