/*
 * A screen that inflates its layout and, on its first onStart, wires the header back action and
 * creates a storage helper, a progress dialog and a Gson instance. Start launches it, optionally
 * for a result, with optional intent flags, and can finish the caller. The permission check
 * requests the listed permission when any is missing. The permission callback either confirms with
 * a toast or checks again. Going back returns to the dashboard as a fresh task.
 */
package com.solvifen.stscustomer.Activity.TestProject;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.databinding.ActivityTestProjectBinding;
import com.solvifen.stscustomer.model.Attachment;
import com.solvifen.stscustomer.model.AttachmentType;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.StorageAccess;

public class TestProjectActivity extends AppCompatActivity {

    private static final String TAG = "TestProjectActivity";
    /**
     * Guards init so it runs once per activity instance, even though onStart is called again each
     * time the screen comes back from the background.
     */
    private boolean firstInit = false;

    private ActivityTestProjectBinding binding;
    private ProgressDialog dialog;

    private String current_page;

    private StorageAccess storageAccess;
    private int attachmentAccess = 0;

    private Gson gson;
    private Ticket ticket = null;
    private Attachment attachmentBuild = null;
    private AttachmentType attachmentType = null;
    private String access_camera_filename = "";
    private String access_camera_path = "";
    private Uri access_camera_uri = null;

    /**
     * Request code that matches the callback in onRequestPermissionsResult to the request made by
     * CHECK_PERMISSION.
     */
    private static final int PERMISSION_ID = 18;
    private static final String[] permission = {
            Manifest.permission.MANAGE_DOCUMENTS
    };

    /**
     * A requestCode of 0 starts the screen without expecting a result, flags of 0 leave the
     * intent's flags untouched, and finishActivity closes the caller after launching.
     */
    public static void Start(Activity activity, int requestCode, int flags, boolean finishActivity) {
        Intent intent = new Intent(activity, TestProjectActivity.class);
        if(flags != 0)
            intent.setFlags(flags);
        if(requestCode != 0)
            activity.startActivityForResult(intent, requestCode);
        else
            activity.startActivity(intent);
        if(finishActivity)
            activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTestProjectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!this.firstInit) {
            this.firstInit = true;
            this.init();
        }
    }

    /**
     * Called from onStart, after onCreate has inflated the layout; the header's back action routes
     * through onBackPressed, so it also returns to the dashboard.
     */
    private void init() {

        binding.header.setOnActionListener(this::onBackPressed);

        this.storageAccess = new StorageAccess(this, this);

        this.dialog = new ProgressDialog(this);
        this.gson = new Gson();
    }

    private void CHECK_PERMISSION() {

        // The check runs only on KitKat or later. Every listed permission is checked and logged,
        // and a single request is made for the whole list if any one of them is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            boolean ALL_PERMISSION_GRANTED = true;

            for (int i = 0; i < TestProjectActivity.permission.length; i++) {

                boolean GRANTED = ActivityCompat.checkSelfPermission(this, TestProjectActivity.permission[i]) == PackageManager.PERMISSION_GRANTED;

                Log.e(TAG, "PERMISSION_CHECKER: " + TestProjectActivity.permission[i] + " -> " + (GRANTED ? "GRANTED" : "DENIED"));
                if (!GRANTED)
                    ALL_PERMISSION_GRANTED = false;
            }
            if (!ALL_PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, TestProjectActivity.permission, PERMISSION_ID);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean ALL_GRANTED = false;

        if (requestCode == PERMISSION_ID) {
            for (int i = 0; i < grantResults.length; i++) {
                ALL_GRANTED = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            // When the result is not granted, the check runs again, which requests the permissions
            // once more if any are still denied.
            if (ALL_GRANTED) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                CHECK_PERMISSION();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; the dashboard is then started with NEW_TASK and CLEAR_TASK
        // so it replaces the whole task instead of stacking on top of it.
        super.onBackPressed();

        DashboardActivity.Start(this, 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
    }
}
