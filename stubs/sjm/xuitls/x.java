// Stand-in for the image loader sjm.xuitls.x (see README): hands each load on to Glide.
package sjm.xuitls;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

import imageload.ImageLoadCallback;
import standin.StandIn;

public final class x {
    private static final ImageManager IMAGE_MANAGER = new ImageManager();

    private x() {
    }

    public static ImageManager image() {
        return IMAGE_MANAGER;
    }

    public static class ImageManager {

        public void bind(ImageView view, String url) {
            bind(view, url, null);
        }

        /**
         * Loads the image at its own size (the view need not be laid out yet) into the view, then
         * tells the callback on a later turn of the main looper, also when Glide has the image in
         * its memory cache and answers at once.
         */
        public void bind(ImageView view, final String url, final ImageLoadCallback callback) {
            Glide.with(view).load(url).override(Target.SIZE_ORIGINAL).into(new DrawableImageViewTarget(view) {
                @Override
                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    if (callback != null) {
                        StandIn.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(resource);
                                callback.onFinished();
                            }
                        });
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        StandIn.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(new IOException("image load failed: " + url), false);
                                callback.onFinished();
                            }
                        });
                    }
                }
            });
        }
    }
}
