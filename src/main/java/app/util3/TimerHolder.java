/*
 * Keeps one shared static Timer and task; cancelTimer stops and purges the timer, then clears both
 * references.
 */
package app.util3;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHolder {

    private static Timer timer;
    private static TimerTask timerTask;


    public static void cancelTimer() {
        if ( timer!= null) {
            timer.cancel();
            timer.purge();
            timer=null;
            timerTask=null;
        }
    }
}
