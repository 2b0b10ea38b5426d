package app.async;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompletableResultTest {
    @Test
    public void onlyTheFirstCompletionCounts() {
        CompletableResult<String> result = new CompletableResult<>();
        result.complete("first");
        result.complete("second");
        assertEquals("first", result.get());
    }
}
