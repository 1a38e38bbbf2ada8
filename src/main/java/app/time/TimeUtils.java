package app.time;

import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Formats a duration as hours, minutes and seconds; a negative one keeps its sign, for example
     * -3723000 gives "-1h 02m 03s".
     */
    public static String formatDuration(long millis) {
        String sign = millis < 0 ? "-" : "";
        long seconds = Math.abs(millis / 1000);
        return String.format(Locale.US, "%s%dh %02dm %02ds", sign, seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
