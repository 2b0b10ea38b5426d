package app.display;

/**
 * Start-up progress posted on the event bus; Main shows it.
 */
public class ProgressEvent {
    public final int progress;
    public final String message;

    public ProgressEvent(int progress, String message) {
        this.progress = progress;
        this.message = message;
    }
}
