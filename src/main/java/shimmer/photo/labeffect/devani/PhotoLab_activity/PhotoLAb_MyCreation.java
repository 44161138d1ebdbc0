/*
 * Shows the user's saved edited images as a two-column grid read from a folder on external
 * storage, with full-screen preview, share and delete actions that the Mycreation adapter reports
 * back by position. When ads are enabled, onCreate first tries a Facebook banner; on its error an
 * AdMob banner is added to the same container, and only if that also fails is the StartApp banner
 * shown, provided a StartApp id is set. The static IMAGEALLARY list is cleared and refilled before
 * the adapter is built. The preview, share and delete handlers all index into it by the adapter
 * position, so the list and the adapter must be changed together.
 */
package shimmer.photo.labeffect.devani.PhotoLab_activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.util.ArrayList;

import shimmer.photo.labeffect.devani.PhotoLabAdapter.Mycreation;
import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;
import shimmer.photo.labeffect.devani.R;
import shimmer.photo.labeffect.devani.ads.Devani_Infotech_Const;

public class PhotoLAb_MyCreation extends AppCompatActivity implements Mycreation.OnrvgalleyItemClick{

    ImageView iv_back;

    /**
     * Static list of absolute file paths shared with the adapter. Each callback's position
     * argument indexes it, so entries must stay in the order shown in the grid.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    RecyclerView rv_mycreation;
    Mycreation mycreationAdapter;

    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private Banner startAppBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_creation_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The whole ad block runs only when this flag is set. The rest of onCreate runs either
        // way.
        if (Devani_Infotech_Const.is_Ads_Active) {
            AdView adView = new AdView(this, Devani_Infotech_Const.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);


            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();

            // Looked up before the listener is attached so every callback below can hide or show
            // the StartApp banner.
            startAppBanner = (Banner)findViewById(R.id.startAppBanner);

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The Facebook banner failed, so an AdMob banner goes into the same container
                    // and the StartApp banner stays hidden while it loads.
                    LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container);
                    com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(PhotoLAb_MyCreation.this);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView1.setAdUnitId(Devani_Infotech_Const.ADMOB_BANNER_PUB_ID);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView1.loadAd(adRequest);
                    mAdView.addView(adView1);
                    startAppBanner.hideBanner();
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
// Code to be executed when an ad finishes loading.
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);

                            // The StartApp banner is the last fallback, when a StartApp id is set.
                            if (!Devani_Infotech_Const.START_APP_ID.equals("")) {
                                startAppBanner.showBanner();
                            }
                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A loaded Facebook banner keeps the StartApp banner hidden.
                    startAppBanner.hideBanner();
                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackClickListener());

        // Cleared first because the list is static and outlives this activity; without it,
        // reopening the screen would add every file again.
        IMAGEALLARY.clear();
        listAllImages(new File(Environment.getExternalStorageDirectory().getPath()+"/"+ Globals_Variables.Edit_Folder_name+"/"));

        rv_mycreation = (RecyclerView) findViewById(R.id.rv_mycreation);
        rv_mycreation.setHasFixedSize(true);
        rv_mycreation.setLayoutManager(new GridLayoutManager(this, 2));
        mycreationAdapter = new Mycreation(this, this, IMAGEALLARY);
        rv_mycreation.setAdapter(mycreationAdapter);

    }
    // Collects image files in reverse listing order, skipping files of 1 KB or less
    private void listAllImages(File filepath){
        File[] files = filepath.listFiles();
        if(files != null) {
            // Walks the listing from the end, so the grid shows files in reverse listing order.
            // For example, a listing of a, b, c becomes c, b, a. A null result means the folder is
            // missing or unreadable.
            for (int j = files.length-1; j >= 0; j--) {
                String ss=files[j].toString();
                File check=new File(ss);

                Log.d(check.length()+"",check.length()+"");
                // Files of 1024 bytes or less are only logged and skipped. A file of exactly 1024
                // bytes is dropped, while one of 1025 bytes goes on to the extension test.
                if(check.length()<=1024)
                {
                    Log.e("Invalid Image","Delete Image");
                }
                else if(check.toString().contains(".jpg")||check.toString().contains(".png")||check.toString().contains(".jpeg")) {
                    // The match tests whether the path contains the text anywhere, so a name like
                    // x.jpg.tmp also passes. It is case-sensitive, so .JPG files are left out.
                    IMAGEALLARY.add(ss);
                }
                System.out.println(ss);
            }
        }
        else
        {
            System.out.println("Empty Folder");
        }
    }
    @Override
    public void OnGalleyImageItemClick(int position) {
        // A new dialog is built on every tap, and its window is then styled before content is set.
        Dialog dialog = new Dialog(PhotoLAb_MyCreation.this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // the dialog fills the whole screen
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before setContentView, which comes after this.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.image_zoom);
        // Applied after the content is set so the window takes the full display size measured
        // above.
        dialog.getWindow().setLayout(width, height);

        ImageView iv_creationzoom = (ImageView) dialog.findViewById(R.id.iv_creationzoom);
        // The stored value is a plain file path, which parses to a scheme-less URI that the
        // ImageView opens as a file path.
        iv_creationzoom.setImageURI(Uri.parse(IMAGEALLARY.get(position)));
        dialog.show();
    }

    @Override
    public void OnGalleyShareItemClick(int position) {



        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        // The share text joins the folder name, the account link and this app's package name with
        // no separator between the last two.
        String ShareBody =  Globals_Variables.Edit_Folder_name+" Create By :"+Globals_Variables.accountLink+ getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(IMAGEALLARY.get(position))));
        startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
    }
    @Override
    public void OnGalleyDeleteItemClick(final int position) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PhotoLAb_MyCreation.this);
        alertDialog.setMessage("Are you sure you want delete this?");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The position was captured when the delete button was tapped. The file is
                        // removed from disk first, and the list entry is removed even if the file
                        // no longer exists.
                        File fD=new File(IMAGEALLARY.get(position));
                        if(fD.exists()){

                            fD.delete();
                        }
                        IMAGEALLARY.remove(position);
                        // A full refresh renumbers every row, so later callbacks get positions
                        // that match the shortened list.
                        mycreationAdapter.notifyDataSetChanged();
                        // Shows a notice once the last image has been deleted.
                        if(IMAGEALLARY.size()==0){
                            Toast.makeText(PhotoLAb_MyCreation.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        alertDialog.setNegativeButton("NO", new CancelClickListener());
        alertDialog.show();


    }
    /**
     * Used for the "NO" button; it only closes the dialog and leaves the file and list unchanged.
     */
    class CancelClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {


            dialog.cancel();

        }
    }
    @Override
    public void onBackPressed() {
        // System back closes this screen and opens the home activity, unlike the on-screen back
        // icon, which only finishes.
        finish();
        startActivity(new Intent(this, PhotoLab_Home_Activity.class));
    }
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
