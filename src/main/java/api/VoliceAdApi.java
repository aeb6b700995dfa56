package api;

/**
 * The voice placement's calls, all declared by volice.VoliceAdBase.
 */
public interface VoliceAdApi {
}
