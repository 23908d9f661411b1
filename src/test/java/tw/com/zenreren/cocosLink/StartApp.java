/*
 * Finds the launcher activity through the package manager's launch intent and loads that class by
 * name. Robolectric then drives it through a normal launch, and the main looper is drained so
 * posted layout work has run. Finally the view tree is walked depth first, printing each view's
 * class, visibility and bounds, indented two spaces per level.
 */
package tw.com.zenreren.cocosLink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: `mvn -B -q test -Dtest=StartApp` launches the app's launcher activity as Android would
 * (create, start, resume, visible) and prints each view of its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * VISIBLE, INVISIBLE and GONE are 0, 4 and 8, so dividing the visibility by 4 gives the
     * indexes 0, 1 and 2.
     */
    private static final String[] VISIBILITY = {"VISIBLE", "INVISIBLE", "GONE"};

    @Test
    public void start() throws ClassNotFoundException {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest must declare an activity with the MAIN action and LAUNCHER category, or
        // there is no launch intent to follow.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).create().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        System.out.printf("%s%s %s at %d,%d size %dx%d%n", indent, view.getClass().getSimpleName(),
                VISIBILITY[view.getVisibility() / 4], view.getLeft(), view.getTop(), view.getWidth(), view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
