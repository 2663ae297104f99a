package z3;

/** Stand-in for the protobuf-lite parser: a(bytes) parses one message. */
public interface w_2<T> {
    T a(byte[] data) throws n_2;
}
