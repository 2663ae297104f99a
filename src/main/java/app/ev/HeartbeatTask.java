/*
 * Sends a heartbeat for a paired session and keeps the chain going by posting a fresh task 15
 * seconds after each step. A failure status, an exception or a reply saying the receiver is not
 * connected resets the session and returns the state machine to IDLE. No new task is posted in
 * that case, so the chain ends.
 */
package app.ev;

import android.util.Log;

import com.google.protobuf.Empty;
import com.heapanalytics.android.internal.ProtoRequest;

import java.net.URL;

class HeartbeatTask implements Task {
    private final PairingStateMachine session;
    private final EvNetDispatch dispatcher;

    public HeartbeatTask(PairingStateMachine session, EvNetDispatch dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute() {
        final String TAG = "HeapPostHeartbeat";
        Log.d(TAG, "PostHeartbeat event triggering.");
        final SessionInfo sessionInfo = this.session.getSessionInfo();
        PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder();
        builder.setMetadata(sessionInfo.buildMessage());
        builder.setHeartbeat(Empty.getDefaultInstance());

        // When the screen is off and the device is not charging, no request is sent. The next
        // check is still posted 15 seconds later (15 * 1000 ms), so heartbeats resume once the
        // device is active again.
        if (session.isScreenOn() || session.isCharging()) {
            ProtoRequest<PairingMessage, PairingResponse> request = new ProtoRequest<>(builder.build(), new ProtoRequest.Callback<PairingResponse>() {
                @Override
                public void onResponse(int status, URL url, PairingResponse body, Exception e) {
                    // Status 400 or above, or any exception, counts as a failure. For example,
                    // status 404 with no exception takes the first log branch, while status 0 with
                    // an exception takes the second; both then end the session.
                    if (status >= 400 || e != null) {
                        if (status >= 400) {
                            Log.w(TAG, "POST heartbeat returned " + Integer.toString(status) + " response. Ending EV pairing session.");
                        } else {
                            Log.w(TAG, "POST heartbeat failed due to following exception: ", e);
                            Log.w(TAG, "Ending EV pairing session.");
                        }
                        sessionInfo.resetSession();
                        session.setState(PairingStateMachine.State.IDLE);
                        return;
                    }
                    if (!body.isReceiverConnected()) {
                        sessionInfo.resetSession();
                        session.setState(PairingStateMachine.State.IDLE);
                        return;
                    }
                    // Only a successful reply with the receiver connected schedules the next
                    // heartbeat, so each 15-second wait starts only after the previous reply
                    // arrives.
                    session.postDelayed(new HeartbeatTask(session, dispatcher), 15 * 1000);
                }
            }, PairingResponse.getParser());
            dispatcher.dispatch(request);

        } else {
            Log.d(TAG, "Device is IDLE. Skipping heartbeat.");
            session.postDelayed(new HeartbeatTask(session, dispatcher), 15 * 1000);
        }

    }
}
