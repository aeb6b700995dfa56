// Stand-in for the GDT platform's init adapter (see README).
package app.ad;

import android.content.Context;

import org.json.JSONObject;

import standin.PlainInitAdapter;

public class GdtSdkInitializer extends PlainInitAdapter {

    public GdtSdkInitializer(Context context, JSONObject config) {
        super(context, config);
    }
}
