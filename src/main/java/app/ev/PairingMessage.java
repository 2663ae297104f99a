package app.ev;

import java.io.IOException;

import z3.m_2;
import z3.n_2;
import z3.w_2;

/**
 * Message with an optional metadata field (field 1) plus a one-of kind kept in the pair kindCase
 * and value. kindCase 0 means no kind is set, and 2 through 7 name the field that value holds.
 * Setting any kind replaces whichever kind was set before.
 */
public final class PairingMessage extends z3.l_2<PairingMessage, PairingMessage.PairingMessageBuilder> implements z3.u_2 {
    private static final PairingMessage defaultInstance = new PairingMessage();

    private int kindCase = 0;
    private java.lang.Object value;

    private HandshakeInfo metadata;

    /**
     * Each number matches the field number the kind uses on the wire. 1 is absent because field 1
     * is metadata, and KIND_NOT_SET takes 0 to match an unset kindCase.
     */
    public enum Kind implements m_2.a_2 {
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
         * Any number other than 0 and 2 through 7 yields null rather than KIND_NOT_SET.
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
        // This class only ever assigns kindCase 0 or 2 through 7, so messages built or parsed here
        // do not map to null.
        return Kind.forNumber(this.kindCase);
    }

    public HandshakeInfo getMetadata() {
        return metadata == null ? HandshakeInfo.getDefaultInstance() : metadata;
    }

    @Override
    public int c() {
        // A cached size other than -1 is reused; otherwise the sum below is stored in c.
        int size = c;
        if (size != -1) return size;

        size = 0;

        if (metadata != null) {
            size += z3.g_2.x(1, getMetadata());
        }

        // At most one of these checks matches, so only the selected kind is counted and kindCase 0
        // adds nothing. Only kind 6 holds an EventMessage; every other kind holds a z3.h_2, and
        // the casts depend on that.
        if (this.kindCase == 2) {
            size += z3.g_2.x(2, (z3.h_2) this.value);
        }
        if (this.kindCase == 3) {
            size += z3.g_2.x(3, (z3.h_2) this.value);
        }
        if (this.kindCase == 4) {
            size += z3.g_2.x(4, (z3.h_2) this.value);
        }
        if (this.kindCase == 5) {
            size += z3.g_2.x(5, (z3.h_2) this.value);
        }
        if (this.kindCase == 6) {
            size += z3.g_2.x(6, (EventMessage) this.value);
        }
        if (this.kindCase == 7) {
            size += z3.g_2.x(7, (z3.h_2) this.value);
        }
        c = size;
        return size;
    }

    @Override
    public void h(z3.g_2 output) throws IOException {
        if(metadata != null) {
            output.o0(1, getMetadata());
        }

        // Metadata is written first, then the single set kind. These checks must stay in step with
        // the ones in c().
        if(this.kindCase == 2) {
            output.o0(2, (z3.h_2) this.value);
        }
        if(this.kindCase == 3) {
            output.o0(3, (z3.h_2) this.value);
        }
        if(this.kindCase == 4) {
            output.o0(4, (z3.h_2) this.value);
        }
        if(this.kindCase == 5) {
            output.o0(5, (z3.h_2) this.value);
        }
        if(this.kindCase == 6) {
            output.o0(6, (EventMessage) this.value);
        }
        if(this.kindCase == 7) {
            output.o0(7, (z3.h_2) this.value);
        }
    }

    @Override
    protected final Object q(z3.l_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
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
                z3.l_2.j_2 visitor = (z3.l_2.j_2) arg0;
                PairingMessage other = (PairingMessage) arg1;
                this.metadata = visitor.o(this.metadata, other.metadata);

                // Merging is keyed on other's kind. The first argument to visitor.n says whether
                // this message already holds that same kind.
                switch (other.getKindCase()) {
                    case PAIR_START: {
                        this.value = visitor.n(this.kindCase == 2, this.value, other.value);
                        break;
                    }
                    case PAIR_ACCEPT: {
                        this.value = visitor.n(this.kindCase == 3, this.value, other.value);
                        break;
                    }
                    case PAIR_REJECT: {
                        this.value = visitor.n(this.kindCase == 4, this.value, other.value);
                        break;
                    }
                    case HEARTBEAT: {
                        this.value = visitor.n(this.kindCase == 5, this.value, other.value);
                        break;
                    }
                    case EVENT: {
                        this.value = visitor.n(this.kindCase == 6, this.value, other.value);
                        break;
                    }
                    case DISCONNECT: {
                        this.value = visitor.n(this.kindCase == 7, this.value, other.value);
                        break;
                    }
                    case KIND_NOT_SET: {
                        visitor.f(this.kindCase != 0);
                    }
                }
                // kindCase is copied from other only when visitor is z3.l_2.h_2.a and other has a
                // kind set. With any other visitor, or when other's kind is unset, this message
                // keeps its own kindCase.
                if(visitor == z3.l_2.h_2.a) {
                        int otherKindCase = other.kindCase;
                        if(otherKindCase != 0) {
                            this.kindCase = otherKindCase;
                        }
                }

                return this;
            }
            case MERGE_FROM_STREAM: {
                z3.f_2 input = (z3.f_2) arg0;
                z3.j_2 extensionRegistry = (z3.j_2) arg1;

                // Reads fields until the end tag (0) or a field that cannot be skipped.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.I();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                // On the first occurrence of field 1, metadata is null and the
                                // parsed value is kept as read. Otherwise the earlier value's
                                // builder is taken before parsing and given the new value.
                                HandshakeInfo.HandshakeInfoBuilder builder = metadata != null ? ((HandshakeInfo.HandshakeInfoBuilder) this.metadata.b()) : null;

                                this.metadata = input.t(HandshakeInfo.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.x(this.metadata);
                                    this.metadata = (HandshakeInfo) builder.e();
                                }
                                break;
                            }
                            case 18: {
                                // A builder is taken only when the kind already set is this same
                                // kind 2. If a different kind was set, its value is dropped and
                                // replaced outright.
                                z3.h_2.b_2 builder = this.kindCase == 2 ? (z3.h_2.b_2) ((z3.h_2) this.value).b() : null;

                                this.value = input.t(z3.h_2.G(), extensionRegistry);

                                if (builder != null) {
                                    builder.x((z3.h_2) this.value);
                                    this.value = builder.e();
                                }

                                // kindCase is updated only after parsing, so the builder check
                                // above still sees the kind held before this field was read.
                                this.kindCase = 2;
                                break;
                            }
                            case 26: {
                                z3.h_2.b_2 builder = this.kindCase == 3 ? (z3.h_2.b_2) ((z3.h_2) this.value).b() : null;

                                this.value = input.t(z3.h_2.G(), extensionRegistry);

                                if (builder != null) {
                                    builder.x((z3.h_2) this.value);
                                    this.value = builder.e();
                                }

                                this.kindCase = 3;
                                break;
                            }
                            case 34: {
                                z3.h_2.b_2 builder = this.kindCase == 4 ? (z3.h_2.b_2) ((z3.h_2) this.value).b() : null;

                                this.value = input.t(z3.h_2.G(), extensionRegistry);

                                if (builder != null) {
                                    builder.x((z3.h_2) this.value);
                                    this.value = builder.e();
                                }

                                this.kindCase = 4;
                                break;
                            }
                            case 42: {
                                z3.h_2.b_2 builder = this.kindCase == 5 ? (z3.h_2.b_2) ((z3.h_2) this.value).b() : null;

                                this.value = input.t(z3.h_2.G(), extensionRegistry);

                                if (builder != null) {
                                    builder.x((z3.h_2) this.value);
                                    this.value = builder.e();
                                }

                                this.kindCase = 5;
                                break;
                            }
                            case 50: {
                                // Tag 50 is field 6 (6 * 8 + 2). Only this kind is parsed with
                                // EventMessage's parser; all other kinds use z3.h_2.G().
                                EventMessage.EventMessageBuilder builder = this.kindCase == 6 ? (EventMessage.EventMessageBuilder) ((EventMessage) this.value).b() : null;

                                this.value = input.t(EventMessage.parser(), extensionRegistry);

                                if (builder != null) {
                                    builder.x((EventMessage) this.value);
                                    this.value = builder.e();
                                }

                                this.kindCase = 6;
                                break;
                            }
                            case 58: {
                                z3.h_2.b_2 builder = this.kindCase == 7 ? (z3.h_2.b_2) ((z3.h_2) this.value).b() : null;

                                this.value = input.t(z3.h_2.G(), extensionRegistry);

                                if (builder != null) {
                                    builder.x((z3.h_2) this.value);
                                    this.value = builder.e();
                                }

                                this.kindCase = 7;
                                break;
                            }
                            default: {
                                if(!input.N(tag)) {
                                    done = true;
                                }
                            }
                        }

                    } catch (n_2 e) {
                        // Both failure kinds leave q as an unchecked RuntimeException. An
                        // IOException is first rewrapped into an n_2 carrying its message text.
                        throw new RuntimeException(e.i(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new n_2(e.getMessage()).i(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to here once its read loop ends, returning the
            // default instance.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked lazy creation. Because parser is volatile, a thread that sees it
                // non-null also sees the fully constructed object.
                if (parser == null) {
                    synchronized (PairingMessage.class) {
                        if (parser == null) {
                            parser = new z3.l_2.c_2<>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static volatile w_2<PairingMessage> parser;

    public EventMessage getEvent() {
        // When any other kind, or none, is set, this returns the default EventMessage, so it never
        // returns null.
        return this.kindCase == 6 ? ((EventMessage) this.value) : EventMessage.getDefaultInstance();
    }

    public static PairingMessageBuilder newBuilder() {
        return defaultInstance.b();
    }

    private void setPairStart(z3.h_2 value) {
        // getClass() on null throws NullPointerException before value or kindCase change, so a
        // failed call leaves the previous kind intact.
        value.getClass();
        this.value = value;
        this.kindCase = 2;
    }
    private void setPairAccept(z3.h_2 value) {
        value.getClass();
        this.value = value;
        this.kindCase = 3;
    }
    private void setPairReject(z3.h_2 value) {
        value.getClass();
        this.value = value;
        this.kindCase = 4;
    }
    private void setHeartbeat(z3.h_2 value) {
        value.getClass();
        this.value = value;
        this.kindCase = 5;
    }
    private void setEvent(EventMessage.EventMessageBuilder builderForValue) {
        // A null builder throws NullPointerException at build(), before kindCase changes.
        this.value = builderForValue.build();
        this.kindCase = 6;
    }
    private void setDisconnect(z3.h_2 value) {
        value.getClass();
        this.value = value;
        this.kindCase = 7;
    }
    private void setMetadata(HandshakeInfo value) {
        // Metadata sits outside the one-of, so setting it leaves kindCase and value untouched.
        value.getClass();
        this.metadata = value;
    }
    public static final class PairingMessageBuilder extends z3.l_2.b_2< PairingMessage, PairingMessageBuilder> implements z3.u_2 {
        public PairingMessageBuilder setPairStart(z3.h_2 value) {
            t();
            ((PairingMessage)this.b).setPairStart(value);
            return this;
        }
        public PairingMessageBuilder setPairAccept(z3.h_2 value) {
            t();
            ((PairingMessage)this.b).setPairAccept(value);
            return this;
        }
        public PairingMessageBuilder setPairReject(z3.h_2 value) {
            t();
            ((PairingMessage)this.b).setPairReject(value);
            return this;
        }
        public PairingMessageBuilder setHeartbeat(z3.h_2 value) {
            t();
            ((PairingMessage)this.b).setHeartbeat(value);
            return this;
        }
        public PairingMessageBuilder setEvent(EventMessage.EventMessageBuilder builderForValue) {
            t();
            ((PairingMessage)this.b).setEvent(builderForValue);
            return this;
        }
        public PairingMessageBuilder setDisconnect(z3.h_2 value) {
            t();
            ((PairingMessage)this.b).setDisconnect(value);
            return this;
        }
        public PairingMessageBuilder setMetadata(HandshakeInfo value) {
            t();
            ((PairingMessage)this.b).setMetadata(value);
            return this;
        }
        public EventMessage getEvent() {
            return this.b.getEvent();
        }
        private PairingMessageBuilder() {
            super(PairingMessage.defaultInstance);
        }
    }
    static {
        defaultInstance.w();
    }
}
