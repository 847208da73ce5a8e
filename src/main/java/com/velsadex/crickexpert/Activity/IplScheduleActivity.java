/*
 * Shows the IPL match schedule from the Firestore "IPL" collection and mixes native ads into the
 * list. ipllist is shared with IplAdapter and holds both IPL rows and UnifiedNativeAd objects, so
 * rows and ads are inserted into the one list the adapter draws. loadNativeAds collects ads into
 * mNativeAds, and insertAdsInSchedule places them once the loader reports that its request is
 * finished. Ads are requested twice: once in onCreate and again after the schedule query succeeds.
 */
package com.velsadex.crickexpert.Activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.velsadex.crickexpert.Adapter.IplAdapter;
import com.velsadex.crickexpert.Model.IPL;
import com.velsadex.crickexpert.R;

import java.util.ArrayList;
import java.util.List;

public class IplScheduleActivity extends AppCompatActivity {
    private RecyclerView ipl_recyclerview;
    private List<Object> ipllist = new ArrayList<>();
    private IplAdapter iplAdapter;
    int i = 0;
    private NetworkInfo networkInfo;
    private ConnectivityManager connectivityManager;
    private ProgressBar progressBar;
    public static final int Item_PER_ADS = 2;
    // The most ads that one loadAds request may ask for.
    public static final int NUMBER_OF_ADS = 5;
    /**
     * Ads from both requests collect here, and insertAdsInSchedule reads them starting from index
     * 0 each time.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;
    private FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipl_schedule);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("IPL Schedule 2020");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ipl_recyclerview = findViewById(R.id.rv_ipl_schedule);
        progressBar = findViewById(R.id.progress);

        // The list is still empty here, so the ads of this first request wait in mNativeAds. The
        // request is repeated once the schedule has loaded.
        loadNativeAds();
        iplRecyclerSetup();
    }

    private void iplRecyclerSetup() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Declares that the list's own size does not depend on its contents.
        ipl_recyclerview.setHasFixedSize(true);
        ipl_recyclerview.setLayoutManager(manager);

        // The adapter holds this same list object, so later additions appear after
        // notifyDataSetChanged.
        iplAdapter = new IplAdapter(this, ipllist);
        ipl_recyclerview.setAdapter(iplAdapter);

        // Firestore's orderBy leaves out documents that have no "index" field.
        firebaseFirestore.collection("IPL").orderBy("index").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()){
                            for (QueryDocumentSnapshot document : task.getResult()){
                                // Firestore returns whole numbers as Long; a missing or
                                // non-integer "ID" makes this cast throw. The inner loop adds the
                                // same row ID times, so ID 2 gives two identical rows and ID 0
                                // gives none.
                                long ID = (long) document.get("ID");
                                for (long i =1;i<=ID;i++){
                                    ipllist.add(new IPL(document.get("MatchNumber").toString(),document
                                    .get("Team1").toString(),document.get("Team2").toString(),document
                                    .get("MatchDate").toString()));
                                }
                            }
                            // This time the ads can be placed among the schedule rows.
                            loadNativeAds();

                            // The spinner is hidden only on success; on failure it keeps spinning
                            // beside the error toast.
                            progressBar.setVisibility(View.GONE);
                            iplAdapter.notifyDataSetChanged();

                        }else {
                            String error = task.getException().getMessage();
                            Toast.makeText(IplScheduleActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(IplScheduleActivity.this, getString(R.string.native_ad_recycler));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        // isLoading() turning false means the whole request has finished, so every
                        // ad from it is in mNativeAds.
                        if (!adLoader.isLoading()) {
                            insertAdsInSchedule();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failed ad also counts toward the request, so whatever ads did arrive
                        // are still placed.
                        if (!adLoader.isLoading()) {
                            insertAdsInSchedule();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(),NUMBER_OF_ADS);
    }

    private void insertAdsInSchedule() {
        if(mNativeAds.size() <=0){
            return;
        }

        // Place one ad at every tenth position, starting at index 9.
        int adIndex = 0;
        // Each insert shifts the later rows, so nine schedule rows separate consecutive ads. With
        // 25 rows and 3 ads: insert at 9 (size 26), insert at 19 (size 27), and then 29 is not
        // below 27, so only two ads are placed.
        for (int index = 9; adIndex < mNativeAds.size() && index < ipllist.size(); index += 10, adIndex++) {
            ipllist.add(index, mNativeAds.get(adIndex));
        }
        iplAdapter.notifyDataSetChanged();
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
