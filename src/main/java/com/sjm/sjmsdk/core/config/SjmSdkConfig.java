package com.sjm.sjmsdk.core.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's config as the config service returns it:
 * {"platforms": [{"platform": "TT", "appId": ...}, ...],
 *  "placements": {placementId: {adType: [source, ...]}}}.
 * A source names its platform and the platform's ad id ("adId") and carries the options the
 * adapters read ("params" and the numbers below). The sources of a placement are tried in order.
 */
public class SjmSdkConfig {
    private static SjmSdkConfig instance;

    private JSONArray platforms;
    private JSONObject placements;

    /**
     * Platform ad ids that a platform has limited; they are left out of every lookup.
     */
    private final HashSet<String> limitedAdIds = new HashSet<>();

    /**
     * One config for the process.
     */
    public static synchronized SjmSdkConfig instance() {
        if (instance == null) {
            instance = new SjmSdkConfig();
        }
        return instance;
    }

    /**
     * Replaces the stored config, and with it the limits recorded under the old one.
     */
    public synchronized void setConfig(JSONObject config) {
        // A missing key leaves the field null, and every lookup then returns no sources.
        platforms = config.optJSONArray("platforms");
        placements = config.optJSONObject("placements");
        // Limits apply to the old config's ad ids, so they are dropped along with it.
        limitedAdIds.clear();
    }

    public synchronized JSONArray getPlatforms() {
        return platforms;
    }

    /**
     * Every source of the placement for the ad type, in order, but the limited ones. Callers
     * check isValid on each.
     */
    public synchronized List<BidAdConfig> getAdBidingConfig(String placementId, String adType) {
        List<BidAdConfig> list = new ArrayList<>();
        // A missing placement or ad type gives an empty list, never null.
        JSONObject types = placements == null ? null : placements.optJSONObject(placementId);
        JSONArray sources = types == null ? null : types.optJSONArray(adType);
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject source = sources.optJSONObject(i);
            // A source with no adId reads as an empty string and is kept here; isValid rejects it
            // later.
            if (source != null && !limitedAdIds.contains(source.optString("adId"))) {
                // Every source is built as an AdConfig, which the cast in getAdConfigLunXun
                // depends on.
                list.add(new AdConfig(source));
            }
        }
        return list;
    }

    /**
     * The first valid source, or null when the placement has none.
     */
    public AdConfig getAdConfig(String placementId, String adType) {
        // With no tried set and no failed id, the first valid source is taken.
        return getAdConfigLunXun(placementId, adType, null, null);
    }

    /**
     * The first valid source whose ad id is neither among the tried ones nor the one that failed.
     */
    public AdConfig getAdConfigLunXun(String placementId, String adType, HashSet<String> tried, String failedId) {
        // The lock is held only while the list is built; this pass reads that list, so a setConfig
        // made meanwhile leaves it unchanged.
        for (BidAdConfig source : getAdBidingConfig(placementId, adType)) {
            // optString never gives null, so adId.equals is safe and failedId may be null. With
            // sources A, B and C, tried {A} and failedId B, the answer is C.
            if (source.isValid() && !source.adId.equals(failedId)
                    && (tried == null || !tried.contains(source.adId))) {
                return (AdConfig) source;
            }
        }
        return null;
    }

    /**
     * Takes the ad id out of the rotation after a platform answered one of its limit codes.
     */
    public synchronized void addAdIdLimit(String adId, int errorCode, int platformCode) {
        // The codes are not kept: every call limits the ad id until the next setConfig.
        limitedAdIds.add(adId);
    }

    /**
     * A source as the auctions read it.
     */
    public static class AdPlatformConfig {
        public String platform;
        public String posId;
        public JSONObject ext;
        public int primary;
        public int loadType;
        public int adStyle;
        public int adOption;
        public int skipBtn;
        public int skipDelay;
        public int skipDuration;
        public int skipMode;
        public int skipStyle;
        public int paused;

        /**
         * Missing numbers read as 0, missing strings as empty and missing params as null.
         */
        AdPlatformConfig(JSONObject source) {
            platform = source.optString("platform");
            posId = source.optString("adId");
            ext = source.optJSONObject("params");
            // The config calls the init flag "init"; primary, initMode and the AdConfig names all
            // hold this one value.
            primary = source.optInt("init");
            loadType = source.optInt("loadType");
            adStyle = source.optInt("adStyle");
            adOption = source.optInt("adOption");
            skipBtn = source.optInt("skipBtn");
            skipDelay = source.optInt("skipDelay");
            skipDuration = source.optInt("skipDuration");
            skipMode = source.optInt("skipMode");
            skipStyle = source.optInt("skipStyle");
            paused = source.optInt("paused");
        }

        public boolean isValid() {
            // A source needs both a platform and an ad id.
            return !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(posId);
        }
    }

    /**
     * A source with the bidding options.
     */
    public static class BidAdConfig extends AdPlatformConfig {
        public String adId;
        public JSONObject params;
        public int initMode;
        public int priority;
        public int weight;
        public int floorFlag;
        public int bidPrice;
        public int bidRate;
        public int bidLimit;
        public int bidReport;

        BidAdConfig(JSONObject source) {
            super(source);
            // The bidding names are copies taken here, so setting one later does not change the
            // other.
            adId = posId;
            params = ext;
            initMode = primary;
            priority = source.optInt("priority");
            weight = source.optInt("weight");
            floorFlag = source.optInt("floorFlag");
            bidPrice = source.optInt("bidPrice");
            bidRate = source.optInt("bidRate");
            bidLimit = source.optInt("bidLimit");
            bidReport = source.optInt("bidReport");
        }
    }

    /**
     * A source as the placements read it; the platform ad id, the options and the init flag go
     * by the names each placement uses.
     */
    public static class AdConfig extends BidAdConfig {
        public String codeId;
        public String platformAdId;
        public String adUnitId;
        public JSONObject extra;
        public JSONObject reportData;
        public int needInit;
        public int initFlag;
        public int initType;
        public int interfaceType;
        public int closeable;
        public int preload;
        public int bidding;
        public int level;
        public int reportLevel;
        public float sizeRatio;

        AdConfig(JSONObject source) {
            super(source);
            // Each placement's own names for the same ad id and params.
            codeId = platformAdId = adId;
            extra = params;
            // All three hold the "init" value.
            needInit = initFlag = initType = initMode;
            adUnitId = source.optString("adUnitId");
            reportData = source.optJSONObject("reportData");
            interfaceType = source.optInt("interfaceType");
            closeable = source.optInt("closeable");
            preload = source.optInt("preload");
            bidding = source.optInt("bidding");
            // Both hold "level".
            level = reportLevel = source.optInt("level");
            // 0.8 when the key is missing or its value is not a number.
            sizeRatio = (float) source.optDouble("sizeRatio", 0.8);
        }
    }
}
