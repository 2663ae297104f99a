/*
 * Sits in the event persist chain and only acts while the pairing state is PAIRED. A pageview
 * caused by activity navigation is captured later, from an idle handler on the main looper, so the
 * new screen has a chance to appear first. The navigating flag, set for such a pageview and
 * cleared when an activity stops, makes that handler wait. Every other event is captured at once.
 * Both kinds of capture queue the bitmap and touch point on the EV client.
 */
package app.ev;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.Pageview;

import compat.LooperQueues;

import heap.analytics.ErrorHooks;
import heap.analytics.EventPersist;
import heap.analytics.FatalErrorHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Captures a screenshot for each event while paired, then forwards the event to the next persist.
 */
public class ScreenshotPersister implements EventPersist, Application.ActivityLifecycleCallbacks {
    private final EvClient eventHub;
    private final Storage eventScreenshotter;
    private final EventPersist next;
    /**
     * Once close sets this, persist ignores every event, including forwarding to the next
     * persister.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final TouchTracker pageviewPoints;
    private final MessageQueue idleQueue = LooperQueues.getQueue(Looper.getMainLooper());
    /**
     * Set in persist for navigation pageviews and cleared in onActivityStopped. While it is true,
     * the idle handler keeps deferring its capture.
     */
    private boolean navigating = false;

    public ScreenshotPersister(EvClient eventHub, Storage eventScreenshotter, TouchTracker pageviewPoints, EventPersist next) {
        this.eventHub = eventHub;
        this.eventScreenshotter = eventScreenshotter;
        this.pageviewPoints = pageviewPoints;
        this.next = next;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the previous activity stops, navigation is treated as finished, so the waiting idle
        // handler captures on its next run.
        navigating = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void storeEventScreenshot(Point point, Bitmap bitmap) {
        eventHub.enqueueFrame(bitmap, point);
    }
    private void storePageviewScreenshot(Point point, Bitmap bitmap) {
        eventHub.enqueueFrame(bitmap, point);
    }

    // While navigation is still in progress, keep the idle handler registered; capture once it has ended.
    private boolean captureWhenIdle(Point point) {
        // Returning true keeps the IdleHandler registered for the next idle pass. Returning false
        // removes it, so there is one capture per handler, and a capture that throws is not
        // retried.
        try {
            if (navigating) {
                return true;
            }
            eventScreenshotter.capture(bitmap -> storePageviewScreenshot(point, bitmap));
        } catch (ThreadDeath d) {
            throw d;
        } catch (Throwable e) {
            ErrorHooks.reportError(e);
            FatalErrorHandler.disableOnError(e);
        }
        return false;
    }

    private void scheduleIdleCapture(Point point) {
        idleQueue.addIdleHandler(() -> captureWhenIdle(point));
    }

    @Override
    public void persist(Event event) {
        if (!this.closed.get()) {

            if (eventHub.getStateMachine().getState() == PairingStateMachine.State.PAIRED) {
                // The touch point is read now, at event time, and kept by the lambdas, so a
                // deferred capture still uses the touch that caused the navigation.
                Point point = pageviewPoints.getTouchPoint();

                if (event.getKindCase() == Event.KindCase.PAGEVIEW && event.getPageview().getSource() == Pageview.Source.ACTIVITY_NAVIGATION) {
                    // If the trigger event of a pageview is click inducing activity navigation, delay capturing a screenshot
                    // until the idle queue.
                    navigating = true;
                    this.scheduleIdleCapture(point);
                } else {
                    this.eventScreenshotter.capture(bitmap -> storeEventScreenshot(point, bitmap));
                }
            }

            // The event is forwarded whether or not pairing is active.
            this.next.persist(event);
        }
    }
    @Override
    public synchronized void close() {
        // compareAndSet lets only the first close forward to next; later calls do nothing.
        if (closed.compareAndSet(false /* expected */,
                true /* new value */)) {
            Log.d("HeapPageviewScreenshotterPersist", "Closing pageview screenshot persist.");
            if (next != null) {
                next.close();
            }
        }
    }
}
