package com.sjm.sjmsdk.ad;

public interface SjmNativeExpressAdListener {
    void onSjmAdError(SjmAdError error);
}
