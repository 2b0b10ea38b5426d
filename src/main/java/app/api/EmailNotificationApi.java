package app.api;

/**
 * Retrofit service of the backend; APIClientFactory creates it. Its calls are declared as the
 * parts that use them come into the build.
 */
public interface EmailNotificationApi {
}
