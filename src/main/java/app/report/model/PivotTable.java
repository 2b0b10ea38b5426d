package app.report.model;

import java.util.List;

/**
 * A report pivoted by customer, product, region, user, cost type or debt: one row per item, with
 * a quantity/average/total triple per period column.
 */
public class PivotTable {
    public enum PivotKind { CUSTOMER, PRODUCT, REGION, USER, COST, DEBT }

    public PivotKind kind;
    /** Column names of the rows: code, name, id, then the value columns. */
    public String[] columns;
    /** One label per period. */
    public List<String> headers;
    public String[][] rows;
    /** The totals row: one value per value column, the grand totals last. */
    public String[] summaryValues;

    public PivotTable() {
    }

    public PivotTable(String[] columns, String[][] rows, String[] summaryValues, List<String> headers) {
        this.columns = columns;
        this.rows = rows;
        this.summaryValues = summaryValues;
        this.headers = headers;
    }
}
