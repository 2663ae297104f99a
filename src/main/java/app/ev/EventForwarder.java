/*
 * Passes each persisted event to the recorder first and then to the optional next persister. close
 * stops the recorder before closing the next persister in the chain.
 */
package app.ev;

import com.heapanalytics.android.internal.Event;

import heap.analytics.EventPersist;

public class EventForwarder implements EventPersist {
    private final EvClient recorder;
    private final EventPersist next;
    public EventForwarder(EvClient recorder, EventPersist next) {
        this.recorder = recorder;
        this.next = next;
    }
    @Override
    public void persist(Event event) {
        recorder.sendEvent(event);
        if (next != null) {
            next.persist(event);
        }
    }
    @Override
    public void close() {
        recorder.stop();
        if (next != null) {
            next.close();
        }
    }
}
