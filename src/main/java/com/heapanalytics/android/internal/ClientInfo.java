/*
 * Lite protobuf message with two strings, built once in Heap.init from the app's build constants
 * and nested as the client in other messages. Builder setters reject null through getClass, call
 * copyOnWrite, and then assign the field directly. dynamicMethod handles creation, field-wise
 * merging, parsing of tags 10 and 18, and lazy creation of one shared parser. getSerializedSize
 * and writeTo both skip empty strings.
 */
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The client that the pairing handshake describes: package_name (1) and version_name (2), the
 * app's. Empty strings are never written.
 */
public final class ClientInfo extends
    GeneratedMessageLite<ClientInfo, ClientInfo.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Both fields start as "", so empty means unset everywhere in this class.
   */
  private ClientInfo() {
    packageName_ = "";
    versionName_ = "";
  }

  private String packageName_;

  /**
   * <code>string package_name = 1;</code>
   */
  public String getPackageName() {
    return packageName_;
  }

  private String versionName_;

  /**
   * <code>string version_name = 2;</code>
   */
  public String getVersionName() {
    return versionName_;
  }

  public static ClientInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<ClientInfo, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setPackageName(String value) {
      // The null check comes before copyOnWrite, so a rejected value leaves the builder unchanged.
      value.getClass();
      copyOnWrite();
      instance.packageName_ = value;
      return this;
    }

    public Builder setVersionName(String value) {
      value.getClass();
      copyOnWrite();
      instance.versionName_ = value;
      return this;
    }
  }

  /**
   * Every builder starts from the empty default instance.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ClientInfo();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        ClientInfo other = (ClientInfo) arg1;
        // Under a merge, a non-empty string from other replaces this one, and an empty one keeps
        // the current value.
        packageName_ = visitor.visitString(
            !packageName_.isEmpty(), packageName_,
            !other.packageName_.isEmpty(), other.packageName_);
        versionName_ = visitor.visitString(
            !versionName_.isEmpty(), versionName_,
            !other.versionName_.isEmpty(), other.versionName_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        // No extension registry is read here, because neither field is a nested message.
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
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
                // Tag 10 is field 1, and tag 18 below is field 2. Invalid UTF-8 throws
                // InvalidProtocolBufferException, which the catch wraps in a RuntimeException.
                packageName_ = input.readStringRequireUtf8();
                break;
              }
              case 18: {
                versionName_ = input.readStringRequireUtf8();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(
                this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // The parse loop above falls through to this case once it ends, so parsing also returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // PARSER is volatile, and the second check under the class lock means at most one parser
        // is ever built.
        if (PARSER == null) {
          synchronized (ClientInfo.class) {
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

  private static final ClientInfo DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ClientInfo();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile Parser<ClientInfo> PARSER;

  public static Parser<ClientInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Once computed, the size is returned from the cache.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!packageName_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getPackageName());
    }
    if (!versionName_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(2, getVersionName());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(
      CodedOutputStream output)
      throws IOException {
    // Written in field order, under the same emptiness tests that getSerializedSize used.
    if (!packageName_.isEmpty()) {
      output.writeString(1, getPackageName());
    }
    if (!versionName_.isEmpty()) {
      output.writeString(2, getVersionName());
    }
  }

}
