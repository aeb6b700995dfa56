package com.sjm.sjmsdk;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sjm.sjmsdk.ad.SjmAdError;

import java.util.WeakHashMap;

import net.JsonRequest;

/**
 * Shows H5 content pages. A page is served by the config service, at
 * "<service address>/h5?code=<code id>&adId=<placement id>&user=<user id>".
 */
public class SjmSdkManager {
    /**
     * Created on the first instance() call, under the class lock, so all threads share one object.
     */
    private static SjmSdkManager instance;

    /**
     * The page each activity shows, so that the activity's pause reaches it.
     */
    private final WeakHashMap<Activity, WebView> pages = new WeakHashMap<>();

    public static synchronized SjmSdkManager instance() {
        if (instance == null) {
            instance = new SjmSdkManager();
        }
        return instance;
    }

    /**
     * Shows the content page for the code id and the user over the activity's content. Without a
     * service address the listener gets 999985.
     */
    public void playGame(Activity activity, SjmH5ContentListener listener, SjmUser user, String codeId, String adId) {
        String url = JsonRequest.getServiceUrl(activity);
        if (url == null) {
            if (listener != null) {
                listener.onSjmAdError(new SjmAdError(999985, "SDK初始化尚未完成！"));
            }
            return;
        }
        Uri.Builder page = Uri.parse(url).buildUpon().appendPath("h5")
                .appendQueryParameter("code", codeId).appendQueryParameter("adId", adId);
        // Without a user, the page address has no user parameter at all.
        if (user != null) {
            page.appendQueryParameter("user", user.getUserId());
        }
        // Each call adds a new full-size WebView over the activity's content. Earlier pages stay
        // beneath it.
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in the page itself, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(page.build().toString());
        // A second page in the same activity replaces the first in the map, so only the last one
        // is paused. Weak keys let an entry go with its activity.
        pages.put(activity, webView);
    }

    public void onPause(Activity activity) {
        WebView webView = pages.get(activity);
        if (webView != null) {
            webView.onPause();
        }
    }
}
