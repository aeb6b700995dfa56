package util;

/**
 * Every facade calls preload with its placement id when it is built.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is left to load for one placement: the SDK fetched the config of every placement at
     * start, and each facade looks its own up.
     */
    public void preload(String placementId) {
    }
}
