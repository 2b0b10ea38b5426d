package com.velberio.minishop.dao.localdb;

/**
 * The period of an AdvanceDAO pivot report's columns: DateTimeId/DateId days, MonthId months or
 * YearId years.
 */
public enum PivotPeriod {
    DAY, MONTH, YEAR
}
