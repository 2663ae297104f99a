package app.ev;

import java.io.IOException;

import z3.n_2;
import z3.w_2;

/**
 * Four fields: info (1), device_name (2), app_version (3) and port (4). Empty strings, port 0 and
 * a null info are never written.
 */
public final class HandshakeInfo extends
    z3.l_2<HandshakeInfo, HandshakeInfo.HandshakeInfoBuilder> implements
    z3.u_2 {
  /**
   * Strings start as "", so isEmpty() in c, h and VISIT never meets null. The setters keep this by
   * rejecting null.
   */
  private HandshakeInfo() {
    deviceName_ = "";
    appVersion_ = "";
  }

  private ScreenSize info_;

  /**
   * <code>.ScreenSize info = 1;</code>
   */
  public ScreenSize getInfo() {
    // An unset info reads as ScreenSize's default instance. c and h still test info_ itself, so
    // only an info that was explicitly set is written, even if it is empty.
    return info_ == null ? ScreenSize.getDefaultInstance() : info_;
  }

  /**
   * <code>.ScreenSize info = 1;</code>
   */
  private void setInfo(
      ScreenSize.ScreenSizeBuilder builderForValue) {
    // The builder is built at call time, so later changes to builderForValue do not reach this
    // message.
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
   * Port 0 cannot be told apart from an unset port, because neither is written.
   */
  private int port_;

  /**
   * Any int is stored, including negatives; no range check is made here.
   */
  private void setPort(int value) {
    port_ = value;
  }

  public static HandshakeInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class HandshakeInfoBuilder extends
      z3.l_2.b_2<HandshakeInfo, HandshakeInfoBuilder> implements
      z3.u_2 {
    private HandshakeInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>.ScreenSize info = 1;</code>
     */
    public HandshakeInfoBuilder setInfo(
        ScreenSize.ScreenSizeBuilder builderForValue) {
      t();
      b.setInfo(builderForValue);
      return this;
    }

    /**
     * <code>string device_name = 2;</code>
     */
    public HandshakeInfoBuilder setDeviceName(
        String value) {
      t();
      b.setDeviceName(value);
      return this;
    }

    /**
     * <code>string app_version = 3;</code>
     */
    public HandshakeInfoBuilder setAppVersion(
        String value) {
      t();
      b.setAppVersion(value);
      return this;
    }

    public HandshakeInfoBuilder setPort(int value) {
      t();
      b.setPort(value);
      return this;
    }
    // Construct using HandshakeInfo.newBuilder()
  }

  public static HandshakeInfoBuilder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  @Override
  protected final Object q(
      z3.l_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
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
      case VISIT: {
        z3.l_2.j_2 visitor =
            (z3.l_2.j_2) arg0;
        HandshakeInfo other = (HandshakeInfo) arg1;
        // Strings count as set only when non-empty, and port only when non-zero. An empty or zero
        // value in other therefore counts as unset.
        info_ = visitor.o(info_, other.info_);
        deviceName_ = visitor.h(
            !deviceName_.isEmpty(), deviceName_,
            !other.deviceName_.isEmpty(), other.deviceName_);
        appVersion_ = visitor.h(
            !appVersion_.isEmpty(), appVersion_,
            !other.appVersion_.isEmpty(), other.appVersion_);
        port_ = visitor.g(
            port_ != 0, port_,
            other.port_ != 0, other.port_);
        if (visitor == z3.l_2.h_2.a) {
        }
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
            // 10, 18 and 26 are fields 1–3, length-delimited; 32 is field 4 as a varint. Other
            // tags go to input.N, and a false result or tag 0 ends the loop.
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
              // A repeat of field 1 goes through the earlier info's builder instead of replacing
              // it. Repeats of fields 2–4 keep only the last value.
              case 10: {
                z3.l_2.b_2 subBuilder = null;
                if (info_ != null) {
                  subBuilder = info_.b();
                }
                info_ = input.t(
                    ScreenSize.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.x(
                      info_);
                  info_ = (ScreenSize) subBuilder.e();
                }

                break;
              }
              case 18: {
                String s = input.H();

                deviceName_ = s;
                break;
              }
              case 26: {
                String s = input.H();

                appVersion_ = s;
                break;
              }
              case 32: {

                port_ = input.J();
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
        // Double-checked creation; this depends on PARSER staying volatile.
        if (PARSER == null) {
          synchronized (HandshakeInfo.class) {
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

  private static final HandshakeInfo DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new HandshakeInfo();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<HandshakeInfo> PARSER;

  public static w_2<HandshakeInfo> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    // Cached after the first call. The conditions below must stay in step with h so the cached
    // length fits the bytes written.
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (info_ != null) {
      size += z3.g_2
          .x(1, getInfo());
    }
    if (!deviceName_.isEmpty()) {
      size += z3.g_2.E(2, getDeviceName());
    }
    if (!appVersion_.isEmpty()) {
      size += z3.g_2.E(3, getAppVersion());
    }
    if (port_ != 0) {
      size += z3.g_2
          .H(4, port_);
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    if (info_ != null) {
      output.o0(1, getInfo());
    }
    if (!deviceName_.isEmpty()) {
      output.u0(2, getDeviceName());
    }
    if (!appVersion_.isEmpty()) {
      output.u0(3, getAppVersion());
    }
    if (port_ != 0) {
      output.x0(4, port_);
    }
  }

}
