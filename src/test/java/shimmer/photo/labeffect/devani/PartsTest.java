/*
 * Checks small parts of the app inside a screen opened under Robolectric, with AdActivityFirst as
 * the context for every view and setting. The first test checks three adapters: the category
 * adapter binds a pack name parsed from JSON, the image adapter counts and inflates its
 * thumbnails, and the share-app list lays out a row whose card tap starts an activity for that
 * app's URL. The second test checks that two integer settings stored through Constant don't
 * overwrite each other, and that the bold text view ends up with a typeface.
 */
package shimmer.photo.labeffect.devani;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;

import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Model.Category.Datum;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.adapter.CategoryAdapter;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.adapter.ImageAdapter;
import shimmer.photo.labeffect.devani.PhotoLabAdapter.ShareAppActivity;
import shimmer.photo.labeffect.devani.PhotoLab_model_Files.App_List;
import shimmer.photo.labeffect.devani.ads.AdActivityFirst;
import shimmer.photo.labeffect.devani.ads.Constant;
import shimmer.photo.labeffect.devani.ads.CustomTextViewBold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PartsTest extends ScreenTestBase {

    /**
     * The raw Adapter type lets the test call createViewHolder and bindViewHolder without naming
     * CategoryAdapter's holder type, which is why the warnings are suppressed.
     */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void adaptersShowTheirItemsAndShareCardsOpenTheAppsLink() throws Exception {
        AdActivityFirst screen = open(AdActivityFirst.class);
        FrameLayout parent = new FrameLayout(screen);
        // The TypeToken's anonymous subclass carries the generic list type past erasure, so Gson
        // builds Datum objects from the name and image keys rather than plain maps.
        ArrayList<Datum> packs = new Gson().fromJson("[{\"name\":\"Sketch\",\"image\":\"pack_sketch.png\"}]",
                new TypeToken<ArrayList<Datum>>() { }.getType());
        RecyclerView.Adapter categories = new CategoryAdapter(packs, screen);
        // View type 0 inflates one row into parent, and bindViewHolder then fills it from position
        // 0, the Sketch pack, which the next line reads back.
        RecyclerView.ViewHolder pack = categories.createViewHolder(parent, 0);
        categories.bindViewHolder(pack, 0);
        assertEquals("Sketch", ((TextView) pack.itemView.findViewById(R.id.text)).getText().toString());

        // Two drawable ids, so getCount must be 2; getView is then asked for position 1 with a
        // null convertView, so the adapter has to inflate a fresh item holding img_theme.
        ImageAdapter thumbs = new ImageAdapter(screen, new Integer[]{R.drawable.adbg1, R.drawable.adbg2});
        assertEquals(2, thumbs.getCount());
        assertNotNull(thumbs.getView(1, null, parent).findViewById(R.id.img_theme));

        App_List app = new App_List();
        app.setAppName("Neon Photo");
        app.setAppUrl("market://details?id=example.neon.photo");
        ArrayList<App_List> apps = new ArrayList<>();
        apps.add(app);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new ShareAppActivity(screen, apps));
        // A RecyclerView creates its rows only when measured and laid out; this pass stands in for
        // the one a window would do, and without it getChildAt(0) would return null.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        assertEquals("Neon Photo", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity hands back that intent so its data can be compared with the app
        // URL.
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        assertEquals("market://details?id=example.neon.photo", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /**
     * The flags get different values, 1 and 2, so a getter reading the other key, or two setters
     * writing one key, fails one of the checks.
     */
    @Test
    public void constantKeepsItsTwoFlagsApartAndTheBoldViewUsesTheAssetFont() throws Exception {
        AdActivityFirst screen = open(AdActivityFirst.class);
        Constant.setprivacypolocy(screen, 1);
        Constant.setPermission(screen, 2);
        assertEquals(1, Constant.getprivacypolocy(screen));
        assertEquals(2, Constant.getPermission(screen));
        // The view is built from a context alone, so any typeface it has must be set by its
        // constructor.
        assertNotNull(new CustomTextViewBold(screen).getTypeface());
    }
}
