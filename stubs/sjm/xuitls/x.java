// Stand-in for the image loader sjm.xuitls.x (see README): hands each load on to Glide 3.
package sjm.xuitls;

import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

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
        /**
         * Glide.with needs the old support library, so each load gets a RequestManager of its own on
         * Glide.get(application) (which applies the app's GlideModules of its manifest): one that
         * follows no lifecycle and so is never paused.
         */
        private static final Lifecycle NO_LIFECYCLE = new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
            }
        };
        private static final RequestManagerTreeNode NO_DESCENDANTS = new RequestManagerTreeNode() {
            @Override
            public Set<RequestManager> getDescendants() {
                return Collections.emptySet();
            }
        };

        public void bind(ImageView view, String url) {
            bind(view, url, null);
        }

        /**
         * Loads the image at its own size (the view need not be laid out yet) into the view, then
         * tells the callback on a later turn of the main looper, also when Glide has the image in
         * its memory cache and answers at once. Glide 3 has no loader for data: URLs, so a data:
         * URL's Base64 bytes are loaded.
         */
        public void bind(ImageView view, final String url, final ImageLoadCallback callback) {
            RequestManager manager = new RequestManager(view.getContext().getApplicationContext(), NO_LIFECYCLE, NO_DESCENDANTS);
            DrawableRequestBuilder<?> request = url != null && url.startsWith("data:")
                    ? manager.load(Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT))
                    : manager.load(url);
            request.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).dontAnimate().into(new GlideDrawableImageViewTarget(view) {
                @Override
                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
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
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if (callback != null) {
                        StandIn.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(new IOException("image load failed: " + url, e), false);
                                callback.onFinished();
                            }
                        });
                    }
                }
            });
        }
    }
}
