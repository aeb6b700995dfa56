package util;

import java.util.LinkedHashSet;

/**
 * The placements the app has created in this process, in the order it created them.
 */
public class AdManager {
    private static AdManager instance;

    private final LinkedHashSet<String> placementIds = new LinkedHashSet<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Each id is held once: adding it again keeps its first position.
     */
    public synchronized void preload(String placementId) {
        placementIds.add(placementId);
    }
}
