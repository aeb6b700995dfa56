// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): a native ad.
package model;

import android.util.Log;
import android.view.View;

/**
 * Texts and an image URL for the app to build its view from; the app registers that view and
 * hands its clicks and exposure on to the ad (logged).
 */
public class NativeAdInfo extends AdInfo {
    private final String title;
    private final String description;
    private final String imageUrl;
    private View adView;

    public NativeAdInfo(String title, String description, String imageUrl, double ecpm) {
        super(ecpm);
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void registerView(View view) {
        adView = view;
        Log.i("NativeAdInfo", "view registered");
    }

    /**
     * Where the SDK would open the ad's landing page.
     */
    public void performClick(View view) {
        Log.i("NativeAdInfo", "click, registered view: " + (view == adView));
    }

    public void reportClick() {
        Log.i("NativeAdInfo", "click reported");
    }
}
