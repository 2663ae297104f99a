package com.heapanalytics.android.internal;

import java.io.IOException;

import z3.n_2;
import z3.w_2;

/**
 * A touch point: x (1) and y (2), in screen pixels. Zero values are never written.
 */
public final class k_2 extends
    z3.l_2<k_2, k_2.a_2> implements
    z3.u_2 {
  private k_2() {
  }

  private int x_;

  /**
   * <code>int32 x = 1;</code>
   */
  public int getX() {
    return x_;
  }

  private int y_;

  /**
   * <code>int32 y = 2;</code>
   */
  public int getY() {
    return y_;
  }

  public static k_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class a_2 extends
      z3.l_2.b_2<k_2, a_2> implements
      z3.u_2 {
    private a_2() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>int32 x = 1;</code>
     */
    public a_2 y(int value) {
      t();
      b.x_ = value;
      return this;
    }

    /**
     * <code>int32 y = 2;</code>
     */
    public a_2 z(int value) {
      t();
      b.y_ = value;
      return this;
    }
  }

  public static a_2 I() {
    return DEFAULT_INSTANCE.b();
  }

  @Override
  protected final Object q(
      z3.l_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new k_2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new k_2.a_2();
      }
      case VISIT: {
        z3.l_2.j_2 visitor =
            (z3.l_2.j_2) arg0;
        k_2 other = (k_2) arg1;
        x_ = visitor.g(
            x_ != 0, x_,
            other.x_ != 0, other.x_);
        y_ = visitor.g(
            y_ != 0, y_,
            other.y_ != 0, other.y_);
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
              case 8: {
                x_ = input.J();
                break;
              }
              case 16: {
                y_ = input.J();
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
          synchronized (k_2.class) {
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

  private static final k_2 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new k_2();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<k_2> PARSER;

  public static w_2<k_2> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (x_ != 0) {
      size += z3.g_2.H(1, x_);
    }
    if (y_ != 0) {
      size += z3.g_2.H(2, y_);
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    if (x_ != 0) {
      output.x0(1, x_);
    }
    if (y_ != 0) {
      output.x0(2, y_);
    }
  }

  @Override
  public String toString() {
    return "(" + x_ + ", " + y_ + ")";
  }
}
