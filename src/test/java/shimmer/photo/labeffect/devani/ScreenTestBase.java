package shimmer.photo.labeffect.devani;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.PhotoEffectActivity;
import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;
import shimmer.photo.labeffect.devani.ads.Ads_MoreApps;
import shimmer.photo.labeffect.devani.ads.Devani_Infotech_Const;
import standin.Screens;
import standin.StandInServer;

/** Each test starts with the stand-in servers fresh and the app's shared settings as at install. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected StandInServer server;

    @Before
    public void freshServersAndSettings() throws Exception {
        server = StandInServer.start();
        PhotoEffectActivity.RENDER_URL = StandInServer.RENDER_URL;
        Devani_Infotech_Const.AD_SCREEN_VISIBLE = "";
        Devani_Infotech_Const.START_APP_ID = "";
        Ads_MoreApps.setArrAdDataExit(new ArrayList<Ads_MoreApps>());
        Globals_Variables.privacyPolicy = Devani_Infotech_Const.PRIVACY_POLICY;
    }

    @After
    public void stopServers() {
        StandInServer.stop();
    }

    protected static <T extends Activity> T open(Class<T> screen) throws Exception {
        // Screens.open returns a plain Activity; cast gives back the requested type and throws
        // ClassCastException on a mismatch.
        return screen.cast(Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen)));
    }

    protected static String nextScreen(Activity from) {
        Intent next = Screens.nextStarted(from);
        // Gives the name relative to the app package, e.g. .ads.AdActivityFirst, or null when
        // nothing started within ten seconds or the intent names no component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName();
    }
}
