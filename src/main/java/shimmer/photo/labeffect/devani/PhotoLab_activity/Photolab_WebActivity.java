/*
 * Shows a privacy-policy page in a WebView with JavaScript enabled, loading the address held in
 * Globals_Variables.privacyPolicy. The web client keeps http and https navigation inside the view,
 * sends any other scheme out through an ACTION_VIEW intent, and shows load errors as a short
 * toast. The back image simply closes the screen.
 */
package shimmer.photo.labeffect.devani.PhotoLab_activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import shimmer.photo.labeffect.devani.PhotoLab_global.Globals_Variables;
import shimmer.photo.labeffect.devani.R;

public class Photolab_WebActivity extends AppCompatActivity {
    WebView webPrivacyPolicy;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        ImageView iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackClickListener());
        webPrivacyPolicy =(WebView)findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = webPrivacyPolicy.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webPrivacyPolicy.setWebViewClient(new PrivacyWebClient());
        Log.e("privacy"," "+Globals_Variables.privacyPolicy);
        // The address is read once here, so a change made to the shared field after this screen
        // opens does not reload the page.
        webPrivacyPolicy.loadUrl(Globals_Variables.privacyPolicy);
    }



    class PrivacyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the page itself, while true tells it the URL
            // was already handled elsewhere.
            boolean b = false;
            // Non-web schemes are handed to an external app
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no installed app handles the scheme; the page stays
                    e.printStackTrace();
                }
                // True is returned even when no activity was found, so the WebView never tries to
                // load a non-web scheme itself.
                b = true;
            }
            return b;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // This is the older error callback that takes an int code, and description is the
            // WebView's own text for the failure.
            Toast.makeText(Photolab_WebActivity.this, description,
                    Toast.LENGTH_SHORT).show();
        }
    }

    class BackClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // Finishing pops this activity and returns to the screen that launched it.
            finish();
        }
    }


}
