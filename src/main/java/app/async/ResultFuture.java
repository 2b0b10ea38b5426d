package app.async;

/**
 * A result that becomes available later; get blocks until it is there.
 *
 * @param <T> the type of the result
 */
public interface ResultFuture<T> {
    T get();
}
