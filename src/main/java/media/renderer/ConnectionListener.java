/*
 * Callback pair signalling that a connection was made or lost.
 */
package media.renderer;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
