package com.heapanalytics.android.internal;

import java.io.IOException;

import z3.n_2;
import z3.w_2;

/**
 * The client that the pairing handshake describes: package_name (1) and version_name (2), the
 * app's. Empty strings are never written.
 */
public final class h_2 extends
    z3.l_2<com.heapanalytics.android.internal.h_2, com.heapanalytics.android.internal.h_2.a_2> implements
    z3.u_2 {
  private h_2() {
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

  public static com.heapanalytics.android.internal.h_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class a_2 extends
      z3.l_2.b_2<com.heapanalytics.android.internal.h_2, a_2> implements
      z3.u_2 {
    private a_2() {
      super(DEFAULT_INSTANCE);
    }

    public a_2 setPackageName(String value) {
      value.getClass();
      t();
      b.packageName_ = value;
      return this;
    }

    public a_2 setVersionName(String value) {
      value.getClass();
      t();
      b.versionName_ = value;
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
        return new com.heapanalytics.android.internal.h_2();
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
        com.heapanalytics.android.internal.h_2 other = (com.heapanalytics.android.internal.h_2) arg1;
        packageName_ = visitor.h(
            !packageName_.isEmpty(), packageName_,
            !other.packageName_.isEmpty(), other.packageName_);
        versionName_ = visitor.h(
            !versionName_.isEmpty(), versionName_,
            !other.versionName_.isEmpty(), other.versionName_);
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
                packageName_ = input.H();
                break;
              }
              case 18: {
                versionName_ = input.H();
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
          synchronized (com.heapanalytics.android.internal.h_2.class) {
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

  private static final com.heapanalytics.android.internal.h_2 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new com.heapanalytics.android.internal.h_2();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<com.heapanalytics.android.internal.h_2> PARSER;

  public static w_2<com.heapanalytics.android.internal.h_2> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (!packageName_.isEmpty()) {
      size += z3.g_2.E(1, getPackageName());
    }
    if (!versionName_.isEmpty()) {
      size += z3.g_2.E(2, getVersionName());
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    if (!packageName_.isEmpty()) {
      output.u0(1, getPackageName());
    }
    if (!versionName_.isEmpty()) {
      output.u0(2, getVersionName());
    }
  }

}
