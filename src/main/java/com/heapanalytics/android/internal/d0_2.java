package com.heapanalytics.android.internal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A pageview: screen_name (1) and source (2), what led to it. An empty name and source 0 are
 * never written.
 */
public final class d0_2 extends
    GeneratedMessageLite<d0_2, d0_2.a_2> implements
    MessageLiteOrBuilder {
  private d0_2() {
    screenName_ = "";
  }

  public enum b_2 implements Internal.EnumLite {
    NONE(0),
    ACTIVITY_NAVIGATION(1);
    private final int value;

    private b_2(int value) {
      this.value = value;
    }

    /**
     * Any number other than 0 and 1 gives null.
     */
    public static b_2 forNumber(int value) {
      switch (value) {
        case 0:
          return NONE;
        case 1:
          return ACTIVITY_NAVIGATION;
        default:
          return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  }

  private String screenName_;

  /**
   * <code>string screen_name = 1;</code>
   */
  public String getScreenName() {
    return screenName_;
  }

  private int source_;

  /**
   * <code>.Source source = 2;</code>
   */
  public b_2 N() {
    return b_2.forNumber(source_);
  }

  public static d0_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class a_2 extends
      GeneratedMessageLite.Builder<d0_2, a_2> implements
      MessageLiteOrBuilder {
    private a_2() {
      super(DEFAULT_INSTANCE);
    }

    public a_2 setScreenName(String value) {
      value.getClass();
      copyOnWrite();
      instance.screenName_ = value;
      return this;
    }

    public a_2 setSource(b_2 value) {
      copyOnWrite();
      instance.source_ = value.getNumber();
      return this;
    }
  }

  public static a_2 newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new d0_2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new a_2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        d0_2 other = (d0_2) arg1;
        screenName_ = visitor.visitString(
            !screenName_.isEmpty(), screenName_,
            !other.screenName_.isEmpty(), other.screenName_);
        source_ = visitor.visitInt(
            source_ != 0, source_,
            other.source_ != 0, other.source_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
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
                screenName_ = input.readStringRequireUtf8();
                break;
              }
              case 16: {
                source_ = input.readInt32();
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
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (d0_2.class) {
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

  private static final d0_2 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new d0_2();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<d0_2> PARSER;

  public static Parser<d0_2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!screenName_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getScreenName());
    }
    if (source_ != 0) {
      size += CodedOutputStream.computeInt32Size(2, source_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    if (!screenName_.isEmpty()) {
      output.writeString(1, getScreenName());
    }
    if (source_ != 0) {
      output.writeInt32(2, source_);
    }
  }

}
