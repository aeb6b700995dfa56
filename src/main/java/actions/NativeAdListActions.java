package actions;

/**
 * What an app does with a list placement: ask for its ads.
 */
public interface NativeAdListActions {
    /**
     * count is the number of ads the list placement asks for.
     */
    void setAdCount(int count);
}
