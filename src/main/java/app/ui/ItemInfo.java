/*
 * Read-only holder pairing an array of names with a count; nothing ties count to names.length.
 */
package app.ui;

public class ItemInfo {

    String[] names;
    int count;

    public String[] getNames() {
        return names;
    }

    public int getCount() {
        return count;
    }
}
