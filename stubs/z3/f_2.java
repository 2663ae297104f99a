package z3;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Stand-in for protobuf-lite's input, handing the wire decoding on to protobuf-javalite's
 * CodedInputStream: I() tag, N(tag) skip, t(parser, registry) nested message, H() string,
 * J() int32, k() bool. The plainly named members cover 64-bit ints and bytes.
 */
public final class f_2 {
    private final CodedInputStream in;

    f_2(CodedInputStream in) {
        this.in = in;
    }

    public int I() throws IOException {
        return in.readTag();
    }

    public boolean N(int tag) throws IOException {
        return in.skipField(tag);
    }

    @SuppressWarnings("unchecked")
    public <T extends t_2> T t(w_2<T> parser, j_2 registry) throws IOException {
        int length = in.readRawVarint32();
        int oldLimit = in.pushLimit(length);
        T message = (T) ((l_2.c_2) parser).parseFrom(this, registry);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return message;
    }

    public String H() throws IOException {
        return in.readStringRequireUtf8();
    }

    public int J() throws IOException {
        return in.readInt32();
    }

    public boolean k() throws IOException {
        return in.readBool();
    }

    public long readInt64() throws IOException {
        return in.readInt64();
    }

    public e_2 readBytes() throws IOException {
        return new e_2(in.readBytes());
    }
}
