/*
 * Tells the server the user rejected the pairing code, then ends the session locally without
 * waiting for a reply.
 */
package app.ev;

import android.util.Log;

import com.google.protobuf.Empty;
import com.heapanalytics.android.internal.ProtoRequest;

import java.net.URL;

class PairRejectTask implements Task {
    private final PairingStateMachine session;
    private final EvNetDispatch dispatcher;

    public PairRejectTask(PairingStateMachine session, EvNetDispatch dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute() {
        final String TAG = "HeapPostPairReject";
        Log.d(TAG, "PostPairReject event triggering.");
        final SessionInfo sessionInfo = this.session.getSessionInfo();
        PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder();
        builder.setMetadata(sessionInfo.buildMessage());
        builder.setPairReject(Empty.getDefaultInstance());

        // The empty callback means the result of the reject request is ignored; the session is
        // reset below whatever the reply is.
        ProtoRequest<PairingMessage, PairingResponse> request = new ProtoRequest<PairingMessage, PairingResponse>(builder.build(), new ProtoRequest.Callback<PairingResponse>() {
            @Override
            public void onResponse(int status, URL url, PairingResponse body, Exception e) {
            }
        }, PairingResponse.getParser());

        dispatcher.dispatch(request);
        // The message was built above, before this reset, so the queued request still carries the
        // old session id and pairing code; the reset affects only later messages.
        sessionInfo.resetSession();
        session.setState(PairingStateMachine.State.IDLE);
    }

}
