/*
 * Holds one tracked event as an immutable protobuf-lite message that is built only through
 * Builder, whose copyOnWrite leaves events that are already built unchanged. The kind is a oneof
 * kept in two fields: kindCase_ says which message kind_ holds, so setting one kind replaces the
 * other. dynamicMethod is the runtime's single entry point for new instances, builders, merging
 * and parsing. getSerializedSize and writeTo produce the wire form, and both skip zero numbers and
 * an unset kind. DEFAULT_INSTANCE is frozen in the static block, and every builder starts from it.
 */
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A tracked event: id (1), time (2) in ms, session_id (3), and one kind: pageview (4) or
 * tab_change (5). kindCase 0 means no kind is set. Zero numbers are never written.
 */
public final class Event extends
    GeneratedMessageLite<Event, Event.Builder> implements
    MessageLiteOrBuilder {
  private Event() {
  }

  /**
   * Each value carries the field number of its kind, so getNumber gives 4 for PAGEVIEW, and
   * KIND_NOT_SET uses 0, the value kindCase_ keeps while no kind is set.
   */
  public enum KindCase implements Internal.EnumLite {
    PAGEVIEW(4),
    TAB_CHANGE(5),
    KIND_NOT_SET(0);
    private final int value;

    private KindCase(int value) {
      this.value = value;
    }

    /**
     * Any number other than 0, 4 and 5 gives null.
     */
    public static KindCase forNumber(int value) {
      switch (value) {
        case 4:
          return PAGEVIEW;
        case 5:
          return TAB_CHANGE;
        case 0:
          return KIND_NOT_SET;
        default:
          return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  }

  private long id_;

  /**
   * <code>int64 id = 1;</code>
   */
  public long getId() {
    return id_;
  }

  private long time_;

  /**
   * <code>int64 time = 2;</code>
   */
  public long getTime() {
    return time_;
  }

  private long sessionId_;

  /**
   * <code>int64 session_id = 3;</code>
   */
  public long getSessionId() {
    return sessionId_;
  }

  /**
   * Only 0, 4 and 5 are ever stored here. kind_ holds a Pageview when this is 4 and a TabChange
   * when it is 5, and kind_ is unused when this is 0.
   */
  private int kindCase_ = 0;
  private Object kind_;

  public KindCase getKindCase() {
    return KindCase.forNumber(kindCase_);
  }

  /**
   * <code>.Pageview pageview = 4;</code>
   */
  public Pageview getPageview() {
    // Never returns null: with no kind or a tab change set, the shared empty Pageview comes back,
    // so a caller must check getKindCase to tell an empty pageview from none.
    return kindCase_ == 4 ? (Pageview) kind_ : Pageview.getDefaultInstance();
  }

  /**
   * <code>.TabChange tab_change = 5;</code>
   */
  public TabChange getTabChange() {
    return kindCase_ == 5 ? (TabChange) kind_ : TabChange.getDefaultInstance();
  }

  public static Event getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<Event, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setId(long value) {
      copyOnWrite();
      instance.id_ = value;
      return this;
    }

    public Builder setTime(long value) {
      copyOnWrite();
      instance.time_ = value;
      return this;
    }

    public Builder setSessionId(long value) {
      copyOnWrite();
      instance.sessionId_ = value;
      return this;
    }

    /**
     * value.getClass() throws NullPointerException on null before copyOnWrite runs, so a null
     * leaves the builder as it was. Writing kind_ and kindCase_ together drops any tab change that
     * was set before.
     */
    public Builder setPageview(Pageview value) {
      value.getClass();
      copyOnWrite();
      instance.kind_ = value;
      instance.kindCase_ = 4;
      return this;
    }

    public Builder setTabChange(TabChange value) {
      value.getClass();
      copyOnWrite();
      instance.kind_ = value;
      instance.kindCase_ = 5;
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
        return new Event();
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
      // Merges other into this instance field by field. On a merge, a number replaces ours only
      // when other's is non-zero, so merging an event whose id is 0 keeps our id.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        Event other = (Event) arg1;
        id_ = visitor.visitLong(
            id_ != 0, id_,
            other.id_ != 0, other.id_);
        time_ = visitor.visitLong(
            time_ != 0, time_,
            other.time_ != 0, other.time_);
        sessionId_ = visitor.visitLong(
            sessionId_ != 0, sessionId_,
            other.sessionId_ != 0, other.sessionId_);
        switch (other.getKindCase()) {
          case PAGEVIEW: {
            kind_ = visitor.visitOneofMessage(
                kindCase_ == 4, kind_,
                other.kind_);
            break;
          }
          case TAB_CHANGE: {
            kind_ = visitor.visitOneofMessage(
                kindCase_ == 5, kind_,
                other.kind_);
            break;
          }
          case KIND_NOT_SET: {
            visitor.visitOneofNotSet(
                kindCase_ != 0);
            break;
          }
        }
        // The oneof visit sets only kind_, so the case number is copied here, and only on a merge.
        // An other with no kind leaves our kind as it was.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          if (other.kindCase_ != 0) {
            kindCase_ = other.kindCase_;
          }
        }
        return this;
      }
      // Reads tag after tag until tag 0, which marks the end of input, or until skipField reports
      // an end. Fields with unknown tags are skipped, not kept.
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
              // A tag is the field number times 8 plus the wire type, so 8, 16 and 24 are fields
              // 1, 2 and 3 as varints. A repeated field overwrites the earlier value.
              case 8: {
                id_ = input.readInt64();
                break;
              }
              case 16: {
                time_ = input.readInt64();
                break;
              }
              case 24: {
                sessionId_ = input.readInt64();
                break;
              }
              // 34 is field 4 with wire type 2, a length-delimited message. If a pageview is
              // already held, the new one is merged into a copy of it, so two pageview entries in
              // one stream combine; otherwise it replaces whatever kind was set.
              case 34: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (kindCase_ == 4) {
                  subBuilder = ((Pageview) kind_).toBuilder();
                }
                kind_ = input.readMessage(Pageview.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Pageview) kind_);
                  kind_ = subBuilder.buildPartial();
                }
                kindCase_ = 4;
                break;
              }
              case 42: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (kindCase_ == 5) {
                  subBuilder = ((TabChange) kind_).toBuilder();
                }
                kind_ = input.readMessage(TabChange.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TabChange) kind_);
                  kind_ = subBuilder.buildPartial();
                }
                kindCase_ = 5;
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
      // The stream case has no return of its own, so once reading ends it falls through to here
      // and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked creation: because PARSER is volatile, one parser is made once, and any
      // thread that sees it non-null sees it fully built.
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (Event.class) {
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

  private static final Event DEFAULT_INSTANCE;

  static {
    // Made immutable before any builder uses it, so copyOnWrite copies it rather than changing the
    // shared default.
    DEFAULT_INSTANCE = new Event();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<Event> PARSER;

  public static Parser<Event> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size is not yet counted, and a built event does not change, so the first count
    // is reused. Example: an event with only id 5 counts 2 bytes, one for tag 8 and one for the
    // varint 5.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (id_ != 0) {
      size += CodedOutputStream.computeInt64Size(1, id_);
    }
    if (time_ != 0) {
      size += CodedOutputStream.computeInt64Size(2, time_);
    }
    if (sessionId_ != 0) {
      size += CodedOutputStream.computeInt64Size(3, sessionId_);
    }
    if (kindCase_ == 4) {
      size += CodedOutputStream.computeMessageSize(4, (Pageview) kind_);
    }
    if (kindCase_ == 5) {
      size += CodedOutputStream.computeMessageSize(5, (TabChange) kind_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    // Writes in field-number order and under the same conditions as getSerializedSize, so that the
    // size reported to enclosing messages matches the bytes written.
    if (id_ != 0) {
      output.writeInt64(1, id_);
    }
    if (time_ != 0) {
      output.writeInt64(2, time_);
    }
    if (sessionId_ != 0) {
      output.writeInt64(3, sessionId_);
    }
    if (kindCase_ == 4) {
      output.writeMessage(4, (Pageview) kind_);
    }
    if (kindCase_ == 5) {
      output.writeMessage(5, (TabChange) kind_);
    }
  }

  @Override
  public String toString() {
    // Example: id 7, time 1000, session 3 and a pageview of "Home" with source NONE give "event 7
    // at 1000 in session 3: pageview Home (NONE)".
    String kind;
    if (kindCase_ == 4) {
      kind = "pageview " + getPageview().getScreenName() + " (" + getPageview().getSource() + ")";
    } else if (kindCase_ == 5) {
      kind = "tab_change " + getTabChange().getClassName() + " " + getTabChange().getTabId();
    } else {
      kind = "no kind";
    }
    return "event " + id_ + " at " + time_ + " in session " + sessionId_ + ": " + kind;
  }
}
