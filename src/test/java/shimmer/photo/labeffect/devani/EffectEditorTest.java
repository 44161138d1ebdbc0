/*
 * Robolectric tests of the effect editor. The photo comes in through the App object, and the pack
 * grid and effect grid fill from server answers. A tapped effect is rendered by the service and
 * replaces the shown bitmap, while network failures close the progress dialog and show a toast.
 * Back and up both ask before leaving, and saving writes a JPEG into the album folder and opens my
 * creations. md5 is checked against known digests.
 */
package shimmer.photo.labeffect.devani;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import shimmer.photo.labeffect.devani.PhotoArtEffect.App;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.PhotoEffectActivity;
import standin.Screens;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EffectEditorTest extends ScreenTestBase {
    /**
     * A 60 by 40 photo, so the rendered result's width can be compared with the original's.
     */
    private final Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);

    private PhotoEffectActivity openEditor(int module) throws Exception {
        ((App) RuntimeEnvironment.getApplication()).setimage(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEffectActivity.class);
        // The module extra is added only for zero or above, so -1 opens the editor with no extra
        // at all.
        if (module >= 0) intent.putExtra("module", module);
        return (PhotoEffectActivity) Screens.open(intent);
    }

    // the editor with the first pack's two effects in the effect grid
    private PhotoEffectActivity openFirstPack() throws Exception {
        // The first answer yields two packs; tapping the first loads that pack, and the helper
        // returns once both of its effects are laid out.
        PhotoEffectActivity editor = openEditor(-1);
        assertTrue(Screens.waitFor(() -> items(editor, R.id.gridview1).getChildCount() == 2));
        items(editor, R.id.gridview1).getChildAt(0).performClick();
        assertTrue(Screens.waitFor(() -> items(editor, R.id.gridview).getChildCount() == 2));
        return editor;
    }

    private static ViewGroup items(PhotoEffectActivity editor, int grid) {
        // Each grid holds its item views one level down, inside the first child of the view with
        // that id.
        return (ViewGroup) ((ViewGroup) editor.findViewById(grid)).getChildAt(0);
    }

    private static Bitmap shown(PhotoEffectActivity editor) {
        // Reads the bitmap the GPUImage view holds with its filter applied, so identity checks can
        // tell the original photo from a rendered one.
        return ((GPUImageView) editor.findViewById(R.id.img)).getGPUImage().getBitmapWithFilterApplied();
    }

    @Test
    public void editorShowsThePhotoLoadsPacksAndAPacksEffects() throws Exception {
        PhotoEffectActivity editor = openEditor(-1);
        // assertSame shows the editor displays the exact Bitmap object set on App.
        assertSame(photo, shown(editor));
        assertTrue(Screens.waitFor(() -> items(editor, R.id.gridview1).getChildCount() == 2));

        items(editor, R.id.gridview1).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gridview).getVisibility());
        assertTrue(Screens.waitFor(() -> items(editor, R.id.gridview).getChildCount() == 2));

        // Back from the effect grid shows the pack grid again and hides the effects.
        editor.findViewById(R.id.ic_back_filter).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gridview1).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void noCatalogueAnswerAsksToCheckTheConnection() throws Exception {
        // With the server stopped the pack request fails, and the editor answers with the
        // connection toast.
        StandInServer.stop();
        openEditor(-1);
        assertTrue(Screens.waitFor(() -> "Please check internet connection and try again.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void tappingAnEffectRendersThePhotoAndShowsTheResult() throws Exception {
        PhotoEffectActivity editor = openFirstPack();
        items(editor, R.id.gridview).getChildAt(1).performClick();
        assertTrue(Screens.waitFor(() -> shown(editor) != null && shown(editor) != photo));
        // Only the second effect's id reached the render service, and only once.
        assertEquals(Arrays.asList("102"), server.renders);
        // The rendered result keeps the photo's 60-pixel width.
        assertEquals(60, shown(editor).getWidth());

        // a render the service refuses leaves the photo and says so
        Bitmap before = shown(editor);
        // PrecessCalling is an inner class of the editor, so it is created through the editor
        // instance; it is run with the id "unknown".
        editor.new PrecessCalling("unknown").execute();
        assertTrue(Screens.waitFor(() -> "Image loading failed. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed render the shown bitmap is still the same object.
        assertSame(before, shown(editor));
    }

    @Test
    public void lostConnectionClosesTheSpinnerAndSaysSo() throws Exception {
        PhotoEffectActivity editor = openFirstPack();
        // Stopping the server after both grids have loaded makes the next upload and the next pack
        // request fail.
        StandInServer.stop();

        // the upload fails
        items(editor, R.id.gridview).getChildAt(0).performClick();
        // The progress dialog must be closed after the failure rather than left showing.
        assertTrue(Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Check Network Connection and try again !!", ShadowToast.getTextOfLatestToast());

        // a pack's effects don't come
        editor.findViewById(R.id.ic_back_filter).performClick();
        // The second pack's effects were never fetched, so tapping it needs the stopped server.
        items(editor, R.id.gridview1).getChildAt(1).performClick();
        assertTrue(Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Please check internet connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksAndSaveWritesAJpegAndOpensMyCreations() throws Exception {
        PhotoEffectActivity editor = openEditor(-1);
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the leave question saves.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so the save and the next screen happen before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one non-empty file with a .jpeg name ends up in the album folder.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Lab Effect").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg") && saved[0].length() > 0);
        assertEquals(".PhotoLab_activity.PhotoLAb_MyCreation", nextScreen(editor));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void upAsksAndDiscardGoesHome() throws Exception {
        PhotoEffectActivity editor = openEditor(1);
        // Up arrives as the android.R.id.home menu item; with module 1 the dialog's neutral button
        // discards the edit and goes home.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(".PhotoLab_activity.PhotoLab_Home_Activity", nextScreen(editor));
    }

    @Test
    public void menuItemOfEachModuleHandsTheImageOnToMyCreations() throws Exception {
        PhotoEffectActivity editor = openEditor(0);
        ((App) editor.getApplication()).setimage(null);
        // The test clears App's image first, so finding the photo there afterwards shows that done
        // puts the edited image back on App before opening my creations.
        assertTrue(shadowOf(editor).clickMenuItem(R.id.action_done));
        assertSame(photo, ((App) editor.getApplication()).getimage());
        assertEquals(".PhotoLab_activity.PhotoLAb_MyCreation", nextScreen(editor));

        PhotoEffectActivity saving = openEditor(1);
        // With module 1 the save item also leads to my creations.
        shadowOf(saving).clickMenuItem(R.id.save);
        assertEquals(".PhotoLab_activity.PhotoLAb_MyCreation", nextScreen(saving));
    }

    @Test
    public void md5IsLowercaseHexOfThirtyTwoDigits() {
        // md5 must return 32 lowercase hex digits, checked on a common word and on empty input.
        assertEquals("5d41402abc4b2a76b9719d911017c592", PhotoEffectActivity.md5("hello"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", PhotoEffectActivity.md5(""));
    }
}
