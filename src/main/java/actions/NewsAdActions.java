/*
 * A news placement's two calls: extra info, and opening news.
 */
package actions;

public interface NewsAdActions {
    void setExtraInfo(String exInfo);

    void openNews();
}
