/*
 * Holds one tab change as a protobuf-lite message with two string fields: the tab host's class
 * name and the tab id. A message cannot change once built; fields are set only through Builder,
 * which copies from DEFAULT_INSTANCE before its first write. The protobuf runtime drives creating,
 * merging and parsing through dynamicMethod. getSerializedSize and writeTo encode the message and
 * must skip exactly the same empty fields.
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
 * A tab change: class_name (1), the tab host's class, and tab_id (2). Empty strings are never
 * written.
 */
public final class TabChange extends
    GeneratedMessageLite<TabChange, TabChange.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Fields start as empty strings, never null, so the isEmpty checks in encoding and merging need
   * no null test.
   */
  private TabChange() {
    className_ = "";
    tabId_ = "";
  }

  private String className_;

  /**
   * <code>string class_name = 1;</code>
   */
  public String getClassName() {
    return className_;
  }

  private String tabId_;

  /**
   * <code>string tab_id = 2;</code>
   */
  public String getTabId() {
    return tabId_;
  }

  public static TabChange getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<TabChange, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setClassName(String value) {
      // Throws NullPointerException on a null value before copyOnWrite runs, so a null never
      // reaches the message.
      value.getClass();
      copyOnWrite();
      instance.className_ = value;
      return this;
    }

    public Builder setTabId(String value) {
      value.getClass();
      copyOnWrite();
      instance.tabId_ = value;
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
        return new TabChange();
      }
      // This message has no required fields, so it always answers with a non-null value, which the
      // runtime reads as initialized.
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
        TabChange other = (TabChange) arg1;
        // The visitor gets a presence flag beside each value, with an empty string counting as
        // absent. When merging, merging other ("", "t2") into ("c1", "t1") gives ("c1", "t2").
        className_ = visitor.visitString(
            !className_.isEmpty(), className_,
            !other.className_.isEmpty(), other.className_);
        tabId_ = visitor.visitString(
            !tabId_.isEmpty(), tabId_,
            !other.tabId_.isEmpty(), other.tabId_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at the end of input. A tag is the field number shifted left by
            // three plus the wire type, so class_name as a length-delimited field 1 is 1 << 3 | 2
            // = 10, and tab_id is 18.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped; skipField returns false on an end-group tag, which
                // also stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                className_ = input.readStringRequireUtf8();
                break;
              }
              case 18: {
                tabId_ = input.readStringRequireUtf8();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse failures leave it wrapped in
            // RuntimeException, carrying the partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // A finished MERGE_FROM_STREAM falls through into this case, because its block has no
      // return.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER builds the parser only once, even when
        // several threads ask at the same time.
        if (PARSER == null) {
          synchronized (TabChange.class) {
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

  private static final TabChange DEFAULT_INSTANCE;

  static {
    // The shared default is frozen at class load, before any builder or parser can start from it.
    DEFAULT_INSTANCE = new TabChange();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<TabChange> PARSER;

  public static Parser<TabChange> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSerializedSize, with -1 meaning not yet computed. The cache is
    // sound only because built messages no longer change.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!className_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getClassName());
    }
    if (!tabId_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getTabId());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    if (!className_.isEmpty()) {
      output.writeString(1, getClassName());
    }
    if (!tabId_.isEmpty()) {
      output.writeString(2, getTabId());
    }
  }

}
