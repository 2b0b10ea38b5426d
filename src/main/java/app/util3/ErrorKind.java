package app.util3;

/**
 * Why a backend call failed.
 */
public enum ErrorKind {
    CONNECTION,
    PROCESS_REQUEST_ERROR,
    UNKNOWN
}
