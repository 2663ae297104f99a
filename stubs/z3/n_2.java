package z3;

import java.io.IOException;

/** Stand-in for the protobuf-lite parse exception. */
public class n_2 extends IOException {
    private t_2 unfinishedMessage;

    public n_2(String message) {
        super(message);
    }

    /** Records the message that was being parsed and returns this exception. */
    public n_2 i(t_2 message) {
        this.unfinishedMessage = message;
        return this;
    }
}
