package com.google.protobuf;

import java.io.IOException;

/**
 * Stand-in for protobuf's well-known empty message, which protobuf-lite 3.0.1 does not ship:
 * no fields, on that runtime's GeneratedMessageLite.
 */
public final class Empty extends GeneratedMessageLite<Empty, Empty.Builder>
    implements MessageLiteOrBuilder {
  private static final Empty DEFAULT_INSTANCE = new Empty();
  private static volatile Parser<Empty> PARSER;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  private Empty() {
  }

  public static Empty getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Empty> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public int getSerializedSize() {
    return 0;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
  }

  @Override
  protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Empty();
      case NEW_BUILDER:
        return new Builder();
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        try {
          int tag;
          // Unknown fields are skipped and dropped, so the size stays 0; generated lite code keeps
          // them through parseUnknownField.
          while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
          }
        } catch (InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (Empty.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      case VISIT:
        return this;
      case MAKE_IMMUTABLE:
        return null;
      default:
        return DEFAULT_INSTANCE;
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Empty, Builder>
      implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
