// Drives the app's screens under Robolectric, for the start command and the tests: opens an activity
// as Android would from an intent, and lets the main looper run until something shows.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Screens {

    /** Runs the main looper until the condition holds; false after ten seconds without it. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the screen starts, once it does; null after ten seconds. */
    public static Intent nextStarted(Activity screen) {
        return waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null)
                ? shadowOf(screen).getNextStartedActivity() : null;
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getSimpleName());
        return screen;
    }
}
