/*
 * Entry screen whose start button opens the home screen on top of it. Back does not close this
 * screen but opens the exit screen instead.
 */
package shimmer.photo.labeffect.devani.ads;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import shimmer.photo.labeffect.devani.PhotoLab_activity.PhotoLab_Home_Activity;
import shimmer.photo.labeffect.devani.R;

/**
 * Start screen: the start button opens the home screen, back opens the exit screen.
 */
public class AdActivityFirst extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_first);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdActivityFirst.this, PhotoLab_Home_Activity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Because back starts a new screen instead of finishing, this activity stays in the stack
        // under the exit screen.
        startActivity(new Intent(this, AdActivityLast.class));
    }
}
