/*
 * Builds one shop report on request and hands it back as a summary. runRequest gets a
 * ReportService from GeneralDaoFactory, and loadReport picks a loader by the requested
 * ReportType2. The date-range loaders reshape the start date to suit the chosen period before
 * querying. The rows become the summary's rows, and the f2 column of those rows is summed into the
 * total for every type except DASHBOARD. The summary is then passed to notifySuccess wrapped in a
 * ReportOutput.
 */
package com.velberio.minishop.phone.report;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.localdb.GeneralDAO;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import app.base.BasePresenter;
import app.dao.ReportService;
import app.dao.ReportService.PeriodType;
import app.dao.factory.GeneralDaoFactory;
import app.util3.AppLog;
import app.util3.NumberFormatUtils;

/**
 * Runs each request through runRequest; the loaders below are stateless helpers that only read the
 * params and the service passed to them.
 */
public class ReportLoader extends BasePresenter<ReportLoader.ReportParams, ReportLoader.ReportOutput> {
    /**
     * Result payload: carries the summary, whose rows and total are filled in by runRequest.
     */
    public static class ReportOutput implements ResultData {
        ReportSummary summary;
        public ReportOutput(ReportSummary summary){
            this.summary = summary;
        }
    }

    /**
     * Request payload; period, customer, product and user stay package-private and are read only
     * by loadReport.
     */
    public static class ReportParams implements RequestParams {
        public ReportType2 type;
        /**
         * A yyyymmdd integer, the same encoding loadDashboard builds; the YEAR branches rely on it
         * by dividing by 10000.
         */
        public int endDate;
        public int startDate;
        /**
         * Only DAY, MONTH and YEAR are matched; any other value, null included, makes the ranged
         * loaders return the empty list they were given.
         */
        PeriodType period;
        /**
         * Null means no customer filter: loadReport then passes a null id.
         */
        CustomerObject customer;
        ProductObject product;
        UserObject user;
        public ReportParams(ReportType2 type, int endDate
            , int startDate
            , PeriodType period
            , CustomerObject customer
            , ProductObject productObject
            , UserObject userObject) {
            this.type = type;
            this.endDate = endDate;
            this.startDate = startDate;
            this.period = period;
            this.customer = customer;
            this.product = productObject;
            this.user = userObject;
        }
    }



    /**
     * summary all f2 as double value
     * */
    private double sumAmounts(ArrayList<General2TxtFieldObject> rows){
        // Gives 0 for a null or empty list.
        double sum = 0;
        if(rows != null && rows.size() != 0) {
            for (General2TxtFieldObject row : rows) {
                try {
                    sum += NumberFormatUtils.parseNumber(row.f2);
                }catch (ParseException ex){
                    AppLog.debug(ex);
                }
            }
        }
        return sum;
        }


    private ArrayList<General2TxtFieldObject> loadCashReport(ReportService service
        , ArrayList<General2TxtFieldObject> rows
        , int startDate, int endDate
        , PeriodType period){
        // Each service call takes endDate first and a period-adjusted start value second; for DAY
        // the start is passed unchanged.
        if (period == PeriodType.DAY) {
            // If period matches no branch, the list passed in is returned as it came.
            rows = service.getCastReport(endDate, startDate, PeriodType.DAY);
        } else if (period == PeriodType.MONTH) {
            // Adding 31 to a yyyymmdd start pushes the day past any real day of that month, e.g.
            // 20240301 becomes 20240332.
            rows = service.getCastReport(endDate, startDate + 31, PeriodType.MONTH);
        } else if (period == PeriodType.YEAR) {
            // Keeps the year and sets the date to December 31, e.g. 20240315 / 10000 = 2024, then
            // 20240000 + 1231 = 20241231.
            rows = service.getCastReport(endDate, (startDate/10000)*10000+1231, PeriodType.YEAR);
        }
        return rows;
    }


    private ArrayList<General2TxtFieldObject> loadCostReport(ReportService service
        , ArrayList<General2TxtFieldObject> rows
        , int startDate, int endDate
        , PeriodType period, Long userId){
        // Same period rules as the cash report, with only a user filter added.
        if (period == PeriodType.DAY) {
            rows = service.getCostReport(endDate, startDate, PeriodType.DAY, userId);
        } else if (period == PeriodType.MONTH) {
            rows = service.getCostReport(endDate, startDate + 31, PeriodType.MONTH, userId);
        } else if (period == PeriodType.YEAR) {
            rows = service.getCostReport(endDate, (startDate/10000)*10000+1231, PeriodType.YEAR, userId);
        }
        return rows;
    }

    /**
     * Ignores the request dates and always covers the current month up to today.
     */
    private ArrayList<General2TxtFieldObject> loadDashboard(ReportService service){
        int endDate;
        int startDate;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added; on 15 March 2024 this gives 20240315.
        endDate = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        // Day 1 of the same month, e.g. 20240301; unlike the ranged loaders, the start date is
        // passed first here.
        startDate = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + 1;
        ArrayList<General2TxtFieldObject> rows =
            service.getDashboardInMonth(
                startDate,endDate);

        return rows;
    }

    private ArrayList<General2TxtFieldObject> loadProfitReport(ReportService service
        , ArrayList<General2TxtFieldObject> rows
        , int startDate, int endDate
        , PeriodType period, Long customerId, Long productId, Long userId){
        // DAY, MONTH and YEAR adjust the start exactly as in loadCashReport, with customer,
        // product and user filters passed through.
        if (period == PeriodType.DAY) {
            rows = service.getProfitReport(endDate, startDate, PeriodType.DAY, customerId, productId, userId);
        } else if (period == PeriodType.MONTH) {
            rows = service.getProfitReport(endDate, startDate + 31, PeriodType.MONTH, customerId, productId, userId);
        } else if (period == PeriodType.YEAR) {
            rows = service.getProfitReport(endDate, (startDate/10000)*10000+1231, PeriodType.YEAR, customerId, productId, userId);
        }
        return rows;
    }

    private ArrayList<General2TxtFieldObject> loadReport(ReportService service, ReportParams param){
        // Starts as an empty list so the ranged loaders have something to return when no period
        // branch matches.
        ArrayList<General2TxtFieldObject> rows = new ArrayList<>();
        ReportType2 type = param.type;
        int startDate = param.startDate;
        int endDate = param.endDate;
        PeriodType period = param.period;
        // Only the ids are passed on; a missing object becomes a null id.
        Long customerId = param.customer == null ? null : param.customer.CustId;
        Long productId = param.product == null ? null : param.product.ProdId;
        Long userId = param.user == null ? null : param.user.UserId;
        // Switching on a null type throws NullPointerException, which escapes from runRequest.
        switch (type) {
            case DASHBOARD:
                rows = loadDashboard(service);
                break;
            case REVENUE:
                rows = loadRevenueReport(service, rows
                    , startDate, endDate
                    , period, customerId, productId, userId);
                break;
            case PROFIT:
                rows = loadProfitReport(service, rows
                    , startDate, endDate
                    , period, customerId, productId, userId);
                break;
            case SALES_PROFIT_ONLY:
                rows = loadSalesProfitReport(service, rows
                    , startDate, endDate
                    , period, customerId, productId, userId);
                break;
            case TOTAL_DISCOUNT:
                rows = loadDiscountReport(service, rows
                    , startDate, endDate
                    , period, customerId, productId, userId);
                break;
            case COST:
                rows = loadCostReport(service, rows
                    , startDate, endDate
                    , period, userId);
                break;
            case DEBT:
                // Takes no dates or filters; the flag is passed as given.
                rows = service.getDebtReport(true);
                break;
            case CASH:
                rows = loadCashReport(service, rows
                    , startDate, endDate
                    , period);
                break;
            case STOCK:
                // The stock, stock revenue and top-5 reports ignore dates, period and filters.
                rows = service.getStockReport();
                break;
            case STOCK_REVENUE:
                rows = service.getStockRevenueReport();
                break;
            case TOP_5_PRODUCT:
                rows = service.getTop5ProductReport();
                break;
            case TOP_5_CUSTOMER:
                rows = service.getTop5CustomerReport();
                break;
            case SUM_OF_SOLD_PRODUCT:
                // The period is passed but not used; see loadSoldProducts.
                rows = loadSoldProducts(service
                    , startDate, endDate
                    , period
                    , customerId, productId, userId);
                break;
        }
        return rows;
    }

    private ArrayList<General2TxtFieldObject> loadRevenueReport(ReportService service
        , ArrayList<General2TxtFieldObject> rows
        , int startDate, int endDate
        , PeriodType period, Long customerId, Long productId, Long userId){
        // Same period rules as loadCashReport; the call filters by customer, product and user.
        if (period == PeriodType.DAY) {
            rows = service.getRevenueReportWithoutDiscount(endDate, startDate, PeriodType.DAY, customerId, productId, userId);
        } else if (period == PeriodType.MONTH) {
            rows = service.getRevenueReportWithoutDiscount(endDate, startDate + 31, PeriodType.MONTH, customerId, productId, userId);
        } else if (period == PeriodType.YEAR) {
            rows = service.getRevenueReportWithoutDiscount(endDate, (startDate/10000)*10000+1231, PeriodType.YEAR, customerId, productId, userId);
        }
        return rows;
    }

    private ArrayList<General2TxtFieldObject> loadSalesProfitReport(ReportService service
        , ArrayList<General2TxtFieldObject> rows
        , int startDate, int endDate
        , PeriodType period
        , Long customerId, Long productId, Long userId) {
        // Same period rules as loadCashReport, with the same three filters.
        if (period == PeriodType.DAY) {
            rows = service.getSaleProfitOnlyReport(endDate, startDate, PeriodType.DAY, customerId, productId, userId);
        } else if (period == PeriodType.MONTH) {
            rows = service.getSaleProfitOnlyReport(endDate, startDate + 31, PeriodType.MONTH, customerId, productId, userId);
        } else if (period == PeriodType.YEAR) {
            rows = service.getSaleProfitOnlyReport(endDate, (startDate/10000)*10000+1231, PeriodType.YEAR, customerId, productId, userId);
        }
        return rows;
    }

    private ArrayList<General2TxtFieldObject> loadSoldProducts(ReportService service
        , int startDate, int endDate
        , PeriodType period
        , Long customerId, Long productId, Long userId) {

        // Both queries use the raw dates with endDate first, so period has no effect on this
        // report.
        ArrayList<General2TxtFieldObject> solds = service.getSumOfSoldProducts(endDate, startDate, customerId, productId, userId);
        ArrayList<General2TxtFieldObject> returns = service.getSumOfReturnProducts(endDate, startDate, customerId, productId, userId);

        // The returned list is sold quantities with returned quantities subtracted, as combined by
        // GeneralDAO.subtract.
        return GeneralDAO.subtract(solds, returns);
    }

    private ArrayList<General2TxtFieldObject> loadDiscountReport(ReportService service
        , ArrayList<General2TxtFieldObject> rows
        , int startDate, int endDate
        , PeriodType period
        , Long customerId, Long productId, Long userId) {
        // Same period rules as loadCashReport, with the same three filters.
        if (period == PeriodType.DAY) {
            rows = service.getDiscountReport(endDate, startDate, PeriodType.DAY, customerId, productId, userId);
        } else if (period == PeriodType.MONTH) {
            rows = service.getDiscountReport(endDate, startDate + 31, PeriodType.MONTH, customerId, productId, userId);
        } else if (period == PeriodType.YEAR) {
            rows = service.getDiscountReport(endDate, (startDate/10000)*10000+1231, PeriodType.YEAR, customerId, productId, userId);
        }
        return rows;
    }

    @Override
    protected void runRequest(ReportParams param) throws Exception {
        ReportSummary summary = new ReportSummary();

        // A new service is created for each request; nothing is kept between calls.
        ReportService service = GeneralDaoFactory.create(MyApp.getContext());
        ArrayList<General2TxtFieldObject> rows;
        ReportType2 type = param.type;
        // The same list is kept in summary.rows and in the local variable used for the total.
        rows = summary.rows = loadReport(service, param);

        // Dashboard rows are not summed, so their total keeps whatever default ReportSummary sets.
        if(type != ReportType2.DASHBOARD) {
            double total = sumAmounts(rows);
            summary.total = total;
        }

        // Reached only when loading succeeds; any exception thrown earlier leaves runRequest
        // before notifySuccess is called.
        this.notifySuccess(new ReportOutput(summary));
    }

}
