package z3;

/** Stand-in for protobuf-lite's holder of the enum interface a_2. */
public final class m_2 {
    private m_2() {
    }

    /** An enum value that has a wire number. */
    public interface a_2 {
        int getNumber();
    }
}
