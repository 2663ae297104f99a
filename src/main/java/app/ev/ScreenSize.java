package app.ev;

import java.io.IOException;

import z3.n_2;
import z3.w_2;

/**
 * Three fields: session_id (1), device_name (2) and client (3). Empty strings and a null client
 * are never written.
 */
public final class ScreenSize extends
    z3.l_2<ScreenSize, ScreenSize.ScreenSizeBuilder> implements
    z3.u_2 {
  private ScreenSize() {
    sessionId_ = "";
    deviceName_ = "";
  }

  private String sessionId_;

  /**
   * <code>string session_id = 1;</code>
   */
  public String getSessionId() {
    return sessionId_;
  }

  private void setSessionId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    sessionId_ = value;
  }

  private String deviceName_;

  /**
   * <code>string device_name = 2;</code>
   */
  public String getDeviceName() {
    return deviceName_;
  }

  private void setDeviceName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    deviceName_ = value;
  }

  private com.heapanalytics.android.internal.h_2 client_;

  /**
   * <code>.Client client = 3;</code>
   */
  public com.heapanalytics.android.internal.h_2 getClient() {
    return client_ == null ? com.heapanalytics.android.internal.h_2.getDefaultInstance() : client_;
  }

  private void setClient(com.heapanalytics.android.internal.h_2 value) {
    value.getClass();
    client_ = value;
  }

  public static ScreenSize getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class ScreenSizeBuilder extends
      z3.l_2.b_2<ScreenSize, ScreenSizeBuilder> implements
      z3.u_2 {
    private ScreenSizeBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public ScreenSizeBuilder setSessionId(String value) {
      t();
      b.setSessionId(value);
      return this;
    }

    public ScreenSizeBuilder setDeviceName(String value) {
      t();
      b.setDeviceName(value);
      return this;
    }

    public ScreenSizeBuilder setClient(com.heapanalytics.android.internal.h_2 value) {
      t();
      b.setClient(value);
      return this;
    }
  }

  public static ScreenSizeBuilder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  @Override
  protected final Object q(
      z3.l_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ScreenSize();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new ScreenSizeBuilder();
      }
      case VISIT: {
        z3.l_2.j_2 visitor =
            (z3.l_2.j_2) arg0;
        ScreenSize other = (ScreenSize) arg1;
        sessionId_ = visitor.h(
            !sessionId_.isEmpty(), sessionId_,
            !other.sessionId_.isEmpty(), other.sessionId_);
        deviceName_ = visitor.h(
            !deviceName_.isEmpty(), deviceName_,
            !other.deviceName_.isEmpty(), other.deviceName_);
        client_ = visitor.o(client_, other.client_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        z3.f_2 input =
            (z3.f_2) arg0;
        z3.j_2 extensionRegistry =
            (z3.j_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.I();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.N(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                sessionId_ = input.H();
                break;
              }
              case 18: {
                deviceName_ = input.H();
                break;
              }
              case 26: {
                z3.l_2.b_2 subBuilder = null;
                if (client_ != null) {
                  subBuilder = client_.b();
                }
                client_ = input.t(
                    com.heapanalytics.android.internal.h_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.x(client_);
                  client_ = (com.heapanalytics.android.internal.h_2) subBuilder.e();
                }
                break;
              }
            }
          } catch (n_2 e) {
            throw new RuntimeException(e.i(
                this));
          } catch (IOException e) {
            throw new RuntimeException(
                new n_2(
                    e.getMessage()).i(this));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (ScreenSize.class) {
            if (PARSER == null) {
              PARSER = new z3.l_2.c_2<>(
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

  private static final ScreenSize DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ScreenSize();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<ScreenSize> PARSER;

  public static w_2<ScreenSize> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (!sessionId_.isEmpty()) {
      size += z3.g_2.E(1, getSessionId());
    }
    if (!deviceName_.isEmpty()) {
      size += z3.g_2.E(2, getDeviceName());
    }
    if (client_ != null) {
      size += z3.g_2.x(3, getClient());
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    if (!sessionId_.isEmpty()) {
      output.u0(1, getSessionId());
    }
    if (!deviceName_.isEmpty()) {
      output.u0(2, getDeviceName());
    }
    if (client_ != null) {
      output.o0(3, getClient());
    }
  }

}
