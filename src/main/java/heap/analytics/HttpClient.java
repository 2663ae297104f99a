package heap.analytics;

import com.heapanalytics.android.internal.ProtoRequest;

import model.Message;

/**
 * Sends a protobuf request. Results go back through the request itself, not through a return
 * value.
 */
public interface HttpClient<REQ extends Message, RES extends Message> {
  void send(ProtoRequest<REQ, RES> request);
}
