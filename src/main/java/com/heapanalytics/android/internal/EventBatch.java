package com.heapanalytics.android.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z3.n_2;
import z3.w_2;

/**
 * A batch of events for the collector: repeated events (1).
 */
public final class EventBatch extends
    z3.l_2<EventBatch, EventBatch.Builder> implements
    z3.u_2 {
  private EventBatch() {
    events_ = new ArrayList<>();
  }

  private List<a0_2> events_;

  /**
   * <code>repeated .Event events = 1;</code>
   */
  public List<a0_2> getEventsList() {
    return events_;
  }

  private void addAllEvents(Iterable<a0_2> values) {
    List<a0_2> events = new ArrayList<>(events_);
    for (a0_2 value : values) {
      value.getClass();
      events.add(value);
    }
    events_ = events;
  }

  public static EventBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      z3.l_2.b_2<EventBatch, Builder> implements
      z3.u_2 {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder addAllEvents(Iterable<a0_2> values) {
      t();
      b.addAllEvents(values);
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
        return new EventBatch();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        events_ = Collections.unmodifiableList(events_);
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        z3.l_2.j_2 visitor =
            (z3.l_2.j_2) arg0;
        EventBatch other = (EventBatch) arg1;
        events_ = visitor.visitList(events_, other.events_);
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
                events_.add(input.t(a0_2.k0(), extensionRegistry));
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
          synchronized (EventBatch.class) {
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

  private static final EventBatch DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new EventBatch();
    DEFAULT_INSTANCE.w();
  }

  private static volatile w_2<EventBatch> PARSER;

  public static w_2<EventBatch> parser() {
    return DEFAULT_INSTANCE.d();
  }

  @Override
  public int c() {
    int size = c;
    if (size != -1) return size;

    size = 0;
    for (a0_2 event : events_) {
      size += z3.g_2.x(1, event);
    }
    c = size;
    return size;
  }

  @Override
  public void h(
      z3.g_2 output)
      throws IOException {
    for (a0_2 event : events_) {
      output.o0(1, event);
    }
  }

}
