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
    /**
     * A submitted order: the sale submit stores it ACTIVE, the sales reports and PODAO's delete
     * (which takes its items and debt back) read it as ACTIVE, and the history totals count it as
     * COMPLETED and the order review offers its delete as DELETABLE, so the three are one status.
     */
    public static final int COMPLETED = ACTIVE;
    public static final int LOCKED = 8;
    public static final int DELETABLE = ACTIVE;
    public static final int DEFAULT = ACTIVE;

    private RecordStatus() {
    }
}
