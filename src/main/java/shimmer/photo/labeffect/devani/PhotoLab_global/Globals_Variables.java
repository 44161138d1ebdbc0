package shimmer.photo.labeffect.devani.PhotoLab_global;

import android.content.Context;
import android.preference.PreferenceManager;

import shimmer.photo.labeffect.devani.ads.Devani_Infotech_Const;

public class Globals_Variables {
    public static String Edit_Folder_name = Devani_Infotech_Const.PHOTO_ALBUM;

    // the app-list server: GET strURL + method + "/" + APP_ID
    public static String strURL = "http://applist.example/api/";
    public static String APP_ID = "1";

    // set from the app-list server's answer
    public static String privacyPolicy = Devani_Infotech_Const.PRIVACY_POLICY;
    /**
     * This stays empty until the app-list answer sets it.
     */
    public static String accountLink = "";

    // path of the last saved image
    public static String url = "";

    public static void setPrefString(Context context, String key, String value) {
        // apply writes in the background, but the value can be read at once from the same
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
