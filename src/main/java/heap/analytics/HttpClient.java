/*
 * Sends a protobuf request; the outcome reaches the caller through the request itself.
 */
package heap.analytics;

import com.google.protobuf.MessageLite;
import com.heapanalytics.android.internal.ProtoRequest;

public interface HttpClient<REQ extends MessageLite, RES extends MessageLite> {
  void send(ProtoRequest<REQ, RES> request);
}
