/*
 * Checks the home screen against two Firestore games stored out of index order: MPL with index 2
 * comes before Dream11 with index 1. Dream11 in the first row therefore shows that the list
 * follows orderBy, not storage order. The tests also check the toolbar title, the three banners
 * and both drawer items, and that tapping a game opens its contest list.
 */
package com.velsadex.crickexpert;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.velsadex.crickexpert.Activity.ContestCodeActivity;
import com.velsadex.crickexpert.Activity.IplScheduleActivity;
import com.velsadex.crickexpert.Activity.MainActivity;
import com.velsadex.crickexpert.Activity.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView games;

    @Before
    public void start() throws Exception {
        TestData.firestore("{\"Matches\": ["
                + "{\"index\": 2, \"gameName\": \"MPL\", \"backgroundColor\": \"#6A1B9A\", \"Img_url\": \"\"},"
                + "{\"index\": 1, \"gameName\": \"Dream11\", \"backgroundColor\": \"#C62828\", \"Img_url\": \"\"}]}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued Firestore callback so both rows exist when the tests start.
        shadowOf(getMainLooper()).idle();
        games = activity.findViewById(R.id.matches_recyclerview);
    }

    private String gameRow(int position) {
        // Needs a laid-out child at position; otherwise getChildAt gives null.
        return ((TextView) games.getChildAt(position).findViewById(R.id.game_name)).getText().toString();
    }

    @Test
    public void homeScreenListsGamesInIndexOrderAndDrawerOpensScreens() {
        assertEquals("Crick Expert", activity.getSupportActionBar().getTitle());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.banner_slider)).getAdapter().getCount());
        assertEquals(2, games.getChildCount());
        assertEquals("Dream11", gameRow(0));
        assertEquals("MPL", gameRow(1));

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Goes through the NavigationView listener, that is MainActivity.onNavigationItemSelected.
        menu.performIdentifierAction(R.id.nav_ipl_schedule, 0);
        // getNextStartedActivity removes the oldest recorded start, so the second check sees the
        // privacy screen.
        assertEquals(IplScheduleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAGameOpensItsContests() {
        // Row 1 is MPL after ordering; the tap must start ContestCodeActivity.
        games.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContestCodeActivity.class.getName(), intent.getComponent().getClassName());
        ContestCodeActivity contests = Robolectric.buildActivity(ContestCodeActivity.class, intent).setup().get();
        // The tapped game's name becomes the contest screen's title.
        assertEquals("MPL", contests.getSupportActionBar().getTitle());
    }
}
