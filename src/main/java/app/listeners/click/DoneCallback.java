/*
 * Declares a single no-argument callback, onDone, for implementers to run when notified.
 */
package app.listeners.click;

public interface DoneCallback {
    void onDone();
}
