package com.sjm.sjmsdk.ad;

import com.kwad.sdk.api.KsContentPage;

/**
 * Told of the content page's items: the page entering, pausing, resuming and leaving, and the
 * item's video.
 */
public interface SjmContentAdListener {
    void onPageEnter(KsContentPage.ContentItem item);

    void onPageLeave(KsContentPage.ContentItem item);

    void onPagePause(KsContentPage.ContentItem item);

    void onPageResume(KsContentPage.ContentItem item);

    void onVideoPlayStart(KsContentPage.ContentItem item);

    void onVideoPlayPaused(KsContentPage.ContentItem item);

    void onVideoPlayResume(KsContentPage.ContentItem item);

    void onVideoPlayCompleted(KsContentPage.ContentItem item);

    /**
     * what and extra are the player's error values, passed on as the platform gives them.
     */
    void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra);

    /**
     * Errors of the content page itself, apart from its items' playback.
     */
    void onSjmAdError(SjmAdError error);
}
