/*
 * Holds a touch position as a protobuf-lite message of two int32 fields, x and y. It is built only
 * through Builder, which copies DEFAULT_INSTANCE before its first change. The runtime calls
 * dynamicMethod to create, merge and parse messages and to get the parser. getSerializedSize and
 * writeTo encode the same non-zero fields, and toString gives the form "(x, y)".
 */
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A touch point: x (1) and y (2), in screen pixels. Zero values are never written.
 */
public final class TouchPoint extends
    GeneratedMessageLite<TouchPoint, TouchPoint.Builder> implements
    MessageLiteOrBuilder {
  private TouchPoint() {
  }

  private int x_;

  /**
   * <code>int32 x = 1;</code>
   */
  public int getX() {
    return x_;
  }

  private int y_;

  /**
   * <code>int32 y = 2;</code>
   */
  public int getY() {
    return y_;
  }

  public static TouchPoint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<TouchPoint, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>int32 x = 1;</code>
     */
    public Builder setX(int value) {
      // copyOnWrite gives the builder its own copy first, so messages already built from this
      // builder keep their values.
      copyOnWrite();
      instance.x_ = value;
      return this;
    }

    /**
     * <code>int32 y = 2;</code>
     */
    public Builder setY(int value) {
      copyOnWrite();
      instance.y_ = value;
      return this;
    }
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TouchPoint();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new TouchPoint.Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        TouchPoint other = (TouchPoint) arg1;
        // Zero counts as absent, so when merging, a 0 in other keeps this value: (0, 5) merged
        // into (3, 1) gives (3, 5).
        x_ = visitor.visitInt(
            x_ != 0, x_,
            other.x_ != 0, other.x_);
        y_ = visitor.visitInt(
            y_ != 0, y_,
            other.y_ != 0, other.y_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            // Both fields use wire type 0 for varints, so x is tagged 1 << 3 = 8 and y is tagged 2
            // << 3 = 16. A tag of 0 means the input ended.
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
              case 8: {
                x_ = input.readInt32();
                break;
              }
              case 16: {
                y_ = input.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse failures leave as RuntimeException because dynamicMethod declares no checked
            // exceptions; the partly filled message rides along.
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // A finished MERGE_FROM_STREAM falls through into this case and returns the default
      // instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates the parser only once across
        // threads.
        if (PARSER == null) {
          synchronized (TouchPoint.class) {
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

  private static final TouchPoint DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new TouchPoint();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<TouchPoint> PARSER;

  public static Parser<TouchPoint> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Negative values are written too. computeInt32Size sign-extends them, so -4 takes ten varint
    // bytes plus one tag byte, eleven in all.
    if (x_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, x_);
    }
    if (y_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, y_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    // These tests must match getSerializedSize exactly, or the written length would disagree with
    // the reported size.
    if (x_ != 0) {
      output.writeInt32(1, x_);
    }
    if (y_ != 0) {
      output.writeInt32(2, y_);
    }
  }

  @Override
  public String toString() {
    // For x 120 and y 300 this gives the text (120, 300).
    return "(" + x_ + ", " + y_ + ")";
  }
}
