/*
 * Collects a contest's details for one match, checks them, and stores them as a new record under
 * that match's node in Firebase Realtime Database. The match title arrives in the intent, is shown
 * in tv_title, and submit reads it back from there as the database key. submit calls validate,
 * starts eight field writes joined into one task, and lets a Handler decide 3000 ms later from
 * that task and the current connection whether to report success or failure. Success returns
 * RESULT_OK and closes the screen. Every failure path re-enables the submit button. The
 * interstitial requested in onCreate is shown on success, back or up only if it has finished
 * loading by then.
 */
package com.velsadex.crickexpert.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velsadex.crickexpert.R;

public class AddDetailsActivity extends AppCompatActivity {
    private static final String TAG = "SubmitActivity";
    EditText txtCode;
    EditText txtPrizePool;
    EditText txtEntryFees;
    EditText txtFirstPrize;
    EditText txtContestSize;
    EditText txtWinners;
    EditText team1;
    EditText team2;
    TextView tv_title;
    Button submitButton;
    /**
     * Both fields are fetched again at every connectivity check, so they only describe the state
     * at the most recent check.
     */
    private NetworkInfo networkInfo;
    private ConnectivityManager connectivityManager;
   private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Add Contest");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra key must match the one ContestCodeActivity puts ("titleOfMatche"); a missing
        // extra leaves tv_title empty.
        String titleOfMatch = getIntent().getStringExtra("titleOfMatche");

        // The ads SDK is initialised before either ad request below is made.
        MobileAds.initialize(this, getString(R.string.App_id));
       //Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        txtCode = findViewById(R.id.input_contesy_code);
        txtEntryFees = findViewById(R.id.input_entry_amount);
        txtFirstPrize = findViewById(R.id.input_prize);
        txtPrizePool = findViewById(R.id.input_total_amount);
        txtContestSize = findViewById(R.id.input_contest_size);
        txtWinners = findViewById(R.id.input_winners);
        submitButton = findViewById(R.id.btn_submit);
        tv_title = findViewById(R.id.tv_title);
        team1 = findViewById(R.id.input_team1);
        team2 = findViewById(R.id.input_team2);

        // submit reads the title back from this view, so the database path is whatever text is
        // shown here.
        tv_title.setText(titleOfMatch);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Runs on each tap. A failed validate returns at once, with no dialog and no writes; otherwise
     * it writes and schedules the delayed result check.
     */
    private void submit() {
        Log.d(TAG, "Submit");
        if (!validate()) {
            onSubmitFailed();
            return;
        }
        // The button stays disabled through the 3000 ms wait, so repeat taps cannot push extra
        // records. It is re-enabled in onSubmitSuccess, onSubmitFailed or on the offline branch below.
        submitButton.setEnabled(false);
        // The dialog stays up for the whole 3000 ms wait and is dismissed by the delayed runnable
        // on every branch.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        String titleOfMatch = tv_title.getText().toString();
        String contestCode = txtCode.getText().toString();
        String prizePool = txtPrizePool.getText().toString();
        String entryAmount = txtEntryFees.getText().toString();
        String firstPrize = txtFirstPrize.getText().toString();
        String contestSize = txtContestSize.getText().toString();
        String winners = txtWinners.getText().toString();
        String teamName1 = team1.getText().toString();
        String teamName2 = team2.getText().toString();

        // child() throws for a title containing characters that database keys forbid ('.', '#',
        // '$', '[', ']'). The catch only shows a toast; with no writes, the delayed check below
        // reports failure.
        Task<Void> writes = null;
        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // push() adds a new unique child under the title, so each submit adds a record
                // rather than overwriting one, e.g. /<title>/<pushKey>/ContestCode.
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(titleOfMatch).push();

                // whenAll succeeds only when all eight setValue tasks succeed and fails if any one
                // fails; each value is stored as the exact text typed.
                writes = Tasks.whenAll(databaseReference.child("ContestCode").setValue(contestCode),
                        databaseReference.child("ContestSize").setValue(contestSize),
                        databaseReference.child("EntryFees").setValue(entryAmount),
                        databaseReference.child("FirstPrize").setValue(firstPrize),
                        databaseReference.child("PrizePool").setValue(prizePool),
                        databaseReference.child("TotalWinner").setValue(winners),
                        databaseReference.child("Team1").setValue(teamName1),
                        databaseReference.child("Team2").setValue(teamName2));
            }
        } catch (Exception e) {
            Toast.makeText(this, "Please,Re-Enter Contest code.", Toast.LENGTH_SHORT).show();
        }
        // A final copy lets the Runnable capture it; it stays null when offline at submit or when
        // child() threw.
        final Task<Void> written = writes;


        // After 3000 ms, success is shown only while online and once every write of this submit
        // has been stored; a write still pending then counts as failed.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // Connectivity is read again when the check runs, so going offline during
                        // the wait takes the no-connection branch even if the writes succeeded.
                        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected()) {
                            if (written != null && written.isSuccessful()) {
                                onSubmitSuccess();
                            } else {
                                onSubmitFailed();
                            }
                        } else {
                            Toast.makeText(AddDetailsActivity.this, "No internet connection found!", Toast.LENGTH_SHORT).show();
                            submitButton.setEnabled(true);
                        }
                        progressDialog.dismiss();
                    }
                }, 3000);

    }

    /**
     * Sets RESULT_OK with no data for the caller. finish() runs right after show(), whether or not
     * the ad was shown.
     */
    public void onSubmitSuccess() {
        submitButton.setEnabled(true);
        setResult(RESULT_OK, null);
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        finish();
    }

    /**
     * Shared by validation failures and write failures; the form keeps its contents so the user
     * can correct them and submit again.
     */
    public void onSubmitFailed() {
        Toast.makeText(getBaseContext(), "Submit failed", Toast.LENGTH_LONG).show();
        submitButton.setEnabled(true);
    }

    /**
     * Checks every field instead of stopping at the first error, so all invalid fields get their
     * error markers together, while passing fields have old markers cleared. It returns false if
     * any check failed.
     */
    private boolean validate() {
        boolean valid = true;
        String contestCode = txtCode.getText().toString();
        String prizePool = txtPrizePool.getText().toString();
        String entryAmount = txtEntryFees.getText().toString();
        String firstPrize = txtFirstPrize.getText().toString();
        String contestSize = txtContestSize.getText().toString();
        String winners = txtWinners.getText().toString();
        String teamName1 = team1.getText().toString();
        String teamName2 = team2.getText().toString();


        // A code needs six or more characters: "ABC12" (5) fails, "ABC123" passes.
        if (contestCode.isEmpty() || contestCode.length() < 6) {
            txtCode.setError("at least 6 characters");
            valid = false;
        } else {
            txtCode.setError(null);
        }

        if (teamName1.isEmpty()) {
            team1.setError("enter team name");
            valid = false;
        } else {
            team1.setError(null);
        }

        if (teamName2.isEmpty()) {
            team2.setError("enter team name");
            valid = false;
        } else {
            team2.setError(null);
        }
        // Comparisons are on text: pool "50" with fee "50" fails, but pool "50" with fee "50.0"
        // passes, and a fee of "0" also marks this field.
        if (prizePool.isEmpty() || prizePool.equals(entryAmount) || entryAmount.equals("0")) {
            txtPrizePool.setError("please enter valid input");
            valid = false;
        } else {
            txtPrizePool.setError(null);
        }
        // Only the literal "0" is rejected, so "00" passes.
        if (entryAmount.isEmpty() || entryAmount.equals("0")) {
            txtEntryFees.setError("please enter valid input");
            valid = false;
        } else {
            txtEntryFees.setError(null);
        }
        if (firstPrize.isEmpty() || firstPrize.equals("0")) {
            txtFirstPrize.setError("please enter valid input");
            valid = false;
        } else {
            txtFirstPrize.setError(null);
        }
        // Empty, "0" and "1" are rejected; "2" passes.
        if (contestSize.isEmpty() || contestSize.equals("0") || contestSize.equals("1")) {
            txtContestSize.setError("please enter valid input");
            valid = false;
        } else {
            txtContestSize.setError(null);
        }
        if (winners.isEmpty() || winners.equals("0")) {
            txtWinners.setError("please enter valid input");
            valid = false;
        } else {
            txtWinners.setError(null);
        }
        return valid;
    }

    /**
     * Both branches end in super.onBackPressed(); a loaded interstitial is only shown first.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            super.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The activity is finished before a loaded interstitial is shown over it.
            case android.R.id.home:{
                finish();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                return  true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
