/*
 * Robolectric tests of the contest list, ContestCodeActivity, and the add form,
 * AddDetailsActivity. Setup seeds one Firestore game and builds MainActivity, which also sets the
 * static drawer that the contest screen locks and unlocks. Each test writes its own entries with
 * push under a node named after the test. It opens the list with openGame, which runs the main
 * looper for three simulated seconds so database listeners deliver. It then checks the rows, the
 * clipboard, the form's field errors or the offline behavior. Distinct node titles keep one test's
 * entries out of another's list.
 */
package com.velsadex.crickexpert;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velsadex.crickexpert.Activity.AddDetailsActivity;
import com.velsadex.crickexpert.Activity.ContestCodeActivity;
import com.velsadex.crickexpert.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ContestCodesTest {
    /**
     * form() puts values[i] into FIELDS[i], so its arguments run team 1, team 2, code, prize pool,
     * entry fee, first prize, contest size, winners.
     */
    private static final int[] FIELDS = {R.id.input_team1, R.id.input_team2, R.id.input_contesy_code,
            R.id.input_total_amount, R.id.input_entry_amount, R.id.input_prize, R.id.input_contest_size, R.id.input_winners};
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // Only the home screen reads this; contest entries come from the Realtime Database,
        // written by push in each test.
        TestData.firestore("{\"Matches\": [{\"index\": 1, \"gameName\": \"Dream11\", \"backgroundColor\": \"#C62828\", \"Img_url\": \"\"}]}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued Firestore callback so the home list is filled before each test.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the contests of a game as a tap on its row does, and waits for the list. */
    private ActivityController<ContestCodeActivity> openGame(String gameName) {
        // The gameName extra names the database node to list; MainActivityTest shows it also
        // becomes the toolbar title.
        Intent intent = new Intent(main, ContestCodeActivity.class).putExtra("gameName", gameName);
        ActivityController<ContestCodeActivity> controller = Robolectric.buildActivity(ContestCodeActivity.class, intent).setup();
        // idleFor moves the looper clock ahead 3000 ms and runs every task posted or due within
        // that time, not only the tasks ready now as idle() would.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        return controller;
    }

    private static void push(String title, String team1, String team2, String code) {
        // push() creates a new child key under the title node for this one entry.
        DatabaseReference entry = FirebaseDatabase.getInstance().getReference().child(title).push();
        // All eight values are stored as strings, amounts included; the list prefixes amounts with
        // ₹, so PrizePool "450" is expected as "₹450" while ContestSize "10" shows as "10".
        String[][] children = {{"ContestCode", code}, {"ContestSize", "10"}, {"EntryFees", "50"}, {"FirstPrize", "200"},
                {"PrizePool", "450"}, {"TotalWinner", "3"}, {"Team1", team1}, {"Team2", team2}};
        for (String[] child : children) {
            entry.child(child[0]).setValue(child[1]);
        }
    }

    /** The row drawn at the top of the list. */
    private static View topRow(Activity activity) {
        // Picks the child with the smallest top edge instead of trusting child index, since index
        // order need not match screen order; with no laid-out child, getChildAt(0) is null and
        // getTop throws.
        RecyclerView list = activity.findViewById(R.id.codes_recyclerview);
        View top = list.getChildAt(0);
        for (int i = 1; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTop() < top.getTop()) top = list.getChildAt(i);
        }
        return top;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * lacks it.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Fills the add form in FIELDS order and submits it. */
    private static AddDetailsActivity form(Intent intent, String... values) {
        // setup() runs create, start and resume, so the fields accept text.
        AddDetailsActivity form = Robolectric.buildActivity(AddDetailsActivity.class, intent).setup().get();
        // Fewer values leave the later fields empty, as form(intent) with none leaves all eight;
        // more than eight would run past FIELDS and throw.
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
        // Only clicks; callers idle the looper when they need the save to finish.
        form.findViewById(R.id.btn_submit).performClick();
        return form;
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Calls the listener that pulling the list down calls (Robolectric runs no view animations). */
    private static void pullToRefresh(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        // Reflects on the private mListener, which setOnRefreshListener fills; a renamed field
        // throws NoSuchFieldException, and an unset one gives null, so onRefresh throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void browseShowsNewestEntryOnTop() {
        // OLD111 goes in first and NEW222 second; the later push must be drawn on top.
        push("Browse", "MI", "CSK", "OLD111");
        push("Browse", "RCB", "DC", "NEW222");
        ContestCodeActivity contests = openGame("Browse").get();
        assertEquals(2, ((RecyclerView) contests.findViewById(R.id.codes_recyclerview)).getChildCount());
        View top = topRow(contests);
        // The row title is Team1, " VS " and Team2 joined.
        assertEquals("RCB VS DC", text(top, R.id.contest_name));
        assertEquals("NEW222", text(top, R.id.tv_contest_code));
        assertEquals("₹450", text(top, R.id.tv_total_amount));
        assertEquals("₹50", text(top, R.id.tv_entry_amount));
        assertEquals("₹200", text(top, R.id.tv_1st_prize));
        assertEquals("10", text(top, R.id.tv_contest_size));
        assertEquals("3", text(top, R.id.tv_total_winners));
    }

    @Test
    public void copyPutsTheRowsCodeOnTheClipboard() {
        push("Copy", "MI", "CSK", "COPY333");
        topRow(openGame("Copy").get()).findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the bare contest code, with no team names.
        assertEquals("COPY333", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copy Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedContestShowsOnTopOfItsGame() {
        push("Add", "MI", "CSK", "OLD444");
        ActivityController<ContestCodeActivity> contests = openGame("Add");
        // The add button starts AddDetailsActivity; Robolectric records the intent instead of
        // launching it, so the test builds the form from it.
        contests.get().findViewById(R.id.add_contest_code_btn).performClick();
        Intent intent = shadowOf(contests.get()).getNextStartedActivity();
        assertEquals(AddDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Pause and stop as when the form covers the list, so the return runs through onRestart.
        contests.pause().stop();

        AddDetailsActivity form = form(intent, "KKR", "RR", "NEW555", "900", "100", "400", "10", "3");
        assertEquals("Add", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Within the three seconds the save completes, and the form finishes and reports
        // RESULT_OK.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Coming back must show the new entry on top without a new openGame; two rows in all means
        // the old entry appears once.
        contests.restart().start().resume();
        shadowOf(getMainLooper()).idle();
        View top = topRow(contests.get());
        assertEquals("KKR VS RR", text(top, R.id.contest_name));
        assertEquals("NEW555", text(top, R.id.tv_contest_code));
        assertEquals("₹900", text(top, R.id.tv_total_amount));
        assertEquals(2, ((RecyclerView) contests.get().findViewById(R.id.codes_recyclerview)).getChildCount());
    }

    @Test
    public void formChecksEveryFieldAtOnce() {
        // With no values every field is empty, and one submit marks all eight with errors, not
        // only the first empty one.
        AddDetailsActivity empty = form(new Intent().putExtra("titleOfMatche", "Rules"));
        assertEquals("Submit failed", ShadowToast.getTextOfLatestToast());
        for (int field : FIELDS) {
            assertTrue(((EditText) empty.findViewById(field)).getError() != null);
        }

        // a five-character code; prize pool equal to the entry fee; first prize, size and winners "0"
        AddDetailsActivity rejected = form(new Intent().putExtra("titleOfMatche", "Rules"), "MI", "CSK", "ABC12", "50", "50", "0", "0", "0");
        assertEquals("at least 6 characters", ((EditText) rejected.findViewById(R.id.input_contesy_code)).getError());
        for (int field : new int[]{R.id.input_total_amount, R.id.input_prize, R.id.input_contest_size, R.id.input_winners}) {
            assertEquals("please enter valid input", ((EditText) rejected.findViewById(field)).getError());
        }
        // The entry fee itself passes; a pool equal to the fee is flagged on the pool.
        assertNull(((EditText) rejected.findViewById(R.id.input_entry_amount)).getError());

        // an entry fee of "0" fails the prize pool too; a contest of size "1" has no room
        AddDetailsActivity zeroFee = form(new Intent().putExtra("titleOfMatche", "Rules"), "MI", "CSK", "ABC123", "500", "0", "100", "1", "2");
        assertEquals("please enter valid input", ((EditText) zeroFee.findViewById(R.id.input_entry_amount)).getError());
        assertEquals("please enter valid input", ((EditText) zeroFee.findViewById(R.id.input_total_amount)).getError());
        assertEquals("please enter valid input", ((EditText) zeroFee.findViewById(R.id.input_contest_size)).getError());
        assertNull(((EditText) zeroFee.findViewById(R.id.input_contesy_code)).getError());
        // Any field error keeps the form open.
        assertFalse(zeroFee.isFinishing());

        // text, not numbers, is compared: "00" and "-5" pass
        AddDetailsActivity accepted = form(new Intent().putExtra("titleOfMatche", "Rules"), "MI", "CSK", "ABC123", "00", "-5", "100", "2", "1");
        for (int field : FIELDS) {
            assertNull(((EditText) accepted.findViewById(field)).getError());
        }
        // With no errors, the save finishes the form within three simulated seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(accepted.isFinishing());
    }

    @Test
    public void offlineHidesTheListAndRefreshShowsItWhenBack() throws Exception {
        // Kept so the connection can be restored later in this test.
        NetworkInfo online = network().getActiveNetworkInfo();
        // A null active network is how the app is made to see no connection.
        shadowOf(network()).setActiveNetworkInfo(null);
        ContestCodeActivity contests = openGame("Offline").get();
        assertEquals(View.GONE, contests.findViewById(R.id.codes_recyclerview).getVisibility());
        assertEquals(View.GONE, contests.findViewById(R.id.add_contest_code_btn).getVisibility());
        assertEquals(View.VISIBLE, contests.findViewById(R.id.no_internet_connection).getVisibility());
        // Offline also locks the home drawer closed, read through the static MainActivity.drawer.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, MainActivity.drawer.getDrawerLockMode(GravityCompat.START));

        shadowOf(network()).setActiveNetworkInfo(online);
        SwipeRefreshLayout refresh = contests.findViewById(R.id.refresh_layout);
        // Refresh rechecks the connection and, now online, shows the list and button and unlocks
        // the drawer.
        pullToRefresh(refresh);
        assertEquals(View.VISIBLE, contests.findViewById(R.id.codes_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, contests.findViewById(R.id.add_contest_code_btn).getVisibility());
        assertEquals(View.GONE, contests.findViewById(R.id.no_internet_connection).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, MainActivity.drawer.getDrawerLockMode(GravityCompat.START));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void badTitleOrOfflineSubmitStoresNothing() {
        // A "." in the title, which Realtime Database paths do not accept, makes the save fail
        // while every field is valid.
        AddDetailsActivity badTitle = form(new Intent().putExtra("titleOfMatche", "Bad.Title"), "MI", "CSK", "ABC123", "500", "50", "100", "10", "3");
        // This toast comes right at the click, before the looper runs anything.
        assertEquals("Please,Re-Enter Contest code.", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The failure toast follows once queued work has run.
        assertEquals("Submit failed", ShadowToast.getTextOfLatestToast());
        assertFalse(badTitle.isFinishing());

        // offline at submit, back online before the check
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        AddDetailsActivity returned = form(new Intent().putExtra("titleOfMatche", "OfflineAdd"), "MI", "CSK", "ABC123", "500", "50", "100", "10", "3");
        // Online again before the looper runs, yet the form stays open with submit enabled; the
        // final count shows nothing was stored.
        shadowOf(network()).setActiveNetworkInfo(online);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(returned.isFinishing());
        assertTrue(returned.findViewById(R.id.btn_submit).isEnabled());

        shadowOf(network()).setActiveNetworkInfo(null);
        AddDetailsActivity offline = form(new Intent().putExtra("titleOfMatche", "OfflineAdd"), "MI", "CSK", "ABC123", "500", "50", "100", "10", "3");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Offline through the whole save: this toast appears, and submit stays usable.
        assertEquals("No internet connection found!", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.findViewById(R.id.btn_submit).isEnabled());
        assertFalse(offline.isFinishing());
        // Reading the node back shows that neither offline submit stored an entry.
        assertEquals(0, openGame("OfflineAdd").get().codeItemAdapter.getItemCount());
    }
}
