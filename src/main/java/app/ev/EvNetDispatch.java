/*
 * Sends pairing requests to the HTTP sink, one at a time and in the order they were queued, from
 * one background worker thread. Callers pass requests to dispatch, which puts them on an unbounded
 * blocking queue. The worker takes them off and hands each to the sink until the stopped flag is
 * set. start must be called before anything is sent; requests queued earlier wait in the queue.
 * shutdown sets the flag, drops any queued requests, wakes the worker and notifies the listener.
 */
package app.ev;

import android.util.Log;

import com.heapanalytics.android.internal.ProtoRequest;

import heap.analytics.HttpClient;
import heap.analytics.Lifecycle;
import heap.analytics.StackTraceThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class EvNetDispatch implements Lifecycle {
    private final HttpClient<PairingMessage, PairingResponse> sink;
    public interface ShutdownListener {
        void onShutdown();
    }
    private final LinkedBlockingQueue<ProtoRequest> queue = new LinkedBlockingQueue<ProtoRequest>();
    private ShutdownListener listener;
    private AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * The worker blocks in take. An interrupt from shutdown ends that wait, and continue goes back
     * to the stopped check, so the loop exits instead of blocking again.
     */
    private Thread thread = new StackTraceThreadFactory().newThread(new Runnable() {
        @Override
        public void run() {
            while (!stopped.get()) {
                ProtoRequest request;
                try {
                    request = queue.take();
                } catch (InterruptedException e) {
                    Log.d("HeapEVNetDispatch", "InterruptedException: " + e);
                    continue;
                }
                Log.d("HeapEVNetDispatch", "Sending event to EV.");
                sink.send(request);
            }

        }
    });

    public EvNetDispatch(HttpClient<PairingMessage, PairingResponse> sink) {
        this.sink = sink;
    }

    /**
     * Synchronized with clearQueue, so once stopped is set no later request can get into the
     * queue. Requests arriving after shutdown are dropped without any error.
     */
    private synchronized void enqueue(ProtoRequest request) {
        if (!stopped.get()) {
            queue.add(request);
        }
    }

    private synchronized void clearQueue() {
        // getAndSet lets only the first call clear the queue; every later call returns at once.
        if (stopped.getAndSet(true)) {
            return;
        }
        queue.clear();
    }

    public void dispatch(ProtoRequest<PairingMessage,PairingResponse> request) {
        try {
            this.enqueue(request);
        } catch (IllegalStateException e) {
            // On an IllegalStateException, shut the dispatcher down.
            Log.e("HeapEVNetDispatch", "Shutting EV dispatch down due to IllegalStateException", e);
            shutdown();
        }
    }

    public boolean isStopped() {
        return stopped.get();
    }

    public void setShutdownListener(ShutdownListener listener) {
        this.listener = listener;
    }


    @Override
    public void shutdown() {
        Log.w("HeapEVNetDispatch", "Shutting down EV dispatch.");
        clearQueue();
        thread.interrupt();
        // The listener is called on every shutdown call, not just the first, because clearQueue's
        // early return does not reach this point.
        ShutdownListener listener = this.listener;
        if (listener != null) {
            listener.onShutdown();
        }
    }

    @Override
    public void start() {
         thread.start();
    }
}
