// Stand-in for the image-load callback of the image loader sjm.xuitls.x (see README).
package imageload;

/**
 * What x.image().bind reports, on the main thread: onSuccess(Drawable) or onError, then onFinished.
 */
public interface ImageLoadCallback {

    void onSuccess(Object result);

    void onError(Throwable ex, boolean isOnCallback);

    void onCancelled(ImageLoadResult result);

    void onFinished();
}
