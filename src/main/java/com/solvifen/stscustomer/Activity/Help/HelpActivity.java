/*
 * Shows a help page inside a WebView, loading the tutorial URL from URLApiHandler and showing a
 * progress bar while pages load. The static Start helper opens the screen, and only the header
 * action can close it, because the system back press is swallowed. Downloads started in the page
 * are passed to an outside app through an ACTION_VIEW intent.
 */
package com.solvifen.stscustomer.Activity.Help;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvifen.stscustomer.databinding.ActivityHelpBinding;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

public class HelpActivity extends AppCompatActivity {
    private static final String TAG = "HelpActivity";

    private ActivityHelpBinding binding;
    /**
     * Set on the first onStart, so the page is set up and loaded only once and a return to this
     * screen does not reload it.
     */
    private boolean firstInit = false;

    /**
     * A requestCode of 0 starts the screen without asking for a result. A withFlags of 0 keeps the
     * intent's default flags. activityFinish closes the calling activity after the start.
     */
    public static void Start(Activity activity, int requestCode, int withFlags, boolean activityFinish){
        Intent intent = new Intent(activity, HelpActivity.class);
        if (withFlags != 0) intent.setFlags(withFlags);
        if (requestCode != 0){
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (activityFinish) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A result of 0 is RESULT_CANCELED, so a caller that asked for a result gets a cancel
        // whenever this screen closes.
        setResult(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!firstInit) {
            firstInit = true;
            init();
        }
    }

    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", TAG));

        binding.header.setOnActionListener(this::exit);

        initWeb();
    }

    private void initWeb() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Web"));

        // JavaScript is turned on so the tutorial pages can run their scripts.
        binding.pageWeb.getSettings().setJavaScriptEnabled(true);
        binding.pageWeb.getSettings().setDefaultTextEncodingName("utf-8");
        binding.pageWeb.getSettings().setBuiltInZoomControls(true);
        binding.pageWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                //Show the bar again while a page is loading
                if (progress < 100 && binding.pageLoading.getVisibility() == View.GONE){
                    binding.pageLoading.setVisibility(View.VISIBLE);
                }

                // The progress bar reaches 100 and is then hidden in the step below.
                binding.pageLoading.setProgress(progress);

                //Hide the bar once the page has finished loading
                if(progress == 100) {
                    binding.pageLoading.setVisibility(View.GONE);
                }
                Log.e(TAG, "onProgressChanged: " + progress );
            }
        });
        binding.pageWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Download links are not saved by the WebView. Their URL is sent to whatever app
                // handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        binding.pageWeb.loadUrl(URLApiHandler.URL_TUTORIAL(this));
    }

    private void exit(){
        // This calls the parent back-press handling directly, because the override below does
        // nothing.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onBackPressed() {
        //Back press is ignored; the header action closes this screen
    }
}
