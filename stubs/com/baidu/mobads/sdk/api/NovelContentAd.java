// Stand-in for the Baidu ad SDK (see README): novel content.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import standin.StandIn;

/**
 * The novel content of an app id and sub-channel: a brown plain view that tells the listener once
 * it is on screen. An empty app id, or one StandIn.isNoFill names, gets no view and, on the
 * looper, the no-content error.
 */
public class NovelContentAd {
    private final Context context;
    private final String appsid;
    private final String subChannelId;
    private final NovelContentListener listener;

    public NovelContentAd(Context context, String appsid, String subChannelId, NovelContentListener listener) {
        this.context = context;
        this.appsid = appsid;
        this.subChannelId = subChannelId;
        this.listener = listener;
    }

    public View getNovelView() {
        if (TextUtils.isEmpty(appsid) || StandIn.isNoFill(appsid)) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onContentError(AdPlace.NO_AD, "无广告返回");
                }
            });
            return null;
        }
        String word = TextUtils.isEmpty(subChannelId) ? "BD novel" : "BD novel " + subChannelId;
        View view = StandIn.plainView(context, word, 0xFF6D4C41, null);
        StandIn.whenShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onContentShow();
            }
        });
        return view;
    }

    public interface NovelContentListener {
        void onContentShow();

        void onContentError(int code, String message);
    }
}
