package z3;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for protobuf-lite's output, handing the wire encoding on to protobuf-javalite's
 * CodedOutputStream. Static sizes: x message, E string, H int32, e bool; writes: o0 message,
 * u0 string, x0 int32, U bool. The plainly named members cover 64-bit ints and bytes.
 */
public final class g_2 {
    private final CodedOutputStream out;

    private g_2(CodedOutputStream out) {
        this.out = out;
    }

    public static g_2 newInstance(OutputStream stream) {
        return new g_2(CodedOutputStream.newInstance(stream));
    }

    /** Writes the message's bytes to the stream. */
    public static void writeMessageTo(t_2 message, OutputStream stream) throws IOException {
        g_2 output = newInstance(stream);
        message.h(output);
        output.flush();
    }

    public void flush() throws IOException {
        out.flush();
    }

    public static int x(int field, t_2 message) {
        int size = message.c();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int E(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int H(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int e(int field, boolean value) {
        return CodedOutputStream.computeBoolSize(field, value);
    }

    public static int int64Size(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public static int bytesSize(int field, e_2 value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public void o0(int field, t_2 message) throws IOException {
        out.writeTag(field, 2);
        out.writeUInt32NoTag(message.c());
        message.h(this);
    }

    public void u0(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    public void x0(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void U(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void writeInt64(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public void writeBytes(int field, e_2 value) throws IOException {
        out.writeBytes(field, value.bytes);
    }
}
