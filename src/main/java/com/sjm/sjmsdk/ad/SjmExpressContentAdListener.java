package com.sjm.sjmsdk.ad;

import com.kwad.sdk.api.KsContentPage;

/**
 * Told of the express content page's items and of its scrolling.
 */
public interface SjmExpressContentAdListener {
    void onPageEnter(KsContentPage.ContentItem item);

    void onPageLeave(KsContentPage.ContentItem item);

    void onPagePause(KsContentPage.ContentItem item);

    void onPageResume(KsContentPage.ContentItem item);

    /**
     * offset and offsetPixels are passed on as the platform reports the scroll.
     */
    void onNewsPageScrollListener(KsContentPage.ContentItem item, int offset, int offsetPixels);

    void onSjmAdError(SjmAdError error);
}
