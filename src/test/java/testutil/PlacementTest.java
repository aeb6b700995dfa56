package testutil;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import service.SjmConfigService;

/**
 * What the placement tests share: a visible activity, and the stand-in service they start.
 */
public abstract class PlacementTest {
    protected Activity activity;
    protected SjmConfigService service;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopService() {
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
}
