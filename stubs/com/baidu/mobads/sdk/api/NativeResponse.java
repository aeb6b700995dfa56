// Stand-in for the Baidu Mobads SDK (see README): a native ad, and its listeners.
package com.baidu.mobads.sdk.api;

public interface NativeResponse {

    interface AdInteractionListener {

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdPrivacyListener {

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADFunctionClick();
    }
}
