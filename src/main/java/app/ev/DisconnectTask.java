/*
 * Sends a disconnect to the pairing endpoint and returns the local pairing state to idle. execute
 * builds a PairingMessage from the current session's metadata plus an empty disconnect marker, and
 * hands it to the dispatcher as a request. It then resets the session and sets the state machine
 * to IDLE.
 */
package app.ev;

import android.util.Log;

import com.google.protobuf.Empty;
import com.heapanalytics.android.internal.ProtoRequest;

import java.net.URL;

class DisconnectTask implements Task {
    private final PairingStateMachine session;
    private final EvNetDispatch dispatcher;

    public DisconnectTask(PairingStateMachine session, EvNetDispatch dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute() {
        final String TAG = "HeapPostDisconnect";
        Log.d(TAG, "PostDisconnect event triggering.");
        final SessionInfo sessionInfo = this.session.getSessionInfo();
        PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder();
        // Metadata is built before the reset below, so the disconnect names the session it ends.
        builder.setMetadata(sessionInfo.buildMessage());
        builder.setDisconnect(Empty.getDefaultInstance());

        // The callback body is empty, so the status, the parsed PairingResponse and any error are
        // all dropped; the parser is passed only so a reply can be decoded.
        ProtoRequest<PairingMessage, PairingResponse> request = new ProtoRequest<PairingMessage, PairingResponse>(builder.build(), new ProtoRequest.Callback<PairingResponse>() {
            @Override
            public void onResponse(int status, URL url, PairingResponse body, Exception e) {
            }
        }, PairingResponse.getParser());

        dispatcher.dispatch(request);
        // The reset and the state change run as soon as dispatch returns, whatever later happens
        // to the request, because nothing here waits on the response.
        sessionInfo.resetSession();
        session.setState(PairingStateMachine.State.IDLE);
    }
}
