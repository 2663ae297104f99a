/*
 * Tracks a four-step pairing state and runs scheduled tasks for it on a private HandlerThread.
 * Every task is wrapped so that a throwable it throws, other than ThreadDeath, is reported instead
 * of escaping onto the handler thread. Each setState call drops every queued task, so work
 * scheduled under the old state does not run after a change. As an activity lifecycle callback, it
 * keeps the most recently started activity until that activity stops.
 */
package app.ev;

import android.app.Activity;
import android.app.Application;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import heap.analytics.ErrorHooks;
import heap.analytics.FatalErrorHandler;

public class PairingStateMachine implements Application.ActivityLifecycleCallbacks {
    public enum State {
        IDLE,
        PAIRING_INITIATION,
        PAIRING_VERIFICATION,
        PAIRED,
    }

    /**
     * Volatile because postDelayed reads it without taking the lock that guards getState and
     * setState.
     */
    private volatile State state;
    private final SessionInfo sessionInfo;
    private final Handler handler;
    private final PowerManager powerManager;
    private final BatteryManager batteryManager;
    private Activity activity = null;

    public PairingStateMachine(SessionInfo sessionInfo, PowerManager powerManager, BatteryManager batteryManager) {
        // A dedicated thread and looper run all tasks off the caller's thread; they stay alive
        // until shutdown quits the looper.
        final HandlerThread handlerThread = new HandlerThread("android-pairing-handler-thread");
        handlerThread.start();

        this.handler = new android.os.Handler(handlerThread.getLooper());
        this.sessionInfo = sessionInfo;
        this.powerManager = powerManager;
        this.batteryManager = batteryManager;
        this.state = State.IDLE;
    }

    // Run the task, reporting any throwable it throws except ThreadDeath.
    private static void runSafely(Task task) {
        try {
            task.execute();
        } catch (ThreadDeath e) {
            // ThreadDeath is rethrown so a thread being stopped still stops; any other throwable
            // is reported and handed to FatalErrorHandler.
            throw e;
        } catch (Throwable e) {
            ErrorHooks.reportError(e);
            FatalErrorHandler.disableOnError(e);
        }
    }

    public android.app.Activity getActivity() {
        return activity;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public synchronized State getState() {
        return state;
    }

    public boolean isScreenOn() { return powerManager.isInteractive(); }

    public boolean isCharging() { return batteryManager.isCharging(); }

    public void cancelPending(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }

    public void post(Task task) {
        postDelayed(task, 0);
    }

    public void postDelayed(final Task task, long delayMillis) {
        // Uses the current state as the token, so cancelPending with that state removes tasks
        // posted while it was current.
        postAtTime(task, this.state, delayMillis);
    }

    public void postAtTime(final Task task, Object token, long delayMillis) {
        final Runnable authorizationRunnable = new Runnable() {
            @Override
            public void run() {
                runSafely(task);
            }
        };
        // Handler.postAtTime takes an instant on the uptime clock, so the relative delay is added
        // to SystemClock.uptimeMillis(); a delay of 0 makes the task due at once.
        handler.postAtTime(authorizationRunnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    void shutdown() {
        // A null token removes every pending task; quitSafely then stops the looper once it has
        // handled any messages already due.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.getLooper().quitSafely();
    }

    public synchronized void setState(State state) {
        // this.state still holds the old value here, so the log shows both names; a null argument
        // throws here, before callbacks are cleared or the state changes.
        Log.d("HeapEVStateMachine", "Updating state from " + this.state.name() + " to " + state.name() + ".");

        // Clear all scheduled callbacks when the state changes
        this.handler.removeCallbacksAndMessages(null);

        // Set the new state
        this.state = state;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The most recently started activity replaces any activity held before.
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clears the field only if the stopping activity is the one stored, so a stop that arrives
        // after a newer activity has started keeps the newer one.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
