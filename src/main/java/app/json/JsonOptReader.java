/*
 * Reads typed values from a JSONObject only when the key is present, otherwise returns the
 * caller's default. A value that cannot be converted to the requested type raises JSONException,
 * which each helper catches, so the default comes back instead. A null jo is not handled, and its
 * NullPointerException propagates.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOptReader {


    /**
     * Absent or unconvertible values give false.
     */
    protected boolean optBoolean(final JSONObject jsonObject,final String key) {
        return optBoolean(jsonObject, key, false);
    }

    protected boolean optBoolean(final JSONObject jo,final String key,final boolean defaultValue) {
        boolean result = defaultValue;
        try {
            if (jo.has(key)) {
                result = jo.getBoolean(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    protected int optInt(final JSONObject jo,final String key,final int defaultValue) {
        int result = defaultValue;
        try {
            if (jo.has(key)) {
                result = jo.getInt(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns null when the key is missing or does not hold an array.
     */
    protected JSONArray optJSONArray(final JSONObject jo,final String key) {
        JSONArray result = null;
        try {
            if (jo.has(key)) {
                result = jo.getJSONArray(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns null when the key is missing or does not hold an object.
     */
    protected JSONObject optJSONObject(final JSONObject jo,final String key) {
        JSONObject result = null;
        try {
            if (jo.has(key)) {
                result = jo.getJSONObject(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns null when the key is missing.
     */
    protected String optString(final JSONObject jo,final String key) {
        return optString(jo, key, null);
    }

    protected String optString(final JSONObject jo,final String key,final String defaultValue) {
        String result = defaultValue;
        try {
            if (jo.has(key)) {
                result = jo.getString(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

}
