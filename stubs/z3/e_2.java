package z3;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for protobuf-lite's immutable bytes, handing on to protobuf-javalite's ByteString.
 * t() gives an output stream whose d() gives the bytes written.
 */
public final class e_2 {
    public static final e_2 EMPTY = new e_2(ByteString.EMPTY);

    final ByteString bytes;

    e_2(ByteString bytes) {
        this.bytes = bytes;
    }

    public static e_2 copyFrom(byte[] data) {
        return new e_2(ByteString.copyFrom(data));
    }

    public static h_2 t() {
        return new h_2();
    }

    public boolean isEmpty() {
        return bytes.isEmpty();
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    /** An output stream that collects bytes; d() gives them as an e_2. */
    public static final class h_2 extends OutputStream {
        private final ByteString.Output out = ByteString.newOutput();

        @Override
        public void write(int b) {
            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            out.write(b, off, len);
        }

        public e_2 d() {
            return new e_2(out.toByteString());
        }

        @Override
        public void close() throws IOException {
            out.close();
        }
    }
}
