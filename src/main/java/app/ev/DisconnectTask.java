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
        final SessionInfo sessionInfo = this.session.getConfig();
        PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder();
        // Metadata is built before the reset below, so the disconnect names the session it ends.
        builder.setMetadata(sessionInfo.buildMessage());
        builder.setDisconnect(Empty.getDefaultInstance());

        ProtoRequest<PairingMessage, PairingMessage2> request = new ProtoRequest<PairingMessage, PairingMessage2>(builder.build(), new ProtoRequest.Callback<PairingMessage2>() {
            @Override
            public void onResponse(int status, URL url, PairingMessage2 body, Exception e) {
            }
        }, PairingMessage2.getParser());

        dispatcher.dispatch(request);
        sessionInfo.resetSession();
        session.setState(PairingStateMachine.State.IDLE);
    }
}
