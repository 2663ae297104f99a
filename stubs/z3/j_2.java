package z3;

/** Stand-in for the protobuf-lite extension registry; the app's messages have no extensions. */
public final class j_2 {
    public static final j_2 EMPTY = new j_2();

    private j_2() {
    }
}
