/*
 * Lists the contest records stored under one match's node in Realtime Database and opens
 * AddDetailsActivity to add more. The match title arrives as the "gameName" extra and is set as
 * the toolbar title. That toolbar title is then read back both as the query path and as the extra
 * handed to AddDetailsActivity, so listing and adding use the same node. A FirebaseUI adapter is
 * built in onCreate, listens between onStart and onStop, and is attached to the list only after
 * 3000 ms. Connectivity at creation and on each swipe refresh decides whether the list and add
 * button or the no-connection image are shown, and whether MainActivity's static drawer is locked.
 */
package com.velsadex.crickexpert.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.velsadex.crickexpert.Adapter.CodeItemAdapter;
import com.velsadex.crickexpert.Model.CodeItem;
import com.velsadex.crickexpert.R;

import java.util.ArrayList;

public class ContestCodeActivity extends AppCompatActivity {

    private RecyclerView codeItem_recyclerview;
    private ImageView add_contest_code_btn,no_internet_connection;
    private SwipeRefreshLayout swipeRefreshLayout;
    public String title;
    private LinearLayout info_container;
    private ProgressBar progressBar;
    public CodeItemAdapter codeItemAdapter;
    private NetworkInfo networkInfo;
    private ConnectivityManager connectivityManager;
    /**
     * Cleared on each refresh; the adapter gets its rows from its query options, not from this
     * list.
     */
    public ArrayList<Object> codeItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_code);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String titleOfMatch = getIntent().getStringExtra("gameName");
        getSupportActionBar().setTitle(titleOfMatch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        codeItem_recyclerview = findViewById(R.id.codes_recyclerview);
        add_contest_code_btn = findViewById(R.id.add_contest_code_btn);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        progressBar = findViewById(R.id.progressBar);
        info_container = findViewById(R.id.info_container);
        no_internet_connection=findViewById(R.id.no_internet_connection);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                reloadPage();
            }
        });

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()){
            // Writes to a static field of MainActivity, which must already be set when this screen
            // starts or this line throws.
            MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            no_internet_connection.setVisibility(View.GONE);
            codeItem_recyclerview.setVisibility(View.VISIBLE);
            add_contest_code_btn.setVisibility(View.VISIBLE);
        }else {
            MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            add_contest_code_btn.setVisibility(View.GONE);
            codeItem_recyclerview.setVisibility(View.GONE);
            no_internet_connection.setVisibility(View.VISIBLE);
        }

        add_contest_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContestCodeActivity.this, AddDetailsActivity.class);
                // The extra key must match the one AddDetailsActivity reads, so new records land
                // under the node listed here.
                intent.putExtra("titleOfMatche", getSupportActionBar().getTitle().toString());
                startActivity(intent);
            }
        });
        // Runs in onCreate so that codeItemAdapter exists before onStart calls startListening on
        // it.
        codeRecyclerSetup();
    }

    /**
     * Reuses the manager fetched in onCreate. When online it only rebinds rows from the adapter's
     * current data and does not rebuild the query; both branches stop the refresh spinner.
     */
    private void reloadPage() {
        networkInfo = connectivityManager.getActiveNetworkInfo();
        codeItemList.clear();
        if (networkInfo != null && networkInfo.isConnected()){
            MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            no_internet_connection.setVisibility(View.GONE);
            codeItem_recyclerview.setVisibility(View.VISIBLE);
            add_contest_code_btn.setVisibility(View.VISIBLE);
            codeItemAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }else {
            MainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            Toast.makeText(this, "No internet connection found!", Toast.LENGTH_SHORT).show();
            codeItem_recyclerview.setVisibility(View.GONE);
            add_contest_code_btn.setVisibility(View.GONE);
            no_internet_connection.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void codeRecyclerSetup() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // With reverse layout the last adapter item is drawn at the top, and since push keys sort
        // by creation time, the newest contest appears first.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        codeItem_recyclerview.setLayoutManager(manager);

        // The node queried is the toolbar title, the same key that AddDetailsActivity writes
        // under.
        FirebaseRecyclerOptions<CodeItem>options =new FirebaseRecyclerOptions.Builder<CodeItem>().setQuery(FirebaseDatabase.getInstance()
                .getReference()
                .child(getSupportActionBar().getTitle().toString()),CodeItem.class).build();


        codeItemAdapter = new CodeItemAdapter(options);
        codeItemAdapter.notifyDataSetChanged();

        // The adapter is attached and the spinner hidden 3000 ms after creation, whether or not
        // data has arrived by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                codeItem_recyclerview.setAdapter(codeItemAdapter);
                codeItemAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }, 3000);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with stopListening in onStop, so the database listener only runs while the screen
        // is visible.
        codeItemAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        codeItemAdapter.stopListening();
        // stopListening empties the adapter without telling the list; rows still shown would then
        // hold stale positions when listening starts again.
        codeItemAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:{
               finish();
                return  true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
