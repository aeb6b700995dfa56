/*
 * Initializes the SDK from a JSON config when isAvailable is called. buildAdConfig first reads the
 * required appId and appName. It wraps the current privacy settings in a TTCustomController and
 * pushes the personal-ads choice through TTAdSdk.updateAdConfig. It then returns a TTAdConfig, or
 * null when something required is missing. isAvailable passes that config to TTAdSdk.init, using
 * either a package-wrapped context or the plain one, then calls TTAdSdk.start and sets the static
 * initialized flag.
 */
package ad.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.sjm.sjmsdk.adSdk.ttt.SjmTTContext;
import com.sjm.sjmsdk.utils.PrivacyUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.adapters.ContextConfigAdapter;

public class SdkInitAdapter extends ContextConfigAdapter {
    /**
     * Static and set to true only by a pass through isAvailable that reaches the end of its try
     * block; a failed later attempt never clears an earlier true.
     */
    public static boolean initialized = false;

    public SdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    /**
     * Returns the default when the key is missing, the value cannot be read as an int, or config
     * is null, since each of these throws and is caught.
     */
    private int getIntConfig(String key, int defaultValue) {
        try {
            return config.getInt(key);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Returns null instead of throwing when the key is absent, and buildAdConfig treats null as a
     * missing required field.
     */
    private String getStringConfig(String key) {
        try {
            return config.getString(key);
        } catch (Exception e) {
        }
        return null;
    }

    private boolean getBooleanConfig(String key, boolean defaultValue) {
        try {
            return config.getBoolean(key);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    private TTAdConfig buildAdConfig() {
        if (config != null) {
            TTCustomController ttController = null;
            try {
                // The controller closes over this one privacy object, so each SDK query is
                // answered from it at the time of the query; if getting it throws, ttController
                // stays null and the builder receives null.
                PrivacyUtils.PrivacyConfig privacyInfo = PrivacyUtils.getInstance().getPrivacyConfig();
                ttController = new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() { //是否允许sdk主动使用地理位置信息
                        return privacyInfo.canReadLocation();
                    }

                    @Override
                    public LocationProvider getTTLocation() { //返回地理位置
                        return new LocationProvider() {
                            @Override
                            public double getLatitude() {
                                // When no location is known, both coordinates come back as 0.
                                if (privacyInfo.getLocation() != null) {
                                    return privacyInfo.getLocation().getLatitude();
                                }
                                return 0;
                            }

                            @Override
                            public double getLongitude() {
                                if (privacyInfo.getLocation() != null) {
                                    return privacyInfo.getLocation().getLongitude();
                                }
                                return 0;
                            }
                        };
                    }

                    @Override
                    public boolean alist() {
                        return privacyInfo.canReadInstalledPackages();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return privacyInfo.canUsePhoneState();
                    }

                    @Override
                    public String getDevImei() {
                        return privacyInfo.getImei();
                    }

                    @Override
                    public String getMacAddress() {
                        return privacyInfo.getMacAddress();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return privacyInfo.canUseStoragePermission();
                    }

                    @Override
                    public String getDevOaid() {
                        return privacyInfo.getOaid();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return privacyInfo.canUseNetworkState();
                    }

                };
            } catch (Throwable e) {
            }
            //自定义TTAdConfig
            TTAdConfig.Builder builder = new TTAdConfig.Builder();
            String appId = getStringConfig("appId");
            new StringBuilder().append("appId=").append(appId);
            // appId and appName are both required; if either is missing, no config is built and
            // isAvailable returns false before any init.
            if (appId == null) {
                return null;
            }
            builder.appId(appId);
            String appName = getStringConfig("appName");
            if (appName == null) {
                return null;
            }
            builder.appName(appName);
            int stateSwitch = 0;
            try {
                stateSwitch = config.getInt("state_switch");
            } catch (Throwable e) {
            }
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject personalAdsData = new JSONObject();
                personalAdsData.put("name", "personal_ads_type");//个性化推荐广告
                // A state_switch of 1 sends personal_ads_type "0"; any other value, including the
                // 0 left when the key is missing, sends "1".
                personalAdsData.put("value", stateSwitch == 1 ? "0" : "1");
                jsonArray.put(personalAdsData);
                String data = jsonArray.toString();
                if (!TextUtils.isEmpty(data)) {
                    // This update goes through the static TTAdSdk call while the config is still
                    // being built, so it runs before TTAdSdk.init in isAvailable; any failure here
                    // is ignored and building continues.
                    TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                            .data(data)
                            .build());
                }
            } catch (Throwable e) {
            }
            // These three reads fall back to false, true and 0 when their keys are missing.
            builder.useTextureView(getBooleanConfig("useTextureView", false)); //使用TextureView控件播放视频
            builder.allowShowNotify(getBooleanConfig("allowShowNotify", true)); //是否允许sdk展示通知栏提示
            builder.titleBarTheme(getIntConfig("titleBarTheme", 0));
            builder.supportMultiProcess(true);
            builder.directDownloadNetworkType(4); //允许直接下载的网络状态
            builder.customController(ttController);
            builder.debug(false);
            return builder.build();
        }
        return null;
    }

    @Override
    public boolean isAvailable() {
        TTAdConfig adConfig = buildAdConfig();
        // A null config from buildAdConfig or a missing context ends the check before the SDK is
        // touched.
        if (adConfig == null || getContext() == null) {
            return false;
        }
        try {
            // 配置了 pkg 时用包装过包名的 Context 初始化
            if (this.config.has("pkg")) {
                String packageName = this.config.getString("pkg");
                SjmTTContext sjmTTContext = SjmTTContext.getInstance(getContext());
                // The shared SjmTTContext receives the pkg value even when it is empty; only a
                // non-empty name makes init use that context instead of the plain one.
                sjmTTContext.packageName = packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    TTAdSdk.init(sjmTTContext, adConfig);
                } else {
                    TTAdSdk.init(getContext(), adConfig);
                }
            } else {
                TTAdSdk.init(getContext(), adConfig);
            }
            // start gets callbacks that ignore both outcomes, and initialized becomes true as soon
            // as the call returns, without waiting for success.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {

                }
            });
            initialized = true;
            return true;
        } catch (Exception e) {
            new StringBuilder().append("SjmKsSdkInitAdapter.e=").append(e.toString());
            // An exception from reading pkg, from init or from start returns false and leaves
            // initialized unchanged.
            return false;
        }
    }

}
