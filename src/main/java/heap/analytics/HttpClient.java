package heap.analytics;

import com.heapanalytics.android.internal.r0_2;

import z3.t_2;

/**
 * Sends a protobuf request. Results go back through the request itself, not through a return
 * value.
 */
public interface HttpClient<REQ extends t_2, RES extends t_2> {
  void send(r0_2<REQ, RES> request);
}
