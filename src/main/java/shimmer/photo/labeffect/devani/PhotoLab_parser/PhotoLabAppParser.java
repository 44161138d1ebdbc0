/*
 * Fetches a JSON app list from a server with Volley and hands it to the calling screen through
 * AppListListener. SelectAllApps builds a GET URL from Globals_Variables.strURL, the method name
 * and APP_ID. It caches the raw reply in preferences, copies the privacy and account links into
 * Globals_Variables, and converts the "data" array with SetAppListPropertiesFromJSONArray. The
 * context passed in must implement AppListListener, because every outcome, success or failure,
 * ends by casting it and calling OnAppListReceived, with null standing for any failure.
 */
package shimmer.photo.labeffect.devani.PhotoLab_parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;
import shimmer.photo.labeffect.devani.PhotoLab_model_Files.App_List;

public class PhotoLabAppParser {
    AppListListener objAppListListener;
    /**
     * Static, so one Volley queue built from the application context is shared by all parser
     * instances and does not keep an activity alive.
     */
    private static RequestQueue requestQueue;

    /**
     * Maps each element's application_name, application_link and icon_link into an App_List, in
     * array order. If any element is not an object or lacks one of these fields, the whole result
     * becomes null rather than a partial list. An empty array gives an empty list, not null.
     */
    public ArrayList<App_List> SetAppListPropertiesFromJSONArray(JSONArray jsonMasterArray) {
        ArrayList<App_List> lstAppMasters = new ArrayList<>();
        App_List objAppList;
        for (int i = 0; i < jsonMasterArray.length(); i++) {
            try {
                objAppList = new App_List();

                objAppList.setAppName(jsonMasterArray.getJSONObject(i).getString("application_name"));
                objAppList.setAppUrl(jsonMasterArray.getJSONObject(i).getString("application_link"));
                objAppList.setAppImage(jsonMasterArray.getJSONObject(i).getString("icon_link"));

                lstAppMasters.add(objAppList);

            } catch (Exception ex) {
                // Entries parsed so far are dropped; e.g. with three entries where the second
                // lacks icon_link, the first is discarded and null is returned.
                lstAppMasters = null;
                break;
            }
        }
        return lstAppMasters;
    }

    /**
     * isExit only chooses the preference key for the cached reply and is passed back unchanged to
     * the listener, so one listener can tell the two requests apart. The method returns at once,
     * and the listener runs later when the reply arrives.
     */
    public void SelectAllApps(final Context context, final String strMethodName, final boolean isExit) {
        try {

            // An empty JSONObject is passed as the body of this GET request.
            final JSONObject objJson = new JSONObject();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Globals_Variables.strURL + strMethodName + "/" + Globals_Variables.APP_ID, objJson,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponse1",response.toString());
                                if (response != null) {
                                    if(isExit){
                                        // The raw reply is stored before the status check, so a
                                        // reply whose status is false is cached too.
                                        Globals_Variables.setPrefString(context,"exit_json",response.toString());
                                    }else {
                                        Globals_Variables.setPrefString(context,"splash_json",response.toString());
                                    }
                                    if (response.getBoolean("status")) {
                                        // These links are set only when status is true; if
                                        // privacy_link or ac_link is missing, the exception ends
                                        // in the null callback below, after the reply was already
                                        // cached.
                                        Globals_Variables.privacyPolicy=response.getString("privacy_link");
                                        Globals_Variables.accountLink=response.getString("ac_link");
                                        JSONArray arrAppList = response.getJSONArray("data");
                                        if (arrAppList != null) {
                                            objAppListListener = (AppListListener) context;
                                            objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(arrAppList),isExit);
                                        } else {
                                            objAppListListener = (AppListListener) context;
                                            objAppListListener.OnAppListReceived(null,isExit);
                                        }
                                    } else {
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener.OnAppListReceived(null,isExit);
                                    }
                                } else {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener.OnAppListReceived(null,isExit);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived(null,isExit);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    objAppListListener = (AppListListener) context;
                    // Network errors, timeouts and error replies come here and are reported the
                    // same way as a bad payload: as a null list.
                    objAppListListener.OnAppListReceived(null,isExit);
                }
            });
            // One queue serves every call.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            // Any exception while building or queuing the request is reported through the same
            // listener before this method returns.
            e.printStackTrace();
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null,isExit);
        }
    }

    /**
     * Implemented by the screen passed as context. appLists is null on any failure and can be an
     * empty list when the server sends an empty data array.
     */
    public interface AppListListener {
        public void OnAppListReceived(ArrayList<App_List> appLists,boolean isExit);
    }

}
