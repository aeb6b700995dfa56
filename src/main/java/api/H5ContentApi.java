/*
 * The one call to pause an H5 content placement.
 */
package api;

public interface H5ContentApi {
    void onPause();
}
