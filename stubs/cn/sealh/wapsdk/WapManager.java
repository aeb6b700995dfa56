// Stand-in for the news SDK's entry point (see README): opens a page for the news id.
package cn.sealh.wapsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.sealh.wapsdk.listener.WapRewardListener;

/**
 * Shows the news page of an id over the activity's content. The page is made here; nothing is
 * fetched.
 */
public class WapManager {
    private static final String TAG = "WapManager";
    private static WapManager instance;

    public static synchronized WapManager getInstance() {
        if (instance == null) {
            instance = new WapManager();
        }
        return instance;
    }

    public void openWebView(Activity activity, String extraInfo, String newsId, WapRewardListener listener) {
        if (activity == null || TextUtils.isEmpty(newsId)) {
            Log.w(TAG, "openWebView: no activity or news id");
            return;
        }
        WebView webView = new WebView(activity);
        activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadData("<html><body><h1>news " + TextUtils.htmlEncode(newsId) + "</h1><p>"
                + TextUtils.htmlEncode(String.valueOf(extraInfo)) + "</p></body></html>", "text/html", "utf-8");
        Log.i(TAG, "news " + newsId);
    }
}
