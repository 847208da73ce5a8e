/*
 * Builds MainActivity and runs the queued main-looper work so the Firestore callback fills the
 * games list. It then prints the title, the banner count, each laid-out game name and each drawer
 * item title. It asserts nothing, so it passes whatever the data holds.
 */
package com.velsadex.crickexpert;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.velsadex.crickexpert.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: MainActivity under Robolectric, the host here, reading the Firestore data file
 * named by -Dfirestore.data, and prints what its home screen shows. The README's start command
 * runs it; the test command does not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Banners: " + ((ViewPager) activity.findViewById(R.id.banner_slider)).getAdapter().getCount());
        RecyclerView games = activity.findViewById(R.id.matches_recyclerview);
        // Only laid-out children are printed; RecyclerView creates no views for rows below the
        // screen, so a long list is cut short.
        for (int i = 0; i < games.getChildCount(); i++) {
            System.out.println("Game: " + ((TextView) games.getChildAt(i).findViewById(R.id.game_name)).getText());
        }
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Items come in menu order, with titles as shown in the drawer.
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer: " + menu.getItem(i).getTitle());
        }
    }
}
