import dk.landevio.localtime.LocalTimeSpan;
import java.time.Instant;

/**
 * Prints the span for each argument, given as epoch milliseconds or as an ISO-8601 instant, one a line.
 */
public class Example {

    public static void main(String[] args) {
        for (String arg : args) {
            LocalTimeSpan span = arg.matches("-?\\d+")
                    ? LocalTimeSpan.of(Long.parseLong(arg))
                    : LocalTimeSpan.of(Instant.parse(arg));
            System.out.println(span);
        }
    }
}
