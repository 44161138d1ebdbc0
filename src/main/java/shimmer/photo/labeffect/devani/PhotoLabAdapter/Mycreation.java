/*
 * Shows saved images from a list of paths, with each file's size in KB, and reports image, share
 * and delete taps to an OnrvgalleyItemClick listener. Share and delete may show a full-screen ad
 * first. The tap records the action and position, then tries the Facebook interstitial and after
 * that the AdMob one. When the ad closes, its callback runs the recorded action and starts loading
 * the next ad. If neither ad is loaded, the action runs at once. Both ads are rebuilt in every
 * onCreateViewHolder call, so all holders share the pair that was built last.
 */
package shimmer.photo.labeffect.devani.PhotoLabAdapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;
import shimmer.photo.labeffect.devani.R;
import shimmer.photo.labeffect.devani.ads.Devani_Infotech_Const;

public class Mycreation extends RecyclerView.Adapter<Mycreation.ViewHolder> {
    Context context;
    /**
     * Stays empty here. It only gives the initial capacity (0) of mSparseBooleanArray, while the
     * item count and binding use IMAGEALLARY.
     */
    ArrayList<String> imagegallary = new ArrayList<>();
    private int imageSize;
    OnrvgalleyItemClick objOnrvItemClick;
    /**
     * Image paths kept by reference from the constructor. The item count, the image and the size
     * label all read it by position.
     */
    ArrayList<String> IMAGEALLARY;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    private static LayoutInflater inflater = null;
    private Activity dactivity;
    SparseBooleanArray mSparseBooleanArray;
    // the tapped action that waits for the interstitial to close: 0 share, 1 delete
    private int clickedAction;
    // item whose share/delete waits for the interstitial to close
    private int clickedPosition;
    MediaMetadataRetriever metaRetriever;
    View vi;

    /**
     * Builds a request marked with a test device id and starts loading the AdMob interstitial.
     * This only works after onCreateViewHolder has created that ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public Mycreation(Context context, OnrvgalleyItemClick objOnrvItemClick, ArrayList<String> IMAGEALLARY) {
        this.context = context;
        this.objOnrvItemClick = objOnrvItemClick;
        this.IMAGEALLARY = IMAGEALLARY;

        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());
    }


    @Override
    public Mycreation.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each new holder replaces the field with a fresh AdMob interstitial. When ads are
        // inactive, it gets no unit id and never loads, so isLoaded stays false and taps run their
        // action directly.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);

        if (Devani_Infotech_Const.is_Ads_Active) {
            try {
                mInterstitialAd.setAdUnitId(Devani_Infotech_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Both ad listeners read clickedAction and clickedPosition when the ad
                        // closes, so they use the values from the last tap.
                        if (clickedAction == 0) {
                            objOnrvItemClick.OnGalleyShareItemClick(clickedPosition);
                        } else if (clickedAction == 1) {
                            objOnrvItemClick.OnGalleyDeleteItemClick(clickedPosition);
                        }
                        // Reloads right after closing so that the next share or delete tap can
                        // show an ad again.
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
                // The first load starts here. Later loads start from onAdClosed after each time
                // the ad is shown.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }


        // The Facebook interstitial is also created anew for each view holder, and the one before
        // is destroyed; loadAd runs before the listener is attached.
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(context, Devani_Infotech_Const.FB_INTRESTITIAL_AD_PUB_ID1);
        if (Devani_Infotech_Const.is_Ads_Active) {
            // The Facebook ad is only loaded when ads are active. Otherwise isAdLoaded stays false
            // and the click handlers fall through to AdMob or to the direct action.
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (clickedAction == 0) {
                            objOnrvItemClick.OnGalleyShareItemClick(clickedPosition);
                        } else if (clickedAction == 1) {
                            objOnrvItemClick.OnGalleyDeleteItemClick(clickedPosition);
                        }
                        // Reloads after each dismissal so the next tap can find a loaded ad.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {

            }
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_items, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_creationimage;
        ImageView imgShare, imgDelete;
        TextView img_size;
        String name, size1;
        int size;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_creationimage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            img_size = (TextView) itemView.findViewById(R.id.img_size);

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        holder.iv_creationimage.setImageURI(Uri.parse(IMAGEALLARY.get(position)));

        // The listener captures the bind-time position, so a tap reports that position until the
        // holder is bound again.
        holder.iv_creationimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnrvItemClick.OnGalleyImageItemClick(position);


            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before any ad shows because the close callbacks take the action from
                // these fields, not from the local position.
                clickedAction = 0;
                clickedPosition = position;
                // Ads are tried only when AD_SCREEN_VISIBLE equals "YES", ignoring case. Facebook
                // is checked first, then AdMob, and if neither is loaded the share runs
                // immediately.
                if (Devani_Infotech_Const.AD_SCREEN_VISIBLE.equalsIgnoreCase("YES")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        objOnrvItemClick.OnGalleyShareItemClick(position);
                    }
                } else {
                    objOnrvItemClick.OnGalleyShareItemClick(position);
                }

            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedAction = 1;
                clickedPosition = position;
                if (Devani_Infotech_Const.AD_SCREEN_VISIBLE.equalsIgnoreCase("YES")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else if (mInterstitialAd.isLoaded()) {

                        mInterstitialAd.show();

                    } else {
                        objOnrvItemClick.OnGalleyDeleteItemClick(position);
                    }
                } else {
                    // Unlike share, delete still shows a loaded AdMob ad when AD_SCREEN_VISIBLE is
                    // not "YES", and in that case the delete waits until that ad closes.
                    if (mInterstitialAd.isLoaded()) {

                        mInterstitialAd.show();

                    } else {
                        objOnrvItemClick.OnGalleyDeleteItemClick(position);
                    }
                }
            }
        });


        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Globals_Variables.Edit_Folder_name);

        // The name is the current time in yyyyMMdd_HHmmss form plus ".png". holder.name becomes
        // the folder name, a space, and this file name.
        String FileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File to = new File(dir, FileName);
        to.renameTo(to);
        holder.name = Globals_Variables.Edit_Folder_name + " " + FileName;


        File file = new File(IMAGEALLARY.get(position));

        // Integer division truncates. A 1536-byte file shows "1 KB", a file under 1024 bytes shows
        // "0 KB", and a missing file has length 0, which also shows "0 KB".
        long filelngth = file.length() / 1024; // size in KB

        String result = String.valueOf(filelngth);
        holder.img_size.setText(result + " KB");
    }


    @Override
    public int getItemCount() {
        return IMAGEALLARY.size();
    }

    /**
     * Each method receives the adapter position of the tapped item. Share and delete are called
     * either right after the tap or when an interstitial closes.
     */
    public interface OnrvgalleyItemClick {
        void OnGalleyImageItemClick(int position);

        void OnGalleyShareItemClick(int position);

        void OnGalleyDeleteItemClick(int position);
    }
}
