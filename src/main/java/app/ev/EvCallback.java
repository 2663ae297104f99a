/*
 * Listener with one method, onClose, which takes no arguments and returns nothing.
 */
package app.ev;

/**
 * Told when the touch tracker has seen the whole volume-key sequence.
 */
public interface EvCallback {
  void onClose();
}
