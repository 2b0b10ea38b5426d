// Local stand-in for the app's web services: a request the server turns down.
package webservice;

/** Answered as the envelope with this error code and message, under this HTTP status. */
final class Refused extends RuntimeException {
    final int status;
    final String code;

    Refused(String code, String message) {
        this(200, code, message);
    }

    Refused(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}
