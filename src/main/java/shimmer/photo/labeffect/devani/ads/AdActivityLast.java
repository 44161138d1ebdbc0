/*
 * Shows an exit screen that asks the user whether to leave the app or stay, with a three-column
 * grid of promoted apps fetched from a server and an optional interstitial ad. On create it sets
 * up the ad when Devani_Infotech_Const.is_Ads_Active is true and wires the yes and no buttons. It
 * then loads the promoted list on a background AsyncTask that posts the package name, parses the
 * JSON reply into Ads_MoreApps entries and stores them through Ads_MoreApps.setArrAdDataExit.
 * showAd reads that stored list back and binds it to AdViewAdapter, whose items open the store
 * listing of the tapped package. Choosing to stay, pressing back, or closing the interstitial each
 * start AdActivityFirst.
 */
package shimmer.photo.labeffect.devani.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shimmer.photo.labeffect.devani.R;

public class AdActivityLast extends AppCompatActivity {
    private Button exit_yes, exit_no;
    private TextView tvprivacyandpolicy;
    private RecyclerView recycle_exit;
    private CardView card_id;
    private RelativeLayout releblink,rlayout_id;
    /**
     * Filled in the background by getAdDataExit, then replaced in showAd by the list held in
     * Ads_MoreApps, so the click handler reads the same list the adapter shows.
     */
    ArrayList<Ads_MoreApps> arrAdData = new ArrayList<Ads_MoreApps>();
    /**
     * Holds the server's success flag from the last fetch; only the value 1 leads to parsing the
     * data array.
     */
    int success = 0;
    MediaPlayer mPlayer;
    private InterstitialAd mInterstitialAd;

    /**
     * Each call starts a new ad load. It is called once at creation and again after every close,
     * so the next tap on "no" can show a fresh ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_close);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Created even when ads are off, so the no button's isLoaded check always has an object.
        // With ads off no load is requested, and the user goes straight to AdActivityFirst.
        mInterstitialAd = new InterstitialAd(this);
        rlayout_id=(RelativeLayout) findViewById(R.id.rlayout_id);

        if (Devani_Infotech_Const.is_Ads_Active) {


            // Any exception while setting up the ad is ignored, and the screen keeps working
            // without an interstitial.
            try {
                //set the AD Unit ID
                mInterstitialAd.setAdUnitId(Devani_Infotech_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Reached only after the interstitial was shown and then dismissed, so
                        // when an ad was loaded the user sees it before reaching AdActivityFirst.
                        Intent intent = new Intent(AdActivityLast.this,
                                AdActivityFirst.class);

                        startActivity(intent);

                        requestNewInterstitial();

                    }

                });

                requestNewInterstitial();

            } catch (Exception e) {
            }
        }
        exit_yes = (Button) findViewById(R.id.exit_yes);
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        exit_no = (Button) findViewById(R.id.exit_no);
        exit_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the launcher's home activity hides the app, and finish then removes
                // only this exit screen.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finish();

            }
        });

        exit_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLoaded is false while an ad is still loading or failed to load, and in that
                // case the user goes straight to AdActivityFirst.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    Intent intent = new Intent(AdActivityLast.this, AdActivityFirst.class);
                    startActivity(intent);

                }


            }
        });


        recycle_exit = (RecyclerView) findViewById(R.id.recycle_exit);
        recycle_exit.setHasFixedSize(true);
        // Freezing layout blocks scrolling and layout passes on the grid until setAdapter, which
        // lifts the freeze, so the adapter set later still lays out and binds rows.
        recycle_exit.setLayoutFrozen(true);
        // Three columns with rows stacked vertically; for example, nine entries fill three rows.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        recycle_exit.setLayoutManager(llm);
        // When no entries are held yet, the list is fetched in the background, and showAd runs
        // afterwards from onPostExecute on the main thread.
        if (arrAdData.size() > 0) {
            showAd();
        } else {
            new AdDataExitFetch().execute();
        }


    }

    /**
     * Runs on the AsyncTask's background thread, so it does no view work. It posts this app's
     * package name as the form field packagename to HOST_URL plus getalladswithadid.php. It
     * expects JSON with an integer success and a data array of objects that have app_name,
     * package_name and app_icon.
     */
    private void getAdDataExit() {
        String adurl = Devani_Infotech_Const.HOST_URL + "getalladswithadid.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    3);

            // Post data
            nameValuePairs.add(new BasicNameValuePair(
                    "packagename",
                    getPackageName()));
            // UrlEncodedFormEntity sends the pair as a form-encoded request body.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String result = EntityUtils.toString(entity);
            Log.e("Response AdPopup: ", result + "");

            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                success = jsonObject.getInt("success");
                if (success == 1) {

                    JSONArray jsonArray_top = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray_top.length(); i++) {
                        JSONObject jsonObject_top = jsonArray_top
                                .getJSONObject(i);
                        String app_name = jsonObject_top
                                .getString("app_name");
                        // Only a tab followed by a space is removed, wherever it appears; e.g.
                        // "Photo\t Editor" becomes "PhotoEditor".
                        app_name = app_name.replace("\t ",
                                "");
                        String package_name = jsonObject_top
                                .getString("package_name");
                        String app_icon = jsonObject_top
                                .getString("app_icon");
                        Ads_MoreApps adData = new Ads_MoreApps();
                        adData.setApp_name(app_name);
                        adData.setPackage_name(package_name);
                        adData.setApp_icon(app_icon);
                        arrAdData.add(adData);
                        // Handing the list to Ads_MoreApps is what lets showAd find the entries,
                        // since showAd reads the list back from there rather than from this field.
                        Ads_MoreApps.setArrAdDataExit(arrAdData);
                    }
                }

            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {

            // Only JSON errors are logged, while network and protocol failures pass silently. In
            // each case the entries parsed before the failure stay in arrAdData, and showAd still
            // runs afterwards.
            Log.e("Error", e.toString());
        }
    }

    private void showAd() {
        // Replaces the field with the list kept in Ads_MoreApps, so the adapter and the click
        // handler below both index the same list.
        arrAdData = Ads_MoreApps.getArrAdDataExit();
        boolean isAdVisible = false;
        // An empty list leaves the grid without an adapter, so it shows no items.
        if (arrAdData.size() > 0) {
            isAdVisible = true;
        }

        if (isAdVisible) {
            AdViewAdapter adViewAdapter = new AdViewAdapter(this, arrAdData);
            recycle_exit.setAdapter(adViewAdapter);
            // The position passed to onItemClicked is used as an index into arrAdData, so it must
            // follow the adapter's order.
            Ads_ClickManager.addTo(recycle_exit).setOnItemClickListener(
                    new Ads_ClickManager.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            gotoAppStore(arrAdData.get(position)
                                    .getApp_name(), arrAdData.get(position).getPackage_name());
                            arrAdData.get(position).getIcon_uri();

                        }
                    });
        } else {
            callWhenAdNotVisible();
        }
    }

    private void callWhenAdNotVisible() {
    }

    /**
     * Tries the market: URI first, so an installed store app opens the listing. If no activity
     * handles that URI, it falls back to the store's web page for the same package.
     */
    private void gotoAppStore(String appname, String packagename) {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + packagename)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it starts AdActivityFirst on top of it.
        Intent intent = new Intent(AdActivityLast.this, AdActivityFirst.class);
        startActivity(intent);

    }


    /**
     * Binds each Ads_MoreApps entry to a grid cell and colours the cells in a repeating cycle. The
     * drawable and colour arrays are filled from the enclosing activity's resources when the
     * adapter is constructed.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<Ads_MoreApps_Holder> {
        ArrayList<Ads_MoreApps> data = new ArrayList<Ads_MoreApps>();
        Context context;

        /**
         * Both style arrays hold nine entries, and onBindViewHolder uses one index into both, so
         * the two must stay the same length.
         */
        private Drawable[] backgrounds = {
                getResources().getDrawable(R.drawable.adbg1), getResources().getDrawable(R.drawable.adbg2),
                getResources().getDrawable(R.drawable.adbg3), getResources().getDrawable(R.drawable.adbg4), getResources().getDrawable(R.drawable.adbg5),
                getResources().getDrawable(R.drawable.adbg6), getResources().getDrawable(R.drawable.adbg7),
                getResources().getDrawable(R.drawable.adbg8), getResources().getDrawable(R.drawable.adbg9)
        };


        private int backgroundcolors[] =
                new int[]{
                        getResources().getColor(R.color.back1),getResources().getColor(R.color.back2),
                        getResources().getColor(R.color.back3),getResources().getColor(R.color.back4),
                        getResources().getColor(R.color.back5),getResources().getColor(R.color.back6),
                        getResources().getColor(R.color.back7),getResources().getColor(R.color.back8),
                        getResources().getColor(R.color.back9)
                };

        public AdViewAdapter() {

        }

        public AdViewAdapter(Context context, ArrayList<Ads_MoreApps> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public Ads_MoreApps_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_adview_listitem, parent, false);
            Ads_MoreApps_Holder viewHolder = new Ads_MoreApps_Holder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(Ads_MoreApps_Holder holder, int position) {
            // Position modulo nine picks the style; e.g. position 10 gives 10 % 9 = 1, which
            // selects the second drawable and the second colour.
            int colorPos = position % backgrounds.length;
            holder.llmain_ad.setBackground(backgrounds[colorPos]);
            Ads_MoreApps adData = data.get(position);
            // Picasso loads the icon from the app_icon URL asynchronously into the cell's image
            // view.
            Picasso.with(context).load(adData.getApp_icon()).into(holder.appicon);

            holder.appname.setText(adData.getApp_name());
            holder.appname.setBackgroundColor(backgroundcolors[colorPos]);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Runs the blocking HTTP call off the main thread. onPostExecute then calls showAd back on the
     * main thread, where the RecyclerView may be changed.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataExit();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();

        }
    }


}
