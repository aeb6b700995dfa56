// Stand-in for the Kuaishou ad SDK (see README): why an ad lost the auction, as the app reports it.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    private int winEcpm;
    private int adnType;
    private String adnName;

    public void setWinEcpm(int winEcpm) {
        this.winEcpm = winEcpm;
    }

    public void setAdnType(int adnType) {
        this.adnType = adnType;
    }

    public void setAdnName(String adnName) {
        this.adnName = adnName;
    }

    @Override
    public String toString() {
        return "winEcpm=" + winEcpm + " adnType=" + adnType + " adnName=" + adnName;
    }
}
