/*
 * Defines a Protocol Buffers lite message with two optional submessage fields: field 1 holds an
 * Event and field 2 holds a Payload. getSerializedSize and writeTo use the same null checks, so
 * they count and emit the same fields, in field-number order. The getters return each type's
 * default instance in place of null. The library drives parsing, merging, building and parser
 * lookup through dynamicMethod, which switches on the requested operation. Changes go through
 * EventMessageBuilder, which copies its instance before each private setter runs, and the shared
 * default instance is frozen when the class loads.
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

public final class EventMessage extends GeneratedMessageLite<EventMessage, EventMessage.EventMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance that backs getDefaultInstance, the parser and every new builder; the
     * static block at the end of the class makes it immutable.
     */
    private static final EventMessage defaultInstance = new EventMessage();
    /**
     * Returns the parser that dynamicMethod's GET_PARSER case creates once from the default
     * instance.
     */
    public static Parser<EventMessage> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Field 1. Null means unset: size counting and writing skip it, and getDevice falls back to
     * the Event default instance.
     */
    private com.heapanalytics.android.internal.Event device;
    private Payload payload;

    private EventMessage() { }

    /**
     * Never returns null; an unset payload reads as Payload's default instance.
     */
    public Payload getPayload() {
        return payload == null ? Payload.getDefaultInstance() : payload;
    }

    @Override
    public int getSerializedSize() {
        // A cached size other than -1 is returned unchanged. The sum computed below is stored back
        // into memoizedSerializedSize, so a later call skips the recount. An empty message sizes
        // to 0.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (device != null) {
            // computeMessageSize counts the field's tag, its length prefix and the nested
            // message's own serialized size.
            size += CodedOutputStream.computeMessageSize(1, getDevice());
        }
        if (payload != null) {
            size += CodedOutputStream.computeMessageSize(2, getPayload());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same null checks as getSerializedSize, so the bytes written match the size
        // reported there.
        if(device != null) {
            output.writeMessage(1, getDevice());
        }
        if(payload != null) {
            output.writeMessage(2, getPayload());
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Returns a fresh, mutable, empty message for the library to fill.
                return new EventMessage();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new EventMessageBuilder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EventMessage other = (EventMessage) arg1;
                // visitMessage returns the value to keep for each field, pairing this message's
                // value with other's; the visitor passed in decides how the two combine.
                this.device = visitor.visitMessage(this.device, other.device);

                this.payload = visitor.visitMessage(this.payload, other.payload);

                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;

                // Reads fields until the end tag (0) or a field that cannot be skipped.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                // If a device is already held, its builder is taken before
                                // reading, so a repeated field 1 is merged into the earlier value
                                // rather than replacing it. Tag 10 is field 1 with wire type 2 (1
                                // * 8 + 2).
                                com.heapanalytics.android.internal.Event.Builder builder = device != null ? device.toBuilder() : null;
                                device = input.readMessage(com.heapanalytics.android.internal.Event.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(device);
                                    device = builder.buildPartial();
                                }
                                break;
                            }
                            case 18: {
                                // Tag 18 is field 2, length-delimited (2 * 8 + 2); a second
                                // occurrence merges into the first in the same way.
                                Payload.PayloadBuilder builder = payload != null ? payload.toBuilder() : null;
                                payload = input.readMessage(Payload.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(payload);
                                    payload = builder.buildPartial();
                                }
                                break;
                            }
                            default: {
                                // Unrecognized tags are skipped and their bytes are not kept;
                                // skipField returns false for an end-group tag, which ends the
                                // loop.
                                if(!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // Both failure kinds leave dynamicMethod as an unchecked RuntimeException.
                        // An IOException is first rewrapped into an
                        // InvalidProtocolBufferException carrying the same message text.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so when its loop ends, control falls through into
            // this case and the default instance is returned.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile field lets later calls skip the lock, and
                // the second null check inside the lock stops two threads from both creating a
                // parser.
                if (parser == null) {
                    synchronized (EventMessage.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Assigned at most once, under the class lock in GET_PARSER; volatile so other threads see the
     * finished parser.
     */
    private static volatile Parser<EventMessage> parser;

    /**
     * Never returns null; an unset device reads as the Event default instance.
     */
    public com.heapanalytics.android.internal.Event getDevice() {
        return device == null ? com.heapanalytics.android.internal.Event.getDefaultInstance() : device;
    }

    public static EventMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static EventMessageBuilder newBuilder() {
        // toBuilder on the shared default instance reaches NEW_BUILDER, so the new builder wraps
        // the frozen default until its first setter copies it.
        return defaultInstance.toBuilder();
    }

    private void setDevice(com.heapanalytics.android.internal.Event value) {
        // getClass() throws NullPointerException for a null argument before the field is changed.
        value.getClass();
        device = value;
    }
    private void setPayload(Payload.PayloadBuilder value) {
        // Stores the result of build(), not the builder; a null builder throws before the field
        // changes.
        payload = value.build();
    }
    public static final class EventMessageBuilder extends GeneratedMessageLite.Builder< EventMessage, EventMessageBuilder> implements MessageLiteOrBuilder {
        public EventMessageBuilder setDevice(com.heapanalytics.android.internal.Event value) {
            // copyOnWrite gives the builder its own copy before the private setter mutates it, so
            // the shared default instance is never changed; returns this for chaining.
            copyOnWrite();
            this.instance.setDevice(value);
            return this;
        }
        public EventMessageBuilder setPayload(Payload.PayloadBuilder value) {
            copyOnWrite();
            this.instance.setPayload(value);
            return this;
        }
        private EventMessageBuilder() {
            super(EventMessage.defaultInstance);
        }
    }
    static {
        // Runs after the field initializer, so the default instance exists before it is made
        // read-only.
        defaultInstance.makeImmutable();
    }
}
