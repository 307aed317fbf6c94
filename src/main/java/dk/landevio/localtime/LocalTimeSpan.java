package dk.landevio.localtime;

import java.sql.Timestamp;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Renders an instant as a span tag with the class localtime and its UTC representation as the utc attribute,
 * so it can be converted to the local time zone on the client side.
 */
public class LocalTimeSpan {

    private final Instant instant;
    /**
     * Typed as Object so the reference itself can mark a cached null result.
     */
    private final AtomicReference<Object> utc = new AtomicReference<>();

    public LocalTimeSpan(long millis) {
        this(Instant.ofEpochMilli(millis));
    }

    public LocalTimeSpan(Date date) {
        this(date.toInstant());
    }

    public LocalTimeSpan(Timestamp timestamp) {
        this(timestamp.toInstant());
    }

    public static LocalTimeSpan of(Instant instant) {
        return new LocalTimeSpan(instant);
    }

    public static LocalTimeSpan of(long millis) {
        return new LocalTimeSpan(millis);
    }

    public static LocalTimeSpan of(Date date) {
        return new LocalTimeSpan(date);
    }

    public static LocalTimeSpan of(Timestamp ts) {
        return new LocalTimeSpan(ts);
    }

    /**
     * Makes a span tag carrying the UTC representation of the instant both as the utc attribute and as its text.
     */
    @Override
    public String toString() {
        String utc = getUtc();
        return "<span class='localtime' utc='" + utc + "'>" + utc + "</span>";
    }

    public LocalTimeSpan(Instant instant) {
        this.instant = instant;
    }

    public Instant getInstant() {
        return instant;
    }

    /**
     * @return the UTC representation using ISO_INSTANT as the formatter.
     */
    public String getUtc() {
        Object value = utc.get();
        if (value == null) {
            synchronized (this.utc) {
                // Read again under the lock, since another thread may have filled it after the
                // first check.
                value = utc.get();
                if (value == null) {
                    String actualValue = instant.atZone(ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT);
                    // A null result is stored as the AtomicReference itself, so a null is cached
                    // too and never recomputed.
                    value = actualValue == null ? utc : actualValue;
                    utc.set(value);
                }
            }
        }
        // The marker maps back to null; any other stored value is the formatted String.
        return (String) (value == utc ? null : value);
    }
}
