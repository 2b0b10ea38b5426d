/*
 * Builds a report grid from a PivotTable with a header band on top and row labels on the left. A
 * value grid in the middle scrolls both ways, a per-row total column sits on the right and, when
 * details are shown, a column-totals band runs along the bottom. The constructor fixes cell widths
 * from the screen width and runs initLayout, which creates and nests the views, fills the header,
 * label, value and total areas, then equalizes heights so matching rows line up across the
 * separate tables. The nested SyncScroll and SyncHorizontalScroll classes copy every scroll offset
 * to their sibling panes, and the left pane reports reaching its bottom to a registered
 * ScrollListener. setData appends rows after removing padding rows, and when details are shown
 * onDraw widens the total cells to fill spare width and pads the tables with blank rows until they
 * fill the visible height. The left, value and detail tables are kept index-aligned, one TableRow
 * per record in each, and every height pass depends on that.
 */
package app.report.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velberio.minishop.R;

import app.util3.AppSettings;
import app.report.model.PivotTable;

/**
 * Lays out as a vertical stack of up to three horizontal bands: topRow, middleRow and, only when
 * showDetails is set, bottomRow. Each band is a fixed left part, a weighted scrolling middle part
 * and a right part.
 */
public class SummaryTableView extends LinearLayout {

    /**
     * Source of headers, rows, column names and totals; initLayout reads it without a null check
     * (data.kind, data.rows, data.headers), so it must be non-null when the view is built.
     */
    PivotTable data;
    /**
     * Assigned in initLayout before createViews, which builds every child view with it.
     */
    Context context;

    //layouts
    LinearLayout topRow;
    LinearLayout middleRow;
    LinearLayout bottomRow;
    LinearLayout titleContainer;
    /**
     * Vertical pair inside topScroll: headerValues, one cell per header group, above
     * subHeaderValues, one caption per visible sub-column.
     */
    LinearLayout headerContainer;
    LinearLayout headerValues;
    LinearLayout subHeaderValues;
    /**
     * Holds the code and name cells of each record; its child count is the row count used by
     * equalizeRowHeights.
     */
    TableLayout leftTable;
    /**
     * Holds the per-group value cells; it sits in midScroll inside valueScroll, so this grid
     * scrolls both horizontally and vertically.
     */
    TableLayout valueTable;
    LinearLayout totalLabelBox;
    /**
     * Holds the per-column totals from summaryValues, shown in bottomScroll directly under the
     * value grid.
     */
    LinearLayout headerCells;
    /**
     * Top-right block: a total label above the quantity, average and amount captions of the detail
     * column.
     */
    LinearLayout summaryRow;
    /**
     * Holds the per-row totals, one TableRow per record so it stays index-aligned with leftTable
     * and valueTable.
     */
    TableLayout detailTable;
    /**
     * Holds the grand totals from the last three summaryValues, under detailTable.
     */
    LinearLayout footerRow;
    /**
     * The three horizontal panes move together through SyncHorizontalScroll, which tells them
     * apart by the tags set in tagScrollViews.
     */
    HorizontalScrollView topScroll;
    HorizontalScrollView midScroll;
    HorizontalScrollView bottomScroll;
    /**
     * The three vertical panes move together through SyncScroll, which tells them apart by
     * reference.
     */
    ScrollView leftScroll;
    ScrollView valueScroll;
    ScrollView detailScroll;

    int[] widths;
    /**
     * Visibility of the quantity and average sub-columns; the amount sub-column is always built.
     * How many of these are on sets the multiplier in addHeaderCells and alignColumns.
     */
    boolean showQuantity = true;
    boolean showAverage = true;
    /**
     * When false, bottomRow is never attached, the detail and total areas are not filled by
     * initLayout, and onDraw skips column alignment and padding.
     */
    boolean showDetails = true;

    /**
     * Optional; while null, end-of-scroll events are dropped.
     */
    private ScrollListener scrollListener = null;
    /**
     * Set in the constructor from the screen width: labelWidth is a quarter and cellWidth a tenth,
     * so a 1080 px screen gives 270 and 108.
     */
    private final int labelWidth;
    private final int cellWidth;
    private final int totalWidth;
    int scrollY = 0;
    /**
     * Number of padding rows fillBlankRows has appended to the end of each table; setData strips
     * exactly that many from the end before adding real rows, so the padding always stays last.
     */
    int blankRows = 0;

    public SummaryTableView(Context context, PivotTable data, boolean showQuantity, boolean showAverage, boolean showDetails) {
        super(context);

        // Widths are set first because initLayout sizes every cell from labelWidth and cellWidth.
        int screenWidth = AppSettings.screenWidthPx;
        labelWidth = screenWidth / 4;
        cellWidth = screenWidth / 10;
        totalWidth = cellWidth * 3;

        this.data = data;
        this.showAverage = showAverage;
        this.showQuantity = showQuantity;
        this.showDetails = showDetails;

        // The three flags must already be stored here, since initLayout reads them while choosing
        // which cells and bands to build.
        initLayout(context);

        if (data != null && data.columns != null)
            this.widths = new int[data.columns.length];
    }

    /**
     * Builds the whole view once, in a fixed order: views must exist before they are tagged and
     * nested, the header halves are filled before their heights are matched, and every table is
     * filled before row and band heights are equalized.
     */
    private void initLayout(Context context) {

        //this is the top-level layout for the class
        setOrientation(LinearLayout.VERTICAL);
        // Stored before createViews, because every view created there is built with this context.
        this.context = context;

        //general layout and setup
        createViews();
        onSetupComplete();
        // Tags must be in place before any scroll event, since SyncHorizontalScroll reads the tag
        // on every onScrollChanged.
        tagScrollViews();

        //add some elements that cannot be changed
        topScroll.addView(headerContainer);
        headerContainer.addView(headerValues);
        headerContainer.addView(subHeaderValues);
        leftScroll.addView(leftTable);
        // valueScroll (vertical) wraps midScroll (horizontal), which wraps valueTable, giving the
        // centre grid two-way scrolling while leftScroll and detailScroll only scroll vertically.
        valueScroll.addView(midScroll);
        detailScroll.addView(detailTable);
        midScroll.addView(valueTable);
        bottomScroll.addView(headerCells);

        //arrange the rows of each table
        arrangeRows();

        //build the header rows and cells
        buildHeaderBlock();
        buildSubHeaders();
        // Runs after both header halves are filled so the measured heights include all their
        // cells.
        equalizeHeaderHeight();

        //build the data section
        buildDataTables();

        // The detail column and the bottom band are filled only when details are shown, matching
        // arrangeRows, which attaches bottomRow under the same condition.
        if(showDetails) {

            addTotalLabel();
            addLabelCells();
            addSummaryRows();

        }

        //equalize the data rows
        equalizeRowHeights();
        equalizeColumnHeights();

    }

    /**
     * Only the horizontal tags are ever compared; the vertical panes are tagged but SyncScroll
     * matches them by reference, and detailScroll gets no tag.
     */
    private void tagScrollViews() {

        topScroll.setTag("horizontal scroll view b");
        midScroll.setTag("horizontal scroll view d");
        bottomScroll.setTag("horizontal scroll view f");
        leftScroll.setTag("scroll view c");
        valueScroll.setTag("scroll view d");

    }

    /* empty hook, called after the views are created */
    private void onSetupComplete() {
    }

    /**
     * Creates the containers and scroll panes and fixes their orientations and base layout params;
     * attaching them to parents happens in initLayout and arrangeRows.
     */
    private void createViews() {

        topRow = new LinearLayout(context);
        middleRow = new LinearLayout(context);
        bottomRow = new LinearLayout(context);
        titleContainer = new LinearLayout(context);
        headerContainer = new LinearLayout(context);
        headerContainer = new LinearLayout(context);
        headerValues = new LinearLayout(context);
        subHeaderValues = new LinearLayout(context);
        leftTable = new TableLayout(context);
        valueTable = new TableLayout(context);
        summaryRow = new LinearLayout(context);
        detailTable = new TableLayout(context);
        footerRow = new LinearLayout(context);
        totalLabelBox = new LinearLayout(context);
        headerCells = new LinearLayout(context);

        LayoutParams wrapContentLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams headerContainerLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 2 px top margin separates the header block from the band above it.
        headerContainerLayout.setMargins(0, 2, 0, 0);
        LayoutParams titleLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // arrangeRows later adds titleContainer with its own params, which replace this width.
        titleLayout.width = labelWidth + 4;
        LayoutParams totalLabelLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        totalLabelLayout.width = labelWidth;
        totalLabelLayout.setMargins(2, 2, 0, 0);

        summaryRow.setOrientation(VERTICAL);

        titleContainer.setLayoutParams(titleLayout);
        titleContainer.setOrientation(VERTICAL);

        totalLabelBox.setLayoutParams(totalLabelLayout);
        totalLabelBox.setOrientation(VERTICAL);

        headerCells.setLayoutParams(wrapContentLayout);
        headerCells.setOrientation(LinearLayout.HORIZONTAL);

        headerContainer.setOrientation(VERTICAL);
        headerValues.setOrientation(HORIZONTAL);
        subHeaderValues.setOrientation(HORIZONTAL);
        headerContainer.setLayoutParams(headerContainerLayout);
        headerValues.setLayoutParams(wrapContentLayout);
        subHeaderValues.setLayoutParams(wrapContentLayout);

        // Scroll panes use the nested subclasses so each one copies its offset to its siblings.
        topScroll = new SyncHorizontalScroll(context);
        midScroll = new SyncHorizontalScroll(context);
        bottomScroll = new SyncHorizontalScroll(context);

        topScroll.setHorizontalScrollBarEnabled(false);
        midScroll.setHorizontalScrollBarEnabled(false);

        leftScroll = new SyncScroll(context);
        valueScroll = new SyncScroll(context);
        detailScroll = new SyncScroll(context);

        this.setBackgroundColor(Color.LTGRAY);
    }

    private void arrangeRows() {

        topRow.setOrientation(LinearLayout.HORIZONTAL);
        middleRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams subLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The same params object is passed for titleContainer and summaryRow, so a later height
        // change made through either view applies to both.
        topRow.addView(titleContainer, subLayoutParams);

        LayoutParams scrollLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        topRow.addView(topScroll, scrollLayoutParams);
        topRow.addView(summaryRow, subLayoutParams);

        LayoutParams subLayoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // leftScroll and detailScroll share one params object, and totalLabelBox and footerRow
        // share another, so the same sharing applies in those bands.
        middleRow.addView(leftScroll, subLayoutParams2);

        LayoutParams scrollLayoutParams2 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        middleRow.addView(valueScroll, scrollLayoutParams2);
        middleRow.addView(detailScroll, subLayoutParams2);

        LayoutParams subLayoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        bottomRow.addView(totalLabelBox, subLayoutParams3);

        LayoutParams scrollLayoutParams3 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        bottomRow.addView(bottomScroll, scrollLayoutParams3);
        bottomRow.addView(footerRow, subLayoutParams3);

        RelativeLayout.LayoutParams scrollContainerLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scrollContainerLayoutParams2.addRule(RelativeLayout.RIGHT_OF, titleContainer.getId());

        RelativeLayout.LayoutParams scrollContainerLayoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scrollContainerLayoutParams3.addRule(RelativeLayout.RIGHT_OF, topScroll.getId());

        RelativeLayout.LayoutParams scrollContainerLayoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scrollContainerLayoutParams4.addRule(RelativeLayout.BELOW, titleContainer.getId());

        RelativeLayout.LayoutParams scrollContainerLayoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scrollContainerLayoutParams5.addRule(RelativeLayout.RIGHT_OF, leftScroll.getId());
        scrollContainerLayoutParams5.addRule(RelativeLayout.BELOW, topScroll.getId());

        RelativeLayout.LayoutParams scrollContainerLayoutParams6 = new RelativeLayout.LayoutParams(labelWidth + 2, LayoutParams.WRAP_CONTENT);
        scrollContainerLayoutParams6.setMargins(2, 2, 0, 2);
        scrollContainerLayoutParams6.addRule(RelativeLayout.BELOW, leftScroll.getId());

        RelativeLayout.LayoutParams scrollContainerLayoutParams7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scrollContainerLayoutParams7.addRule(RelativeLayout.RIGHT_OF, totalLabelBox.getId());
        scrollContainerLayoutParams7.addRule(RelativeLayout.BELOW, valueScroll.getId());

        LayoutParams mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // topRow and bottomRow share these params and wrap their content height.
        addView(topRow, mainLayoutParams);

        // Height 0 with weight 1 lets the data band take all the height left between the top and
        // bottom bands.
        LayoutParams mainLayoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        addView(middleRow, mainLayoutParams2);

        // Without details the bottom band is left out entirely, so its containers exist but are
        // never shown.
        if (showDetails)
            addView(bottomRow, mainLayoutParams);

    }

    /**
     * Fills the fixed top-left corner with two equal-weight halves: a blank top cell level with
     * headerValues, and below it two captions level with subHeaderValues, each labelWidth / 2 wide
     * like the two cells of every left-table row.
     */
    private void buildHeaderBlock() {

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout linearLayout2 = new LinearLayout(context);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout2.setLayoutParams(linearLayoutParams);

        titleContainer.addView(linearLayout);
        titleContainer.addView(linearLayout2);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams blankTitleLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView blankCell = new TextView(context);
        blankCell.setLayoutParams(blankTitleLayout);
        blankCell.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        blankCell.setText(" ");

        blankCell.setBackgroundResource(R.color.white);

        linearLayout.addView(blankCell);

        String col1 = "", col2 = "";

        // Captions depend on data.kind; CUSTOMER and DEBT share the customer captions, and any
        // kind not listed leaves both captions empty.
        if (data.kind == PivotTable.PivotKind.CUSTOMER || data.kind == PivotTable.PivotKind.DEBT) {
            col1 = context.getText(R.string.customer_code).toString();
            col2 = context.getString(R.string.customer_name);
        } else if (data.kind == PivotTable.PivotKind.PRODUCT) {
            col1 = context.getText(R.string.product_serial).toString();
            col2 = context.getString(R.string.product_name);
        } else if (data.kind == PivotTable.PivotKind.REGION) {
            col1 = context.getText(R.string.region_code).toString();
            col2 = context.getString(R.string.region_name);
        } else if (data.kind == PivotTable.PivotKind.USER) {
            col1 = context.getText(R.string.user_id).toString();
            col2 = context.getString(R.string.user_name);
        } else if (data.kind == PivotTable.PivotKind.COST) {
            col1 = context.getText(R.string.id).toString();
            col2 = context.getString(R.string.cost_type);
        }


        // One params object serves both captions, giving each labelWidth / 2 with a 2 px left
        // margin, the same as the left cells built in buildSummaryRow.
        LinearLayout.LayoutParams subTitleLayout = new LinearLayout.LayoutParams(labelWidth / 2, LayoutParams.MATCH_PARENT);
        subTitleLayout.setMargins(2, 2, 0, 2);
        TextView subTitleCell2 = new TextView(context);
        subTitleCell2.setLayoutParams(subTitleLayout);
        subTitleCell2.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        subTitleCell2.setText(col1);
        subTitleCell2.setBackgroundResource(R.color.bright_green);

        TextView subTitleCell3 = new TextView(context);
        subTitleCell3.setLayoutParams(subTitleLayout);
        subTitleCell3.setText(col2);
        subTitleCell3.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        subTitleCell3.setBackgroundResource(R.color.bright_green);

        subTitleCell2.setGravity(Gravity.CENTER);
        subTitleCell3.setGravity(Gravity.CENTER);
        subTitleCell3.setPadding(5, 5, 5, 5);
        subTitleCell2.setPadding(5, 5, 5, 5);

        linearLayout2.addView(subTitleCell2);
        linearLayout2.addView(subTitleCell3);

    }

    private void buildSubHeaders() {
        addHeaderCells();
        addSubHeaderCells();
    }

    /**
     * Writes one caption per visible sub-column into subHeaderValues, using the same index rule as
     * buildValueRow so each caption sits above its value column.
     */
    private void addSubHeaderCells() {

        LayoutParams subTitleLayout = new LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT);
        subTitleLayout.setMargins(2, 2, 0, 2);

        // DEBT tables get a single total caption instead of per-group captions.
        if (data.kind != PivotTable.PivotKind.DEBT) {

            // Columns from index 3 up to length - 3 come in groups of three, where index % 3 picks
            // quantity (0), average (1) or amount (2); the last three columns belong to the detail
            // column and are not captioned here. Example: 12 columns give j = 3 to 8, two groups;
            // with showAverage off the captions read quantity, amount, quantity, amount.
            int totalCols = (data.columns.length - 3);
            final String qty = context.getString(R.string.quantity).toString();
            final String avg = context.getText(R.string.price_average).toString();
            String total;
            // COST tables caption the amount sub-column as amount; every other kind uses revenue.
            if (data.kind == PivotTable.PivotKind.COST)
                total = context.getText(R.string.amount).toString();
            else
                total = context.getText(R.string.revenue).toString();


            for (int j = 3; j < totalCols; j++) {

                int mod = j % 3;
                if (mod == 0 && !showQuantity)
                    continue;
                if (mod == 1 && !showAverage)
                    continue;

                TextView subTitleCell2 = new TextView(context);
                if (mod == 0)
                    subTitleCell2.setText(qty);
                else if (mod == 1)
                    subTitleCell2.setText(avg);
                else
                    subTitleCell2.setText(total);

                subTitleCell2.setGravity(Gravity.CENTER);
                subTitleCell2.setPadding(5, 5, 5, 5);

                subTitleCell2.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                subTitleCell2.setLayoutParams(subTitleLayout);
                subTitleCell2.setBackgroundResource(R.color.bright_grey_2);

                subHeaderValues.addView(subTitleCell2);
            }
        } else {

            TextView total = new TextView(context);
            total.setGravity(Gravity.CENTER);
            total.setPadding(5, 5, 5, 5);
            total.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            total.setLayoutParams(subTitleLayout);
            total.setBackgroundResource(R.color.bright_grey_2);
            total.setText(R.string.total);

            subHeaderValues.addView(total);

        }

    }

    /**
     * Writes one header per group into headerValues, each sized to span the visible sub-columns
     * beneath it.
     */
    private void addHeaderCells() {
        int j = 0;
        int colWidth = cellWidth, extraWidth = 0, multiplier = 1;

        if (showAverage) {
            multiplier += 1;
            extraWidth += 2;
        }
        if (showQuantity) {
            multiplier += 1;
            extraWidth += 2;
        }

        // Each visible sub-column is cellWidth wide with a 2 px left margin, so a group header
        // spans multiplier cells plus the margins between them. Example with cellWidth 108 and
        // both flags on: 3 * 108 + 4 = 328, plus its own 2 px margin gives 330, the same as three
        // 108 px captions with 2 px margins each.
        colWidth = multiplier * colWidth + extraWidth;
        LayoutParams subTitleLayout = new LayoutParams(colWidth, LayoutParams.WRAP_CONTENT);
        subTitleLayout.setMargins(2, 2, 0, 0);

        if (data.kind != PivotTable.PivotKind.DEBT) {
            for (String header : data.headers) {

                j++;

                TextView subTitleCell1 = new TextView(context);
                subTitleCell1.setText(header);

                subTitleCell1.setGravity(Gravity.CENTER);
                subTitleCell1.setPadding(5, 5, 5, 5);
                subTitleCell1.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                subTitleCell1.setLayoutParams(subTitleLayout);

                // j starts at 1, so the first header is blue_3 and colours alternate from there;
                // addLabelCells uses the same parity so each column total matches its header
                // colour.
                if (j % 2 == 0)
                    subTitleCell1.setBackgroundResource(R.color.yellow1);
                else
                    subTitleCell1.setBackgroundResource(R.color.blue_3);

                headerValues.addView(subTitleCell1);

            }
        } else {
            TextView total = new TextView(context);
            total.setText(R.string.current_debt);
            total.setGravity(Gravity.CENTER);
            total.setPadding(5, 5, 5, 5);
            total.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            total.setLayoutParams(subTitleLayout);

            headerValues.addView(total);
        }

        headerValues.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Adds one row to leftTable and one to valueTable per record, in the same order, so index i in
     * each table refers to the same record; detail rows are added separately by addDetailRows.
     */
    private void buildDataTables() {

        final int LEN = data.rows.length;

        for (int j = 0; j < LEN; j++) {

            TableRow tr = buildSummaryRow(data.rows[j]);
            TableRow tr2 = buildValueRow(data.rows[j]);

            leftTable.addView(tr);
            valueTable.addView(tr2);
        }
    }

    /**
     * Takes the last three summaryValues as grand totals: quantity and average only when their
     * flags are set, amount always. Only the amount cell has a right margin, closing the band;
     * alignColumns gives the last footer child the same treatment.
     */
    private void addFooterCells() {
        LayoutParams footerCellLayout = new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
        footerCellLayout.setMargins(2, 2, 0, 2);

        LayoutParams footerLastCellLayout = new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
        footerLastCellLayout.setMargins(2, 2, 2, 2);

        // summaryValues needs at least three entries, since the last three are indexed directly.
        int total = data.summaryValues.length;

        if (showQuantity) {
            TextView tv = createCell(data.summaryValues[total - 3]);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tv.setLayoutParams(footerCellLayout);
            tv.setBackgroundResource(R.color.bright_grey_2);
            tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);

            footerRow.addView(tv);
        }

        if (showAverage) {
            TextView tv = createCell(data.summaryValues[total - 2]);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tv.setLayoutParams(footerCellLayout);
            tv.setBackgroundResource(R.color.bright_grey_2);
            tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);

            footerRow.addView(tv);
        }


        TextView tv1 = createCell(data.summaryValues[total - 1]);
        tv1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tv1.setLayoutParams(footerLastCellLayout);
        tv1.setBackgroundResource(R.color.bright_grey_2);
        tv1.setTextAppearance(context, android.R.style.TextAppearance_Medium);

        footerRow.addView(tv1);
    }

    /**
     * Fills the right-hand column in all three bands: captions in summaryRow, per-row totals in
     * detailTable and grand totals in footerRow.
     */
    private void addSummaryRows() {
        addSummaryCells();
        addDetailRows();
        addFooterCells();
    }

    /**
     * Bottom-left label, labelWidth + 2 wide with a 2 px left margin, so it spans the two cells of
     * each left row. Example with labelWidth 270: 135 + 2 + 135 + 2 = 274, and 272 + 2 = 274.
     */
    private void addTotalLabel() {

        LayoutParams totalLabelLayout = new LayoutParams(labelWidth + 2, LayoutParams.MATCH_PARENT);
        totalLabelLayout.setMargins(2, 2, 0, 2);
        TextView totalCell = new TextView(context);

        totalCell.setLayoutParams(totalLabelLayout);
        totalCell.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        totalCell.setText(R.string.total);
        totalCell.setPadding(5, 5, 5, 5);
        totalCell.setGravity(Gravity.CENTER);
        totalCell.setBackgroundResource(R.color.bright_green);

        totalLabelBox.addView(totalCell);
    }

    /**
     * Fills the bottom band under the value grid with per-column totals. Here groups start at
     * index 0 rather than 3; entries before length - 3 are used and the last three are left for
     * the footer.
     */
    private void addLabelCells() {

        if (showDetails && data.summaryValues != null) {

            LayoutParams labelCellLayout = new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
            labelCellLayout.setMargins(2, 2, 0, 2);

            final int LEN = data.summaryValues.length - 3;
            // Groups are counted from 1, so the first group is odd and gets blue_3, the same as
            // the first header in addHeaderCells.
            int group = 0;

            for (int j = 0; j < LEN; j++) {

                int mod = j % 3;
                //a new group of three columns starts here
                if (mod == 0)
                    group++;

                if (mod == 0 && !showQuantity)
                    continue;
                if (mod == 1 && !showAverage)
                    continue;

                TextView tv = createCell(data.summaryValues[j]);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                tv.setLayoutParams(labelCellLayout);

                if (group % 2 == 0)
                    tv.setBackgroundResource(R.color.yellow1);
                else
                    tv.setBackgroundResource(R.color.blue_3);

                tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);

                headerCells.addView(tv);
            }
        }
    }

    /**
     * Adds one detail row per record, empty when the record is null, so detailTable stays
     * index-aligned with the other two tables.
     */
    private void addDetailRows() {

        TableRow.LayoutParams detailRowLayout = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The column count comes from the first record and is used for every record, so all
        // records are expected to have the same length; their last three entries are the quantity,
        // average and amount totals.
        int totalCols = data.rows.length > 0 ? data.rows[0].length : 0;

        for (String[] row2 : data.rows) {

            TableRow.LayoutParams detailCellLayout = new TableRow.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
            detailCellLayout.setMargins(2, 2, 0, 0);

            TableRow.LayoutParams detailLastCellLayout = new TableRow.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
            detailLastCellLayout.setMargins(2, 2, 2, 0);

            TableRow tr = new TableRow(context);
            if (showDetails && row2 != null) {

                if (showQuantity) {
                    TextView tv = createCell(row2[totalCols - 3]);
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    tr.addView(tv, detailCellLayout);
                }

                if (showAverage) {
                    TextView tv = createCell(row2[totalCols - 2]);
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    tr.addView(tv, detailCellLayout);
                }

                TextView tv2 = createCell(row2[totalCols - 1]);
                tv2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                tr.addView(tv2, detailLastCellLayout);
            }

            detailTable.addView(tr, detailRowLayout);
        }
    }

    /**
     * Builds the caption block over the detail column: a full-width total label, and beneath it
     * one caption per detail sub-column, in the same order and width as addDetailRows, with a
     * right margin on the last.
     */
    private void addSummaryCells() {

        LinearLayout subTotalsLayout = new LinearLayout(context);
        subTotalsLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams totalCellLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        totalCellLayout.setMargins(2, 2, 2, 0);

        TextView totalLabelCell = createCell(context.getString(R.string.total).toString());


        LayoutParams subTotalCellLayout = new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
        subTotalCellLayout.setMargins(2, 2, 0, 0);

        if (showQuantity)
            subTotalsLayout.addView(createCell(context.getString(R.string.quantity).toString()), subTotalCellLayout);

        if (showAverage)
            subTotalsLayout.addView(createCell(context.getString(R.string.price_average).toString()), subTotalCellLayout);

        TextView amountLastCell;
        // COST tables caption the last cell as total cost; every other kind uses revenue.
        if (data.kind != PivotTable.PivotKind.COST)
            amountLastCell = createCell(context.getString(R.string.revenue).toString());
        else
            amountLastCell = createCell(context.getString(R.string.total_cost).toString());

        LayoutParams subTotalLastCellLayout = new LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
        subTotalLastCellLayout.setMargins(2, 2, 2, 0);
        subTotalsLayout.addView(amountLastCell, subTotalLastCellLayout);

        // The label must stay child 0 and the caption row child 1, because alignColumns reads
        // child 1 as the caption row.
        summaryRow.addView(totalLabelCell, totalCellLayout);
        summaryRow.addView(subTotalsLayout);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Appends rows below the existing ones rather than replacing them. The parameter shadows the
     * field, so this.data keeps the table given to the constructor. The array must hold at least
     * one row, since every row's length is taken from data[0].
     */
    public void setData(String[][] data) {

        final int LEN = data.length, TOTAL_LEN = data[0].length;

        // Padding rows from fillBlankRows sit at the end of each table; removing them first keeps
        // new records directly after the existing ones. fillBlankRows adds the same number of rows
        // to each table, so the same count is removed from all three.
        if (blankRows > 0) {
            leftTable.removeViews(leftTable.getChildCount() - blankRows, blankRows);
            valueTable.removeViews(valueTable.getChildCount() - blankRows, blankRows);
            detailTable.removeViews(detailTable.getChildCount() - blankRows, blankRows);
            blankRows = 0;
        }

        TableRow.LayoutParams detailRowLayout = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        for (int j = 0; j < LEN; j++) {

            TableRow tr = buildSummaryRow(data[j]);
            TableRow tr2 = buildValueRow(data[j]);

            leftTable.addView(tr);
            valueTable.addView(tr2);

            TableRow.LayoutParams detailCellLayout = new TableRow.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
            detailCellLayout.setMargins(2, 2, 0, 0);

            TableRow.LayoutParams detailLastCellLayout = new TableRow.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
            detailLastCellLayout.setMargins(2, 2, 2, 0);

            // A detail row is added even when details are hidden or the record is null, to keep
            // the three tables index-aligned.
            TableRow tr3 = new TableRow(context);

            if (showDetails && data[j] != null) {
                if (showQuantity) {
                    TextView tv = createCell(data[j][TOTAL_LEN - 3]);
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                    tr3.addView(tv, detailCellLayout);
                }

                if (showAverage) {
                    TextView tv = createCell(data[j][TOTAL_LEN - 2]);
                    tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                    tr3.addView(tv, detailCellLayout);
                }

                TextView tv2 = createCell(data[j][TOTAL_LEN - 1]);
                tv2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                tr3.addView(tv2, detailLastCellLayout);
            }

            detailTable.addView(tr3,detailRowLayout);
        }

        // Row heights are rematched across all three tables; the header and bottom bands are left
        // unchanged.
        equalizeRowHeights();
    }

    /**
     * Builds a left-table row from entries 1 and 2 of the record, in two labelWidth / 2 cells
     * under the two captions from buildHeaderBlock; entry 0 is not shown.
     */
    TableRow buildSummaryRow(String[] row) {

        TableLayout.LayoutParams rowLayout = new TableLayout.LayoutParams(labelWidth, LayoutParams.MATCH_PARENT);

        TableRow.LayoutParams leftCellLayout = new TableRow.LayoutParams(labelWidth / 2, LayoutParams.MATCH_PARENT);
        leftCellLayout.setMargins(2, 2, 0, 0);

        TableRow tr = new TableRow(context);
        tr.setLayoutParams(rowLayout);

        TextView tv1 = createCell(row[1]);
        tv1.setBackgroundResource(R.color.bright_grey_2);
        tr.addView(tv1, leftCellLayout);

        TextView tv2 = createCell(row[2]);
        tv2.setBackgroundResource(R.color.bright_grey_2);
        tr.addView(tv2, leftCellLayout);

        return tr;
    }

    /**
     * Builds a value-grid row with the same index rule as addSubHeaderCells, so cell k sits under
     * caption k: indices 3 up to length - 3, skipping hidden quantity or average sub-columns.
     */
    TableRow buildValueRow(String[] row) {

        TableRow tr2 = new TableRow(context);
        final int LEN2 = row.length - 3;
        TableRow.LayoutParams centerLayoutParams = new TableRow.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
        centerLayoutParams.setMargins(2, 2, 0, 0);

        for (int m = 3; m < LEN2; m++) {
            int mod = m % 3;
            if (mod == 0 && !showQuantity)
                continue;
            if (mod == 1 && !showAverage)
                continue;

            // A null entry is shown as 0, so the cell is still created and the columns stay
            // aligned.
            String cellValue = row[m] == null ? "0" : row[m];

            TextView tv2 = createValueCell(cellValue);
            tv2.setLayoutParams(centerLayoutParams);
            tv2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            tr2.addView(tv2);
        }

        return tr2;
    }

    /**
     * Plain centred grey cell used for labels, totals and blank padding.
     */
    TextView createCell(String text) {
        TextView tv1 = new TextView(context);
        tv1.setText(text);

        tv1.setGravity(Gravity.CENTER);
        tv1.setPadding(5, 5, 5, 5);

        tv1.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        tv1.setBackgroundResource(R.color.bright_grey_2);

        return tv1;
    }

    /**
     * Value cell that is clickable and takes its parent's pressed and focused state, so the
     * selector background highlights it.
     */
    TextView createValueCell(String text) {
        TextView tv = new TextView(context);

        // Picks up state from the parent TableRow as well as from its own clicks.
        tv.setDuplicateParentStateEnabled(true);
        tv.setClickable(true);
        tv.setBackgroundResource(R.drawable.selector_background_white_focus_yellow);
        tv.setText(text);

        tv.setGravity(Gravity.RIGHT);
        tv.setPadding(5, 5, 5, 5);
        tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);

        return tv;
    }

    public void setScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Implemented by the caller to learn when the left pane has been scrolled to its end.
     */
    public interface ScrollListener {
        void onScrolledToBottom();
    }

    /**
     * Called from SyncScroll once leftScroll reaches its bottom; nothing happens without a
     * registered listener.
     */
    void notifyScrolledToEnd() {
        if (scrollListener != null)
            scrollListener.onScrolledToBottom();
    }

    /**
     * The width and padding passes run on every draw because both read getWidth and getHeight,
     * which are only known after layout. They stop changing anything once the space is filled:
     * alignColumns returns when the spare width is 2 px or less, and fillBlankRows adds rows only
     * while the table is shorter than its pane.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showDetails)
            return;

        alignColumns();
        fillBlankRows();
    }

    /**
     * Measures every child and reports whether pos is the first child with the largest height; on
     * a tie the lower index wins, and when all heights are 0 no child counts as tallest.
     */
    private boolean isTallestChild(LinearLayout parent, int pos) {

        final int LEN = parent.getChildCount();
        int maxHeight = 0, index = -1;

        for (int i = 0; i < LEN; i++) {
            int height = measureHeight(parent.getChildAt(i));

            if (maxHeight < height) {
                maxHeight = height;
                index = i;
            }
        }

        return index == pos;
    }

    /**
     * Raises a row to the given height by fixing one cell's height minus its vertical margins.
     * With one cell, that cell is used; otherwise only the first cell that is not the tallest is
     * changed and the loop stops there. The cells are added with MATCH_PARENT height, so the
     * others follow the taller row.
     */
    private void stretchRow(LinearLayout parent, int height) {

        final int LEN = parent.getChildCount();

        if (LEN == 1) {
            // The cast needs TableRow.LayoutParams, which every cell in the three tables is given
            // when it is added.
            TableRow.LayoutParams params = (TableRow.LayoutParams) parent.getChildAt(0).getLayoutParams();
            params.height = height - (params.bottomMargin + params.topMargin);
            return;
        }

        for (int i = 0; i < LEN; i++) {

            TableRow.LayoutParams params = (TableRow.LayoutParams) parent.getChildAt(i).getLayoutParams();
            if (isTallestChild(parent, i)) continue;

            //change height
            params.height = height - (params.bottomMargin + params.topMargin);
            return;
        }
    }

    /**
     * For each index, measures the matching rows of the three tables and stretches the shorter
     * ones to the tallest. Example: heights 60, 72 and 60 give 72, so the left and detail rows are
     * stretched. The detail row counts only when showDetails is set; valueTable, and detailTable
     * when details are shown, need at least as many rows as leftTable.
     */
    void equalizeRowHeights() {

        final int LEN = leftTable.getChildCount();
        for (int i = 0; i < LEN; i++) {

            TableRow r1 = (TableRow) leftTable.getChildAt(i);
            TableRow r2 = (TableRow) valueTable.getChildAt(i);
            TableRow r3 = (TableRow) detailTable.getChildAt(i);

            final int HEIGHT1 = measureHeight(r1);
            final int HEIGHT2 = measureHeight(r2);
            final int HEIGHT3 = showDetails ? measureHeight(r3) : 0;

            final int MAX_HEIGHT1_1 = HEIGHT1 > HEIGHT2 ? HEIGHT1 : HEIGHT2;
            final int MAX_HEIGHT = MAX_HEIGHT1_1 < HEIGHT3 ? HEIGHT3 : MAX_HEIGHT1_1;

            if (HEIGHT1 < MAX_HEIGHT)
                stretchRow(r1, MAX_HEIGHT);
            if (HEIGHT2 < MAX_HEIGHT)
                stretchRow(r2, MAX_HEIGHT);
            if (showDetails && HEIGHT3 < MAX_HEIGHT)
                stretchRow(r3, MAX_HEIGHT);
        }
    }

    /**
     * Pads the tables with blank rows while the value table is shorter than its pane, so the grid
     * lines reach the bottom. Each blank row is counted in blankRows for setData to remove later.
     * valueTable needs at least one row to supply the sample height and cell count.
     */
    private void fillBlankRows() {

        TableRow sampleRow = (TableRow) valueTable.getChildAt(0);
        // The cell count of the first value row gives each blank value row the same number of
        // columns.
        final int ROW_HEIGHT = sampleRow.getHeight(), FOOTER_WIDTH = sampleRow.getChildCount();
        final int VISIBLE_HEIGHT = valueScroll.getHeight(), TABLE_HEIGHT = valueTable.getHeight();
        final int diff = VISIBLE_HEIGHT - TABLE_HEIGHT;
        if (diff > 0) {

            // The count rounds up so the last partial gap is covered: a 1000 px pane over a 700 px
            // table with 80 px rows gives 300 / 80 = 3 with remainder 60, so 4 rows.
            int actualRowCount = diff / ROW_HEIGHT;
            if (diff % ROW_HEIGHT > 0) actualRowCount++;

            TableRow.LayoutParams detailCellLayout = new TableRow.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
            detailCellLayout.setMargins(2, 2, 0, 0);

            TableRow.LayoutParams detailLastCellLayout = new TableRow.LayoutParams(cellWidth, LayoutParams.MATCH_PARENT);
            detailLastCellLayout.setMargins(2, 2, 2, 0);

            for (int i = 0; i < actualRowCount; i++) {

                TableRow lRow = new TableRow(context);
                lRow.addView(createCell(""), detailCellLayout);
                lRow.addView(createCell(""), detailCellLayout);

                leftTable.addView(lRow);
                blankRows++;

                TableRow vRow = new TableRow(context);
                for (int k = 0; k < FOOTER_WIDTH; k++) {
                    vRow.addView(createValueCell(""), detailCellLayout);
                }

                valueTable.addView(vRow);

                // This method is only reached from onDraw after its showDetails check, so this
                // branch runs and detailTable gets as many padding rows as the other two tables.
                if (showDetails) {
                    TableRow dRow = new TableRow(context);

                    if (showAverage)
                        dRow.addView(createCell(""), new TableRow.LayoutParams(detailCellLayout));
                    if (showQuantity)
                        dRow.addView(createCell(""), new TableRow.LayoutParams(detailCellLayout));

                    dRow.addView(createCell(""), detailLastCellLayout);

                    detailTable.addView(dRow);
                }

            }
        }
    }

    /**
     * Widens the detail column's cells to use spare horizontal space in the top band, then applies
     * the same width to the captions, detail cells and footer so all three stay aligned.
     */
    private void alignColumns() {

        int multiplier = 1;
        if (showAverage)
            multiplier++;
        if (showQuantity)
            multiplier++;

        final int SCROLL_WIDTH_1 = topScroll.getWidth();
        final int SCROLL_WIDTH_2 = headerContainer.getWidth();
        final int SCROLL_WIDTH_3 = summaryRow.getWidth();

        final int DIFF = SCROLL_WIDTH_1 - SCROLL_WIDTH_2;
        int newCellWidth = 0;

        // DIFF is how much wider topScroll is than the header inside it; that space plus
        // summaryRow's current width, less 2 px of margin per cell, is shared by the visible
        // sub-columns. Example: topScroll 700, headerContainer 400, summaryRow 330, all three
        // sub-columns shown: (300 + 330 - 6) / 3 = 208. When topScroll has no width yet,
        // summaryRow's width minus headerContainer's is used; otherwise nothing changes.
        if (DIFF > 2)
            newCellWidth = (DIFF + SCROLL_WIDTH_3 - (multiplier * 2)) / multiplier;
        else if (SCROLL_WIDTH_1 == 0)
            newCellWidth = SCROLL_WIDTH_3 - SCROLL_WIDTH_2;
        else
            return;

        // Child 1 is the caption row built in addSummaryCells, the label being child 0.
        LinearLayout r = (LinearLayout) summaryRow.getChildAt(1);
        final int SUB_ROW_CHILDREN = r.getChildCount();

        LayoutParams params = new LayoutParams(newCellWidth, LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 0, 0);

        LayoutParams lastCellLayoutParams2 = new LayoutParams(newCellWidth, LayoutParams.WRAP_CONTENT);
        lastCellLayoutParams2.setMargins(2, 2, 2, 2);

        TableRow.LayoutParams detailCellLayout = new TableRow.LayoutParams(newCellWidth, LayoutParams.WRAP_CONTENT);
        detailCellLayout.setMargins(2, 2, 0, 0);

        TableRow.LayoutParams detailLastCellLayout = new TableRow.LayoutParams(newCellWidth, LayoutParams.WRAP_CONTENT);
        detailLastCellLayout.setMargins(2, 2, 2, 0);

        for (int j = 0; j < SUB_ROW_CHILDREN; j++) {
            View child = r.getChildAt(j);

            if (j == SUB_ROW_CHILDREN - 1)
                child.setLayoutParams(lastCellLayoutParams2);
            else
                child.setLayoutParams(params);
        }

        // Detail cells get the same width so each stays under its caption.
        final int ROWS = detailTable.getChildCount();

        for (int j = 0; j < ROWS; j++) {

            TableRow row = (TableRow) detailTable.getChildAt(j);
            final int COLS = row.getChildCount();

            for (int k = 0; k < COLS; k++) {
                TextView view = (TextView) row.getChildAt(k);
                view.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                ViewGroup.LayoutParams params2 = view.getLayoutParams();
                params2.width = newCellWidth;
            }
        }


        // The footer has the same cells as the caption row (quantity and average when shown, then
        // amount), so SUB_ROW_CHILDREN also marks the footer's last cell.
        final int FOOTER_WIDTH = footerRow.getChildCount();
        for (int m = 0; m < FOOTER_WIDTH; m++) {


            View child = footerRow.getChildAt(m);

            if (m == SUB_ROW_CHILDREN - 1)
                child.setLayoutParams(lastCellLayoutParams2);
            else
                child.setLayoutParams(params);

        }
    }

    /**
     * Matches the top-left block and the header block by setting the shorter one's layout height
     * to the taller one's measured height. Example: titleContainer at 90 and headerContainer at
     * 110 sets titleContainer to 110. titleContainer shares its params with summaryRow, so that
     * height applies to both.
     */
    void equalizeHeaderHeight() {
        final int HEIGHT1 = measureHeight(titleContainer);
        final int HEIGHT2 = measureHeight(headerContainer);

        if (HEIGHT1 >= HEIGHT2) {
            ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
            params.height = HEIGHT1;
        } else {
            ViewGroup.LayoutParams params = titleContainer.getLayoutParams();
            params.height = HEIGHT2;
        }
    }

    /**
     * Makes the three parts of the bottom band the same height by setting every child of a shorter
     * part to the tallest part's measured height.
     */
    void equalizeColumnHeights() {
        final int HEIGHT1 = measureHeight(headerCells), HEIGHT2 = measureHeight(totalLabelBox), HEIGHT_FOOTER = measureHeight(footerRow);
        int maxSoFar = HEIGHT1 < HEIGHT2 ? HEIGHT2 : HEIGHT1;
        maxSoFar = maxSoFar < HEIGHT_FOOTER ? HEIGHT_FOOTER : maxSoFar;

        if (maxSoFar > HEIGHT1) { //then increase headerRow height
            final int CHILDREN = headerCells.getChildCount();
            for (int j = 0; j < CHILDREN; j++) {
                ViewGroup.LayoutParams params = headerCells.getChildAt(j).getLayoutParams();
                params.height = maxSoFar;
            }
        }

        if (maxSoFar > HEIGHT2) { //then increase left label height
            final int CHILDREN = totalLabelBox.getChildCount();
            for (int j = 0; j < CHILDREN; j++) {
                ViewGroup.LayoutParams params = totalLabelBox.getChildAt(j).getLayoutParams();
                params.height = maxSoFar;
            }
        }

        if (maxSoFar > HEIGHT_FOOTER) { //then increase bottom label height
            final int CHILDREN = footerRow.getChildCount();
            for (int j = 0; j < CHILDREN; j++) {
                ViewGroup.LayoutParams params = footerRow.getChildAt(j).getLayoutParams();
                params.height = maxSoFar;
            }
        }
    }

    /**
     * Measures v with no size limit, so the result is the height its content asks for; this runs
     * outside the normal layout pass and overwrites v's measured size until the next one.
     */
    private int measureHeight(View v) {

        v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return v.getMeasuredHeight();
    }

    /**
     * Vertical pane that copies its scroll offset to the other two vertical panes.
     */
    class SyncScroll extends ScrollView {

        boolean flinging = false;

        public SyncScroll(Context context) {
            super(context);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
        }

        @Override
        public void fling(int velocityY) {
            super.fling(velocityY);
            flinging = true;
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldx, int oldy) {
            String tag = (String) this.getTag();

            // Only leftScroll checks for the bottom. Scrolling either other pane moves leftScroll
            // through scrollTo, which calls this method on leftScroll in turn, so reaching the
            // bottom from any pane is reported.
            if (this == leftScroll) {
                View view2 = getChildAt(getChildCount() - 1);
                // diff is 0 when the content's bottom edge meets the visible bottom, that is, when
                // the pane is fully scrolled down.
                int diff = view2.getBottom() - (getHeight() + getScrollY());//distance left to the bottom
                if (diff == 0) {
                    // Posted so the listener runs after the current scroll callback has finished,
                    // not inside it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            notifyScrolledToEnd();
                        }
                    });
                }

                // scrollTo raises onScrollChanged only when the offset actually changes, so the
                // mirroring stops after one round instead of looping.
                valueScroll.scrollTo(0, y);
                detailScroll.scrollTo(0, y);
            } else if (this == valueScroll) {
                leftScroll.scrollTo(0, y);
                detailScroll.scrollTo(0, y);
            } else if (this == detailScroll) { //detail side view
                valueScroll.scrollTo(0, y);
                leftScroll.scrollTo(0, y);
            }
        }
    }

    /**
     * Horizontal pane that copies its x offset to the other two horizontal panes, found by the tag
     * set in tagScrollViews.
     */
    class SyncHorizontalScroll extends HorizontalScrollView {

        public SyncHorizontalScroll(Context context) {
            super(context);
            this.setVerticalScrollBarEnabled(false);
            this.setHorizontalScrollBarEnabled(false);
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldx, int oldy) {
            String tag = (String) this.getTag();

            // Tags are compared ignoring case; any tag other than the top and middle ones is taken
            // as the bottom pane, and a tag must be set before the first scroll.
            if (tag.equalsIgnoreCase("horizontal scroll view b")) { //top scroll view
                midScroll.scrollTo(x, 0);
                bottomScroll.scrollTo(x, 0);
            } else if (tag.equalsIgnoreCase("horizontal scroll view d")) {//middle scroll view
                topScroll.scrollTo(x, 0);
                bottomScroll.scrollTo(x, 0);
            } else { //bottom scroll view
                topScroll.scrollTo(x, 0);
                midScroll.scrollTo(x, 0);
            }
        }

    }
}
