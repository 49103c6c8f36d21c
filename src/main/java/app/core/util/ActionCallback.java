/*
 * Callback contract that delivers either a string response or a dismissal notice.
 */
package app.core.util;

public interface ActionCallback {
    void onResult(String response);
    void onDismiss();
}
