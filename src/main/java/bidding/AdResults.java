package bidding;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the sources of one auction answered, by source ad id: the bid and the adapter of each loaded
 * source, in the order they loaded, and the ids of the failed ones.
 */
public class AdResults {
    /**
     * Both maps keep insertion order, so iteration gives sources in load order. A repeated id
     * keeps its first place and takes the new values.
     */
    private final Map<String, Integer> ecpmMap = new LinkedHashMap<>();
    private final Map<String, Object> adMap = new LinkedHashMap<>();
    /**
     * A set, so a source failing twice counts once.
     */
    private final HashSet<String> errors = new HashSet<>();

    public synchronized void addSuccess(String id, int ecpm, Object adapter) {
        ecpmMap.put(id, ecpm);
        adMap.put(id, adapter);
    }

    public synchronized void addError(String id) {
        errors.add(id);
    }

    public synchronized int getSuccessAdsCount() {
        return ecpmMap.size();
    }

    public synchronized int getErrorAdsCount() {
        return errors.size();
    }

    public synchronized boolean hasSuccessAd() {
        return !ecpmMap.isEmpty();
    }

    public Map<String, Integer> getEcpmMap() {
        return ecpmMap;
    }

    public Map<String, Object> getAdMap() {
        return adMap;
    }
}
