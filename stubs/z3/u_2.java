package z3;

/** Stand-in for the protobuf-lite marker interface of messages and builders. */
public interface u_2 {
}
