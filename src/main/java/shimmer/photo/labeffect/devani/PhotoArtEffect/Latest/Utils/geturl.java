/*
 * Builds a URL-encoded form body from the params, POSTs it to the api_url string resource with the
 * method name appended, and reads the whole reply as one UTF-8 string. The work runs in an
 * AsyncTask, so getdata returns at once and the callback fires later on the main thread from
 * onPostExecute. Callers must wait for that callback and never read a result on return.
 */
package shimmer.photo.labeffect.devani.PhotoArtEffect.Latest.Utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import shimmer.photo.labeffect.devani.R;

/**
 * Posts the params as form fields to the effects API address plus the method, off the main thread,
 * and hands the answer's body, or null on any failure, to the callback on the main thread.
 */
public class geturl {

    public void getdata(final Context context, final MyAsyncTaskCallback callback, final ArrayList<param> params, final String method) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    StringBuilder form = new StringBuilder();
                    for (param p : params) {
                        if (form.length() > 0) form.append('&');
                        // Each name and value is percent-encoded as UTF-8, so a value such as "a
                        // b&c" goes out as "a+b%26c" and cannot split into extra fields; a null
                        // name or value throws, and the caller then gets null.
                        form.append(URLEncoder.encode(p.name, "UTF-8")).append('=').append(URLEncoder.encode(p.value, "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.api_url) + method).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // Any status other than 200, even another 2xx code, gives null without reading
                    // the body.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Reads in 4096-byte chunks until read returns -1, so a body of any length is
                    // kept whole.
                    for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                    in.close();
                    return body.toString("UTF-8");
                } catch (Exception e) {
                    // Encoding, address and network errors all land here and become a null result
                    // for the callback.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String body) {
                callback.onAsyncTaskComplete(body);
            }
        }.execute();
    }
}
