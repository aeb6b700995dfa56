package com.sjm.sjmsdk.ad.express;

import com.sjm.sjmsdk.ad.SjmNativeAd;

/**
 * One full-screen video ad of a feed; besides its show and clicks it reports its video's start and
 * end.
 */
public interface SjmExpressFeedFullVideoAd extends SjmNativeAd {
}
