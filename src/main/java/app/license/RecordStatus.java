package app.license;

/**
 * Values of the Status column of every table. A new record starts ACTIVE.
 */
public final class RecordStatus {
    public static final int ALL = -1;
    public static final int INACTIVE = 0;
    public static final int ACTIVE = 1;
    public static final int DELETED = 2;
    public static final int MODIFIED = 3;
    public static final int NEW = 4;
    public static final int DRAFT = 5;
    public static final int SAVED = 6;
    public static final int COMPLETED = 7;
    public static final int LOCKED = 8;
    public static final int DELETABLE = 9;
    public static final int DEFAULT = ACTIVE;

    private RecordStatus() {
    }
}
