package app.model;

import java.util.ArrayList;

/**
 * An attribute being defined for a new catalog: its name, its data type (0 = text, any other =
 * lookup) and, for a lookup, its choices, the first being the default.
 */
public class Attribute {
    public String name;
    public int dataType;
    public ArrayList<String> choices = new ArrayList<>();
}
