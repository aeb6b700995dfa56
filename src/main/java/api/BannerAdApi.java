package api;

import android.view.ViewGroup;

/**
 * What the app calls on a banner placement: the container, then the load, which shows the banner
 * in it.
 */
public interface BannerAdApi {
    void setContainer(ViewGroup viewGroup);

    void setRefreshInterval(int interval);

    void onAdReady2();
}
