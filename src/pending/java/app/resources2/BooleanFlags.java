package app.resources2;

/**
 * Constant holders: every falseAlias field resolves to Boolean.FALSE and trueAlias to
 * Boolean.TRUE, so each compares equal by reference.
 */
public final class BooleanFlags {
    public static final Boolean falseValue = Boolean.FALSE;
    public static final Boolean falseAlias = falseValue;
    public static final Boolean trueValue = Boolean.TRUE;
    public static final Boolean falseAliasTwo = falseAlias;
    public static final Boolean falseAliasThree = falseAliasTwo;
    public static final Boolean falseAliasFour = falseAliasThree;
    public static final Boolean falseAliasFive = falseAliasFour;
    public static final Boolean falseAliasSix = falseAliasFive;
    public static final Boolean falseAliasSeven = falseAliasSix;
    public static final Boolean trueAlias = trueValue;
}
