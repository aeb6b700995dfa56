package api;

/**
 * The content placement's calls, all declared by app.ad.adapters.ContentAdBase.
 */
public interface ContentAdApi {
}
