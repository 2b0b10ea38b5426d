package app.async;

/**
 * Receives a result once it is available.
 *
 * @param <T> the type of the result
 */
public interface ResultCallback<T> {
    void accept(T value);
}
