// Stand-in for the sig platform's init adapter (see README).
package sig;

import android.content.Context;

import org.json.JSONObject;

import standin.PlainInitAdapter;

public class SigSdkInitAdapter extends PlainInitAdapter {

    public SigSdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }
}
