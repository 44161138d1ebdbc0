/*
 * Shows a full-screen splash while a background task posts the package name to an ad server. The
 * task copies the returned ad unit ids and ad-screen switch into the static fields of
 * Devani_Infotech_Const, initialises the StartApp SDK, and then opens either the ad screen or the
 * home screen. On the first run a second task reports the install to the server. A
 * SharedPreferences flag marks the install as counted, and a network error clears the flag so the
 * report is sent again on a later start.
 */
package shimmer.photo.labeffect.devani.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import shimmer.photo.labeffect.devani.PhotoLab_activity.PhotoLab_Home_Activity;
import shimmer.photo.labeffect.devani.R;

public class Ads_SplashActivity extends AppCompatActivity {
    /**
     * Preference key in the file named after the package; a true value means the install has been
     * counted.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    private Ads_SplashActivity mContext;
    /**
     * Written on AdIDFetch's background thread; the ad fields are copied only when the server
     * returns 1 here.
     */
    private int success = 0;
    public static final String HOST_URL = "http://adservice.example/prank_adservice/";
    String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = Ads_SplashActivity.this;

        // Turns off StartApp's own splash ad; the SDK itself is initialised later in AdIDFetch,
        // once the app id is known.
        StartAppAd.disableSplash();
        // With the default serial AsyncTask executor, this fetch runs before the counter task
        // queued below.
        new AdIDFetch().execute();

        // checkNewInstall returns false only when the flag was not yet set, so the counter is sent
        // once per install, apart from retries after a network error.
        if (!checkNewInstall())
            new UpdateDownloadCounter().execute();


    }

    // Returns whether the install was already recorded; records it on the first run.
    private boolean checkNewInstall() {
        SharedPreferences prefs = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);

        boolean install_pref = prefs.getBoolean(INSTALL_PREF, false);
        if (!install_pref) {
            // commit writes synchronously, so the flag is stored before the counter task can run.
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }

        return install_pref;
    }


    public void nextActivity() {

        // The comparison is case-sensitive: only exactly "YES" opens AdActivityFirst, and any
        // other value opens the home screen.
        if (Devani_Infotech_Const.AD_SCREEN_VISIBLE.equals("YES")) {
            Intent in = new Intent(this, AdActivityFirst.class);
            startActivity(in);
            // finish removes the splash, so Back from the next screen does not return here.
            finish();

        } else {
            Intent in = new Intent(this, PhotoLab_Home_Activity.class);
            startActivity(in);
            finish();
        }

    }

    private void updateDownloadCounter() {
        String adurl = Devani_Infotech_Const.HOST_URL+"updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String responseString = EntityUtils.toString(response.getEntity());
            result = responseString;
            Log.i("updateDownloadCounter: ", getPackageName() + "");
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
            // not reported: the next start tries again
            getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(INSTALL_PREF, false).commit();
        }

    }

    /**
     * Keeps the counter request off the main thread; its pre and post hooks add nothing.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... input) {
            updateDownloadCounter();
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }


    /**
     * Fetches the ad configuration in the background, then moves on to the next screen on the main
     * thread whether or not the fetch succeeded.
     */
    public class AdIDFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... input) {

            String adurl = HOST_URL + "getalladswithadid.php";
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(adurl);

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                String responseString = EntityUtils.toString(response.getEntity());

                Log.i("getAdDataExit:", mContext.getPackageName() + "");
                Log.i("Response AdPopup: ", responseString + "");

                // A reply that is not JSON throws JSONException, which is caught below, and every
                // ad field keeps its old value.
                JSONObject jsonObject = new JSONObject(responseString);
                success = jsonObject.getInt("success");
                if (success == 1) {
                    // getString throws on a missing key, so fields set before that key keep their
                    // new values, later ones keep their old values, and StartAppSDK.init is
                    // skipped.
                    JSONObject ad_id = jsonObject.getJSONObject("ad_data");
                    Devani_Infotech_Const.AD_SCREEN_VISIBLE = jsonObject.getString("is_ad_screen_active");
                    Devani_Infotech_Const.FB_NATIVE_PUB_ID1 = ad_id.getString("f_native_ad_id1");
                    Devani_Infotech_Const.FB_NATIVE_PUB_ID2 = ad_id.getString("f_native_ad_id2");
                    Devani_Infotech_Const.FB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("f_interstial_ad_id1");
                    Devani_Infotech_Const.FB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("f_interstial_ad_id2");
                    Devani_Infotech_Const.FB_BANNER_PUB_ID = ad_id.getString("f_banner_ad_id");
                    Devani_Infotech_Const.REWARD_VIDEO = ad_id.getString("g_reward_ad_id");


                    Devani_Infotech_Const.ADMOB_NATIVE_PUB_ID1 = ad_id.getString("g_native_ad_id1");
                    Devani_Infotech_Const.ADMOB_NATIVE_PUB_ID2 = ad_id.getString("g_native_ad_id2");
                    Devani_Infotech_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("g_interstial_ad_id1");
                    Devani_Infotech_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("g_interstial_ad_id2");
                    Devani_Infotech_Const.ADMOB_BANNER_PUB_ID = ad_id.getString("g_banner_ad_id");
                    Devani_Infotech_Const.START_APP_ID = ad_id.getString("start_app_id");

                    // Case is ignored here, so "yes" also passes true to init.
                    if (jsonObject.getString("is_ad_screen_active").equalsIgnoreCase("YES")) {
                        StartAppSDK.init(Ads_SplashActivity.this, Devani_Infotech_Const.START_APP_ID, true);
                    } else {
                        StartAppSDK.init(Ads_SplashActivity.this, Devani_Infotech_Const.START_APP_ID, false);
                    }


                }

            } catch (ClientProtocolException e) {

            } catch (IOException | JSONException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Routing uses whatever AD_SCREEN_VISIBLE holds once doInBackground has returned.
            nextActivity();
        }
    }
}
