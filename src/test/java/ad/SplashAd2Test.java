package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ad.rewardvideo.BiddingSplashAd;
import service.SjmConfigService;
import testutil.TestSdk;

@RunWith(RobolectricTestRunner.class)
public class SplashAd2Test {
    /**
     * Each platform key, an ad id its SDK takes, its options and the word on its splash;
     * "ks-native" is the Kuaishou native splash (an odd id: a video, which ends the splash when it
     * completes). The iFlytek-style SDK shows its splash over the activity, not in the container.
     */
    private static final String[][] SOURCES = {{"TT", "TT", "9001", "{}", "CSJ splash"},
            {"csjbd", "csjbd", "9002", "{}", "CSJ splash"}, {"ks", "ks", "90012", "{}", "KS splash"},
            {"ks-native", "ks", "90021", "{\"splash_native\":1}", "KS video"},
            {"yky", "yky", "30001", "{}", "Klevin splash"}, {"xfly", "xfly", "xf-1", "{}", null},
            {"BD", "BD", "7001", "{}", "Baidu splash"}, {"gdt", "gdt", "gdt-1", "{}", "gdt splash"},
            {"GDT2", "GDT2", "gdt-2", "{}", "gdt splash"}, {"yx", "yx", "yx-1", "{}", "yx splash"},
            {"Sjm", "Sjm", "sjm-1", "{}", "Sjm splash"}, {"MTG", "MTG", "mtg-1", "{}", "MTG splash"},
            {"ww", "ww", "ww-1", "{}", "ww splash"}, {"sig", "sig", "sig-1", "{}", "sig splash"},
            {"sigbd", "sigbd", "sigbd-1", "{}", "sigbd splash"}, {"beizi", "beizi", "beizi-1", "{}", "beizi splash"}};

    private SjmConfigService service;
    private Activity activity;
    private FrameLayout container;
    private final List<String> heard = new ArrayList<>();

    private final SjmSplashAdListener listener = new SjmSplashAdListener() {
        @Override
        public void onSjmAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onSjmAdShow() {
            heard.add("show");
        }

        @Override
        public void onSjmAdClicked() {
            heard.add("click");
        }

        @Override
        public void onSjmAdTickOver() {
            heard.add("end");
        }

        @Override
        public void onSjmAdDismissed() {
            heard.add("end");
        }

        @Override
        public void onSjmAdLoadTimeOut() {
            heard.add("timeout");
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            heard.add("error " + (error == null ? null : error.getErrorCode()));
        }
    };

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stopService() {
        service.stop();
    }

    private void start(String placements) throws Exception {
        service = TestSdk.start("{\"platforms\":" + RewardVideoAdTest.PLATFORMS + ",\"placements\":{" + placements + "}}");
    }

    private static String placement(String id, String sources) {
        return RewardVideoAdTest.placement(id, "SplashAD", sources);
    }

    private static String source(String platform, String adId, String params) {
        return RewardVideoAdTest.source(platform, adId, params);
    }

    private void awaitHeard(String event, long step) throws Exception {
        RewardVideoAdTest.awaitHeard(heard, event, step);
    }

    /**
     * The word on the splash in the container, or null when it is empty.
     */
    private String shown() {
        View view = container.getChildAt(0);
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view == null ? null : String.valueOf(((TextView) view).getText());
    }

    @Test
    public void eachPlatformShowsItsSplashBothWays() throws Exception {
        StringBuilder placements = new StringBuilder();
        for (String[] source : SOURCES) {
            placements.append(placements.length() == 0 ? "" : ",")
                    .append(placement("splash-" + source[0], source(source[1], source[2], source[3])));
        }
        start(placements.toString());

        for (String[] source : SOURCES) {
            heard.clear();
            container.removeAllViews();
            new SplashAd2(activity, listener, "splash-" + source[0], 5).attachAd(container);
            awaitHeard("end", 0);
            assertEquals(source[0], Arrays.asList("loaded", "show", "end"), heard);
            assertEquals(source[0], source[4], shown());

            heard.clear();
            container.removeAllViews();
            SplashAd2 ad = new SplashAd2(activity, listener, "splash-" + source[0], 5);
            ad.setAdDismissed();
            awaitHeard("loaded", 0);
            assertEquals(source[0], null, shown());
            ad.setAdContainer(container);
            awaitHeard("end", 0);
            assertEquals(source[0], Arrays.asList("loaded", "show", "end"), heard);
            assertEquals(source[0], source[4], shown());
        }
    }

    @Test
    public void aFailedSourceRotatesToTheNextOnceThenTheErrorReachesTheApp() throws Exception {
        start(placement("rotate", source("gdt", "nofill-1", "{}") + "," + source("yky", "30002", "{}")) + ","
                + placement("empty", source("yx", "nofill-2", "{}") + "," + source("TT", "nofill-3", "{}")));

        new SplashAd2(activity, listener, "rotate", 5).attachAd(container);
        awaitHeard("end", 0);
        assertEquals(Arrays.asList("loaded", "show", "end"), heard);
        assertEquals("Klevin splash", shown());

        heard.clear();
        SplashAd2 ad = new SplashAd2(activity, listener, "empty", 5);
        ad.setAdDismissed();
        awaitHeard("error 20001", 0);
        assertEquals(Arrays.asList("error 20001"), heard);

        heard.clear();
        new SplashAd2(activity, listener, "unknown", 5);
        assertEquals(Arrays.asList("error 999999"), heard);
    }

    @Test
    public void theAuctionShowsTheHighestPriceAndTellsTheLosers() throws Exception {
        start(placement("bid", source("gdt", "gdt-1", "{\"price\":100}") + ","
                + source("Sjm", "sjm-1", "{\"price\":300}") + "," + source("yx", "nofill-1", "{\"price\":500}")));
        ShadowLog.clear();

        new BiddingSplashAd(activity, listener, "bid", 5).attachAd(container);
        RewardVideoAdTest.awaitLoads(3);
        awaitHeard("end", 100);
        assertEquals(Arrays.asList("loaded", "show", "end"), heard);
        assertEquals("Sjm splash", shown());
        assertTrue(RewardVideoAdTest.logged("GdtSplashAd", "bid lost adId=gdt-1 type=1 to Sjm at 240"));
        assertTrue(RewardVideoAdTest.logged("SjmSplashAd", "bid won adId=sjm-1"));
        assertTrue(RewardVideoAdTest.logged("YxSplashAd", "bid lost adId=nofill-1 type=0 to Sjm at 0"));

        heard.clear();
        container.removeAllViews();
        ShadowLog.clear();
        BiddingSplashAd ad = new BiddingSplashAd(activity, listener, "bid", 5);
        ad.setAdDismissed();
        RewardVideoAdTest.awaitLoads(3);
        awaitHeard("loaded", 100);
        assertEquals(null, shown());
        ad.setAdContainer(container);
        awaitHeard("end", 0);
        assertEquals("Sjm splash", shown());
    }
}
