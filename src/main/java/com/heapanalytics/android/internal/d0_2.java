package com.heapanalytics.android.internal;

import java.io.IOException;

import z3.m_2;
import z3.n_2;
import z3.w_2;

/**
 * A pageview: screen_name (1) and source (2), what led to it. An empty name and source 0 are
 * never written.
 */
public final class d0_2 extends
    z3.l_2<d0_2, d0_2.a_2> implements
    z3.u_2 {
  private d0_2() {
    screenName_ = "";
  }

  public enum b_2 implements m_2.a_2 {
    NONE(0),
    ACTIVITY_NAVIGATION(1);
    private final int value;

    private b_2(int value) {
      this.value = value;
    }

    /**
     * Any number other than 0 and 1 gives null.
     */
    public static b_2 forNumber(int value) {
      switch (value) {
        case 0:
          return NONE;
        case 1:
          return ACTIVITY_NAVIGATION;
        default:
          return null;
      }
    }

    @Override
    public int getNumber() {
      return this.value;
    }
  }

  private String screenName_;

  /**
   * <code>string screen_name = 1;</code>
   */
  public String getScreenName() {
    return screenName_;
  }

  private int source_;

  /**
   * <code>.Source source = 2;</code>
   */
  public b_2 N() {
    return b_2.forNumber(source_);
  }

  public static d0_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class a_2 extends
      z3.l_2.b_2<d0_2, a_2> implements
      z3.u_2 {
    private a_2() {
      super(DEFAULT_INSTANCE);
    }

    public a_2 setScreenName(String value) {
      value.getClass();
      t();
      b.screenName_ = value;
      return this;
    }

    public a_2 setSource(b_2 value) {
      t();
      b.source_ = value.getNumber();
      return this;
    }
  }

  public static a_2 newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  @Override
  protected final Object q(
      z3.l_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new d0_2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new a_2();
      }
      case VISIT: {
        z3.l_2.j_2 visitor =
            (z3.l_2.j_2) arg0;
        d0_2 other = (d0_2) arg1;
        screenName_ = visitor.h(
            !screenName_.isEmpty(), screenName_,
            !other.screenName_.isEmpty(), other.screenName_);
        source_ = visitor.g(
            source_ != 0, source_,
            other.source_ != 0, other.source_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        z3.f_2 input =
            (z3.f_2) arg0;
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
                screenName_ = input.H();
                break;
              }
              case 16: {
                source_ = input.J();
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
          synchronized (d0_2.class) {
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

  private static final d0_2 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new d0_2();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<d0_2> PARSER;

  public static w_2<d0_2> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (!screenName_.isEmpty()) {
      size += z3.g_2.E(1, getScreenName());
    }
    if (source_ != 0) {
      size += z3.g_2.H(2, source_);
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    if (!screenName_.isEmpty()) {
      output.u0(1, getScreenName());
    }
    if (source_ != 0) {
      output.x0(2, source_);
    }
  }

}
