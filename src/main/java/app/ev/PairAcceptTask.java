/*
 * Tells the server the user accepted the pairing code. On a successful reply with the receiver
 * connected, it marks the session PAIRED and starts two timers: the heartbeat chain after 15
 * seconds and a disconnect task, keyed by DisconnectTask.class, at 15 * 60 * 1000 ms. A failure
 * status, an exception or a disconnected receiver resets the session and returns to IDLE.
 */
package app.ev;

import android.util.Log;

import com.google.protobuf.Empty;
import com.heapanalytics.android.internal.ProtoRequest;

import java.net.URL;

class PairAcceptTask implements Task {
    private final PairingStateMachine session;
    private final EvNetDispatch dispatcher;
    public PairAcceptTask(PairingStateMachine session, EvNetDispatch dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute() {
        final String TAG = "HeapPostPairAccept";
        Log.d(TAG, "PostPairAccept event triggering.");
        final SessionInfo sessionInfo = this.session.getSessionInfo();
        PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder();
        builder.setMetadata(sessionInfo.buildMessage());
        builder.setPairAccept(Empty.getDefaultInstance());

        // The state changes only inside this callback, after the sink replies. While the request
        // is in flight, the session keeps whatever state it already had.
        ProtoRequest<PairingMessage, PairingResponse> request = new ProtoRequest<>(builder.build(), new ProtoRequest.Callback<PairingResponse>() {
            @Override
            public void onResponse(int status, URL url, PairingResponse body, Exception e) {
                if (status >= 400 || e != null) {
                    if (status >= 400) {
                        Log.w(TAG, "POST pair_accept returned " + Integer.toString(status) + " response. Ending EV pairing session.");
                    } else {
                        Log.w(TAG, "POST pair_accept failed due to following exception: ", e);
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
                session.setState(PairingStateMachine.State.PAIRED);
                session.postDelayed(new HeartbeatTask(session, dispatcher), 15 * 1000);
                // Posting under the DisconnectTask.class key lets ScreenshotUpload cancel and
                // re-post this task, which pushes the 15-minute timeout back after each uploaded
                // event.
                session.postAtTime(new DisconnectTask(session, dispatcher), DisconnectTask.class, 15 * 60 * 1000);
            }
        }, PairingResponse.getParser());

        dispatcher.dispatch(request);
    }
}
