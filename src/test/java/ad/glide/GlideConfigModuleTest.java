/*
 * Checks that the image loader builds Glide with the GlideConfigModule that the app declares in
 * its manifest meta-data. The test registers AppModule and clears any Glide singleton built
 * earlier. It then binds an image and, once the load succeeds, compares the served Glide with what
 * the module recorded. The module's static fields are the channel between the instance Glide
 * creates and the test.
 */
package ad.glide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imageload.ImageLoadCallback;
import imageload.ImageLoadResult;
import sjm.xuitls.x;
import standin.StandIn;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigModuleTest {

    /**
     * An app's module, as its manifest declares it: it sets the bitmap pool and keeps the Glide it
     * is given.
     */
    public static class AppModule implements GlideConfigModule {
        /**
         * The field is static so the test can read what the module instance created by Glide
         * received.
         */
        static BitmapPool pool;
        static Glide glide;

        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
            builder.setBitmapPool(pool = new BitmapPoolAdapter());
        }

        @Override
        public void registerComponents(Context context, Glide glide) {
            AppModule.glide = glide;
        }
    }

    @Test
    public void theImageLoaderAppliesTheModuleTheAppDeclares() throws Exception {
        // Declares AppModule in the meta-data with the value "GlideModule", the way an app's
        // manifest would.
        TestSdk.putMetaData(AppModule.class.getName(), "GlideModule");
        // An earlier test's load may have built Glide already, without the module.
        // (Glide's methods cannot be looked up: some take the old support library's types.)
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        // Clearing the static singleton makes the next Glide.get build Glide again, and that build
        // applies the module.
        glide.set(null, null);

        // A one-slot array lets the anonymous callback store the result.
        final Object[] loaded = new Object[1];
        x.image().bind(new ImageView(RuntimeEnvironment.getApplication()), StandIn.IMAGE_URL, new ImageLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                loaded[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any load error fails the test at once.
                throw new AssertionError(ex);
            }

            @Override
            public void onCancelled(ImageLoadResult result) {
            }

            @Override
            public void onFinished() {
            }
        });
        TestSdk.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded[0] != null;
            }
        });
        // The served Glide must use the module's pool and must be the same instance that was
        // handed to registerComponents.
        Glide served = Glide.get(RuntimeEnvironment.getApplication());
        assertNotNull(AppModule.pool);
        assertSame(AppModule.pool, served.getBitmapPool());
        assertSame(served, AppModule.glide);
    }
}
