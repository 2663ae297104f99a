/*
 * Uploads one event with its screenshot and touch point to the pairing server, then optionally
 * writes the same bitmap to a file in the given directory and recycles it. A successful reply
 * cancels the pending disconnect task and posts a new one 15 minutes out, so each uploaded event
 * extends the paired session. A failure status or an exception resets the session and returns to
 * IDLE. The bitmap is owned by this task and must not be used after execute.
 */
package app.ev;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.heapanalytics.android.internal.Event;
import com.heapanalytics.android.internal.ProtoRequest;
import com.heapanalytics.android.internal.TouchPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

class ScreenshotUpload implements Task {
    private final PairingStateMachine session;
    private final EvNetDispatch dispatcher;
    private final Event event;
    private final Bitmap screenshot;
    private final Point touchPoint;
    private final File screenshotFile;

    public ScreenshotUpload(PairingStateMachine session, EvNetDispatch dispatcher, Event event, Bitmap screenshot, Point touchPoint, File screenshotFile) {
        this.session = session;
        this.dispatcher = dispatcher;
        this.event = event;
        this.screenshot = screenshot;
        this.touchPoint = touchPoint;
        this.screenshotFile = screenshotFile;
    }

    private void saveScreenshotFile(Bitmap screenshot) {
        final String TAG = "HeapPostEVEvent";
        String fname = "screenshot_" + System.nanoTime() + ".png";
        // screenshotFile is used as the directory for the file. A write failure is only logged and
        // does not affect the request already queued.
        try (FileOutputStream stream = new FileOutputStream(new File(screenshotFile, fname))) {
            // Compressed as JPEG at quality 50 of 100, the same setting the upload uses.
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            Log.d(TAG, "Saved screenshot to " + fname);
        } catch (IOException e) {
            Log.e(TAG, "Failed to write screenshot file" + fname + ": ",  e);
        }
    }

    private void postEventWithScreenshot(Event event, Bitmap screenshot) {
        final String TAG = "HeapPostEVEvent";

        final SessionInfo sessionInfo = this.session.getSessionInfo();
        PairingMessage.PairingMessageBuilder builder = PairingMessage.newBuilder();
        builder.setMetadata(sessionInfo.buildMessage());
        EventMessage.EventMessageBuilder payload = EventMessage.newBuilder();
        payload.setDevice(event);
        // Starts from the payload of a fresh message, since nothing has set the event on this
        // builder yet. The payload is then attached through payload and builder below.
        Payload.PayloadBuilder eventPayload = builder.getEvent().getPayload().toBuilder();

        // The compressed bytes are collected in memory. Any IOException in this block is logged by
        // the catch below rather than rethrown.
        try (ByteString.Output stream = ByteString.newOutput()) {
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            // The touch point is optional; without it, the payload carries only the event and the
            // screenshot.
            if (touchPoint != null) {
                    eventPayload.setTouchPoint(
                            TouchPoint.newBuilder().setX(touchPoint.x)
                            .setY(touchPoint.y)
                    );
            }
            eventPayload.setScreenshot(stream.toByteString());

            payload.setPayload(eventPayload);
            builder.setEvent(payload);
            ProtoRequest<PairingMessage, PairingResponse> request = new ProtoRequest<>(builder.build(), new ProtoRequest.Callback<PairingResponse>() {
                @Override
                public void onResponse(int status, URL url, PairingResponse body, Exception e) {
                    if (status >= 400 || e != null) {
                        if (status >= 400) {
                            Log.w(TAG, "POST ev_event returned " + Integer.toString(status) + " response. Ending EV pairing session.");
                        } else {
                            Log.w(TAG, "POST ev_event failed due to following exception: ", e);
                            Log.w(TAG, "Ending EV pairing session.");
                        }
                        sessionInfo.resetSession();
                        session.setState(PairingStateMachine.State.IDLE);
                        return;
                    }

                    // Cancelling and re-posting under the same DisconnectTask.class key makes the
                    // session time out 15 minutes after the last successful upload, not 15 minutes
                    // after pairing.
                    session.cancelPending(DisconnectTask.class);
                    // 15 minutes timeout
                    session.postAtTime(new DisconnectTask(session, dispatcher), DisconnectTask.class, 15 * 60 * 1000);
                }
            }, PairingResponse.getParser());

            dispatcher.dispatch(request);
        } catch (IOException e) {
            Log.e(TAG, "Failed to serialize bitmap: ", e);
        }
    }

    @Override
    public void execute() {
        final String TAG = "HeapPostEVEvent";
        Log.d(TAG, "PostEVEvent event triggering.");
        // Without a bitmap nothing is sent, not even the event, and no file is written.
        if (screenshot == null) {
            Log.e(TAG, "Null bitmap. Will not store screenshot information in EV request.");
            return;
        }

        this.postEventWithScreenshot(event, screenshot);
        // Saving happens after dispatch, which only queues the request. The request already holds
        // its own compressed bytes, so the file write has no effect on it.
        if (screenshotFile != null) {
            this.saveScreenshotFile(screenshot);
        }

        // Recycled last, because both the upload compression and the file write read the bitmap
        // first.
        screenshot.recycle();
    }
}
