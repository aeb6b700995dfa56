// Stand-in for the cancelled-load type of the image loader sjm.xuitls.x (see README).
package imageload;

/**
 * The argument of ImageLoadCallback.onCancelled; the stand-in loader never cancels a load.
 */
public class ImageLoadResult {
}
