package z3;

import java.io.IOException;

/** Stand-in for protobuf's empty message: no fields; F() the default instance, G() its parser. */
public final class h_2 extends l_2<h_2, h_2.b_2> implements u_2 {
    private static final z3.h_2 DEFAULT_INSTANCE = new z3.h_2();
    private static final w_2<z3.h_2> PARSER = new l_2.c_2<>(DEFAULT_INSTANCE);

    private h_2() {
    }

    public static z3.h_2 F() {
        return DEFAULT_INSTANCE;
    }

    public static w_2<z3.h_2> G() {
        return PARSER;
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public void h(g_2 output) throws IOException {
    }

    @Override
    protected Object q(i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new z3.h_2();
            case NEW_BUILDER:
                return new b_2();
            case MERGE_FROM_STREAM: {
                f_2 input = (f_2) arg0;
                try {
                    int tag;
                    while ((tag = input.I()) != 0 && input.N(tag)) {
                    }
                } catch (n_2 e) {
                    throw new RuntimeException(e.i(this));
                } catch (IOException e) {
                    throw new RuntimeException(new n_2(e.getMessage()).i(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                return PARSER;
            case VISIT:
            case MAKE_IMMUTABLE:
                return this;
            default:
                return DEFAULT_INSTANCE;
        }
    }

    public static final class b_2 extends l_2.b_2<z3.h_2, b_2> implements u_2 {
        private b_2() {
            super(DEFAULT_INSTANCE);
        }
    }
}
