/*
 * Holds shared constant flags: boxed Boolean values, which the aliases resolve to Boolean.FALSE or
 * Boolean.TRUE, plus primitive switches for logging.
 */
package app.resources2;

public final class BooleanFlags {
    public static final Boolean falseValue = Boolean.FALSE;
    /**
     * Each falseAlias field copies the one before it in the chain, so all seven refer to the same
     * Boolean.FALSE instance; static final fields initialize in declaration order, so each reads
     * an already-set value.
     */
    public static final Boolean falseAlias = falseValue;
    public static final Boolean trueValue = Boolean.TRUE;
    public static final Boolean falseAliasTwo = falseAlias;
    public static final Boolean falseAliasThree = falseAliasTwo;
    public static final Boolean falseAliasFour = falseAliasThree;
    public static final Boolean falseAliasFive = falseAliasFour;
    public static final Boolean falseAliasSix = falseAliasFive;
    public static final Boolean falseAliasSeven = falseAliasSix;
    public static final Boolean trueAlias = trueValue;

    // Log levels and outputs that MyApp sets on LogConfig at start.
    public static final boolean ENABLE_LOG_ERROR = true;
    public static final boolean ENABLE_LOG_WARNING = true;
    public static final boolean ENABLE_LOG_INFO = true;
    /**
     * Debug and verbose logging stay off while error, warning and info are on.
     */
    public static final boolean ENABLE_LOG_DEBUG = false;
    public static final boolean ENABLE_LOG_VERBOSE = false;
    public static final boolean PRINT_LOG = true;
    public static final boolean WRITE_LOG_FILE = false;
}
