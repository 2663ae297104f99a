/*
 * Holds one pageview as an immutable protobuf-lite message, made only through Builder, whose
 * copyOnWrite keeps built pageviews unchanged. The source is stored as its raw int, so a number
 * with no matching Source still parses and is written back, while getSource turns it into null.
 * dynamicMethod serves the runtime's requests for instances, merging and parsing.
 * getSerializedSize and writeTo produce the wire form from the same two fields.
 */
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
public final class Pageview extends
    GeneratedMessageLite<Pageview, Pageview.Builder> implements
    MessageLiteOrBuilder {
  private Pageview() {
    screenName_ = "";
  }

  /**
   * The numbers are the wire values. NONE is 0, so once written, a pageview with source NONE looks
   * the same as one with no source.
   */
  public enum Source implements Internal.EnumLite {
    NONE(0),
    ACTIVITY_NAVIGATION(1);
    private final int value;

    private Source(int value) {
      this.value = value;
    }

    /**
     * Any number other than 0 and 1 gives null.
     */
    public static Source forNumber(int value) {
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

  /**
   * Kept as the raw number, not the enum, so that unknown values read from a stream are preserved.
   */
  private int source_;

  /**
   * <code>.Source source = 2;</code>
   */
  public Source getSource() {
    return Source.forNumber(source_);
  }

  public static Pageview getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Pageview, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setScreenName(String value) {
      // getClass throws NullPointerException on null, so screenName_ is never null and the isEmpty
      // calls below never meet null.
      value.getClass();
      copyOnWrite();
      instance.screenName_ = value;
      return this;
    }

    public Builder setSource(Source value) {
      copyOnWrite();
      // A null value makes getNumber throw NullPointerException after copyOnWrite has run but
      // before source_ changes.
      instance.source_ = value.getNumber();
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
        return new Pageview();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        Pageview other = (Pageview) arg1;
        // On a merge, a non-empty name or a non-zero source from other replaces ours, and an empty
        // or zero value leaves ours.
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
              // 10 is field 1, length-delimited. readStringRequireUtf8 throws
              // InvalidProtocolBufferException on bytes that are not valid UTF-8 instead of
              // keeping them.
              case 10: {
                screenName_ = input.readStringRequireUtf8();
                break;
              }
              case 16: {
                // 16 is field 2 as a varint. Any int is accepted here without checking it against
                // Source.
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
          synchronized (Pageview.class) {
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

  private static final Pageview DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new Pageview();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Pageview> PARSER;

  public static Parser<Pageview> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // Example: screen name "Home" with source ACTIVITY_NAVIGATION counts 8 bytes. The name takes 6
    // (tag, length and four characters) and the source takes 2 (tag and the value 1).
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
    // Uses the same conditions and order as getSerializedSize, so both give the same byte count.
    if (!screenName_.isEmpty()) {
      output.writeString(1, getScreenName());
    }
    if (source_ != 0) {
      output.writeInt32(2, source_);
    }
  }

}
