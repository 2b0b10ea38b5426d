/*
 * Static logging front end. Each level method checks a per-level flag in LogConfig, forwards the
 * entry to the AppLogger installed through setLogger when loggerEnabled is set, and then hands it
 * to writeToFile. writeToFile also passes ERROR entries to the logger. When fileLogEnabled is set,
 * it then appends one comma-separated record to myLog.txt under LogConfig.logDir. The logger and
 * the date format are static and shared by every caller, so setLogger has to run before any
 * enabled call reaches them. The debug, info, warn and error overloads swallow every Throwable;
 * the verbose overloads have no catch, so their failures reach the caller.
 */
package app.util3;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLog {
    /**
     * Null until setLogger is called; the level methods and writeToFile dereference it without a
     * null check.
     */
    private static AppLogger logger;
    /**
     * The hh field is the 12-hour hour and the pattern has no AM/PM field, so 01:05 and 13:05 both
     * appear as 01:05 in the file.
     */
    private static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    /**
     * String overloads prefix ">>>". Throwable overloads pass throwable.getMessage(), which may be
     * null; the logger, whose parameters take no null, gets it as text. The catch keeps any
     * logging failure from reaching the caller.
     */
    public static void debug(String message) {
        try {
            // String concatenation turns a null message into ">>>null", so the String overloads
            // never pass a null message on.
            String p_message = ">>>" + message;
            if(LogConfig.debugEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logDebug("MINISHOP", p_message);
            }
            // Runs whether or not loggerEnabled is set; writeToFile decides about file output from
            // its own flag.
            writeToFile("MINISHOP", Log.DEBUG, p_message, null);
        }catch (Throwable e){

        }
    }

    public static void debug(String p_tag, String p_message) {
        try {
            p_message = ">>>" + p_message;
            if(LogConfig.debugEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logDebug(p_tag, p_message);
            }
            writeToFile(p_tag, Log.DEBUG, p_message, null);
        }catch (Throwable e){

        }
    }

    public static void debug(String p_tag, String p_message, Throwable throwable) {
        try {
            p_message = ">>>" + p_message;
            if(LogConfig.debugEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logDebugWithException(p_tag, p_message, throwable);
            }
            writeToFile(p_tag, Log.DEBUG, p_message, throwable);
        }catch (Throwable e){

        }
    }


    /**
     * A null throwable makes getMessage throw NullPointerException, which the catch swallows, so
     * nothing is logged.
     */
    public static void debug(Throwable throwable) {
        try {
            if(LogConfig.debugEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logDebugWithException("MINISHOP", String.valueOf(throwable.getMessage()),  throwable);
            }
            // The raw message, possibly null, goes to the file, where a null leaves the message
            // field empty.
            writeToFile("MINISHOP", Log.DEBUG, throwable.getMessage(), throwable);
        }catch (Throwable e){

        }
    }

    public static void error(String message) {
        try {
            String p_message = ">>>" + message;
            if(LogConfig.errorEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logError("MINISHOP", p_message);
            }
            writeToFile("MINISHOP", Log.ERROR, p_message, null);
        }catch (Throwable e){

        }
    }

    public static void error(String p_tag, String p_message) {
        try {
            p_message = ">>>" + p_message;
            if(LogConfig.errorEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logError(p_tag, p_message);
            }
            writeToFile(p_tag, Log.ERROR, p_message, null);
        }catch (Throwable e){

        }
    }

    public static void error(String p_tag, String p_message, Throwable throwable) {
        try {
            p_message = ">>>" + p_message;
            if(LogConfig.errorEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logErrorWithException(p_tag, p_message, throwable);
            }
            writeToFile(p_tag, Log.ERROR, p_message, throwable);
        }catch (Throwable e){

        }
    }


    /**
     * Unlike the other Throwable overloads, this one returns early on null and hands the logger
     * only the throwable, with no tag or message.
     */
    public static void error(Throwable throwable) {
        try {
            if(throwable==null)return;
            if(LogConfig.errorEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logException( throwable);
            }
            writeToFile("MINISHOP", Log.ERROR, throwable.getMessage(), throwable);
        }catch (Throwable e){

        }
    }

    /**
     * Renders the full printStackTrace output, cause chain included, as one string. The text
     * contains line breaks, so a file record with a trace spans several lines. A null throwable
     * throws NullPointerException.
     */
    public static String stackTraceToString(Throwable throwable){
        StringWriter strWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(strWriter);
        throwable.printStackTrace(writer);
        return strWriter.toString();
    }
    public static void info(String message) {
        try {
            String p_message = ">>>" + message;
            if(LogConfig.infoEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logInfo("MINISHOP", p_message);
            }
            writeToFile("MINISHOP", Log.INFO, p_message, null);
        }catch (Throwable e){

        }
    }

    public static void info(String p_tag, String p_message) {
        try {
            p_message = ">>>" + p_message;
            if(LogConfig.infoEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logInfo(p_tag, p_message);
            }
            writeToFile(p_tag, Log.INFO, p_message, null);
        }catch (Throwable e){

        }
    }

    public static void info(Throwable throwable) {
        try {
            if(LogConfig.infoEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logInfoWithException("MINISHOP", String.valueOf(throwable.getMessage()), throwable);
            }
            writeToFile("MINISHOP", Log.INFO, throwable.getMessage(), throwable);
        }catch (Throwable e){

        }
    }

    public static void setLogger(AppLogger appLogger) {
        logger = appLogger;
    }


    /**
     * The verbose overloads have no try/catch, so any failure propagates to the caller, such as a
     * null logger while loggerEnabled is set.
     */
    public static void verbose(String message) {
        String p_message = ">>>" + message;
        if(LogConfig.verboseEnabled==false) return;
        if(LogConfig.loggerEnabled) {
            logger.logVerbose("MINISHOP", p_message);
        }
        writeToFile("MINISHOP", Log.VERBOSE, p_message, null);
    }

    public static void verbose(String p_tag, String p_message) {
        p_message = ">>>" + p_message;
        if(LogConfig.verboseEnabled==false) return;
        if(LogConfig.loggerEnabled) {
            logger.logVerbose(p_tag, p_message);
        }
        writeToFile(p_tag, Log.VERBOSE, p_message, null);
    }

    public static void verbose(String p_tag, String p_message, Throwable throwable) {
        p_message = ">>>" + p_message;
        if(LogConfig.verboseEnabled==false) return;
        if(LogConfig.loggerEnabled) {
            logger.logVerboseWithException(p_tag, p_message, throwable);
        }
        writeToFile(p_tag, Log.VERBOSE, p_message, throwable);
    }


    /**
     * A null throwable throws NullPointerException here, straight to the caller.
     */
    public static void verbose(Throwable throwable) {
        if(LogConfig.verboseEnabled==false) return;
        if(LogConfig.loggerEnabled) {
            logger.logVerboseWithException("MINISHOP", String.valueOf(throwable.getMessage()),  throwable);
        }
        writeToFile("MINISHOP", Log.VERBOSE, throwable.getMessage(), throwable);
    }

    public static void warn(String p_tag, String p_message) {
        try {
            p_message = ">>>" + p_message;
            if(LogConfig.warnEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logWarning(p_tag, p_message);
            }
            writeToFile(p_tag, Log.WARN, p_message, null);
        }catch (Throwable e){

        }
    }

    public static void warn(String p_tag, String p_message, Throwable throwable) {
        try {
            p_message = ">>>" + p_message;
            if(LogConfig.warnEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logWarningWithException(p_tag, p_message, throwable);
            }
            writeToFile(p_tag, Log.WARN, p_message, throwable);
        }catch (Throwable e){

        }
    }

    public static void warn(Throwable throwable) {
        try {
            if(LogConfig.warnEnabled==false) return;
            if(LogConfig.loggerEnabled) {
                logger.logWarningWithException("MINISHOP", String.valueOf(throwable.getMessage()), throwable);
            }
            writeToFile("MINISHOP", Log.WARN, throwable.getMessage(), throwable);
        }catch (Throwable e){

        }
    }

    /**
     * ERROR entries reach the logger's logThrowable or logMessage here, whether or not
     * loggerEnabled is set. The file record layout is: time, a comma and two spaces, level, tag,
     * message, then the quoted stack trace if there is one, ending in CRLF.
     */
    private static void writeToFile(String p_tag, int level, String p_message, Throwable throwable) {
        FileWriter fw = null;
        try {
            // This forwarding runs before the fileLogEnabled check, so it happens even when file
            // logging is off. It needs the logger set even when loggerEnabled is false; a null
            // logger throws here and is handled by the catch below.
            if(level==Log.ERROR) {
                if (throwable != null) {
                    logger.logThrowable(throwable);
                }else{
                    // With no throwable, a null or empty message sends nothing to the logger but
                    // is still written to the file.
                    if (p_message != null && !p_message.isEmpty()) {
                        logger.logMessage(p_message);
                    }
                }
            }
            if (LogConfig.fileLogEnabled == false) return;
            File dir = new File(LogConfig.logDir);
            // The mkdirs result is ignored; if the directory cannot be made, opening the
            // FileWriter fails and the catch reports it.
            if(dir.exists()==false)dir.mkdirs();
            File file = new File(LogConfig.logDir, "myLog.txt");
            // Opened in append mode, so each record is added after earlier ones and the file keeps
            // growing across runs.
            fw = new FileWriter(file, true);
            StringBuffer sb = new StringBuffer();
            Date now = new Date();
            sb.append(timeFormat.format(now));
            sb.append(",  ");
            // A level with no case appends no level text, so that record has one field fewer.
            switch (level) {
                case Log.ASSERT:
                    sb.append("ASSERT,");
                    break;
                case Log.DEBUG:
                    sb.append("DEBUG,");
                    break;
                case Log.ERROR:
                    sb.append("ERROR,");
                    break;
                case 8: // fatal level, no android.util.Log constant
                    sb.append("FATAL,");
                    break;
                case Log.INFO:
                    sb.append("INFO,");
                    break;
                case Log.VERBOSE:
                    sb.append("VERBOSE,");
                    break;
                case Log.WARN:
                    sb.append("WARN,");
                    break;
            }
            // A field containing a comma is wrapped in double quotes so it stays one field; a null
            // tag leaves an empty field.
            if(p_tag!=null){
                if(p_tag.contains(",")){
                    sb.append("\"");
                    sb.append(p_tag);
                    sb.append("\",");
                }else{
                    sb.append(p_tag);
                    sb.append(",");
                }
            }else{
                sb.append(",");
            }

            if(p_message!=null){
                if(p_message.contains(",")){
                    sb.append("\"");
                    sb.append(p_message);
                    sb.append("\",");
                }else{
                    sb.append(p_message);
                    sb.append(",");
                }
            }else{
                sb.append(",");
            }
            if(throwable!=null){
                sb.append("\"");
                sb.append(stackTraceToString(throwable));
                sb.append("\"");
            }else{
                // With no trace, the comma after the message is removed. Example: level DEBUG, tag
                // "Net" and message ">>>a,b" give <time>,  DEBUG,Net,">>>a,b" followed by CRLF.
                sb.deleteCharAt(sb.length()-1);
            }
            sb.append("\r\n");
            String log = sb.toString();
            fw.write(log);
        }catch (Exception e){
            if(LogConfig.loggerEnabled) {
                logger.logWarningWithException("TAG", "Could not write file " + e.getMessage(), e);
            }
        }
        finally {
        // The writer is closed whether or not the write succeeded; a close failure goes to the
        // logger without checking loggerEnabled.
        if(fw!=null){
            try {
                fw.close();
            } catch (IOException e) {
                logger.logDebugWithException("minishop", e.getMessage(), e);
            }
        }
    }

    }
}
