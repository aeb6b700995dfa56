package app.json;

import org.json.JSONObject;

/**
 * The parts of an ad's JSON that its actions read.
 */
public class AdContext extends JsonOptReader {
    /**
     * Null when the ad opens no mini program.
     */
    public final MiniProgram miniProgram;

    public AdContext(JSONObject json) {
        // Any miniProgram object yields a MiniProgram, even without appId or userName. The field
        // is null only when optJSONObject returns null.
        JSONObject mini = optJSONObject(json, "miniProgram");
        miniProgram = mini == null ? null : new MiniProgram(optString(mini, "appId"), optString(mini, "userName"));
    }

    public static class MiniProgram {
        public final String appId;
        public final String userName;

        MiniProgram(String appId, String userName) {
            this.appId = appId;
            this.userName = userName;
        }
    }
}
