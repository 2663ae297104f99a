package com.heapanalytics.android.internal;

import java.io.IOException;

import z3.n_2;
import z3.w_2;

/**
 * A tab change: class_name (1), the tab host's class, and tab_id (2). Empty strings are never
 * written.
 */
public final class TabChange extends
    z3.l_2<TabChange, TabChange.Builder> implements
    z3.u_2 {
  private TabChange() {
    className_ = "";
    tabId_ = "";
  }

  private String className_;

  /**
   * <code>string class_name = 1;</code>
   */
  public String getClassName() {
    return className_;
  }

  private String tabId_;

  /**
   * <code>string tab_id = 2;</code>
   */
  public String getTabId() {
    return tabId_;
  }

  public static TabChange getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      z3.l_2.b_2<TabChange, Builder> implements
      z3.u_2 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setClassName(String value) {
      value.getClass();
      t();
      b.className_ = value;
      return this;
    }

    public Builder setTabId(String value) {
      value.getClass();
      t();
      b.tabId_ = value;
      return this;
    }
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.b();
  }

  @Override
  protected final Object q(
      z3.l_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TabChange();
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
        z3.l_2.j_2 visitor =
            (z3.l_2.j_2) arg0;
        TabChange other = (TabChange) arg1;
        className_ = visitor.h(
            !className_.isEmpty(), className_,
            !other.className_.isEmpty(), other.className_);
        tabId_ = visitor.h(
            !tabId_.isEmpty(), tabId_,
            !other.tabId_.isEmpty(), other.tabId_);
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
                className_ = input.H();
                break;
              }
              case 18: {
                tabId_ = input.H();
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
          synchronized (TabChange.class) {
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

  private static final TabChange DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new TabChange();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<TabChange> PARSER;

  public static w_2<TabChange> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (!className_.isEmpty()) {
      size += z3.g_2.E(1, getClassName());
    }
    if (!tabId_.isEmpty()) {
      size += z3.g_2.E(2, getTabId());
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    if (!className_.isEmpty()) {
      output.u0(1, getClassName());
    }
    if (!tabId_.isEmpty()) {
      output.u0(2, getTabId());
    }
  }

}
