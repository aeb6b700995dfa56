package api;

/**
 * What the app calls on a banner placement: the load, which shows the banner in the container.
 */
public interface BannerAdApi {
    /**
     * Loads the banner and shows it in the container given at construction.
     */
    void onAdReady2();
}
