/*
 * Checks that ProtoParser, built from a PairingResponse instance, reads a well-formed message and
 * turns truncated bytes into a HeapException.
 */
package heap.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.ev.PairingResponse;

import org.junit.Test;

public class ProtoParserTest {
  @Test
  public void parsesMessagesAndRejectsOtherBytes() throws Exception {
    ProtoParser<PairingResponse> parser = new ProtoParser<>(PairingResponse.getParser().parseFrom(new byte[0]));
    assertEquals("77", parser.parse(new byte[] {0x12, 2, '7', '7'}).getPairingCode());

    // A length that runs past the end of the bytes is not a message.
    HeapException e = assertThrows(HeapException.class, () -> parser.parse(new byte[] {0x12, 9, '7'}));
    assertEquals("Invalid protobuf", e.getMessage());
  }
}
