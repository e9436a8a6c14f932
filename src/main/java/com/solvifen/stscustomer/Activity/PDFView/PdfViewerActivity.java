/*
 * Shows a PDF full screen. A caller launches it through Start with a PdfData parcel, plus that
 * item's file name and Uri as string extras. init reads those extras back, titles the header with
 * the name and, after a one-second delay, hands the PdfData's own Uri to the page view for
 * rendering. When the intent or its uri extra is missing, or the uri string is null, the same
 * failure path runs: a toast, a Crashlytics log and a recorded exception, then the screen closes.
 * init is reached from onCreate and once more from the first onStart.
 */
package com.solvifen.stscustomer.Activity.PDFView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityPdfviewerBinding;
import com.solvifen.stscustomer.model.PdfData;
import com.solvifen.stscustomer.utils.Tools;

import java.io.File;

public class PdfViewerActivity extends AppCompatActivity {

    private ActivityPdfviewerBinding binding;
    /**
     * Set true on the first onStart so that onStart triggers init only once per instance; onCreate
     * calls init regardless of this flag.
     */
    private boolean firstInit = false;
    private final static String TAG = "PdfViewerActivity";

    /**
     * fileUri only decides whether loading goes ahead, while the page view is fed data.getUri()
     * instead of this string.
     */
    private String fileUri = null,
            fileName = "";
    private Uri uri;

    private PdfData data;

    /**
     * A requestCode of 0 means no result is expected, and flags of 0 keep the intent's default
     * flags. data must carry a non-null Uri because its string form becomes the uri extra. With
     * finishCurrent the caller is finished right after the launch.
     */
    public static void Start(Activity from, PdfData data, int requestCode, int flags, boolean finishCurrent) {
        Intent i = new Intent(from, PdfViewerActivity.class);
        i.putExtra("data", data);
        i.putExtra("filename", data.getFileName());
        i.putExtra("uri", data.getUri().toString());
        if (flags != 0) {
            i.setFlags(flags);
        }
        if (requestCode != 0) {
            from.startActivityForResult(i, requestCode);
        } else {
            from.startActivity(i);
        }

        if (finishCurrent) {
            from.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPdfviewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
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
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, "PdfViewerActivity", "Init", TAG));

        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra("uri")) {
                fileUri = i.getStringExtra("uri");
                // getStringExtra returns null when the key exists but holds no string, so this
                // case is separate from the missing-key branch below.
                if (fileUri == null) {
                    Log.e(TAG, "INIT: Failed to get uri data");
                    Toast.makeText(this, getString(R.string.toast_error_load_file), Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, "PdfViewerActivity", "Init", "Failed to get uri data"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Failed to get uri data"));
                    // Backing out and finishing closes the screen, and return skips the header and
                    // loading setup that follows.
                    super.onBackPressed();
                    finish();
                    return;
                }

                // The header's action button routes to onBackPressed, which also finishes the
                // activity.
                binding.header.setOnActionListener(this::onBackPressed);
                if (i.hasExtra("filename")) {
                    fileName = i.getStringExtra("filename");
                    // A null or empty name leaves the header title as the layout set it.
                    if (!TextUtils.isEmpty(fileName)) {
                        binding.header.setMainTitle(fileName);
                    }
                }

                if(i.hasExtra("data")) {
                    data = i.getParcelableExtra("data");
                }

                DELAY();

            } else {
                Log.e(TAG, "INIT: Failed to get uri extra");
                Toast.makeText(this, getString(R.string.toast_error_load_file), Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, "PdfViewerActivity", "Init", "Failed to get uri extra"));
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Failed to get uri extra"));
                super.onBackPressed();
                finish();
            }
        } else {
            Log.e(TAG, "INIT: Intent is null");
            Toast.makeText(this, getString(R.string.toast_error_load_file), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, "PdfViewerActivity", "Init", "Intent is null"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent is null"));
            super.onBackPressed();
            finish();
        }
    }

    private void DELAY() {
        // Clears whatever the view had loaded before, since init can run twice and each run
        // schedules its own load.
        binding.pageView.recycle();

        // The no-argument Handler posts to the calling thread's looper, here the main thread, so
        // the load runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               SHOW_PDF_URI(data.getUri());
           }
        }, 1000);
    }

    private void SHOW_PDF_URI(Uri uri) {
        // Renders with vertical scrolling from page 0, double-tap zoom and antialiasing. It uses
        // no annotations, password, scroll handle or draw callbacks, and no gap between pages;
        // load starts the rendering.
        binding.pageView
                .fromUri(uri)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(null)
                .onDrawAll(null)
                .enableAntialiasing(true)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .spacing(0)
                .load();
    }

    private void SHOW_PDF(File file) {
        binding.pageView
                .fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(null)
                .onDrawAll(null)
                .enableAntialiasing(true)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .spacing(0)
                .load();
    }

    @Override
    public void onBackPressed() {
        // Finishing after the default back handling makes sure the screen closes either way.
        super.onBackPressed();
        this.finish();
    }
}
