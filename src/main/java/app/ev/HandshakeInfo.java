/*
 * Protocol-buffer-lite message carrying a screen size, a device name, an app version and a port as
 * fields 1 to 4. Values are set only through HandshakeInfoBuilder, whose setters call copyOnWrite
 * and then the private instance setters. The message itself exposes getters for all fields except
 * port. dynamicMethod is the hook the protobuf-lite runtime calls to create instances, visit and
 * merge, parse a stream and supply the parser. getSerializedSize and writeTo follow proto3
 * presence rules: empty strings, a zero port and an unset info are omitted.
 */
package app.ev;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class HandshakeInfo extends
    GeneratedMessageLite<HandshakeInfo, HandshakeInfo.HandshakeInfoBuilder> implements
    MessageLiteOrBuilder {
  /**
   * Strings start as "", so isEmpty() in getSerializedSize, writeTo and VISIT never meets null.
   * The setters keep this by rejecting null.
   */
  private HandshakeInfo() {
    deviceName_ = "";
    appVersion_ = "";
  }

  /**
   * Null means never set; a set but empty ScreenSize is still written.
   */
  private ScreenSize info_;

  /**
   * <code>.ScreenSize info = 1;</code>
   */
  public ScreenSize getInfo() {
    // An unset info reads as ScreenSize's default instance. getSerializedSize and writeTo still
    // test info_ itself, so only an info that was explicitly set is written, even if it is empty.
    return info_ == null ? ScreenSize.getDefaultInstance() : info_;
  }

  /**
   * <code>.ScreenSize info = 1;</code>
   */
  private void setInfo(
      ScreenSize.ScreenSizeBuilder builderForValue) {
    // The stored value is whatever builderForValue.build() returns; a null builder throws
    // NullPointerException on that call.
    info_ = builderForValue.build();
  }

  private String deviceName_;

  /**
   * <code>string device_name = 2;</code>
   */
  public String getDeviceName() {
    return deviceName_;
  }

  /**
   * <code>string device_name = 2;</code>
   */
  private void setDeviceName(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    deviceName_ = value;
  }

  private String appVersion_;

  /**
   * <code>string app_version = 3;</code>
   */
  public String getAppVersion() {
    return appVersion_;
  }

  /**
   * <code>string app_version = 3;</code>
   */
  private void setAppVersion(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    appVersion_ = value;
  }

  /**
   * Field 4, an int32. Zero counts as unset, so a port of 0 is never written.
   */
  private int port_;

  private void setPort(int value) {
    port_ = value;
  }

  public static HandshakeInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every setter calls copyOnWrite before changing the instance, so the builder mutates its own
   * copy rather than a message it already handed out.
   */
  public static final class HandshakeInfoBuilder extends
      GeneratedMessageLite.Builder<HandshakeInfo, HandshakeInfoBuilder> implements
      MessageLiteOrBuilder {
    private HandshakeInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>.ScreenSize info = 1;</code>
     */
    public HandshakeInfoBuilder setInfo(
        ScreenSize.ScreenSizeBuilder builderForValue) {
      copyOnWrite();
      instance.setInfo(builderForValue);
      return this;
    }

    /**
     * <code>string device_name = 2;</code>
     */
    public HandshakeInfoBuilder setDeviceName(
        String value) {
      copyOnWrite();
      instance.setDeviceName(value);
      return this;
    }

    /**
     * <code>string app_version = 3;</code>
     */
    public HandshakeInfoBuilder setAppVersion(
        String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }

    public HandshakeInfoBuilder setPort(int value) {
      copyOnWrite();
      instance.setPort(value);
      return this;
    }
    // Construct using HandshakeInfo.newBuilder()
  }

  public static HandshakeInfoBuilder newBuilder() {
    // Starts from the immutable default instance: empty strings, no info, port 0.
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // A fresh mutable message with "" strings, used by the runtime as the target for building
        // and parsing.
        return new HandshakeInfo();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new HandshakeInfo.HandshakeInfoBuilder();
      }
      // Merges this message with other field by field, passing "is set" flags (non-null,
      // non-empty, non-zero) for each side. With the merge visitor a set field in other wins:
      // deviceName "phone" merged with "" stays "phone", but merged with "tablet" becomes
      // "tablet".
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        HandshakeInfo other = (HandshakeInfo) arg1;
        info_ = visitor.visitMessage(info_, other.info_);
        deviceName_ = visitor.visitString(
            !deviceName_.isEmpty(), deviceName_,
            !other.deviceName_.isEmpty(), other.deviceName_);
        appVersion_ = visitor.visitString(
            !appVersion_.isEmpty(), appVersion_,
            !other.appVersion_.isEmpty(), other.appVersion_);
        port_ = visitor.visitInt(
            port_ != 0, port_,
            other.port_ != 0, other.port_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
            // 10, 18 and 26 are fields 1–3, length-delimited; 32 is field 4 as a varint. Other
            // tags go to input.skipField, and a false result or tag 0 ends the loop.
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
              // If info_ is already set, the newly read ScreenSize is merged into it, so repeated
              // field-1 entries combine instead of the last one replacing the others.
              case 10: {
                GeneratedMessageLite.Builder subBuilder = null;
                if (info_ != null) {
                  subBuilder = info_.toBuilder();
                }
                info_ = input.readMessage(
                    ScreenSize.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(
                      info_);
                  info_ = (ScreenSize) subBuilder.buildPartial();
                }

                break;
              }
              case 18: {
                // readStringRequireUtf8 rejects malformed UTF-8 with
                // InvalidProtocolBufferException, which the handlers below rethrow wrapped.
                String s = input.readStringRequireUtf8();

                deviceName_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                appVersion_ = s;
                break;
              }
              case 32: {

                port_ = input.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Both failure kinds become a RuntimeException around an
            // InvalidProtocolBufferException that carries this partly filled message. A plain
            // IOException is converted first, so callers see one cause type.
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER lets concurrent first calls share one
        // parser without locking on later calls.
        if (PARSER == null) {
          synchronized (HandshakeInfo.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  private static final HandshakeInfo DEFAULT_INSTANCE;

  static {
    // Built and made immutable when the class loads; newBuilder, the builder constructor and
    // GET_DEFAULT_INSTANCE all rely on it.
    DEFAULT_INSTANCE = new HandshakeInfo();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<HandshakeInfo> PARSER;

  /**
   * getParserForType ends up at the GET_PARSER case of dynamicMethod.
   */
  public static Parser<HandshakeInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // Cached after the first call. The conditions below must stay in step with writeTo so the
    // cached length fits the bytes written.
    int size = memoizedSerializedSize;
    // -1 means the size has not been computed yet.
    if (size != -1) return size;

    size = 0;
    if (info_ != null) {
      // Worked sizes: device name "abc" costs 1 tag byte, 1 length byte and 3 data bytes, for 5;
      // port 8080 costs 1 tag byte and a 2-byte varint, for 3. Those two fields alone total 8.
      size += CodedOutputStream
          .computeMessageSize(1, getInfo());
    }
    if (!deviceName_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getDeviceName());
    }
    if (!appVersion_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(3, getAppVersion());
    }
    if (port_ != 0) {
      size += CodedOutputStream
          .computeInt32Size(4, port_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    // Writes fields in ascending field number, each under the same condition that
    // getSerializedSize used.
    if (info_ != null) {
      output.writeMessage(1, getInfo());
    }
    if (!deviceName_.isEmpty()) {
      output.writeString(2, getDeviceName());
    }
    if (!appVersion_.isEmpty()) {
      output.writeString(3, getAppVersion());
    }
    if (port_ != 0) {
      output.writeInt32(4, port_);
    }
  }

}
