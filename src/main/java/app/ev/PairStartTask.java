/*
 * Runs the start of pairing. It polls the server with pair-start requests until a pairing code
 * arrives. It then shows the code in a dialog on the main thread and posts an accept or reject
 * task, depending on the button the user taps. Each retry is a new task with attempts one higher,
 * posted 4 seconds after a pending reply. A failure status, an exception, an unexpected reply type
 * or a missing activity resets the session and returns to IDLE.
 */
package app.ev;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.protobuf.Empty;
import com.heapanalytics.android.internal.ProtoRequest;

import heap.analytics.ErrorHooks;
import heap.analytics.FatalErrorHandler;

import java.net.URL;

class PairStartTask implements Task {
    private final PairingStateMachine session;
    private final EvNetDispatch dispatcher;
    /**
     * Number of pending replies before this task: 0 for the first task, and each pending reply
     * creates a task with this value plus one.
     */
    private final int attempts;

    public PairStartTask(PairingStateMachine session, EvNetDispatch dispatcher) {
        this(session, dispatcher, 0);
    }

    PairStartTask(PairingStateMachine session, EvNetDispatch dispatcher, int attempts) {
        this.session = session;
        this.dispatcher = dispatcher;
        this.attempts = attempts;
    }

    /**
     * ThreadDeath is rethrown so that stopping a thread still works. Any other Throwable is passed
     * to ErrorHooks.reportError and FatalErrorHandler.disableOnError instead of escaping from the
     * dialog's click callback.
     */
    private void sendPairAccept() {
        try {
            this.session.post(new PairAcceptTask(this.session, this.dispatcher));
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable e) {
            ErrorHooks.reportError(e);
            FatalErrorHandler.disableOnError(e);
        }
    }

    private void sendPairReject() {
        try {
            this.session.post(new PairRejectTask(this.session, this.dispatcher));
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable e) {
            ErrorHooks.reportError(e);
            FatalErrorHandler.disableOnError(e);
        }
    }

    private void onRejectClicked(DialogInterface dialogInterface, int i) {
        sendPairReject();
    }

    private void onAcceptClicked(DialogInterface dialogInterface, int i) {
        sendPairAccept();
    }

    /**
     * Runs on the main looper, where an AlertDialog must be built and shown. With no current
     * activity there is nowhere to show the dialog, so the session is reset instead of being left
     * in PAIRING_VERIFICATION.
     */
    private void showPairingDialog(SessionInfo sessionInfo, String pairingCode) {
        final String TAG = "HeapPostPairStart";
        try {
            Activity activity = session.getActivity();
            if (activity == null) {
                Log.w(TAG, "Failed to retrieve current activity required for AlertDialog. Unpairing.");
                sessionInfo.resetSession();
                session.setState(PairingStateMachine.State.IDLE);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage("Please confirm that the following pairing code matches the one in your browser: "+ pairingCode + ".")
                    .setNegativeButton("Reject",
                            (DialogInterface dialogInterface, int i)->onRejectClicked(dialogInterface, i))
                    .setPositiveButton("Accept",
                            (DialogInterface dialogInterface, int i)->onAcceptClicked(dialogInterface, i)).create().show();
        } catch (ThreadDeath e) {
            throw e;
        } catch (Throwable e) {
            ErrorHooks.reportError(e);
            FatalErrorHandler.disableOnError(e);
        }
    }

    private void schedulePairingDialog(String pairingCode, SessionInfo sessionInfo) {
        // Posting to the main looper lets this method be called from the response callback,
        // whatever thread that callback runs on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()-> this.showPairingDialog(sessionInfo, pairingCode));
    }

    @Override
    public void execute() {
        final String TAG = "HeapPostPairStart";
        Log.d(TAG, "PostPairStart event triggering.");
        // Compared with ==, so the count must rise one step at a time from 0, which the retry path
        // below does. Attempts 0 through 14 each send a request, so there are 15 requests and
        // about 60 seconds of 4-second waits before this check ends the polling.
        if (attempts == 15) {
            // Give up after 15 attempts and return to idle.
            this.session.setState(PairingStateMachine.State.IDLE);
            return;
        }
        final SessionInfo sessionInfo = this.session.getSessionInfo();
        PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder();
        builder.setMetadata(sessionInfo.buildMessage());
        builder.setPairStart(Empty.getDefaultInstance());

        ProtoRequest<PairingMessage, PairingResponse> request = new ProtoRequest<>(builder.build(), new ProtoRequest.Callback<PairingResponse>() {
            @Override
            public void onResponse(int status, URL url, PairingResponse body, Exception e) {
                if (status >= 400 || e != null) {
                    if (status >= 400) {
                        Log.w(TAG, "POST pair_start returned " + Integer.toString(status) + " response. Ending EV pairing session.");
                    } else {
                        Log.w(TAG, "POST pair_start failed due to following exception: ", e);
                        Log.w(TAG, "Ending EV pairing session.");
                    }
                    sessionInfo.resetSession();
                    session.setState(PairingStateMachine.State.IDLE);
                    return;
                }
                // A pending reply carries no code yet, so the same request is retried in 4 seconds
                // (4 * 1000 ms). For example, a task with attempts 3 posts one with attempts 4.
                if (body.getBodyCase() == PairingResponse.BodyCase.PAIRING_PENDING) {
                    session.postDelayed(new PairStartTask(session, dispatcher, attempts + 1), 4 * 1000);
                    return;
                }
                if (body.getBodyCase() != PairingResponse.BodyCase.PAIRING_CODE) {
                    Log.e(TAG, "Unexpected response type: " + body.getBodyCase().name() + "!!");
                    sessionInfo.resetSession();
                    session.setState(PairingStateMachine.State.IDLE);
                    return;
                }
                // The code is stored before the dialog is shown, so every later buildMessage
                // includes it. PAIRING_VERIFICATION holds while the user decides.
                String pairingCode = body.getPairingCode();
                sessionInfo.setPairingCode(pairingCode);
                session.setState(PairingStateMachine.State.PAIRING_VERIFICATION);
                schedulePairingDialog(pairingCode, sessionInfo);
            }
        }, PairingResponse.getParser());
        dispatcher.dispatch(request);
    }
}
