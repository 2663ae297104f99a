package z3;

import com.google.protobuf.CodedInputStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the protobuf-lite message base, under the name the app's code uses. Each message
 * answers q(method, arg0, arg1) for the methods in i_2; this base builds sizing, writing,
 * parsing, merging and builders on top of that. c is the cached size, -1 until computed.
 */
public abstract class l_2<M extends l_2<M, B>, B extends l_2.b_2<M, B>> implements t_2 {
    protected int c = -1;

    protected abstract Object q(i_2 method, Object arg0, Object arg1);

    /** Makes this message immutable. */
    public final void w() {
        q(i_2.MAKE_IMMUTABLE, null, null);
    }

    @SuppressWarnings("unchecked")
    public final w_2<M> d() {
        return (w_2<M>) q(i_2.GET_PARSER, null, null);
    }

    /** The message's encoded bytes. */
    public final byte[] toByteArray() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(c());
        try {
            g_2.writeMessageTo(this, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A builder that holds a copy of this message. */
    @SuppressWarnings("unchecked")
    public final B b() {
        B builder = (B) q(i_2.NEW_BUILDER, null, null);
        builder.x((M) this);
        return builder;
    }

    public enum i_2 {
        NEW_MUTABLE_INSTANCE,
        IS_INITIALIZED,
        MAKE_IMMUTABLE,
        NEW_BUILDER,
        VISIT,
        MERGE_FROM_STREAM,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    /**
     * Visits the fields of two messages: o message, h string, g int32, and n, k and j for a one-of
     * message, string and boolean, f for a one-of not set. The plainly named members cover 64-bit
     * ints, bytes and repeated messages.
     */
    public interface j_2 {
        <T extends t_2> T o(T mine, T other);

        String h(boolean mineSet, String mine, boolean otherSet, String other);

        int g(boolean mineSet, int mine, boolean otherSet, int other);

        Object n(boolean mineSet, Object mine, Object other);

        Object k(boolean mineSet, Object mine, Object other);

        Object j(boolean mineSet, Object mine, Object other);

        void f(boolean mineSet);

        long visitLong(boolean mineSet, long mine, boolean otherSet, long other);

        e_2 visitBytes(boolean mineSet, e_2 mine, boolean otherSet, e_2 other);

        <T> List<T> visitList(List<T> mine, List<T> other);
    }

    /** The merging visitor: a set field of the other message wins, messages merge field by field. */
    public static final class h_2 implements j_2 {
        public static final h_2 a = new h_2();

        private h_2() {
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T extends t_2> T o(T mine, T other) {
            if (mine != null && other != null) {
                return (T) ((l_2) mine).b().x((l_2) other).e();
            }
            return mine != null ? mine : other;
        }

        @Override
        public String h(boolean mineSet, String mine, boolean otherSet, String other) {
            return otherSet ? other : mine;
        }

        @Override
        public int g(boolean mineSet, int mine, boolean otherSet, int other) {
            return otherSet ? other : mine;
        }

        @Override
        public Object n(boolean mineSet, Object mine, Object other) {
            return mineSet ? o((t_2) mine, (t_2) other) : other;
        }

        @Override
        public Object k(boolean mineSet, Object mine, Object other) {
            return other;
        }

        @Override
        public Object j(boolean mineSet, Object mine, Object other) {
            return other;
        }

        @Override
        public void f(boolean mineSet) {
        }

        @Override
        public long visitLong(boolean mineSet, long mine, boolean otherSet, long other) {
            return otherSet ? other : mine;
        }

        @Override
        public e_2 visitBytes(boolean mineSet, e_2 mine, boolean otherSet, e_2 other) {
            return otherSet ? other : mine;
        }

        @Override
        public <T> List<T> visitList(List<T> mine, List<T> other) {
            if (other.isEmpty()) {
                return mine;
            }
            List<T> merged = new ArrayList<>(mine);
            merged.addAll(other);
            return Collections.unmodifiableList(merged);
        }
    }

    /**
     * The builder: b is the message being built; t() copies it before a change once it was built,
     * x(other) merges, e() builds partially and build() builds.
     */
    public abstract static class b_2<M extends l_2<M, B>, B extends b_2<M, B>> implements u_2 {
        private final M defaultInstance;
        protected M b;
        private boolean built = false;

        @SuppressWarnings("unchecked")
        protected b_2(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.b = (M) defaultInstance.q(i_2.NEW_MUTABLE_INSTANCE, null, null);
        }

        @SuppressWarnings("unchecked")
        protected final void t() {
            if (built) {
                M copy = (M) defaultInstance.q(i_2.NEW_MUTABLE_INSTANCE, null, null);
                copy.q(i_2.VISIT, h_2.a, b);
                b = copy;
                built = false;
            }
        }

        @SuppressWarnings("unchecked")
        public final B x(M other) {
            t();
            b.q(i_2.VISIT, h_2.a, other);
            return (B) this;
        }

        public final M e() {
            if (!built) {
                b.w();
                built = true;
            }
            return b;
        }

        public final M build() {
            return e();
        }
    }

    /** The parser of one message type, made from its default instance. */
    public static class c_2<M extends l_2<M, ?>> implements w_2<M> {
        private final M defaultInstance;

        public c_2(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public M a(byte[] data) throws n_2 {
            return parseFrom(new f_2(CodedInputStream.newInstance(data)), z3.j_2.EMPTY);
        }

        @SuppressWarnings("unchecked")
        M parseFrom(f_2 input, z3.j_2 registry) throws n_2 {
            M message = (M) defaultInstance.q(i_2.NEW_MUTABLE_INSTANCE, null, null);
            try {
                message.q(i_2.MERGE_FROM_STREAM, input, registry);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof n_2) {
                    throw (n_2) e.getCause();
                }
                throw e;
            }
            message.w();
            return message;
        }
    }
}
