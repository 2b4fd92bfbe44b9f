/*
 * Runs both plug-ins end to end as Unity would and prints what comes back, so the message and
 * listener traffic can be seen in one run. Tellalin messages collect while the calls run and are
 * printed afterwards. AerServ listener calls are printed as they are taken from the listener
 * queue, and the unified ids are printed by their own listener.
 */
package example;

import android.app.Activity;

import com.tellalin.plugin.common.TellalinAdsAdapter;
import com.unity3d.player.UnityPlayer;
import com.zenbevio.inmobi.plugin.AS.ASBannerWrapper;
import com.zenbevio.inmobi.plugin.AS.ASInterstitialWrapper;
import com.zenbevio.inmobi.plugin.AS.AerServSdkPlugin;
import com.zenbevio.inmobi.plugin.AS.RecordingAdListener;
import com.zenbevio.inmobi.plugin.unifiedId.InMobiUnifiedIdService;
import com.zenbevio.inmobi.plugin.unifiedId.InMobiUserDataModel;
import com.zenbevio.inmobi.plugin.unifiedId.InMobiUserDataTypes;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays Unity for both plug-ins and prints what Unity receives. It asserts nothing.
 * Run it with: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void playUnity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // InMobiPlugin.getUnityActivity returns this field, so the AerServ part runs in this
        // activity.
        UnityPlayer.currentActivity = activity;

        System.out.println("== Tellalin plug-in, SDK " + TellalinAdsAdapter.getSDKVersion());
        TellalinAdsAdapter.process("setTellalinConfig", "{\"appId\":\"demo-app\",\"securityKey\":\"demo-key\"}", activity);
        TellalinAdsAdapter.process("cacheAd", "main-menu", activity);
        System.out.println("isAdCached(main-menu): " + TellalinAdsAdapter.isAdCached("main-menu"));
        TellalinAdsAdapter.process("showAd", "main-menu", activity);
        TellalinAdsAdapter.process("Banner_loadBanner", "{\"screenId\":\"footer\",\"bannerPosition\":\"8\"}", activity);
        TellalinAdsAdapter.process("InGameAd_fetchAssets", "billboard", activity);
        // Drains every message queued by the calls above, including the cache, show, banner and
        // asset results.
        for (String[] message : UnityPlayer.takeMessages()) {
            System.out.println("Unity " + message[0] + "." + message[1] + "(" + message[2] + ")");
        }

        // The init listener prints ok for a null error and the error's message otherwise.
        AerServSdkPlugin sdk = new AerServSdkPlugin(error -> System.out.println("initSdk result: " + (error == null ? "ok" : error.getMessage())));
        System.out.println("== AerServ/InMobi plug-in, SDK " + sdk.getSdkVersion());
        sdk.initSdk("demo-partner", new HashMap<>());
        RecordingAdListener listener = new RecordingAdListener();
        ASBannerWrapper banner = new ASBannerWrapper(listener);
        banner.create("banner-placement", 320, 50, 1);
        banner.load();
        banner.show();
        ASInterstitialWrapper interstitial = new ASInterstitialWrapper(listener);
        interstitial.create("interstitial-placement");
        interstitial.load();
        interstitial.show();
        // The loop ends only when next() has waited two seconds with no call, so the run always
        // pauses at least that long here.
        for (String call = listener.next(); call != null; call = listener.next()) {
            System.out.println("listener " + call);
        }

        InMobiUnifiedIdService unifiedIds = new InMobiUnifiedIdService(response ->
                System.out.println("unified ids: " + response.getUnifiedIds() + ", error: " + response.getError()));
        unifiedIds.push(new InMobiUserDataModel.Builder()
                .emailId(new InMobiUserDataTypes.Builder().sha256("c0ffee").build()).build());
        unifiedIds.fetchUnifiedIds();
    }
}
