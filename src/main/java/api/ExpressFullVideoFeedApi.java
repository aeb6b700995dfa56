package api;

/**
 * What an app does with a full-screen video feed placement: ask for its ads.
 */
public interface ExpressFullVideoFeedApi {
    /**
     * The placement's only call; the app passes the position.
     */
    void setPosition(int position);
}
