package shimmer.photo.labeffect.devani;

import android.os.AsyncTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shimmer.photo.labeffect.devani.ads.Ads_SplashActivity;
import shimmer.photo.labeffect.devani.ads.Devani_Infotech_Const;
import standin.Screens;
import standin.StandInServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashTest extends ScreenTestBase {

    @Test
    public void adScreenOnOpensStartScreenAndCountsTheInstallOnce() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals(".ads.AdActivityFirst", nextScreen(open(Ads_SplashActivity.class)));
        assertEquals("startapp-1", Devani_Infotech_Const.START_APP_ID);
        assertEquals("g-banner", Devani_Infotech_Const.ADMOB_BANNER_PUB_ID);
        // The install report is not waited on by the splash, so the test runs the main looper
        // until the server has counted it.
        assertTrue(Screens.waitFor(() -> server.installs(pkg) == 1));
        assertEquals(".ads.AdActivityFirst", nextScreen(open(Ads_SplashActivity.class)));
        // the splash's tasks run one after another: once this one runs, a second count would be done
        CountDownLatch tasksDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone::countDown);
        tasksDone.await(10, TimeUnit.SECONDS);
        // Still 1: the second launch must not report the install again.
        assertEquals(1, server.installs(pkg));
    }

    @Test
    public void adScreenOffOpensHome() throws Exception {
        server.adScreenActive = "NO";
        assertEquals(".PhotoLab_activity.PhotoLab_Home_Activity", nextScreen(open(Ads_SplashActivity.class)));
    }

    @Test
    public void serverDownOpensHome() throws Exception {
        // Stopped before the splash opens, so its ad request can't connect and it falls back to
        // home.
        StandInServer.stop();
        assertEquals(".PhotoLab_activity.PhotoLab_Home_Activity", nextScreen(open(Ads_SplashActivity.class)));
    }
}
