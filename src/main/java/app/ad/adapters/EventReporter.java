/*
 * Sends ad event records through AdEventSender unless the current report level turns reporting
 * off. setLevel decides enabled via AdShowTypeChecker; until setLevel is called, every report is
 * sent.
 */
package app.ad.adapters;

import android.content.Context;

import org.json.JSONObject;

import util.AdShowTypeChecker;

import event.AdEventRecord;
import event.AdEventSender;

import net.JsonRequest;

public class EventReporter {
    private int level=0;

    private boolean enabled=true;

    /**
     * The callback ignores the result, so a failed send is neither retried nor surfaced to the
     * caller.
     */
    private void sendReport(Context context, AdEventRecord adEventRecord) {
        new AdEventSender(context,  new JsonRequest.Callback() {
            @Override
            public void onResult(JSONObject response, String message) {
            }
        }).send(adEventRecord);
    }

    public void report(Context context, AdEventRecord adEventRecord){
        if (enabled)
            sendReport(context, adEventRecord);
    }

    public void setLevel(int level) {
        this.level = level;
        enabled= AdShowTypeChecker.isReportEnabled(level);
    }
}
