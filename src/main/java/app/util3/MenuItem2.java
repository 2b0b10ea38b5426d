/*
 * Holds one menu entry's label, grid row and column, type, icon name, id and enabled and hidden
 * flags in public mutable fields. Builder gathers the same values through chained setters, and
 * build passes them to the constructor, so any value not set keeps the builder's default.
 */
package app.util3;

public class MenuItem2 {
    public String label;
    public int row;
    public int column;
    public int type;
    public boolean enabled = false;
    public boolean hidden = false;
    public String iconName = null;
    public long id = 0;

    /**
     * The parameter order differs from the field order: type and iconName come first, and id sits
     * between enabled and hidden.
     */
    public MenuItem2(int type, String iconName, String label, int row, int col, boolean enabled,
                     long id, boolean hidden) {
        this.label = label;
        this.row = row;
        this.column = col;
        this.enabled = enabled;
        this.type = type;
        this.hidden = hidden;
        this.iconName = iconName;
        this.id = id;
    }

    public boolean isActive() {
        // True only for type 12 when enabled is set. Every other type gives false.
        if (type == 12 && enabled)
            return true;
        else
            return false;
    }


    /**
     * Unset values build with type, row, column and id 0, a null label and icon name, and both
     * flags false.
     */
    public static class Builder {
        private int type;
        private String label;
        private int row;
        private int column;
        private boolean enabled = false;
        private boolean hidden = false;
        private String iconName = null;
        private long id = 0;

        public MenuItem2 build() {
            return new MenuItem2(type, iconName, label, row, column, enabled, id, hidden);
        }

        public Builder setEnabled(boolean b) {
            enabled = b;
            return this;
        }

        public Builder setHidden(boolean b) {
            hidden = b;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public Builder setColumn(int column) {
            this.column = column;
            return this;
        }
    }
}
