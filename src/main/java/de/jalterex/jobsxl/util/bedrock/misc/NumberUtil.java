/*
 * Turns text into an int or a double, returning a default when the text does not parse; for
 * example "12a" gives the default, and the one-argument int form uses 0.
 */
package de.jalterex.jobsxl.util.bedrock.misc;

public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * @return the number or 0 if the text is no integer
     */
    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int def) {
        try {
            // Integer.parseInt also throws NumberFormatException for null, so a null text gives
            // def here.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDouble(String text, double def) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
