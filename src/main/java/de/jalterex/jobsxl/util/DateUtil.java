package de.jalterex.jobsxl.util;

import de.jalterex.jobsxl.data.JTranslation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses and formats time spans like "1y 2mo 3w 7d 6h 30m 15s".
 */
public final class DateUtil {

    private static final Pattern TIME_PATTERN = Pattern.compile("(?:(\\d+)\\s*y[a-z]*[,\\s]*)?"
            + "(?:(\\d+)\\s*mo[a-z]*[,\\s]*)?(?:(\\d+)\\s*w[a-z]*[,\\s]*)?(?:(\\d+)\\s*d[a-z]*[,\\s]*)?"
            + "(?:(\\d+)\\s*h[a-z]*[,\\s]*)?(?:(\\d+)\\s*m[a-z]*[,\\s]*)?(?:(\\d+)\\s*(?:s[a-z]*)?)?",
            Pattern.CASE_INSENSITIVE);

    // in seconds: year, month, week, day, hour, minute, second
    private static final long[] UNITS = {365 * 86400, 30 * 86400, 7 * 86400, 86400, 3600, 60, 1};

    private static final JTranslation[][] WORDS = {
            {JTranslation.DATE_YEAR, JTranslation.DATE_YEARS},
            {JTranslation.DATE_MONTH, JTranslation.DATE_MONTHS},
            null,
            {JTranslation.DATE_DAY, JTranslation.DATE_DAYS},
            {JTranslation.DATE_HOUR, JTranslation.DATE_HOURS},
            {JTranslation.DATE_MINUTE, JTranslation.DATE_MINUTES},
            {JTranslation.DATE_SECOND, JTranslation.DATE_SECONDS}
    };

    private DateUtil() {
    }

    /**
     * @param time   a time span like "1y 2mo 3w 7d 6h 30m 15s", each part optional
     * @param future true to add the span to now, false to subtract it
     * @return the time in milliseconds
     * @throws IllegalArgumentException if the span can't be read
     */
    public static long parseDateDiff(String time, boolean future) throws IllegalArgumentException {
        Matcher matcher = TIME_PATTERN.matcher(time.trim());
        if (time.isBlank() || !matcher.matches()) {
            throw new IllegalArgumentException("Illegal time format: " + time);
        }

        long seconds = 0;
        for (int i = 0; i < UNITS.length; i++) {
            if (matcher.group(i + 1) != null) {
                seconds += Long.parseLong(matcher.group(i + 1)) * UNITS[i];
            }
        }
        return System.currentTimeMillis() + (future ? 1000 : -1000) * seconds;
    }

    /**
     * @param date a time in milliseconds
     * @return the span from now to the time, like "7 days 3 hours", or "0 seconds" if it has passed
     */
    public static String formatDateDiff(long date) {
        long seconds = Math.round((date - System.currentTimeMillis()) / 1000.0);
        if (seconds <= 0) {
            return "0 " + JTranslation.DATE_SECONDS.getMessage();
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < UNITS.length; i++) {
            long amount = seconds / UNITS[i];
            if (WORDS[i] == null || amount == 0) {
                continue;
            }
            seconds %= UNITS[i];
            sb.append(' ').append(amount).append(' ').append(WORDS[i][amount == 1 ? 0 : 1].getMessage());
        }
        return sb.toString().trim();
    }
}
