package testutil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configs for the placement tests: every platform the SDK initialises at start, and the
 * placements given.
 */
public final class Placements {
    public static final String PLATFORMS = "[{\"platform\":\"TT\",\"appId\":\"5001\",\"appName\":\"demo\",\"pkg\":\"com.demo.tt\"},"
            + "{\"platform\":\"csjbd\",\"appId\":\"5002\"},{\"platform\":\"ks\",\"appId\":\"90010\"},"
            + "{\"platform\":\"yky\",\"appId\":\"30008\"},{\"platform\":\"sig\",\"appId\":\"sig-1\"},"
            + "{\"platform\":\"xfly\",\"appId\":\"xf-1\"},{\"platform\":\"gdt\",\"appId\":\"gdt-1\"}]";

    private Placements() {
    }

    /**
     * idsAndSources: a placement id, then the JSON array of its sources for the ad type, and so on.
     */
    public static String config(String adType, String... idsAndSources) throws JSONException {
        JSONObject placements = new JSONObject();
        // Takes pairs; an odd count throws ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < idsAndSources.length; i += 2) {
            // Each placement maps only adType to its sources; a string that is no JSON array
            // throws JSONException.
            placements.put(idsAndSources[i], new JSONObject().put(adType, new JSONArray(idsAndSources[i + 1])));
        }
        return new JSONObject().put("platforms", new JSONArray(PLATFORMS)).put("placements", placements).toString();
    }

    /**
     * One source: {"platform": platform, "adId": adId}, with the params given as JSON.
     */
    public static String source(String platform, String adId, String params) {
        // Values are spliced in unescaped, so a quote in platform or adId breaks the JSON; params
        // must itself be JSON. source("TT", "9002", null) gives {"platform":"TT","adId":"9002"}.
        return "{\"platform\":\"" + platform + "\",\"adId\":\"" + adId + "\""
                + (params == null ? "" : ",\"params\":" + params) + "}";
    }

    /**
     * For config: a placement per platform, prefix + platform, whose one source is the platform with
     * ad id 1001 and the params.
     */
    public static String[] onePerPlatform(String prefix, String[] platforms, String params) {
        // For prefix "feed-" and {"TT", "ks"}: {"feed-TT", "[<TT source>]", "feed-ks", "[<ks
        // source>]"}.
        String[] idsAndSources = new String[platforms.length * 2];
        for (int i = 0; i < platforms.length; i++) {
            idsAndSources[2 * i] = prefix + platforms[i];
            idsAndSources[2 * i + 1] = "[" + source(platforms[i], "1001", params) + "]";
        }
        return idsAndSources;
    }
}
