package mathutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DoubleEqualityTest {
    @Test
    public void equalWithinOneHundredThousandth() {
        assertTrue(DoubleEquality.isNearlyEqual(0.1 + 0.2, 0.3));
        assertFalse(DoubleEquality.isNearlyEqual(1.0, 1.00002));
    }
}
