/*
 * Robolectric tests of the home screen against the app-list server. They check the cards built
 * from the list and the globals and preferences set from the answer. They also follow the picked
 * photo into the editor and the exit dialog shown on back. Finally they expect null answers for an
 * unknown app id, an incomplete entry or no server at all. Globals_Variables fields are static and
 * shared by every test, so the test that changes APP_ID restores it in finally.
 */
package shimmer.photo.labeffect.devani;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import shimmer.photo.labeffect.devani.PhotoArtEffect.App;
import shimmer.photo.labeffect.devani.PhotoLab_activity.PhotoLab_Home_Activity;
import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;
import shimmer.photo.labeffect.devani.PhotoLab_parser.PhotoLabAppParser;
import standin.Screens;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ScreenTestBase {

    @Test
    public void homeListsTheServersAppsAndOpensTheirLinks() throws Exception {
        PhotoLab_Home_Activity home = open(PhotoLab_Home_Activity.class);
        final RecyclerView apps = (RecyclerView) home.findViewById(R.id.rv_apps);
        // App id 1 returns two apps, and the second card is named Neon Photo.
        assertTrue(Screens.waitFor(() -> apps.getChildCount() == 2));
        assertEquals("Neon Photo", ((TextView) apps.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        // Handling the answer also sets the privacy-policy and account-link globals.
        assertEquals("http://applist.example/files/privacy.html", Globals_Variables.privacyPolicy);
        assertEquals("https://play.google.com/store/apps/details?id=", Globals_Variables.accountLink);
        // The raw answer is kept in default preferences under splash_json.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getString("splash_json", "").contains("Neon Photo"));

        apps.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertEquals("market://details?id=example.neon.photo", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeButtonsOpenCreationsPrivacyAndTheEditorWithThePickedPhoto() throws Exception {
        PhotoLab_Home_Activity home = open(PhotoLab_Home_Activity.class);
        home.findViewById(R.id.btn_creation).performClick();
        assertEquals(".PhotoLab_activity.PhotoLAb_MyCreation", nextScreen(home));
        home.findViewById(R.id.btn_privacy).performClick();
        assertEquals(".PhotoLab_activity.Photolab_WebActivity", nextScreen(home));

        home.findViewById(R.id.btn_pick).performClick();
        // The pick is started for a result, so it is read from the pending results rather than the
        // started activities.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 40 by 30 PNG is registered as the content behind the URI, so the screen decodes it the
        // same way it would a gallery pick.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ContentResolver resolver = home.getContentResolver();
        shadowOf(resolver).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivering RESULT_OK with the URI runs onActivityResult, which stores the bitmap on App
        // and opens the editor.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(".PhotoArtEffect.Latest.PhotoEffectActivity", nextScreen(home));
        // A width of 40 shows that the picked image itself now sits on App.
        assertEquals(40, ((App) home.getApplication()).getimage().getWidth());
    }

    @Test
    public void backShowsTheExitListWithYesAndNo() throws Exception {
        PhotoLab_Home_Activity home = open(PhotoLab_Home_Activity.class);
        home.onBackPressed();
        // The exit dialog appears only once the asynchronous list load has finished.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit grid holds two entries, and that answer is kept under exit_json.
        assertEquals(2, ((GridView) exit.findViewById(R.id.grid_exit)).getAdapter().getCount());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).contains("exit_json"));
        exit.findViewById(R.id.btn_exit_no).performClick();
        // No only dismisses the dialog; the home screen stays open.
        assertTrue(!exit.isShowing() && !home.isFinishing());

        home.onBackPressed();
        // A second back loads again and builds a new dialog, so the wait looks for an instance
        // other than the first.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != exit));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void parserAnswersNullForAnUnknownAppABadEntryOrNoServer() throws Exception {
        // Id 99 is not known to the server; finally puts back 1 so later tests still get the list.
        Globals_Variables.APP_ID = "99";
        try {
            PhotoLab_Home_Activity home = open(PhotoLab_Home_Activity.class);
            // Once splash_json is stored the answer has been handled, and the card list must still
            // have no adapter.
            Screens.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(home).contains("splash_json"));
            assertNull(((RecyclerView) home.findViewById(R.id.rv_apps)).getAdapter());
        } finally {
            Globals_Variables.APP_ID = "1";
        }
        // An entry with only application_name rejects the whole array, so the parser returns null.
        assertNull(new PhotoLabAppParser().SetAppListPropertiesFromJSONArray(new JSONArray("[{\"application_name\":\"x\"}]")));

        // With no server the exit dialog still opens, but its grid gets no adapter.
        StandInServer.stop();
        PhotoLab_Home_Activity home = open(PhotoLab_Home_Activity.class);
        home.onBackPressed();
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertNull(((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_exit)).getAdapter());
    }
}
