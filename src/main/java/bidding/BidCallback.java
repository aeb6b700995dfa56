package bidding;

/**
 * Told by one source of an auction whether it loaded; the argument is the source's adapter.
 */
public interface BidCallback {
    /**
     * The adapter passed tells the auction which source answered.
     */
    void onSuccess(Object adapter);

    void onFailure(Object adapter);
}
