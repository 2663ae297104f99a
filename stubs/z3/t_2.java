package z3;

import java.io.IOException;

/**
 * Stand-in for the protobuf-lite message interface, under the name the app's code uses: c() the
 * encoded size, h(output) write, d() the parser.
 */
public interface t_2 {
    int c();

    void h(g_2 output) throws IOException;

    w_2<? extends t_2> d();
}
