/*
 * A mutable holder for one app entry, with a getter and a setter for each of its three strings;
 * each stays null until its setter is called.
 */
package shimmer.photo.labeffect.devani.PhotoLab_model_Files;

/**
 * One app of the app-list server: its name, link and icon.
 */
public class App_List {
    private String appName;
    private String appUrl;
    private String appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
