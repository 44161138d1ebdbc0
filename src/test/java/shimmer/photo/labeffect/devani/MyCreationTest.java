/*
 * Robolectric tests of my creations over the "Photo Lab Effect" folder on external storage. They
 * check which files are listed and their size labels, the zoom dialog, sharing through a chooser,
 * and deleting only after confirmation. They also check the banner order, which depends on the
 * START_APP_ID constant. Each test writes its files before opening the screen, so the list
 * includes them.
 */
package shimmer.photo.labeffect.devani;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import shimmer.photo.labeffect.devani.PhotoLab_activity.PhotoLAb_MyCreation;
import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;
import shimmer.photo.labeffect.devani.ads.Devani_Infotech_Const;
import standin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCreationTest extends ScreenTestBase {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Photo Lab Effect");

    /**
     * Creates the folder if needed, then writes the given number of zero bytes; only the size and
     * the extension matter to the screen.
     */
    private File write(String name, int bytes) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private RecyclerView creations(PhotoLAb_MyCreation screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_mycreation);
        // Waits until each adapter item has a laid-out child, so child indexes line up with
        // adapter positions.
        Screens.waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void listsSavedImagesOverOneKilobyteWithTheirSize() throws Exception {
        // The files are 3 KB plus 5 bytes, 2 KB, exactly 1 KB, and a 4 KB text file. Only the
        // first two are listed, so a file must be strictly over 1024 bytes and have an image
        // extension.
        write("big.jpeg", 3 * 1024 + 5);
        write("second.png", 2048);
        write("tiny.jpg", 1024);
        write("notes.txt", 4096);
        RecyclerView list = creations(open(PhotoLAb_MyCreation.class));
        assertEquals(2, list.getChildCount());
        assertTrue(PhotoLAb_MyCreation.IMAGEALLARY.contains(new File(folder, "big.jpeg").getPath()));
        // Row order is not assumed; the big file's row is found by its index in the static path
        // list IMAGEALLARY.
        int big = PhotoLAb_MyCreation.IMAGEALLARY.indexOf(new File(folder, "big.jpeg").getPath());
        // 3077 bytes show as "3 KB", so the label drops the remainder.
        assertEquals("3 KB", ((TextView) list.getChildAt(big).findViewById(R.id.img_size)).getText().toString());

        // Tapping the thumbnail opens a dialog that contains the zoom image.
        list.getChildAt(big).findViewById(R.id.iv_creationimage).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_creationzoom) != null);
    }

    @Test
    public void shareHandsTheImageAndTextToAChooser() throws Exception {
        File image = write("shared.jpeg", 2048);
        // The share text ends with the account link plus this app's package name, so the link is
        // set before the screen opens.
        Globals_Variables.accountLink = "https://play.google.com/store/apps/details?id=";
        PhotoLAb_MyCreation screen = open(PhotoLAb_MyCreation.class);
        creations(screen).getChildAt(0).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Photo Lab Effect Create By :https://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteRemovesTheImageOnlyAfterYes() throws Exception {
        File image = write("gone.jpeg", 2048);
        PhotoLAb_MyCreation screen = open(PhotoLAb_MyCreation.class);
        creations(screen).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the file; idle runs pending main-looper work before the check.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.exists());

        creations(screen).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // Only the positive button deletes the file, and the list is empty afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertEquals(0, creations(screen).getChildCount());
    }

    @Test
    public void bannersFallBackFromFacebookToAdMobToStartAppWhenItHasAnId() throws Exception {
        // With a START_APP_ID set, the banner container ends up with two children and the
        // startAppBanner view is visible.
        Devani_Infotech_Const.START_APP_ID = "startapp-1";
        PhotoLAb_MyCreation screen = open(PhotoLAb_MyCreation.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.startAppBanner).getVisibility());

        Devani_Infotech_Const.START_APP_ID = new String(""); // an empty id as the ad server's answer gives it
        PhotoLAb_MyCreation noStartApp = open(PhotoLAb_MyCreation.class);
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty id the startAppBanner view is hidden.
        assertEquals(View.GONE, noStartApp.findViewById(R.id.startAppBanner).getVisibility());
    }
}
