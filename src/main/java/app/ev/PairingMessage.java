/*
 * Defines a Protocol Buffers lite message with an optional HandshakeInfo in field 1 and a one-of
 * kind in fields 2 to 7, of which only one is held at a time. kindCase records which field number
 * is held, and value stores that field's message: an EventMessage for kind 6 and an Empty for
 * every other kind. Size counting, writing, stream parsing and visiting all switch on kindCase, so
 * each of these paths has to use the same number-to-type mapping. The library reaches parsing,
 * merging and parser creation through dynamicMethod. Changes go through PairingMessageBuilder,
 * which copies before each private setter.
 */
package app.ev;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Empty;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PairingMessage extends GeneratedMessageLite<PairingMessage, PairingMessage.PairingMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, with no kind and no metadata, used for getDefaultInstance, the parser
     * and new builders; the static block at the end makes it immutable.
     */
    private static final PairingMessage defaultInstance = new PairingMessage();

    /**
     * Field number of the kind now held, or 0 when none is. The code here only ever assigns 0 or 2
     * to 7: setters and the stream cases write 2 to 7, and VISIT copies only a nonzero value from
     * another PairingMessage. So getKindCase does not return null.
     */
    private int kindCase = 0;
    /**
     * Meaningful only while kindCase is not 0. Its runtime type follows kindCase, EventMessage for
     * 6 and Empty otherwise, and every cast below relies on that.
     */
    private java.lang.Object value;

    /**
     * Field 1, independent of the kind; null means unset.
     */
    private HandshakeInfo metadata;

    /**
     * Each constant's number equals the field number of its kind, and KIND_NOT_SET uses 0 to match
     * an unset kindCase.
     */
    public enum Kind implements Internal.EnumLite {
        PAIR_START(2),
        PAIR_ACCEPT(3),
        PAIR_REJECT(4),
        HEARTBEAT(5),
        EVENT(6),
        DISCONNECT(7),
        KIND_NOT_SET(0);
        private final int number;

        private Kind(int i) {
            this.number = i;
        }

        @Override
        public int getNumber() {
            return this.number;
        }

        /**
         * Maps a number back to its constant; a number with no kind, such as 1 (the metadata
         * field) or 8, returns null instead of throwing.
         */
        public static Kind forNumber(int i) {
            switch (i) {
                case 0:
                    return KIND_NOT_SET;
                case 2:
                    return PAIR_START;
                case 3:
                    return PAIR_ACCEPT;
                case 4:
                    return PAIR_REJECT;
                case 5:
                    return HEARTBEAT;
                case 6:
                    return EVENT;
                case 7:
                    return DISCONNECT;
                default:
                    return null;
            }
        }
    }

    private PairingMessage() { }

    public Kind getKindCase() {
        return Kind.forNumber(this.kindCase);
    }

    /**
     * Never returns null; unset metadata reads as the HandshakeInfo default instance.
     */
    public HandshakeInfo getMetadata() {
        return metadata == null ? HandshakeInfo.getDefaultInstance() : metadata;
    }

    @Override
    public int getSerializedSize() {
        // A cached size other than -1 is reused; otherwise the sum below is stored in
        // memoizedSerializedSize.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;

        if (metadata != null) {
            // Metadata is counted apart from the kind. For example, metadata plus a heartbeat adds
            // the sizes for field 1 and field 5, and nothing else.
            size += CodedOutputStream.computeMessageSize(1, getMetadata());
        }

        // At most one of these checks matches, so only the selected kind is counted and kindCase 0
        // adds nothing. Only kind 6 holds an EventMessage; every other kind holds an Empty, and
        // the casts depend on that.
        if (this.kindCase == 2) {
            size += CodedOutputStream.computeMessageSize(2, (Empty) this.value);
        }
        if (this.kindCase == 3) {
            size += CodedOutputStream.computeMessageSize(3, (Empty) this.value);
        }
        if (this.kindCase == 4) {
            size += CodedOutputStream.computeMessageSize(4, (Empty) this.value);
        }
        if (this.kindCase == 5) {
            size += CodedOutputStream.computeMessageSize(5, (Empty) this.value);
        }
        if (this.kindCase == 6) {
            size += CodedOutputStream.computeMessageSize(6, (EventMessage) this.value);
        }
        if (this.kindCase == 7) {
            size += CodedOutputStream.computeMessageSize(7, (Empty) this.value);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if(metadata != null) {
            output.writeMessage(1, getMetadata());
        }

        // Metadata is written first, then the single set kind. These checks must stay in step with
        // the ones in getSerializedSize().
        if(this.kindCase == 2) {
            output.writeMessage(2, (Empty) this.value);
        }
        if(this.kindCase == 3) {
            output.writeMessage(3, (Empty) this.value);
        }
        if(this.kindCase == 4) {
            output.writeMessage(4, (Empty) this.value);
        }
        if(this.kindCase == 5) {
            output.writeMessage(5, (Empty) this.value);
        }
        if(this.kindCase == 6) {
            output.writeMessage(6, (EventMessage) this.value);
        }
        if(this.kindCase == 7) {
            output.writeMessage(7, (Empty) this.value);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Returns a fresh, mutable, empty message with kindCase 0 for the library to fill.
                return new PairingMessage();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new PairingMessageBuilder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PairingMessage other = (PairingMessage) arg1;
                // Metadata is visited like any plain submessage field, before and apart from the
                // one-of.
                this.metadata = visitor.visitMessage(this.metadata, other.metadata);

                // Merging is keyed on other's kind. The first argument to visitOneofMessage says
                // whether this message already holds that same kind.
                switch (other.getKindCase()) {
                    case PAIR_START: {
                        // Only kind 2 is being merged here. this.kindCase == 2 tells the visitor
                        // whether value already holds an Empty of that kind or something else.
                        this.value = visitor.visitOneofMessage(this.kindCase == 2, this.value, other.value);
                        break;
                    }
                    case PAIR_ACCEPT: {
                        this.value = visitor.visitOneofMessage(this.kindCase == 3, this.value, other.value);
                        break;
                    }
                    case PAIR_REJECT: {
                        this.value = visitor.visitOneofMessage(this.kindCase == 4, this.value, other.value);
                        break;
                    }
                    case HEARTBEAT: {
                        this.value = visitor.visitOneofMessage(this.kindCase == 5, this.value, other.value);
                        break;
                    }
                    case EVENT: {
                        // The kind-6 branch is the only one where value holds an EventMessage on
                        // both sides when this message is also kind 6.
                        this.value = visitor.visitOneofMessage(this.kindCase == 6, this.value, other.value);
                        break;
                    }
                    case DISCONNECT: {
                        this.value = visitor.visitOneofMessage(this.kindCase == 7, this.value, other.value);
                        break;
                    }
                    case KIND_NOT_SET: {
                        // When other has no kind, only whether this message has one is passed on,
                        // and value is left as it is.
                        visitor.visitOneofNotSet(this.kindCase != 0);
                    }
                }
                // kindCase is copied from other only when visitor is the MergeFromVisitor and
                // other has a kind set. With any other visitor, or when other's kind is unset,
                // this message keeps its own kindCase.
                if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        int otherKindCase = other.kindCase;
                        if(otherKindCase != 0) {
                            this.kindCase = otherKindCase;
                        }
                }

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
                                // The existing HandshakeInfo is turned into a builder before
                                // readMessage replaces the field, so a repeated field 1 is merged
                                // into what was already read.
                                HandshakeInfo.HandshakeInfoBuilder builder = metadata != null ? this.metadata.toBuilder() : null;

                                this.metadata = input.readMessage(HandshakeInfo.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.mergeFrom(this.metadata);
                                    this.metadata = builder.buildPartial();
                                }
                                break;
                            }
                            case 18: {
                                // Tag 18 is field 2 (2 * 8 + 2). The earlier value is merged only
                                // when the held kind is already 2. If another kind is held, say 6
                                // after tag 50, builder stays null and the new Empty simply
                                // replaces the EventMessage.
                                Empty.Builder builder = this.kindCase == 2 ? ((Empty) this.value).toBuilder() : null;

                                this.value = input.readMessage(Empty.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.mergeFrom((Empty) this.value);
                                    this.value = builder.buildPartial();
                                }

                                // Setting kindCase after value switches the held kind; a later tag
                                // for a different kind overwrites both fields again.
                                this.kindCase = 2;
                                break;
                            }
                            case 26: {
                                // Tag 26 is field 3 (3 * 8 + 2), handled like field 2 but for kind
                                // 3.
                                Empty.Builder builder = this.kindCase == 3 ? ((Empty) this.value).toBuilder() : null;

                                this.value = input.readMessage(Empty.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.mergeFrom((Empty) this.value);
                                    this.value = builder.buildPartial();
                                }

                                this.kindCase = 3;
                                break;
                            }
                            case 34: {
                                // Tag 34 is field 4 (4 * 8 + 2), handled the same way for kind 4.
                                Empty.Builder builder = this.kindCase == 4 ? ((Empty) this.value).toBuilder() : null;

                                this.value = input.readMessage(Empty.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.mergeFrom((Empty) this.value);
                                    this.value = builder.buildPartial();
                                }

                                this.kindCase = 4;
                                break;
                            }
                            case 42: {
                                // Tag 42 is field 5 (5 * 8 + 2), handled the same way for kind 5.
                                Empty.Builder builder = this.kindCase == 5 ? ((Empty) this.value).toBuilder() : null;

                                this.value = input.readMessage(Empty.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.mergeFrom((Empty) this.value);
                                    this.value = builder.buildPartial();
                                }

                                this.kindCase = 5;
                                break;
                            }
                            case 50: {
                                // Tag 50 is field 6 (6 * 8 + 2). Only this kind is parsed with
                                // EventMessage's parser; all other kinds use Empty.parser().
                                EventMessage.EventMessageBuilder builder = this.kindCase == 6 ? ((EventMessage) this.value).toBuilder() : null;

                                this.value = input.readMessage(EventMessage.parser(), extensionRegistry);

                                // When an event was already held, the newly read EventMessage is
                                // merged into it, so device and payload from both occurrences are
                                // combined instead of the later one replacing the whole event.
                                if (builder != null) {
                                    builder.mergeFrom((EventMessage) this.value);
                                    this.value = builder.buildPartial();
                                }

                                this.kindCase = 6;
                                break;
                            }
                            case 58: {
                                // Tag 58 is field 7 (7 * 8 + 2), handled the same way for kind 7.
                                Empty.Builder builder = this.kindCase == 7 ? ((Empty) this.value).toBuilder() : null;

                                this.value = input.readMessage(Empty.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.mergeFrom((Empty) this.value);
                                    this.value = builder.buildPartial();
                                }

                                this.kindCase = 7;
                                break;
                            }
                            default: {
                                // Unrecognized tags, including field numbers above 7, are skipped
                                // and their bytes are not kept; skipField returns false for an
                                // end-group tag, which ends the loop.
                                if(!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // Both failure kinds leave dynamicMethod as an unchecked RuntimeException.
                        // An IOException is first rewrapped into an
                        // InvalidProtocolBufferException carrying its message text.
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
                // the inner null check stops two threads from both creating a parser.
                if (parser == null) {
                    synchronized (PairingMessage.class) {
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
    private static volatile Parser<PairingMessage> parser;

    public EventMessage getEvent() {
        // value is cast only when kind 6 is held; for any other kind, or none, EventMessage's
        // default instance is returned, so the result is never null.
        return this.kindCase == 6 ? ((EventMessage) this.value) : EventMessage.getDefaultInstance();
    }

    public static PairingMessageBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    private void setPairStart(Empty value) {
        // Each kind setter rejects a null message through getClass() and then overwrites both
        // value and kindCase, so setting one kind discards whichever kind was held before.
        value.getClass();
        this.value = value;
        this.kindCase = 2;
    }
    private void setPairAccept(Empty value) {
        value.getClass();
        this.value = value;
        this.kindCase = 3;
    }
    private void setPairReject(Empty value) {
        value.getClass();
        this.value = value;
        this.kindCase = 4;
    }
    private void setHeartbeat(Empty value) {
        value.getClass();
        this.value = value;
        this.kindCase = 5;
    }
    private void setEvent(EventMessage.EventMessageBuilder builderForValue) {
        // Unlike the other kind setters, this takes a builder and stores its build() result; a
        // null builder throws before either field changes.
        this.value = builderForValue.build();
        this.kindCase = 6;
    }
    private void setDisconnect(Empty value) {
        value.getClass();
        this.value = value;
        this.kindCase = 7;
    }
    private void setMetadata(HandshakeInfo value) {
        // Rejects null; the held kind is left untouched because metadata is a separate field.
        value.getClass();
        this.metadata = value;
    }
    public static final class PairingMessageBuilder extends GeneratedMessageLite.Builder< PairingMessage, PairingMessageBuilder> implements MessageLiteOrBuilder {
        public PairingMessageBuilder setPairStart(Empty value) {
            // Each builder setter calls copyOnWrite first, so the instance it may share, such as
            // the frozen default, is copied before the private setter changes it; returns this for
            // chaining.
            copyOnWrite();
            this.instance.setPairStart(value);
            return this;
        }
        public PairingMessageBuilder setPairAccept(Empty value) {
            copyOnWrite();
            this.instance.setPairAccept(value);
            return this;
        }
        public PairingMessageBuilder setPairReject(Empty value) {
            copyOnWrite();
            this.instance.setPairReject(value);
            return this;
        }
        public PairingMessageBuilder setHeartbeat(Empty value) {
            copyOnWrite();
            this.instance.setHeartbeat(value);
            return this;
        }
        public PairingMessageBuilder setEvent(EventMessage.EventMessageBuilder builderForValue) {
            copyOnWrite();
            this.instance.setEvent(builderForValue);
            return this;
        }
        public PairingMessageBuilder setDisconnect(Empty value) {
            copyOnWrite();
            this.instance.setDisconnect(value);
            return this;
        }
        public PairingMessageBuilder setMetadata(HandshakeInfo value) {
            copyOnWrite();
            this.instance.setMetadata(value);
            return this;
        }
        public EventMessage getEvent() {
            // Reads the builder's current instance, so it returns the event set so far, or the
            // default instance when the kind is not 6.
            return this.instance.getEvent();
        }
        private PairingMessageBuilder() {
            super(PairingMessage.defaultInstance);
        }
    }
    static {
        // Runs after the field initializer, so the default instance exists before it is made
        // read-only.
        defaultInstance.makeImmutable();
    }
}
