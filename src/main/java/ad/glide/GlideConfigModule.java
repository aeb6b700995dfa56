/*
 * Restates Glide's module callbacks: applyOptions configures the GlideBuilder and
 * registerComponents receives the built Glide instance.
 */
package ad.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public interface GlideConfigModule extends GlideModule {

    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide glide);
}
