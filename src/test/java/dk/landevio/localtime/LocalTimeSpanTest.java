/*
 * Checks that LocalTimeSpan writes an ISO-8601 UTC instant as both the span's utc attribute and
 * its text, and that millisecond, Date, Instant and Timestamp inputs give matching UTC strings.
 */
package dk.landevio.localtime;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Date;
import org.junit.Test;

public class LocalTimeSpanTest {

    @Test
    public void rendersSpanWithUtcAsAttributeAndText() {
        String utc = "2023-11-14T22:13:20.123Z";
        assertEquals("<span class='localtime' utc='" + utc + "'>" + utc + "</span>",
                LocalTimeSpan.of(Instant.parse(utc)).toString());
    }

    @Test
    public void givesSameUtcFromEachSource() {
        long millis = 1700000000123L;
        String utc = "2023-11-14T22:13:20.123Z";
        assertEquals(utc, LocalTimeSpan.of(millis).getUtc());
        assertEquals(utc, LocalTimeSpan.of(new Date(millis)).getUtc());
        assertEquals(utc, LocalTimeSpan.of(Instant.ofEpochMilli(millis)).getUtc());
        Timestamp timestamp = new Timestamp(millis);
        // setNanos replaces the whole fraction, so the expected string shows a Timestamp keeping
        // nanosecond precision where other sources stop at milliseconds.
        timestamp.setNanos(123456789);
        assertEquals("2023-11-14T22:13:20.123456789Z", LocalTimeSpan.of(timestamp).getUtc());
    }
}
