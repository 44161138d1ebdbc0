/*
 * Opens the privacy web screen with a policy URL set in Globals_Variables and checks that the
 * WebView loads that URL. It checks that the page's client keeps an https link in the view, and
 * hands a mailto link to another activity. It also checks that a link no app handles leaves the
 * screen open, and that the back icon finishes the screen.
 */
package shimmer.photo.labeffect.devani;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;

import shimmer.photo.labeffect.devani.PhotoLab_activity.Photolab_WebActivity;
import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends ScreenTestBase {

    @Test
    public void privacyPageLoadsThePolicyAndHandsOtherLinksToOtherApps() throws Exception {
        Globals_Variables.privacyPolicy = "http://applist.example/files/privacy.html";
        Photolab_WebActivity web = open(Photolab_WebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("http://applist.example/files/privacy.html", shadowOf(page).getLastLoadedUrl());

        WebViewClient client = shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, "https://privacy.example/more.html"));
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:privacy@example.com"));
        assertEquals("mailto:privacy@example.com", shadowOf(web).getNextStartedActivity().getDataString());

        // a link no installed app handles leaves the page open
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, "market://details?id=example.app"));
        assertFalse(web.isFinishing());

        // isFinishing turns true as soon as finish is called, before the activity is destroyed.
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
