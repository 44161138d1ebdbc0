// The start command (see the README): the manifest's launcher activity under Robolectric, with the
// stand-in servers up, printing each screen it reaches; at the start screen it taps Start.
package standin;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.PhotoEffectActivity;
import shimmer.photo.labeffect.devani.R;
import shimmer.photo.labeffect.devani.ads.AdActivityFirst;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        PhotoEffectActivity.RENDER_URL = StandInServer.RENDER_URL;
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen = Screens.open(Screens.nextStarted(screen));
        if (screen instanceof AdActivityFirst) {
            screen.findViewById(R.id.btn_start).performClick();
            screen = Screens.open(Screens.nextStarted(screen));
        }
        final RecyclerView apps = (RecyclerView) screen.findViewById(R.id.rv_apps);
        Screens.waitFor(() -> apps.getAdapter() != null && apps.getChildCount() == apps.getAdapter().getItemCount());
        for (int i = 0; i < apps.getChildCount(); i++) {
            System.out.println("  app: " + ((TextView) apps.getChildAt(i).findViewById(R.id.txtName)).getText());
        }
        StandInServer.stop();
    }
}
