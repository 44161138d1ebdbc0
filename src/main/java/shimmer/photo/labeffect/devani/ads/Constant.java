/*
 * Stores two integer flags in separate private SharedPreferences files. The getters return 0 when
 * nothing was saved or when reading fails. The setters write with apply, so the saved value is
 * visible to a later get in the same process before it reaches disk.
 */
package shimmer.photo.labeffect.devani.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {
    /**
     * These are file names; both files keep their number under the same key "value".
     */
    private static final String PRIVACYPOLOCY = "setapi_key";
    private static final String PERMISSION = "permission_key";

    public static void setprivacypolocy(Context cntxt, int value) {
        SharedPreferences sharedpreferences = cntxt.getSharedPreferences(PRIVACYPOLOCY, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", value);
        editor.apply();
    }

    public static int getprivacypolocy(Context ctx) {
        int restoredText = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PRIVACYPOLOCY, Context.MODE_PRIVATE);
            restoredText = prefs.getInt("value", 0);
        } catch (Exception ignored) {

        }
        return restoredText;
    }

    public static void setPermission(Context cntxt, int value) {
        SharedPreferences sharedpreferences = cntxt.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", value);
        editor.apply();
    }

    public static int getPermission(Context ctx) {
        int restoredText = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE);
            restoredText = prefs.getInt("value", 0);
        } catch (Exception ignored) {

        }
        return restoredText;
    }
}
