/*
 * Mutable static settings shared across the app. The ad ids and the ad-screen switch are filled in
 * by the splash screen's AdIDFetch task from the server reply, and the link and album strings are
 * preset. Being plain statics, the values last only while the process lives.
 */
package shimmer.photo.labeffect.devani.ads;

public class Devani_Infotech_Const {


    public static String MORE_APP = "https://play.google.com/store/apps/developer?id=Example Developer";

    public static String START_APP_ID = "";
    public static String FB_BANNER_PUB_ID = "";

    public static String FB_INTRESTITIAL_AD_PUB_ID1 = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID2 = "";

    public static String FB_NATIVE_PUB_ID1 = "";
    public static String FB_NATIVE_PUB_ID2 = "";

    public static String ADMOB_BANNER_PUB_ID = "";

    public static String ADMOB_NATIVE_PUB_ID1 = "";
    public static String ADMOB_NATIVE_PUB_ID2 = "";


    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1 = "";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "";


    public static boolean is_Ads_Active = true;
    /**
     * The splash screen compares this with "YES" to choose its next activity.
     */
    public static String AD_SCREEN_VISIBLE = "";

    public static String PRIVACY_POLICY = "https://privacy.example/privacy-policy.html";
    /**
     * Base for the download-counter request; AdIDFetch uses the splash activity's own HOST_URL.
     */
    public static String HOST_URL="http://adservice.example/prank_adservice/";

    public static String REWARD_VIDEO="";

    public static String PHOTO_ALBUM = "Photo Lab Effect";

    public static String ADMOB_APP_ID="";


}
