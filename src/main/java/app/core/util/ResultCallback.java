/*
 * Callback contract reporting a string result as success, error or cancellation.
 */
package app.core.util;

public interface ResultCallback {
    void onSuccess(String responesData);

    void onError(String errorInfo);
    void onCancel(String errorInfo);
}
