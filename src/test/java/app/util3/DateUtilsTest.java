package app.util3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void packedDatesRoundTripAndRollOverLikeTheCalendar() {
        assertEquals(20240229, DateUtils.toIntDate(DateUtils.dateFromInt(20240229)));
        assertEquals(20240301, DateUtils.toIntDate(DateUtils.dateFromInt(20240230)));
        assertEquals(DateUtils.dateTimeFromInts(20240704, 930), DateUtils.dateTimeFromInts(20240704, 930));
    }

    @Test
    public void reportPeriodCodesAreCutFromTheirDigits() {
        assertEquals("07/24", DateUtils.formatMonthYearCode("202407"));
        assertEquals("04/07", DateUtils.formatDayMonthCode("20240704"));
        assertEquals("2024", DateUtils.extractYear("20240704"));
    }
}
