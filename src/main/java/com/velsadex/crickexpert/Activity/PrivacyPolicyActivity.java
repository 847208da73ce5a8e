/*
 * Shows the bundled policy.html asset in a WebView under a toolbar whose up button closes the
 * screen. JavaScript is enabled for the page, and PolicyWebViewClient keeps any link the user
 * follows inside the same WebView.
 */
package com.velsadex.crickexpert.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.velsadex.crickexpert.R;

public class PrivacyPolicyActivity extends AppCompatActivity
{
    private CardView card1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView mWebView1 = findViewById(R.id.Privacy);
        WebSettings webSettings = mWebView1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The android_asset path serves policy.html from the app's own assets folder.
        mWebView1.loadUrl("file:///android_asset/policy.html");
        mWebView1.setWebViewClient(new PolicyWebViewClient());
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

    private class PolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
