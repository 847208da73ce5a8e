/*
 * Sets up the home screen in onCreate: the toolbar and drawer toggle, a three-page banner pager,
 * and a games list that starts empty. matchesRecyclerSetup first attaches MatchesAdapter to
 * matchesList and then starts an asynchronous Firestore read. The read's callback appends one
 * Matches per document and notifies the adapter, so rows appear only after onCreate has returned.
 * The list is never cleared, and the read runs once per activity instance. Drawer taps start the
 * chosen screen and then close the drawer through the static field.
 */
package com.velsadex.crickexpert.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.velsadex.crickexpert.Adapter.MatchesAdapter;
import com.velsadex.crickexpert.Adapter.SliderAdapter;
import com.velsadex.crickexpert.Model.Matches;
import com.velsadex.crickexpert.Model.SliderModel;
import com.velsadex.crickexpert.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: a banner slider and the games from the Firestore "Matches" collection, ordered
 * by "index", with a drawer that opens the IPL schedule and the privacy policy.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so ContestCodeActivity can lock and unlock it; it refers to the most recent instance.
     */
    public static DrawerLayout drawer;
    private ViewPager bannerSliderViewPager;
    /**
     * Filled with three banners in onCreate before SliderAdapter receives it.
     */
    private List<SliderModel> sliderModelList = new ArrayList<>();
    private RecyclerView matches_recyclerview;
    /**
     * Shared by reference with matchesAdapter: the Firestore callback adds to this list, and after
     * notifyDataSetChanged the adapter shows whatever it holds.
     */
    private List<Object> matchesList = new ArrayList<>();
    private MatchesAdapter matchesAdapter;
    private FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registered so the toolbar icon follows the drawer as it opens and closes; syncState then
        // matches the icon to the drawer's current state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        bannerSliderViewPager = findViewById(R.id.banner_slider);
        sliderModelList.add(new SliderModel(R.drawable.banner1));
        sliderModelList.add(new SliderModel(R.drawable.banner2));
        sliderModelList.add(new SliderModel(R.drawable.banner3));
        bannerSliderViewPager.setAdapter(new SliderAdapter(sliderModelList));

        matches_recyclerview = findViewById(R.id.matches_recyclerview);
        matchesRecyclerSetup();
    }

    private void matchesRecyclerSetup() {
        matches_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        matchesAdapter = new MatchesAdapter(this, matchesList);
        matches_recyclerview.setAdapter(matchesAdapter);

        // Asynchronous: get() returns at once and the listener runs later on the main thread.
        // orderBy("index") sorts ascending, so index 1 comes before index 2 whatever the stored
        // order, and documents without an index field are left out.
        firebaseFirestore.collection("Matches").orderBy("index").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()){
                            for (QueryDocumentSnapshot document : task.getResult()){
                                // Every document needs gameName, backgroundColor and Img_url: get
                                // returns null for a missing field, and toString on it throws,
                                // which ends the loop before notifyDataSetChanged.
                                matchesList.add(new Matches(document.get("gameName").toString(),
                                        document.get("backgroundColor").toString(),
                                        document.get("Img_url").toString()));
                            }
                            // One refresh for the whole batch, after the loop.
                            matchesAdapter.notifyDataSetChanged();
                        }else {
                            // The exception's message is shown as is in a short toast.
                            String error = task.getException().getMessage();
                            Toast.makeText(MainActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any other item id starts nothing but still closes the drawer.
        switch (item.getItemId()){
            case R.id.nav_ipl_schedule:
                startActivity(new Intent(this, IplScheduleActivity.class));
                break;
            case R.id.nav_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
        // Uses the static field, which points at the drawer of the most recently created
        // MainActivity.
        drawer.closeDrawer(GravityCompat.START);
        // True marks the tap as handled.
        return true;
    }
}
