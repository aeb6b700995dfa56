package util;

/**
 * Reads the flags of a report level or show type: bit 1 turns event reporting off, bit 2 keeps
 * the show callback from the app. 0, the default, does neither.
 */
public class AdShowTypeChecker {
    public static final int NO_REPORT = 1;
    public static final int NO_SHOW_CALLBACK = 2;

    /**
     * For example, 3 sets both bits, so reporting is off, and isShowNotified(3) is false as well.
     */
    public static boolean isReportEnabled(int level) {
        return (level & NO_REPORT) == 0;
    }

    public static boolean isShowNotified(int showType) {
        return (showType & NO_SHOW_CALLBACK) == 0;
    }
}
