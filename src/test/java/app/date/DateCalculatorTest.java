package app.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateCalculatorTest {
    private static long at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void addMonthsClampsToTheLastDayOfAShorterMonth() {
        assertEquals(at(2024, Calendar.FEBRUARY, 29, 10),
                DateCalculator.INSTANCE.addMonths(at(2024, Calendar.JANUARY, 31, 10), 1));
    }

    @Test
    public void dayBoundsEndOneMillisecondBeforeTheNextDay() {
        long noon = at(2024, Calendar.MARCH, 5, 12);
        assertEquals(at(2024, Calendar.MARCH, 5, 0), DateCalculator.INSTANCE.startOfDay(noon));
        assertEquals(at(2024, Calendar.MARCH, 6, 0) - 1, DateCalculator.INSTANCE.endOfDay(noon));
    }
}
