/*
 * Lite protobuf message used as the reply type for pairing requests. It holds a one-of body (an
 * Empty pending marker, a pairing code string or a receiver-connected flag) and an int32 count.
 * The lite runtime calls dynamicMethod to create instances and builders, merge (VISIT), parse from
 * a stream and fetch the shared parser. getSerializedSize and writeTo test the same field
 * conditions, so the cached size matches the written bytes. DEFAULT_INSTANCE is frozen at class
 * load and seeds both the builder and the parser.
 */
package app.ev;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Empty;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with a one-of body: bodyCase_ records which of fields 1–3 body_ holds, and 0 means none.
 * count_ is field 4 and stays outside that choice.
 */
public final class PairingResponse extends
    GeneratedMessageLite<PairingResponse, PairingResponse.PairingResponseBuilder> implements
    MessageLiteOrBuilder {
  private PairingResponse() {
  }

  /**
   * Holds an Empty for case 1, a String for case 2 and a Boolean for case 3. Its type is known
   * only through bodyCase_, so every read casts after checking that number.
   */
  private Object body_;

  /**
   * Each constant's number equals the field number it stands for, and 0 marks no body, so
   * bodyCase_ can be stored as a plain int.
   */
  public enum BodyCase implements Internal.EnumLite {
    PAIRING_PENDING(1),
    PAIRING_CODE(2),
    RECEIVER_CONNECTED(3),
    BODY_NOT_SET(0);
    private final int value;

    private BodyCase(int value) {
      this.value = value;
    }

    /**
     * Maps a stored case number back to its constant. Any number outside 0–3 gives null, not an
     * exception.
     */
    public static BodyCase forNumber(int value) {
      switch (value) {
        case 1:
          return PAIRING_PENDING;
        case 2:
          return PAIRING_CODE;
        case 3:
          return RECEIVER_CONNECTED;
        case 0:
          return BODY_NOT_SET;
        default:
          return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  }

  /**
   * Starts at 0, so a new instance reads as BODY_NOT_SET and none of the body branches write
   * anything.
   */
  private int bodyCase_ = 0;

  /**
   * body_ is read as a String only while case 2 is active. Under any other case this returns "",
   * so a body of another type is never cast.
   */
  public String getPairingCode() {
    return bodyCase_ == 2 ? (String) body_ : "";
  }

  /**
   * Same rule as getPairingCode: false whenever case 3 is not the active case.
   */
  public boolean isReceiverConnected() {
    if (bodyCase_ == 3) {
      // Unboxes the Boolean stored by the tag 24 branch of the parser or by a merge.
      return (Boolean) body_;
    }
    return false;
  }

  /**
   * Field 4, defaulting to 0. A value of 0 is treated as unset in merging, sizing and writing.
   */
  private int count_;

  public static final class PairingResponseBuilder extends
      GeneratedMessageLite.Builder<PairingResponse, PairingResponse
          .PairingResponseBuilder> implements
      MessageLiteOrBuilder {
    /**
     * Seeded with DEFAULT_INSTANCE. This builder declares no setters of its own.
     */
    private PairingResponseBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PairingResponse();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // No per-field work is done here when the message is frozen.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new PairingResponse.PairingResponseBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        PairingResponse other = (PairingResponse) arg1;
        // Each has-flag is the value being nonzero. Under a merge, other's nonzero count replaces
        // this one, and other's 0 leaves this one as it is.
        count_ = visitor.visitInt(
            count_ != 0, count_,
            other.count_ != 0, other.count_);
        // Only the field for other's active case is visited. Below, and only when visitor is the
        // MergeFromVisitor, other's case number is copied unless it is 0, so an unset other never
        // clears this body.
        switch (other.getBodyCase()) {
          // The first argument to each visitOneof call says whether this message already holds the
          // same case, which lets the visitor merge or replace.
          case PAIRING_PENDING: {
            body_ = visitor.visitOneofMessage(
                bodyCase_ == 1, body_,
                other.body_);
            break;
          }
          case PAIRING_CODE: {
            body_ = visitor.visitOneofString(
                bodyCase_ == 2, body_,
                other.body_);
            break;
          }
          case RECEIVER_CONNECTED: {
            body_ = visitor.visitOneofBoolean(
                bodyCase_ == 3, body_,
                other.body_);
            break;
          }
          case BODY_NOT_SET: {
            visitor.visitOneofNotSet(
                bodyCase_ != 0);
            break;
          }
        }
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          int value = other.bodyCase_;
          if (value != 0) {
            bodyCase_ = value;
          }
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // Tags are (field << 3) | wire type: 10 = field 1 and 18 = field 2, both
            // length-delimited, while 24 = field 3 and 32 = field 4, both varints. Tag 0 ends the
            // loop, and so does a false result from input.skipField. Java tries the other labels
            // before default, wherever default is placed.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // If field 1 is already the active case, the new value goes through the earlier
                // value's builder instead of simply replacing it.
                GeneratedMessageLite.Builder subBuilder = null;
                if (bodyCase_ == 1) {
                  subBuilder = ((Empty) body_).toBuilder();
                }
                body_ = input.readMessage(
                    Empty.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(
                      (Empty) body_);
                  body_ = subBuilder.buildPartial();
                }
                bodyCase_ = 1;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();
                // A later one-of field overwrites both body_ and bodyCase_, so only the last of
                // fields 1–3 in the stream survives.
                bodyCase_ = 2;
                body_ = s;
                break;
              }
              case 24: {

                // Field 3 is a varint read as a boolean and stored boxed in body_.
                body_ = input.readBool();
                bodyCase_ = 3;
                break;
              }
              case 32: {

                // A repeated field 4 in the stream simply replaces the earlier count.
                count_ = input.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse failures are rethrown inside
            // a RuntimeException. A plain IOException is first turned into an
            // InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own. Once its loop ends, control falls through into
      // this case, so parsing also returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // PARSER is volatile, which lets this double-checked locking publish a fully built parser.
        // At most one is created.
        if (PARSER == null) {
          synchronized (PairingResponse.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      // Any MethodToInvoke value not handled above throws.
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  private static final PairingResponse DEFAULT_INSTANCE;

  static {
    // Built and frozen in the static initializer, before the builder constructor or GET_PARSER can
    // read it.
    DEFAULT_INSTANCE = new PairingResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<PairingResponse> PARSER;

  /**
   * Resolves through getParserForType to the GET_PARSER case above, so every caller shares the one
   * lazily built parser.
   */
  public static Parser<PairingResponse> getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // A stored value other than -1 is returned as is, so the size is worked out once per instance.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Only the active body case adds to the size, and count_ is left out when 0. These are the
    // same conditions writeTo uses when writing.
    if (bodyCase_ == 1) {
      size += CodedOutputStream
          .computeMessageSize(1, (Empty) body_);
    }
    if (bodyCase_ == 2) {
      // With case 2 active, getPairingCode returns body_ as its String rather than the ""
      // fallback.
      size += CodedOutputStream.computeStringSize(2, getPairingCode());
    }
    if (bodyCase_ == 3) {
      size += CodedOutputStream
          .computeBoolSize(3, (Boolean) body_);
    }
    if (count_ != 0) {
      size += CodedOutputStream
          .computeInt32Size(4, count_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    // Writes fields in order 1–4 under the same conditions as getSerializedSize(), so the cached
    // size fits these bytes.
    if (bodyCase_ == 1) {
      output.writeMessage(1, (Empty) body_);
    }
    if (bodyCase_ == 2) {
      output.writeString(2, getPairingCode());
    }
    if (bodyCase_ == 3) {
      output.writeBool(3, (Boolean) body_);
    }
    if (count_ != 0) {
      output.writeInt32(4, count_);
    }
  }

  /**
   * bodyCase_ is only ever set to 0–3 here (from the parser or from another PairingResponse), so
   * forNumber never returns null for it. The VISIT switch relies on this.
   */
  public BodyCase getBodyCase() {
    return BodyCase.forNumber(
        bodyCase_);
  }

}
