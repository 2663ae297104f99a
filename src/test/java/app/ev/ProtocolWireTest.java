/*
 * Checks the wire format of the pairing protocol messages. A full PairingMessage must round-trip
 * byte for byte, and hand-written PairingResponse bytes must parse into the right one-of body.
 * Builders must copy on write, and repeated nested messages must merge. Every check goes through
 * protobuf-lite's toByteArray and parsers, so any mismatch between getSerializedSize, writeTo and
 * parsing shows up.
 */
package app.ev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.google.protobuf.GeneratedMessageLite;
import com.heapanalytics.android.internal.ClientInfo;
import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.Pageview;
import com.heapanalytics.android.internal.TouchPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class ProtocolWireTest {
  private static byte[] bytesOf(GeneratedMessageLite<?, ?> message) {
    return message.toByteArray();
  }

  @Test
  public void pairingMessageWithMetadataAndEventRoundTrips() throws IOException {
    ClientInfo client = ClientInfo.newBuilder().setPackageName("com.dratedor").setVersionName("1.0").build();
    HandshakeInfo metadata = HandshakeInfo.newBuilder()
        .setInfo(ScreenSize.newBuilder().setSessionId("s-1").setDeviceName("Pixel").setClient(client))
        .setDeviceName("APP_ID")
        .setAppVersion("4821")
        .setPort(1)
        .build();
    // A session id of 1L << 52 has 53 significant bits and needs an eight-byte varint, so large
    // int64 values are exercised.
    Event event = Event.newBuilder().setId(7L).setTime(1_700_000_000_000L).setSessionId(1L << 52)
        .setPageview(Pageview.newBuilder().setScreenName("MainActivity")
            .setSource(Pageview.Source.ACTIVITY_NAVIGATION).build())
        .build();
    // These are arbitrary bytes for the screenshot; the test checks only that they come back
    // exactly the same after parsing.
    byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
    // The negative y forces the ten-byte int32 encoding.
    Payload.PayloadBuilder payload = Payload.getDefaultInstance().toBuilder()
        .setTouchPoint(TouchPoint.newBuilder().setX(120).setY(-4))
        .setScreenshot(ByteString.copyFrom(jpeg));
    PairingMessage message = PairingMessage.newBuilder()
        .setMetadata(metadata)
        .setEvent(EventMessage.newBuilder().setDevice(event).setPayload(payload))
        .build();

    byte[] wire = bytesOf(message);
    // The reported size and the written bytes must agree, or the lengths of enclosing messages
    // would be wrong.
    assertEquals(message.getSerializedSize(), wire.length);
    // Any instance's getParserForType gives the type's parser; here it is taken from an empty
    // built message.
    PairingMessage parsed = PairingMessage.newBuilder().build().getParserForType().parseFrom(wire);

    assertEquals(PairingMessage.Kind.EVENT, parsed.getKindCase());
    HandshakeInfo info = parsed.getMetadata();
    assertEquals("APP_ID", info.getDeviceName());
    assertEquals("4821", info.getAppVersion());
    assertEquals("s-1", info.getInfo().getSessionId());
    assertEquals("Pixel", info.getInfo().getDeviceName());
    assertEquals("com.dratedor", info.getInfo().getClient().getPackageName());
    assertEquals("1.0", info.getInfo().getClient().getVersionName());
    Event device = parsed.getEvent().getDevice();
    assertEquals(7L, device.getId());
    assertEquals(1_700_000_000_000L, device.getTime());
    assertEquals(1L << 52, device.getSessionId());
    assertEquals(Event.KindCase.PAGEVIEW, device.getKindCase());
    assertEquals("MainActivity", device.getPageview().getScreenName());
    assertEquals(Pageview.Source.ACTIVITY_NAVIGATION, device.getPageview().getSource());
    assertEquals(120, parsed.getEvent().getPayload().getTouchPoint().getX());
    assertEquals(-4, parsed.getEvent().getPayload().getTouchPoint().getY());
    assertArrayEquals(jpeg, parsed.getEvent().getPayload().getScreenshot().toByteArray());
    // Nothing is lost: the parsed message writes the same bytes again.
    assertArrayEquals(wire, bytesOf(parsed));
  }

  @Test
  public void pairingResponseParsesEachBody() throws IOException {
    // 0x0A is field 1 with wire type 2 (1 << 3 | 2), followed by length 0, which gives an empty
    // pending body.
    PairingResponse pending = PairingResponse.getParser().parseFrom(new byte[] {0x0A, 0x00});
    assertEquals(PairingResponse.BodyCase.PAIRING_PENDING, pending.getBodyCase());

    // 0x12 is field 2, length-delimited, with length 4 and then the characters of 4821. 0x20 is
    // field 4 as a varint with value 3, and it leaves the body case unchanged.
    PairingResponse code = PairingResponse.getParser().parseFrom(new byte[] {0x12, 4, '4', '8', '2', '1', 0x20, 3});
    assertEquals(PairingResponse.BodyCase.PAIRING_CODE, code.getBodyCase());
    assertEquals("4821", code.getPairingCode());
    // A getter for a one-of member that is not set returns its default, which is false here.
    assertFalse(code.isReceiverConnected());

    // 0x18 is field 3 as a varint, and the value 1 sets receiver_connected to true.
    PairingResponse connected = PairingResponse.getParser().parseFrom(new byte[] {0x18, 0x01});
    assertEquals(PairingResponse.BodyCase.RECEIVER_CONNECTED, connected.getBodyCase());
    assertTrue(connected.isReceiverConnected());
    assertEquals("", connected.getPairingCode());

    // The last one-of field in the stream wins, and unknown fields are skipped.
    PairingResponse last = PairingResponse.getParser().parseFrom(new byte[] {0x12, 1, 'x', 0x48, 5, 0x18, 0x00});
    // In the bytes above, field 2 carries "x", 0x48 is field 9 as a varint with value 5, and 0x18
    // 0x00 sets field 3 to false last.
    assertEquals(PairingResponse.BodyCase.RECEIVER_CONNECTED, last.getBodyCase());
    // The false value was still present on the wire, so it still decides the body case.
    assertFalse(last.isReceiverConnected());
  }

  @Test
  public void buildersCopyOnWriteAndMerge() throws IOException {
    PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder().setPairStart(Empty.getDefaultInstance());
    // The first build marks the message as built, so the next setter copies before writing and
    // first keeps PAIR_START.
    PairingMessage first = builder.build();
    // Setting heartbeat clears pair_start, because both belong to one one-of.
    PairingMessage second = builder.setHeartbeat(Empty.getDefaultInstance()).build();
    assertEquals(PairingMessage.Kind.PAIR_START, first.getKindCase());
    assertEquals(PairingMessage.Kind.HEARTBEAT, second.getKindCase());

    // A repeated nested message merges into the earlier one, field by field.
    ScreenSize a = ScreenSize.newBuilder().setSessionId("a").setDeviceName("dev").build();
    ScreenSize b = ScreenSize.newBuilder().setSessionId("b").build();
    ByteArrayOutputStream both = new ByteArrayOutputStream();
    both.write(bytesOf(HandshakeInfo.newBuilder().setInfo(a.toBuilder()).build()));
    both.write(bytesOf(HandshakeInfo.newBuilder().setInfo(b.toBuilder()).build()));
    // Parsing two concatenated messages is the same as parsing the first and merging the second.
    // Session id "b" replaces "a", while "dev" stays because b set no device name.
    ScreenSize merged = HandshakeInfo.parser().parseFrom(both.toByteArray()).getInfo();
    assertEquals("b", merged.getSessionId());
    assertEquals("dev", merged.getDeviceName());
  }
}
