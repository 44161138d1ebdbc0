package shimmer.photo.labeffect.devani.ads;

import java.util.ArrayList;

/**
 * One "more apps" entry of the ad server; the exit screen's list is shared through the static
 * exit list, which is empty until one is stored.
 */
public class Ads_MoreApps {
    /**
     * This is shared across screens. It starts empty and is never null unless a null list is
     * stored.
     */
    private static ArrayList<Ads_MoreApps> arrAdDataExit = new ArrayList<>();

    private String app_name;
    private String package_name;
    private String app_icon;
    private String icon_uri;

    public static ArrayList<Ads_MoreApps> getArrAdDataExit() {
        return arrAdDataExit;
    }

    /**
     * The given list itself is kept, not copied, so later changes to it show through the getter.
     */
    public static void setArrAdDataExit(ArrayList<Ads_MoreApps> arrAdData) {
        arrAdDataExit = arrAdData;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getIcon_uri() {
        return icon_uri;
    }
}
