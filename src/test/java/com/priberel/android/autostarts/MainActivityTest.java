/*
 * Launches whichever activity the manifest's launcher intent names under Robolectric, then checks
 * that it shows the list views, carries the app name as its title and has every action bar item in
 * its options menu.
 */
package com.priberel.android.autostarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void theLauncherIntentOpensTheListScreenWithTheActionBarMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the launcher intent, not naming MainActivity, ties the test to the
        // manifest; a null intent means no activity is declared as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        // The component's class name is loaded by reflection, and asSubclass throws unless it is
        // an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through its start-up callbacks, so its layout and options menu
        // exist before they are checked.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        assertNotNull(activity.findViewById(android.R.id.list));
        assertNotNull(activity.findViewById(R.id.empty_text));
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Each missing item fails with its resource name as the message.
        for (int id : new int[] {R.id.search, R.id.grouping, R.id.view, R.id.expand, R.id.reload, R.id.help}) {
            assertNotNull(context.getResources().getResourceName(id), menu.findItem(id));
        }
        System.out.println("Opened " + launch.getComponent().flattenToShortString() + ": " + activity.getTitle());
    }
}
