/*
 * Holds a list of events as one protobuf-lite message, the unit that one upload sends. The list
 * starts as a shared empty list and is copied to a mutable one only when something is added,
 * either by Builder.addAllEvents or while parsing. MAKE_IMMUTABLE freezes the list again, which
 * keeps the default instance and built batches from changing. Each event is written as its own
 * length-delimited field 1 entry.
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
import java.util.List;

/**
 * A batch of events for the collector: repeated events (1).
 */
public final class EventBatch extends
    GeneratedMessageLite<EventBatch, EventBatch.Builder> implements
    MessageLiteOrBuilder {
  private EventBatch() {
    events_ = emptyProtobufList();
  }

  /**
   * Either an unmodifiable list or a copy owned by this instance; ensureEventsIsMutable decides
   * which before any add.
   */
  private Internal.ProtobufList<Event> events_;

  /**
   * <code>repeated .Event events = 1;</code>
   */
  public List<Event> getEventsList() {
    return events_;
  }

  /**
   * Each value is checked for null with getClass just before it is added, so a null throws
   * NullPointerException partway through, after the values before it were already added.
   */
  private void addAllEvents(Iterable<Event> values) {
    ensureEventsIsMutable();
    for (Event value : values) {
      value.getClass();
      events_.add(value);
    }
  }

  private void ensureEventsIsMutable() {
    // A new instance holds the shared empty list and a built one has its list frozen, so adding to
    // either without this copy would throw.
    if (!events_.isModifiable()) {
      events_ = mutableCopy(events_);
    }
  }

  public static EventBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<EventBatch, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder addAllEvents(Iterable<Event> values) {
      copyOnWrite();
      instance.addAllEvents(values);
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
        return new EventBatch();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list so that neither a built batch nor the default instance can be added to
        // afterwards.
        events_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        EventBatch other = (EventBatch) arg1;
        // On a merge, other's events are appended after ours.
        events_ = visitor.visitList(events_, other.events_);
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
              // 10 is field 1 with wire type 2. Each such entry is parsed as one Event and
              // appended, so the list keeps the order of the stream.
              case 10: {
                ensureEventsIsMutable();
                events_.add(input.readMessage(Event.parser(), extensionRegistry));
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
          synchronized (EventBatch.class) {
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

  private static final EventBatch DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new EventBatch();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<EventBatch> PARSER;

  public static Parser<EventBatch> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // Example: one event that serializes to 20 bytes counts 22: one byte for tag 10, one for the
    // length 20, and the 20 bytes themselves.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (Event event : events_) {
      size += CodedOutputStream.computeMessageSize(1, event);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    // Writes the events in list order, matching the count in getSerializedSize.
    for (Event event : events_) {
      output.writeMessage(1, event);
    }
  }

}
