package event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad event as the config service receives it: which placement and platform, and what
 * happened.
 */
public class AdEventRecord {
    public String appKey;
    public String adId;
    public String adType;
    public String platform;
    public String source;
    public String extraInfo;
    public String event;
    public String message;
    public int showTime;

    /**
     * Names what happened; the record is then reported as it stands.
     */
    public void setEvent(String event, String message) {
        // The record is reused, so each call overwrites the event and message of the one before.
        this.event = event;
        this.message = message;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public JSONObject toJson() throws JSONException {
        // put with a null value removes the key, so unset strings are left out of the JSON rather
        // than sent as null.
        return new JSONObject().put("appKey", appKey).put("adId", adId).put("adType", adType)
                .put("platform", platform).put("source", source).put("extraInfo", extraInfo)
                .put("event", event).put("message", message).put("showTime", showTime);
    }
}
