/*
 * Generic holder whose only state is a private loaded flag, initially false.
 */
package app.base;

public class PagedState<T>{
    private boolean loaded = false;
}
