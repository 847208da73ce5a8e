/*
 * Tests the IPL schedule list, the policy page and how each screen closes. In the schedule data a
 * document's ID is the number of rows it gets, so row order also shows that the list follows
 * index. A failed read is forced by pointing at a data file that does not exist. Each screen is
 * then built in turn and must finish on the up arrow, and the form must also finish on back.
 */
package com.velsadex.crickexpert;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsadex.crickexpert.Activity.AddDetailsActivity;
import com.velsadex.crickexpert.Activity.ContestCodeActivity;
import com.velsadex.crickexpert.Activity.IplScheduleActivity;
import com.velsadex.crickexpert.Activity.MainActivity;
import com.velsadex.crickexpert.Activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAndPolicyTest {

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void scheduleRowsComeInIndexOrderRepeatedIdTimes() throws Exception {
        // Sorted by index: Match 1 (ID 2) gives two rows, Skipped (ID 0) none and Match 3 (ID 1)
        // one, three rows in all.
        TestData.firestore("{\"IPL\": ["
                + "{\"index\": 3, \"ID\": 1, \"MatchNumber\": \"Match 3\", \"Team1\": \"KKR\", \"Team2\": \"XYZ\", \"MatchDate\": \"21 Sep\"},"
                + "{\"index\": 2, \"ID\": 0, \"MatchNumber\": \"Skipped\", \"Team1\": \"RR\", \"Team2\": \"DC\", \"MatchDate\": \"20 Sep\"},"
                + "{\"index\": 1, \"ID\": 2, \"MatchNumber\": \"Match 1\", \"Team1\": \"MI\", \"Team2\": \"CSK\", \"MatchDate\": \"19 Sep\"}]}");
        IplScheduleActivity schedule = Robolectric.buildActivity(IplScheduleActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = schedule.findViewById(R.id.rv_ipl_schedule);
        assertEquals(3, list.getChildCount());
        assertEquals("Match 1", text(list, 0, R.id.match_number));
        assertEquals("Match 1", text(list, 1, R.id.match_number));
        assertEquals("Match 3", text(list, 2, R.id.match_number));
        assertEquals("KKR", text(list, 2, R.id.tv_team1));
        assertEquals("21 Sep", text(list, 2, R.id.match_date));
        // Row 0's team1 is MI and row 2's team2 is XYZ; the test pins their background tints.
        assertEquals(Color.parseColor("#2b459b"), list.getChildAt(0).findViewById(R.id.tv_team1).getBackgroundTintList().getDefaultColor());
        assertEquals(Color.parseColor("#121212"), list.getChildAt(2).findViewById(R.id.tv_team2).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void failedScheduleReadToastsItsMessage() {
        // A data file that does not exist makes the read fail; the toast shows the exception's
        // message, which must contain the file name.
        System.setProperty("firestore.data", "missing-firestore.json");
        Robolectric.buildActivity(IplScheduleActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing-firestore.json"));
    }

    @Test
    public void policyShowsTheBundledPage() throws Exception {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The page is loaded from the app's assets through the android_asset scheme.
        assertEquals("file:///android_asset/policy.html", shadowOf((WebView) policy.findViewById(R.id.Privacy)).getLastLoadedUrl());
        // open throws if policy.html is missing from the assets, which fails the test.
        policy.getAssets().open("policy.html").close();
    }

    @Test
    public void upClosesEveryScreenAndBackClosesTheForm() throws Exception {
        // Empty data lets MainActivity start; it sets the static drawer that ContestCodeActivity
        // uses.
        TestData.firestore("{}");
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Class<? extends Activity> screen : new Class[]{ContestCodeActivity.class, AddDetailsActivity.class,
                IplScheduleActivity.class, PrivacyPolicyActivity.class}) {
            // Every screen gets the same intent; gameName "Up" gives ContestCodeActivity a node to
            // read.
            Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("gameName", "Up")).setup().get();
            // android.R.id.home is the toolbar's up arrow item.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            // The class name labels which screen did not finish.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
        AddDetailsActivity form = Robolectric.buildActivity(AddDetailsActivity.class).setup().get();
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }
}
