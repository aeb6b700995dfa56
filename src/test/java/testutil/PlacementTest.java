package testutil;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import service.SjmConfigService;

/**
 * What the placement tests share: a visible activity (one that takes fragments), and the stand-in
 * service they start.
 */
public abstract class PlacementTest {
    protected FragmentActivity activity;
    protected SjmConfigService service;

    @Before
    public void startActivity() {
        // setup() brings the activity to resumed and visible, so ads rendered into it count as on
        // screen.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopService() {
        // Null when the test started no service.
        if (service != null) {
            service.stop();
        }
    }

    /**
     * The activity's content view, where full-screen ads put their view.
     */
    protected ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The platforms of the events of that name the service got.
     */
    protected Set<String> reported(String event) throws Exception {
        // A set, so a platform that reported the event many times counts once; order is lost.
        Set<String> platforms = new HashSet<>();
        for (JSONObject record : service.getEvents()) {
            if (record.getString("event").equals(event)) {
                platforms.add(record.getString("platform"));
            }
        }
        return platforms;
    }
}
