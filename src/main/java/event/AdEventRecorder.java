package event;

/**
 * The record of one placement's events.
 */
public class AdEventRecorder extends AdEventRecord {

    /**
     * Only the app key and the ad id are set; the other fields stay null until the caller fills
     * them.
     */
    public AdEventRecorder(String appKey, String adId) {
        this.appKey = appKey;
        this.adId = adId;
    }
}
