/*
 * Robolectric tests of the start and exit screens. They cover the moves between the two screens,
 * the exit screen's grid of more apps loaded from the server, and how tapping an entry opens its
 * store page. The open and nextScreen helpers come from the base class; the asserts compare class
 * names relative to the app package.
 */
package shimmer.photo.labeffect.devani;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import shimmer.photo.labeffect.devani.ads.AdActivityFirst;
import shimmer.photo.labeffect.devani.ads.AdActivityLast;
import standin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdScreensTest extends ScreenTestBase {

    @Test
    public void startScreenStartsHomeAndBackOpensExitScreen() throws Exception {
        AdActivityFirst first = open(AdActivityFirst.class);
        first.findViewById(R.id.btn_start).performClick();
        assertEquals(".PhotoLab_activity.PhotoLab_Home_Activity", nextScreen(first));
        first.onBackPressed();
        assertEquals(".ads.AdActivityLast", nextScreen(first));
    }

    @Test
    public void exitScreenShowsMoreAppsAndOpensTheirStorePage() throws Exception {
        AdActivityLast last = open(AdActivityLast.class);
        final RecyclerView grid = (RecyclerView) last.findViewById(R.id.recycle_exit);
        // The grid fills asynchronously, so the test waits for four laid-out entries before
        // reading any of them.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 4));
        TextView firstName = (TextView) grid.getChildAt(0).findViewById(R.id.appname);
        assertEquals("SketchCamera", firstName.getText().toString());
        // Name backgrounds alternate by position: the first entry uses back1 and the second uses
        // back2.
        assertEquals(last.getResources().getColor(R.color.back1), ((ColorDrawable) firstName.getBackground()).getColor());
        TextView secondName = (TextView) grid.getChildAt(1).findViewById(R.id.appname);
        assertEquals(last.getResources().getColor(R.color.back2), ((ColorDrawable) secondName.getBackground()).getColor());

        grid.getChildAt(1).performClick();
        Intent store = shadowOf(last).getNextStartedActivity();
        // An entry first opens through the market scheme, with its package name as the id.
        assertEquals("market://details?id=example.beauty.plus", store.getDataString());

        // with no store app, the web store page opens
        shadowOf(last.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity fail for intents that nothing resolves. The
        // third entry's market intent is therefore refused, and the screen must fall back to this
        // http store link, which only the registered browser resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=example.frame.maker"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(last.getPackageManager()).addResolveInfoForIntent(web, browser);
        grid.getChildAt(2).performClick();
        assertEquals(web.getDataString(), shadowOf(last).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitScreenYesLeavesNoAndBackReturnToStartScreen() throws Exception {
        AdActivityLast last = open(AdActivityLast.class);
        // No and back both lead back to the start screen.
        last.findViewById(R.id.exit_no).performClick();
        assertEquals(".ads.AdActivityFirst", nextScreen(last));
        last.onBackPressed();
        assertEquals(".ads.AdActivityFirst", nextScreen(last));
        // Yes starts a home-category intent and finishes the screen instead of returning to the
        // start screen.
        last.findViewById(R.id.exit_yes).performClick();
        Intent home = shadowOf(last).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(last.isFinishing());
    }
}
