package app.ev;

import com.heapanalytics.android.internal.k_2;

import java.io.IOException;

import z3.n_2;
import z3.w_2;

/**
 * Two fields: touch_point (1) and screenshot (2), the JPEG bytes. A null touch point and empty
 * bytes are never written.
 */
public final class Payload extends
    z3.l_2<Payload, Payload.PayloadBuilder> implements
    z3.u_2 {
  private Payload() {
    screenshot_ = z3.e_2.EMPTY;
  }

  private k_2 touchPoint_;

  /**
   * <code>.TouchPoint touch_point = 1;</code>
   */
  public k_2 getTouchPoint() {
    return touchPoint_ == null ? k_2.getDefaultInstance() : touchPoint_;
  }

  private void setTouchPoint(k_2.a_2 builderForValue) {
    touchPoint_ = builderForValue.build();
  }

  private z3.e_2 screenshot_;

  /**
   * <code>bytes screenshot = 2;</code>
   */
  public z3.e_2 getScreenshot() {
    return screenshot_;
  }

  private void setScreenshot(z3.e_2 value) {
    value.getClass();
    screenshot_ = value;
  }

  public static Payload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public PayloadBuilder toBuilder() {
    return b();
  }

  public static final class PayloadBuilder extends
      z3.l_2.b_2<Payload, PayloadBuilder> implements
      z3.u_2 {
    private PayloadBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public PayloadBuilder setTouchPoint(k_2.a_2 builderForValue) {
      t();
      b.setTouchPoint(builderForValue);
      return this;
    }

    public PayloadBuilder setScreenshot(z3.e_2 value) {
      t();
      b.setScreenshot(value);
      return this;
    }
  }

  @Override
  protected final Object q(
      z3.l_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Payload();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new PayloadBuilder();
      }
      case VISIT: {
        z3.l_2.j_2 visitor =
            (z3.l_2.j_2) arg0;
        Payload other = (Payload) arg1;
        touchPoint_ = visitor.o(touchPoint_, other.touchPoint_);
        screenshot_ = visitor.visitBytes(
            !screenshot_.isEmpty(), screenshot_,
            !other.screenshot_.isEmpty(), other.screenshot_);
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
                z3.l_2.b_2 subBuilder = null;
                if (touchPoint_ != null) {
                  subBuilder = touchPoint_.b();
                }
                touchPoint_ = input.t(k_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.x(touchPoint_);
                  touchPoint_ = (k_2) subBuilder.e();
                }
                break;
              }
              case 18: {
                screenshot_ = input.readBytes();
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
          synchronized (Payload.class) {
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

  private static final Payload DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new Payload();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<Payload> PARSER;

  public static w_2<Payload> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (touchPoint_ != null) {
      size += z3.g_2.x(1, getTouchPoint());
    }
    if (!screenshot_.isEmpty()) {
      size += z3.g_2.bytesSize(2, screenshot_);
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    if (touchPoint_ != null) {
      output.o0(1, getTouchPoint());
    }
    if (!screenshot_.isEmpty()) {
      output.writeBytes(2, screenshot_);
    }
  }

}
