/*
 * Asks the app-list parser for the list when the screen is created and again on every back press.
 * The boolean passed with each request comes back in OnAppListReceived and picks between filling
 * the card list and building the exit dialog. A picked photo is decoded here and stored on the App
 * object before the editor starts. It travels through App, not through the intent.
 */
package shimmer.photo.labeffect.devani.PhotoLab_activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import java.io.InputStream;
import java.util.ArrayList;

import shimmer.photo.labeffect.devani.PhotoArtEffect.App;
import shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.PhotoEffectActivity;
import shimmer.photo.labeffect.devani.PhotoLabAdapter.AppList;
import shimmer.photo.labeffect.devani.PhotoLabAdapter.AppListBack;
import shimmer.photo.labeffect.devani.PhotoLab_model_Files.App_List;
import shimmer.photo.labeffect.devani.PhotoLab_parser.PhotoLabAppParser;
import shimmer.photo.labeffect.devani.R;

/**
 * Home screen: the app-list server's apps as cards, and the buttons to pick a photo, open my
 * creations and the privacy policy. Back shows the server's exit list with yes and no.
 */
public class PhotoLab_Home_Activity extends AppCompatActivity implements PhotoLabAppParser.AppListListener {
    /**
     * Method name the parser adds to the app-list address; the card list and the exit dialog both
     * load with it.
     */
    public static final String APP_LIST_METHOD = "app_list";
    /**
     * Request code that onActivityResult checks, so replies to any other request are ignored.
     */
    private static final int PICK_IMAGE = 1;

    RecyclerView rv_apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        rv_apps = (RecyclerView) findViewById(R.id.rv_apps);
        rv_apps.setLayoutManager(new LinearLayoutManager(this));
        // false marks this load as the card list; the answer arrives later through
        // OnAppListReceived.
        new PhotoLabAppParser().SelectAllApps(this, APP_LIST_METHOD, false);

        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoLab_Home_Activity.this, PhotoLAb_MyCreation.class));
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoLab_Home_Activity.this, Photolab_WebActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request or a reply with no content URI returns here and
        // leaves the editor closed.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream gives null for data that is not an image, and a URI that cannot be
            // opened throws and is logged. Both cases reach the null check below and do not open
            // the editor.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return;
        }
        ((App) getApplication()).setimage(bitmap);
        startActivity(new Intent(this, PhotoEffectActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen itself; it loads the list again with isExit true and
        // leaves leaving to the dialog's yes button.
        new PhotoLabAppParser().SelectAllApps(this, APP_LIST_METHOD, true);
    }

    @Override
    public void OnAppListReceived(ArrayList<App_List> appLists, boolean isExit) {
        if (!isExit) {
            // A null list leaves the card list with no adapter at all.
            if (appLists != null) {
                rv_apps.setAdapter(new AppList(this, appLists));
            }
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        // With no list the grid gets no adapter, but the dialog still shows, so yes and no keep
        // working when the server fails.
        if (appLists != null) {
            ((GridView) dialog.findViewById(R.id.grid_exit)).setAdapter(new AppListBack(this, appLists));
        }
        dialog.findViewById(R.id.btn_exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.btn_exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
