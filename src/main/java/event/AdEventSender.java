package event;

import android.content.Context;

import org.json.JSONException;

import net.JsonRequest;

/**
 * Posts event records to the config service's "event" path.
 */
public class AdEventSender {
    private final Context context;
    private final JsonRequest.Callback callback;

    public AdEventSender(Context context, JsonRequest.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Nothing is sent when the app names no service.
     */
    public void send(AdEventRecord record) {
        // Looked up on every send, so a service named later is used from then on.
        String url = JsonRequest.getServiceUrl(context);
        if (url == null) {
            return;
        }
        try {
            new JsonRequest(url + "/event", record.toJson(), callback).send();
        } catch (JSONException e) {
            // A record that cannot be serialised is reported through the same callback, with a
            // null result.
            callback.onResult(null, e.toString());
        }
    }
}
