package media;

/**
 * Why a renderer could not load or play an item.
 */
public class MediaError extends Exception {

    /**
     * The message is the only detail this error carries.
     */
    public MediaError(String message) {
        super(message);
    }
}
