/*
 * Listener for an asynchronous result: one value on success, or an error.
 */
package app.chat;

public interface Callback<T> {
    void onSuccess(T value);

    void onError(Throwable ex);
}
