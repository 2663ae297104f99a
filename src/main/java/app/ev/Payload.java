/*
 * Lite protobuf message that pairs a touch point with screenshot bytes. PayloadBuilder calls
 * copyOnWrite before each change, then goes through the private setters. dynamicMethod serves the
 * runtime: VISIT merges field by field, MERGE_FROM_STREAM reads tags 10 and 18 and skips all
 * others, and GET_PARSER lazily creates one parser from DEFAULT_INSTANCE. getSerializedSize caches
 * its result and uses the same presence tests as writeTo.
 */
package app.ev;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.heapanalytics.android.internal.TouchPoint;

import java.io.IOException;

/**
 * Two fields: touch_point (1) and screenshot (2), the JPEG bytes. A null touch point and empty
 * bytes are never written.
 */
public final class Payload extends
    GeneratedMessageLite<Payload, Payload.PayloadBuilder> implements
    MessageLiteOrBuilder {
  private Payload() {
    // screenshot_ starts as ByteString.EMPTY, so the isEmpty checks in merging, sizing and writing
    // never meet null.
    screenshot_ = ByteString.EMPTY;
  }

  /**
   * null means the touch point is unset; the sizing, writing and merging code all test for null.
   */
  private TouchPoint touchPoint_;

  /**
   * <code>.TouchPoint touch_point = 1;</code>
   */
  public TouchPoint getTouchPoint() {
    // Never returns null: an unset field reads as TouchPoint's default instance. Whether the field
    // was set shows only in touchPoint_ != null.
    return touchPoint_ == null ? TouchPoint.getDefaultInstance() : touchPoint_;
  }

  private void setTouchPoint(TouchPoint.Builder builderForValue) {
    touchPoint_ = builderForValue.build();
  }

  private ByteString screenshot_;

  /**
   * <code>bytes screenshot = 2;</code>
   */
  public ByteString getScreenshot() {
    return screenshot_;
  }

  private void setScreenshot(ByteString value) {
    // Calling getClass on null throws NullPointerException, which rejects null before the field is
    // touched.
    value.getClass();
    screenshot_ = value;
  }

  public static Payload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class PayloadBuilder extends
      GeneratedMessageLite.Builder<Payload, PayloadBuilder> implements
      MessageLiteOrBuilder {
    private PayloadBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public PayloadBuilder setTouchPoint(TouchPoint.Builder builderForValue) {
      copyOnWrite();
      instance.setTouchPoint(builderForValue);
      return this;
    }

    public PayloadBuilder setScreenshot(ByteString value) {
      copyOnWrite();
      instance.setScreenshot(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Payload();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new PayloadBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        Payload other = (Payload) arg1;
        // A null on either side counts as absent, so a merge keeps whichever touch point exists.
        touchPoint_ = visitor.visitMessage(touchPoint_, other.touchPoint_);
        // Emptiness is the presence flag for the bytes. Under a merge, non-empty bytes from other
        // replace this message's bytes, and empty ones leave them.
        screenshot_ = visitor.visitByteString(
            !screenshot_.isEmpty(), screenshot_,
            !other.screenshot_.isEmpty(), other.screenshot_);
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
              // Tag 10 is field 1, length-delimited. If a touch point was already read, the new
              // one is merged into it rather than replacing it.
              case 10: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (touchPoint_ != null) {
                  subBuilder = touchPoint_.toBuilder();
                }
                touchPoint_ = input.readMessage(TouchPoint.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(touchPoint_);
                  touchPoint_ = (TouchPoint) subBuilder.buildPartial();
                }
                break;
              }
              case 18: {
                // Tag 18 is field 2. A second occurrence replaces the earlier bytes outright.
                screenshot_ = input.readBytes();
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
      // The parse case above has no return and falls through to here, so it returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (Payload.class) {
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

  private static final Payload DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new Payload();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Payload> PARSER;

  public static Parser<Payload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Nothing in this class resets the cached value, so it fits only an
    // instance left unchanged after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (touchPoint_ != null) {
      // touchPoint_ is non-null on this path, so getTouchPoint returns it and not the default.
      size += CodedOutputStream.computeMessageSize(1, getTouchPoint());
    }
    if (!screenshot_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(2, screenshot_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    if (touchPoint_ != null) {
      output.writeMessage(1, getTouchPoint());
    }
    if (!screenshot_.isEmpty()) {
      output.writeBytes(2, screenshot_);
    }
  }

}
