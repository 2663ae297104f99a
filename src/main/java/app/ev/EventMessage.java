package app.ev;

import java.io.IOException;

import z3.n_2;
import z3.w_2;

/**
 * Message with two optional submessage fields: device is field 1 and payload is field 2. An unset
 * field stays null and is left out of both the size and the output.
 */
public final class EventMessage extends z3.l_2<EventMessage, EventMessage.EventMessageBuilder> implements z3.u_2 {
    private static final EventMessage defaultInstance = new EventMessage();
    public static w_2<EventMessage> parser() {
        return defaultInstance.d();
    }

    private com.heapanalytics.android.internal.a0_2 device;
    private Payload payload;

    private EventMessage() { }

    public Payload getPayload() {
        // Never returns null. An unset payload reads as Payload's default instance, so this getter
        // alone cannot tell unset from default.
        return payload == null ? Payload.getDefaultInstance() : payload;
    }

    @Override
    public int c() {
        // A cached size other than -1 is returned unchanged. The sum computed below is stored back
        // into c, so a later call skips the recount. An empty message sizes to 0.
        int size = c;
        if (size != -1) return size;

        size = 0;
        if (device != null) {
            size += z3.g_2.x(1, getDevice());
        }
        if (payload != null) {
            size += z3.g_2.x(2, getPayload());
        }
        c = size;
        return size;
    }

    @Override
    public void h(z3.g_2 output) throws IOException {
        if(device != null) {
            output.o0(1, getDevice());
        }
        if(payload != null) {
            output.o0(2, getPayload());
        }
    }

    @Override
    protected final Object q(z3.l_2.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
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
                z3.l_2.j_2 visitor = (z3.l_2.j_2) arg0;
                EventMessage other = (EventMessage) arg1;
                this.device = visitor.o(this.device, other.device);

                this.payload = visitor.o(this.payload, other.payload);

                z3.l_2.h_2 mergeVisitor = z3.l_2.h_2.a;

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
                        // Each tag here is the field number times 8 plus 2, so field 1 arrives as
                        // 10 and field 2 as 18.
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                // On the first occurrence of field 1, device is null and the
                                // parsed value is kept as read. Only when device was already set
                                // is its builder taken before parsing and given the new value,
                                // with the result replacing device.
                                com.heapanalytics.android.internal.a0_2.a_2 builder = device != null ? (com.heapanalytics.android.internal.a0_2.a_2) device.b() : null;
                                device = input.t(com.heapanalytics.android.internal.a0_2.k0(), extensionRegistry);
                                if (builder != null) {
                                    builder.x(device);
                                    device = (com.heapanalytics.android.internal.a0_2) builder.e();
                                }
                                break;
                            }
                            case 18: {
                                Payload.PayloadBuilder builder = payload != null ? (Payload.PayloadBuilder) payload.b() : null;
                                payload = input.t(Payload.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.x(payload);
                                    payload = (Payload) builder.e();
                                }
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
                        // IOException is first rewrapped into an n_2 carrying the same message
                        // text.
                        throw new RuntimeException(e.i(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new n_2(e.getMessage()).i(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own. Once the read loop ends, control falls
            // through to here and returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked lazy creation. Because parser is volatile, a thread that sees it
                // non-null also sees the fully constructed object.
                if (parser == null) {
                    synchronized (EventMessage.class) {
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

    private static volatile w_2<EventMessage> parser;

    public com.heapanalytics.android.internal.a0_2 getDevice() {
        return device == null ? com.heapanalytics.android.internal.a0_2.U() : device;
    }

    public static EventMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static EventMessageBuilder newBuilder() {
        return defaultInstance.b();
    }

    private void setDevice(com.heapanalytics.android.internal.a0_2 value) {
        // getClass() on a null value throws NullPointerException, so device is never set to null
        // through this setter.
        value.getClass();
        device = value;
    }
    private void setPayload(Payload.PayloadBuilder value) {
        payload = value.build();
    }
    public static final class EventMessageBuilder extends z3.l_2.b_2< EventMessage, EventMessageBuilder> implements z3.u_2 {
        public EventMessageBuilder setDevice(com.heapanalytics.android.internal.a0_2 value) {
            t();
            ((EventMessage)this.b).setDevice(value);
            return this;
        }
        public EventMessageBuilder setPayload(Payload.PayloadBuilder value) {
            t();
            ((EventMessage)this.b).setPayload(value);
            return this;
        }
        private EventMessageBuilder() {
            super(EventMessage.defaultInstance);
        }
    }
    static {
        defaultInstance.w();
    }
}
