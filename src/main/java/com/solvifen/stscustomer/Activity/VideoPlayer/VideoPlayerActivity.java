/*
 * Plays one video in the layout's player view with a MediaController, taking its source either
 * from a local content string (extra "video_uri") or from a remote link (extra "video_link").
 * Start builds the launching Intent, and onStart runs init once per instance. init reads the
 * extras and closes the screen with a toast and a Crashlytics record when the source is missing or
 * empty; otherwise it starts playback. Remote links are streamed with the cached API token as the
 * Authorization header and keep a loading overlay up until the frame size is known. Local sources
 * play at once with no overlay.
 */
package com.solvifen.stscustomer.Activity.VideoPlayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityVideoPlayerBinding;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerActivity extends AppCompatActivity {
    private static final String TAG = "VideoPlayerActivity";
    private ActivityVideoPlayerBinding binding;

    /**
     * Guards init so that onStart running again, after returning from the background, does not
     * rebuild the controller or restart playback.
     */
    private boolean firstInit = false;
    private String sourcePath = "";
    private Uri sourceUri = null;
    private String sourceLink = "";

    private MediaController controller;


    /**
     * Each extra is added only when it is non-null; if both are given, init prefers video_uri.
     * ReqCode 0 means a plain start with no result expected, flags 0 leaves the Intent's default
     * flags, and finish closes the calling activity right after the launch.
     */
    public static void Start(Activity activity, String link, String albumData, int ReqCode, int flags, boolean finish) {
        Intent start = new Intent(activity, VideoPlayerActivity.class);
        if (link != null) {
            start.putExtra("video_link", link);
        }
        if (albumData != null) {
            start.putExtra("video_uri", albumData);
        }
        if (flags != 0) {
            start.setFlags(flags);
        }
        if (ReqCode != 0) {
            activity.startActivityForResult(start, ReqCode);
        } else {
            activity.startActivity(start);
        }
        if (finish) {
            activity.finish();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Callers that used startActivityForResult get RESULT_CANCELED; no other result is set in
        // this class.
        setResult(RESULT_CANCELED);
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
        Intent receive = getIntent();
        if (receive != null) {
            // video_uri is checked first, so it wins when both extras are present; an extra that
            // is present but empty takes the same exit path as a missing one.
            if (receive.hasExtra("video_uri")) {
                sourcePath = receive.getStringExtra("video_uri");
                sourceUri = Uri.parse(sourcePath);
                if (sourcePath.isEmpty()) {
                    Log.e(TAG, "INIT: Path data is null");
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Path data is null"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Path data is null"));
                    Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
                    // The screen closes here after the error is recorded, so no player is ever set
                    // up without a source.
                    super.onBackPressed();
                    finish();
                    return;
                }
            } else if (receive.hasExtra("video_link")) {
                sourceLink = receive.getStringExtra("video_link");
                sourceUri = Uri.parse(sourceLink);
                if (sourceLink.isEmpty()) {
                    Log.e(TAG, "INIT: Link data is null");
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Link data is null"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Link data is null"));
                    Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
                    super.onBackPressed();
                    finish();
                    return;
                }
            } else {
                Log.e(TAG, "INIT: Intent extra is not found");
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Intent extra is not found"));
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent extra is not found"));
                Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
                super.onBackPressed();
                finish();
                return;
            }
        } else {
            Log.e(TAG, "INIT: Intent is null");
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Intent is null"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent is null"));
            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            super.onBackPressed();
            finish();
            return;
        }

        // Below API level 21 the screen shows a not-supported toast and closes before any
        // controller or player state is created.
        if (Build.VERSION.SDK_INT < 21) {
            Toast.makeText(this, getString(R.string.toast_feature_not_supported), Toast.LENGTH_LONG).show();
            onBackPressed();
            return;
        }

        // The controller is wired in both directions: it drives the player, and the player hosts
        // it.
        controller = new MediaController(this);
        controller.setMediaPlayer(binding.player);
        binding.player.setMediaController(controller);

        // A non-empty sourceLink means the remote branch was taken in init; sourceLink stays empty
        // for local sources, so the local branch below runs for them instead.
        if (!sourceLink.isEmpty()) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.loadingProgress.setText("");
            binding.loadingBar.setVisibility(View.GONE);
            // Swaps the determinate bar for the looping one and clears the progress text, because
            // no stream progress is reported here.
            binding.loadingBarLoop.setVisibility(View.VISIBLE);
            Map<String, String> headers = new HashMap<>();
            // The token from CacheHandler goes out as the Authorization header of the stream
            // request.
            headers.put("Authorization", CacheHandler.ACCOUNT_GET_API_TOKEN(this));
            binding.player.setVideoURI(sourceUri, headers);
            binding.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // The loading overlay is hidden once frame dimensions are known, either already
                    // at prepare or on the first size report, so it stays up until then.
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            binding.loadingLayout.setVisibility(View.GONE);
                        }
                    });
                    if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                        binding.loadingLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else if (sourceUri != null) {
            // Local sources need no loading overlay, and start is called at once without waiting
            // for a prepared callback.
            binding.loadingLayout.setVisibility(View.GONE);
            binding.player.setVideoURI(sourceUri);
            binding.player.start();
        }
    }





    /**
     * The back key, the cancel paths in init and the unsupported-version path all end here or in
     * the same super call, followed by an explicit finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
