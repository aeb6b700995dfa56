/*
 * Tests InterstitialAdLoader for each platform: loading, showing through onPrepare or
 * attachActivity, clicking and closing. It also checks that the is_chapin and videoimg params pick
 * the form of the ad, and that failed sources rotate. describeShownAd records what the user would
 * see, which is a dialog, a plain view over the activity, or nothing. loadAndShow clicks the ad
 * from the onShow hook, closes it, then idles so the next load starts clean.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.sjm.sjmdaly.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.AdEvents;
import testutil.PlacementTest;
import testutil.Placements;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest extends PlacementTest {
    /**
     * Each platform gets its own "interstitial-" placement. Odd indexes show through
     * attachActivity and even ones through onPrepare.
     */
    private static final String[] PLATFORMS = {"BD", "TT", "csjbd", "xfly", "yky", "ks", "gdt", "GDT2", "Sjm", "yx", "ww",
            "sig", "sigbd", "MTG"};
    /**
     * Their SDKs show the ad without a view of it, so there is nothing to click.
     */
    private static final List<String> NO_VIEW = Arrays.asList("TT", "csjbd", "yky");

    /**
     * What each shown ad looked like, in order.
     */
    private final List<String> shown = new ArrayList<>();

    /**
     * Gives the latest dialog only while it is still showing; one already dismissed counts as no
     * dialog.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The ad as the user sees it: a dialog (which layout, or the word on its plain view), the word
     * on the plain view over the activity, or no view.
     */
    private String describeShownAd() {
        // The checks run in a fixed order: a dialog with sjm_inter_btn counts as the verity dialog
        // before the Baidu logo is checked. Any other dialog, or a plain view, must have a
        // TextView where the cast expects one.
        Dialog dialog = shownDialog();
        if (dialog != null) {
            if (dialog.findViewById(R.id.sjm_inter_btn) != null) {
                return "feed verity dialog";
            }
            if (dialog.findViewById(R.id.sjm_native_baidulogo) != null) {
                return "feed dialog";
            }
            return ((TextView) AdEvents.clickable(dialog.getWindow().getDecorView())).getText() + " dialog";
        }
        return content().getChildCount() == 0 ? "no view" : ((TextView) content().getChildAt(0)).getText().toString();
    }

    /**
     * Loads the placement's ad, shows it (through onPrepare or attachActivity), clicks it while it is
     * shown and closes it.
     */
    private void loadAndShow(InterstitialAdLoader loader, AdEvents events, boolean attach) throws Exception {
        // Runs when "show" arrives, while the ad is still up. It records the ad's look, then
        // clicks the dialog's clickable view or else the first view over the activity.
        events.onShow = new Runnable() {
            @Override
            public void run() {
                shown.add(describeShownAd());
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    AdEvents.clickable(dialog.getWindow().getDecorView()).performClick();
                } else if (content().getChildCount() > 0) {
                    content().getChildAt(0).performClick();
                }
            }
        };
        // onAdReady3 only loads the ad. Showing waits until "loaded" has arrived.
        loader.onAdReady3();
        events.await("loaded");
        if (attach) {
            loader.attachActivity(activity);
        } else {
            loader.onPrepare();
        }
        events.await("show");
        Dialog dialog = shownDialog();
        // A dialog with the SDK close button is closed by clicking it, and any other dialog is
        // dismissed. Ads with no dialog close by themselves.
        if (dialog != null && dialog.findViewById(R.id.sjm_button_close) != null) {
            dialog.findViewById(R.id.sjm_button_close).performClick();
        } else if (dialog != null) {
            dialog.dismiss();
        }
        events.await("closed");
        // Idling after "closed" finishes the closing work before the next ad loads, so shownDialog
        // does not find a leftover dialog.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void eachPlatformLoadsShowsAndClosesItsInterstitial() throws Exception {
        service = TestSdk.start(Placements.config("InterstitialAd", Placements.onePerPlatform("interstitial-", PLATFORMS, null)));

        for (int i = 0; i < PLATFORMS.length; i++) {
            String platform = PLATFORMS[i];
            AdEvents events = new AdEvents();
            InterstitialAdLoader loader = new InterstitialAdLoader(activity, "interstitial-" + platform, events);
            // Shown before it has loaded: the adapter's not-ready error (CSJ: 10009).
            loader.onPrepare();
            loadAndShow(loader, events, i % 2 == 1);
            List<String> expected = new ArrayList<>(Arrays.asList(
                    platform.equals("TT") || platform.equals("csjbd") ? "error:10009" : "error:999001", "loaded", "show", "click", "closed"));
            if (NO_VIEW.contains(platform)) {
                expected.remove("click");
            }
            assertEquals(platform, expected, events.events);
        }
    }

    @Test
    public void isChapinChoosesTheBaiduAndCsjInterstitialAndVideoimgTheWwOne() throws Exception {
        // Worked mapping from the expected list: BD is_chapin 1 gives the plain Baidu
        // interstitial, 2 the feed dialog, 3 the verity dialog, and 4 and 7 the express
        // interstitial. TT 0 shows no view and TT 1 shows a CSJ dialog, while ww with videoimg 1
        // shows its video interstitial.
        service = TestSdk.start(Placements.config("InterstitialAd",
                "bd-1", "[" + Placements.source("BD", "1001", "{\"is_chapin\":1}") + "]",
                "bd-2", "[" + Placements.source("BD", "1002", "{\"is_chapin\":2}") + "]",
                "bd-3", "[" + Placements.source("BD", "1003", "{\"is_chapin\":3}") + "]",
                "bd-4", "[" + Placements.source("BD", "1004", "{\"is_chapin\":4}") + "]",
                "bd-7", "[" + Placements.source("BD", "1007", "{\"is_chapin\":7}") + "]",
                "tt-0", "[" + Placements.source("TT", "1010", "{\"is_chapin\":0}") + "]",
                "tt-1", "[" + Placements.source("TT", "1011", "{\"is_chapin\":1}") + "]",
                "ww-1", "[" + Placements.source("ww", "1020", "{\"videoimg\":1}") + "]"));

        for (String placement : new String[]{"bd-1", "bd-2", "bd-3", "bd-4", "bd-7", "tt-0", "tt-1", "ww-1"}) {
            AdEvents events = new AdEvents();
            loadAndShow(new InterstitialAdLoader(activity, placement, events), events, false);
        }
        assertEquals(Arrays.asList("Baidu interstitial", "feed dialog", "feed verity dialog", "Baidu express interstitial",
                "Baidu express interstitial", "no view", "CSJ interstitial dialog", "WwVideoInterstitialAd"), shown);
    }

    @Test
    public void failedSourcesRotateUntilOneLoadsOrTheLastErrorReachesTheApp() throws Exception {
        // In "rotate", gdt and yky fail before the BD source with is_chapin 1 shows as the plain
        // Baidu interstitial. In "fail", ks and xfly both fail, and xfly's 70200 is the error that
        // reaches the app.
        service = TestSdk.start(Placements.config("InterstitialAd",
                "rotate", "[" + Placements.source("gdt", "nofill-1", null) + "," + Placements.source("yky", "4040001", null)
                        + "," + Placements.source("BD", "1007", "{\"is_chapin\":1}") + "]",
                "fail", "[" + Placements.source("ks", "4040002", null) + "," + Placements.source("xfly", "nofill-2", null) + "]"));

        AdEvents events = new AdEvents();
        loadAndShow(new InterstitialAdLoader(activity, "rotate", events), events, true);
        assertEquals(Arrays.asList("loaded", "show", "click", "closed"), events.events);
        assertEquals(Arrays.asList("Baidu interstitial"), shown);

        AdEvents failed = new AdEvents();
        new InterstitialAdLoader(activity, "fail", failed).onAdReady3();
        failed.await("error:70200");
        assertEquals(Arrays.asList("error:70200"), failed.events);

        AdEvents unknown = new AdEvents();
        // An unknown placement reports 999999 from the constructor, before any load call.
        new InterstitialAdLoader(activity, "unknown", unknown);
        assertEquals(Arrays.asList("error:999999"), unknown.events);
    }
}
