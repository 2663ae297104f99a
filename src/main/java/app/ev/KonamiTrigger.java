/*
 * Setting PAIRING_INITIATION before posting PairStartTask means a trigger that arrives after this
 * one sees a state other than IDLE and returns without posting a second task.
 */
package app.ev;

import android.util.Log;

// Starts pairing when the Konami event fires while the session is idle.
class KonamiTrigger implements Task {
    private final PairingStateMachine session;
    private final EvNetDispatch dispatcher;
    public KonamiTrigger(PairingStateMachine session, EvNetDispatch dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute() {
        Log.d("HeapKonami", "Konami event triggering.");
        if (session.getState() != PairingStateMachine.State.IDLE) {
            return;
        }
        session.setState(PairingStateMachine.State.PAIRING_INITIATION);
        session.post(new PairStartTask(session, dispatcher));
    }
}
