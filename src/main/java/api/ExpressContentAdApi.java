package api;

import androidx.fragment.app.Fragment;

/**
 * The content page for the app to embed.
 */
public interface ExpressContentAdApi {
    /**
     * The content page for the app to embed; null when the placement has no platform ad.
     */
    Fragment getFragment();
}
