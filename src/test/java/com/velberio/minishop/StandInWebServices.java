package com.velberio.minishop;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Runs the stand-in for the app's web services (stubs/webservice) for the whole test run, the
 * start example included: surefire registers this listener (pom.xml), so the server is up and the
 * app's base URLs (minishop.backend.url, minishop.api.url) point at it before any test class loads
 * the app's classes. One server per JVM: it lives in the system class loader's copy of
 * WebServiceStandIn, which tests inside Robolectric's sandbox reach through these methods.
 */
public class StandInWebServices extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    @Override
    public void testRunFinished(Result result) throws Exception {
        stop();
    }

    /** Starts the server if it is down (on its old port after a stop) and returns its base URL. */
    public static String start() throws Exception {
        String url = (String) server().getMethod("start").invoke(null);
        System.setProperty("minishop.backend.url", url);
        System.setProperty("minishop.api.url", url);
        return url;
    }

    public static void stop() throws Exception {
        server().getMethod("stop").invoke(null);
    }

    private static Class<?> server() throws ClassNotFoundException {
        return ClassLoader.getSystemClassLoader().loadClass("webservice.WebServiceStandIn");
    }
}
