/*
 * Lets a customer pick one file for a ticket, checks it against the ticket's attachment rules, and
 * uploads it with a description. Start puts the ticket, the attachment type and a source code into
 * the intent (1 camera photo, 2 camera video, 3 gallery, 4 document), and init reads them once
 * before accessCommit launches the matching picker. onActivityResult sends the returned data to a
 * per-source handler, which fills an Attachment and passes it to accessCompile. accessCompile
 * stores it in attachmentBuild, shows a preview, and enables upload only when the size and
 * extension pass. Upload goes through a confirmation window and then an upload window, and
 * currentPage (0 form, 1 confirmation, 2 upload) decides what back does.
 */
package com.solvifen.stscustomer.Activity.Attachment.Form;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.VideoPlayer.VideoPlayerActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityAttachmentFormBinding;
import com.solvifen.stscustomer.model.Attachment;
import com.solvifen.stscustomer.model.AttachmentType;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentFormActivity extends AppCompatActivity {

    /**
     * Used both as the Logcat tag and as the source label in every Crashlytics breadcrumb this
     * class writes.
     */
    private static final String TAG = "AttachmentFormActivity";

    // DATA
    public static void Start(Activity activity, Ticket ticketData, AttachmentType attachmentType, int attachmentFrom, int requestCode, int intentFlag, boolean finishCurrentActivity) {
        // init reads these extras back under the same keys, and a missing ticket_data or
        // attachment_from extra, or a null or zero value, makes the form close at once.
        Intent intent = new Intent(activity, AttachmentFormActivity.class);
        intent.putExtra("ticket_data", ticketData);
        intent.putExtra("attachment_type", attachmentType);
        intent.putExtra("attachment_from", attachmentFrom);
        // A flag of 0 leaves the intent's flags untouched, and a request code of 0 means plain
        // startActivity, so the caller gets no result callback.
        if (intentFlag != 0){
            intent.setFlags(intentFlag);
        }
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // Finishing the caller removes it from the back stack, so leaving this form does not
        // return to it.
        if (finishCurrentActivity) {
            activity.finish();
        }
    }

    // WINDOW
    private ActivityAttachmentFormBinding binding;
    /**
     * Slide animation for the confirmation panel, shown by confirmationOpen and hidden by
     * confirmationClose.
     */
    private AnimationHandler.SlideAnimation windowConfirmationAnimation;
    /**
     * Slide animation for the upload panel, shown by uploadOpen and hidden by uploadClose.
     */
    private AnimationHandler.SlideAnimation windowUploadAnimation;
    private Gson gson;

    // OBJECTS
    private ProgressDialog dialog;
    /**
     * Handle returned by ServerAccess.requestUploaderUri for the running upload. uploadCancel uses
     * it to stop the transfer and sets it back to null once cancelled.
     */
    private ServerAccess.RequestUploadUri uploader = null;

    /**
     * Set to 1 by confirmationOpen and to 2 by uploadOpen, and back to 0 only when a window's hide
     * animation finishes. onBackPressed switches on it.
     */
    private int currentPage = 0;
    /**
     * Guards init so it runs on the first onStart only.
     */
    private boolean firstInit = false;

    /**
     * Source code taken from the attachment_from extra, where 0 means missing.
     * accessDocumentResult can rewrite it to 3, which changes what a later retry opens.
     */
    private int attachmentAccess = 0;
    private Ticket ticket = null;
    /**
     * Assigned only in accessCompile and stays null until a file has been compiled. The video play
     * button and uploadRequest both read it.
     */
    private Attachment attachmentBuild = null;
    /**
     * Supplies the size limit, the allowed extensions and the texts shown for them in
     * accessCompile.
     */
    private AttachmentType attachmentType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAttachmentFormBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The result starts as canceled, so the caller sees RESULT_CANCELED on every exit except
        // after a successful upload, which sets RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs again whenever the activity returns to the foreground, including after the
        // camera or picker returns. Without the guard, init would reset every view and launch the
        // picker again.
        if (!firstInit) {
            firstInit = true;
            init();
        }
    }

    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", TAG));

        Intent intent = getIntent();
        // The three checks below all show the same toast, log to Crashlytics and close the form.
        // super.onBackPressed is called directly so the currentPage switch in this class's
        // onBackPressed is skipped.
        if (intent == null) {
            Log.e(TAG, "INIT: Intent not found");
            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Intent not found"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent not found"));

            super.onBackPressed();
            finish();

            return;
        }
        if (!intent.hasExtra("ticket_data") || !intent.hasExtra("attachment_from")) {
            Log.e(TAG, "INIT: Intent extra not found");
            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get Intent extra"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Failed to get Intent extra"));

            super.onBackPressed();
            finish();

            return;
        }

        ticket = intent.getParcelableExtra("ticket_data");
        attachmentType = intent.getParcelableExtra("attachment_type");
        attachmentAccess = intent.getIntExtra("attachment_from", 0);
        // attachment_type is not covered by the hasExtra check above, so a missing one is caught
        // here as null. A missing attachment_from falls back to 0 and is rejected the same way.
        if (ticket == null || attachmentType == null || attachmentAccess == 0) {
            Log.e(TAG, "INIT: Ticket data is null");
            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get Ticket and Attachment Access Data"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Failed to get Ticket and Attachment Access Data"));

            super.onBackPressed();
            finish();

            return;
        }

        // CALLBACK
        binding.header.setOnActionListener(this::onBackPressed);

        binding.pageErrorRetry.setOnClickListener(v-> accessCommit());
        // Reads attachmentBuild's raw URI. The video preview layout holding this button is made
        // visible only by accessCompile, after attachmentBuild has been set.
        binding.pagePreviewVideoPlay.setOnClickListener(v-> VideoPlayerActivity.Start(this, null, attachmentBuild.getRaw_uri().toString(), 0,0, false));
        binding.pageNavCancel.setOnClickListener(v-> onBackPressed());
        binding.pageNavUpload.setOnClickListener(v-> confirmationOpen());

        binding.windowConfirmationNavCancel.setOnClickListener(v-> onBackPressed());
        // Confirming hides the confirmation panel first, and the upload starts only when that hide
        // animation completes.
        binding.windowConfirmationNavUpload.setOnClickListener(v-> confirmationClose(true));

        // The small in-progress cancel and the Cancel shown after a failure both lead to
        // uploadCancel.
        binding.windowUploadCancel.setOnClickListener(v-> uploadCancel());
        binding.windowUploadNavRetry.setOnClickListener(v-> uploadRetry());
        binding.windowUploadNavCancel.setOnClickListener(v-> uploadCancel());
        binding.windowUploadNavComplete.setOnClickListener(v-> uploadComplete());

        // DEFAULT VALUES
        binding.pageErrorLayout.setVisibility(View.GONE);
        binding.pagePreviewLayout.setVisibility(View.GONE);
        binding.pagePreviewImagePortrait.setVisibility(View.GONE);
        binding.pagePreviewImageLandscape.setVisibility(View.GONE);
        binding.pagePreviewVideoLayout.setVisibility(View.GONE);

        binding.windowConfirmationLayout.setVisibility(View.GONE);
        binding.windowUploadLayout.setVisibility(View.GONE);
        binding.windowUploadCancel.setVisibility(View.GONE);
        binding.windowUploadNavLayout.setVisibility(View.GONE);

        binding.windowUploadNavRetry.setVisibility(View.GONE);
        binding.windowUploadNavComplete.setVisibility(View.GONE);
        binding.windowUploadNavCancel.setVisibility(View.GONE);

        // INIT
        gson = new Gson();
        dialog = new ProgressDialog(this);
        currentPage = 0;

        initAnimation();
        // The picker opens straight away, so the user chooses a file as soon as the form appears.
        accessCommit();
    }

    private void initAnimation(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Animation"));

        // Each window fades its outer layout between the two colors while its inner panel slides.
        // AnimationHandler interprets the movement codes passed to setMovementShow and
        // setMovementHide.
        windowConfirmationAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowConfirmationLayout, binding.windowConfirmationPanel, R.color.blackTrans2, R.color.trans);
        windowConfirmationAnimation.setMovementShow(2);
        windowConfirmationAnimation.setMovementHide(1);
        windowConfirmationAnimation.init();

        windowUploadAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowUploadLayout, binding.windowUploadPanel, R.color.blackTrans2, R.color.trans);
        windowUploadAnimation.setMovementShow(4097);
        windowUploadAnimation.setMovementHide(4097);
        windowUploadAnimation.init();
    }



    // ACCESS
    private void accessCommit(){
        // Chooses the picker from attachmentAccess. The error panel's retry button also calls
        // this, so after a rejected file the same picker reopens. Any value outside 1 to 4 shows a
        // toast and leaves through onBackPressed.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Checking"));

        // Hides the error panel from an earlier rejected file before picking again.
        binding.pageErrorLayout.setVisibility(View.GONE);
        switch (attachmentAccess){
            default:
                Toast.makeText(this, getString(R.string.attachment_form_access_not_available), Toast.LENGTH_SHORT).show();
                onBackPressed();
                break;

            case 1:
                accessCameraRequest();
                break;

            case 2:
                accessVideoRequest();
                break;

            case 3:
                accessGalleryRequest();
                break;

            case 4:
                accessDocumentRequest();
                break;
        }
    }

    /**
     * The four request codes, 8209 to 8212, tell onActivityResult which picker answered, so they
     * must stay distinct.
     */
    private final int ACCESS_CAMERA_REQUEST = 8209;
    /**
     * Shared by the photo and video flows. They are written before the capture app starts and read
     * back in the result handlers, because the capture app writes to the given URI instead of
     * returning a path.
     */
    private String accessCameraFilename = "";
    private String accessCameraPath = "";
    private Uri accessCameraUri = null;
    private void accessCameraRequest(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Camera"));

        // Captures go into a folder named after the app under the public Pictures directory. mkdir
        // creates only that last level, so if it fails the form closes.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        if (!appDir.exists()) {
            if (!appDir.mkdir()){
                Toast.makeText(this, getString(R.string.toast_error_access_storage), Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Failed to create file"));
                onBackPressed();

                return;
            }
        }

        // The timestamp is precise to the second, so each photo gets its own filename unless two
        // are taken within the same second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String date = sdf.format(new Date());

        accessCameraFilename = "I_CARE_IMG_"+date+".jpg";
        File fileFile = new File(appDir.getPath()+ File.separator + accessCameraFilename);
        accessCameraPath = fileFile.getAbsolutePath();
        // The capture app receives this content URI. The authority is the package name plus
        // ".FileProvider", and getUriForFile throws if no FileProvider with that authority is
        // configured.
        accessCameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".FileProvider", fileFile);
        Log.e(TAG, "ACCESS_CAMERA_REQUEST: "+accessCameraUri.getPath());

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, accessCameraUri);
        // A device with no app that handles the capture intent throws ActivityNotFoundException,
        // which shows a toast and closes the form.
        try {
            startActivityForResult(intent, ACCESS_CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ACCESS_CAMERA_REQUEST: " + e.getMessage(), e);
            Toast.makeText(this, getString(R.string.toast_error_access_camera), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
            onBackPressed();
        }
    }

    /**
     * Decodes the photo from the path saved in accessCameraRequest rather than from the result
     * intent. The full bitmap is kept for the attachment and a downscaled copy is used for the
     * preview.
     */
    private void accessCameraResult(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Camera Result"));

        Bitmap bitmap = BitmapFactory.decodeFile(accessCameraPath);
        Bitmap showBitmap = Tools.GetDownScaleBitmap(bitmap);

        Attachment attachment = new Attachment();
        attachment.setFormat("image");
        attachment.setKeyServerAccess("image");
        attachment.setName(accessCameraFilename);
        attachment.setFilepath(accessCameraPath);
        attachment.setRaw_uri(accessCameraUri);
        attachment.setShowBitmap(showBitmap);
        attachment.setBitmap(bitmap);
        // Portrait only when width is less than height. A 3000x4000 photo is portrait, while a
        // 2000x2000 one stays landscape.
        if (bitmap.getWidth() < bitmap.getHeight()){
            attachment.setPortrait(true);
        }

        accessCompile(attachment);
    }



    private final int ACCESS_VIDEO_REQUEST = 8210;
    private void accessVideoRequest(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Video"));

        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        if (!appDir.exists()) {
            if (!appDir.mkdir()){
                Toast.makeText(this, getString(R.string.toast_error_access_storage), Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Failed to create file"));
                onBackPressed();

                return;
            }
        }

        // This timestamp stops at minutes, so video filenames change only once per minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault());
        String date = sdf.format(new Date());

        accessCameraFilename = "I_CARE_VID_"+date+".mp4";
        File fileFile = new File(appDir.getPath()+ File.separator + accessCameraFilename);
        accessCameraPath = fileFile.getAbsolutePath();
        accessCameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".FileProvider", fileFile);
        Log.e(TAG, "ACCESS_VIDEO_REQUEST: "+accessCameraUri.getPath());

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, accessCameraUri);
        try {
            startActivityForResult(intent, ACCESS_VIDEO_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ACCESS_VIDEO_REQUEST: " + e.getMessage(), e);
            Toast.makeText(this, getString(R.string.toast_error_access_camera), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
            onBackPressed();
        }

    }

    /**
     * Requires a non-null result intent, although the recording itself is read from
     * accessCameraPath, the location given to the capture app.
     */
    private void accessVideoResult(Intent data){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Video Result"));

        if (data == null){
            Toast.makeText(this, getString(R.string.toast_error_access_video), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Video is null"));
            onBackPressed();

            return;
        }

        data.getData();
        Attachment attachment = new Attachment();
        attachment.setFormat("video");
        // Videos use the same server key, "image", as photos. accessDocumentResult is the only
        // place that sets "document".
        attachment.setKeyServerAccess("image");
        attachment.setName(accessCameraFilename);
        attachment.setFilepath(accessCameraPath);
        attachment.setRaw_uri(accessCameraUri);
        attachment.setVideo(true);

        // Above API 17 a frame from MediaMetadataRetriever becomes the preview thumbnail and
        // decides portrait. Otherwise the video gets no thumbnail. A failed release is only
        // logged.
        if (Build.VERSION.SDK_INT > 17){
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(accessCameraPath);
            Bitmap bmFrame = retriever.getFrameAtTime();
            try {
                retriever.release();
            } catch (Exception e) {
                Log.e(TAG, "ACCESS_VIDEO_RESULT: "+e.getMessage(), e);
            }

            if (bmFrame.getWidth() < bmFrame.getHeight()){
                attachment.setPortrait(true);
            }

            attachment.setShowBitmap(bmFrame);
        }else{
            attachment.setShowBitmap(null);
        }

        accessCompile(attachment);
    }



    private final int ACCESS_GALLERY_REQUEST = 8211;
    private void accessGalleryRequest(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Gallery"));

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(intent, ACCESS_GALLERY_REQUEST);
    }

    /**
     * Also reached from accessDocumentResult when a picked document is a picture or video. It
     * resolves a file path, classifies the file by MIME type, and prepares a rotated bitmap or a
     * video frame before compiling.
     */
    private void accessGalleryResult(Intent data){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Gallery Result"));

        if (data == null){
            Toast.makeText(this, getString(R.string.toast_error_access_gallery), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Gallery data is null"));
            onBackPressed();

            return;
        }

        Attachment attachment = new Attachment();
        attachment.setOffline(true);
        attachment.setKeyServerAccess("image");

        Uri content_describer = data.getData();
        attachment.setRaw_uri(content_describer);
        // accessCompile checks this path with File.isFile, so a content URI that cannot be
        // resolved to a real file path is rejected there as not found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            attachment.setFilepath(Tools.GetRealPathFromURI( this, content_describer));
        }else{
            attachment.setFilepath(content_describer.getPath());
        }

        String mime = Attachment.GetMimeFile(this, content_describer);
        Log.e(TAG, "ACCESS_GALLERY_RESULT: path: "+attachment.getFilepath()+", mime: "+mime);

        // The picture test runs first and the video test second. Any other MIME type becomes a
        // document and goes straight to accessCompile through the default case below.
        if (Attachment.IsFilePicture(Attachment.GetMimeFile(this ,content_describer))) {
            attachment.setFormat("image");
        }else if (Attachment.IsFileVideo(Attachment.GetMimeFile(this ,content_describer))){
            attachment.setFormat("video");
        }else{
            attachment.setFormat("document");
        }
        attachment.setName(Tools.GetFileNameFromUri(this,content_describer));
        switch (attachment.getFormat()){
            default:
                accessCompile(attachment);
                break;

            case "image":
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Gallery as Picture"));

                ExifInterface exif = null;
                try {
                    new File(attachment.getFilepath());
                    exif = new ExifInterface(attachment.getFilepath());
                } catch (IOException e) {
                    Log.e(TAG, "GALLERY_DATA_RECEIVE: "+e.getMessage(), e);
                }

                // When the EXIF data cannot be read, the IOException is only logged and the image
                // is treated as normally oriented.
                int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;
                Bitmap bitmap = BitmapFactory.decodeFile(attachment.getFilepath());
                Bitmap rotatedBitmap = null;
                // Only the 90, 180 and 270 degree codes rotate. Any other orientation, including
                // mirrored ones, uses the bitmap as decoded.
                switch(orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotatedBitmap = Tools.RotateBitmap(bitmap, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotatedBitmap = Tools.RotateBitmap(bitmap, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotatedBitmap = Tools.RotateBitmap(bitmap, 270);
                        break;

                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        rotatedBitmap = bitmap;
                }

                // For normal orientation this is decodeFile's own result, which is null when the
                // file cannot be decoded. That case shows a toast and closes the form.
                if (rotatedBitmap != null) {
                    attachment.setBitmap(rotatedBitmap);
                    attachment.setShowBitmap(Tools.GetDownScaleBitmap(rotatedBitmap));
                    accessCompile(attachment);
                }else{
                    Toast.makeText(this, getString(R.string.toast_error_access_gallery), Toast.LENGTH_SHORT).show();

                    onBackPressed();
                }
                break;

            case "video":
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Gallery as Video"));
                attachment.setVideo(true);
                // Same frame logic as the camera video: it sets the thumbnail and portrait above
                // API 17 and leaves no thumbnail otherwise.
                if (Build.VERSION.SDK_INT > 17){
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(attachment.getFilepath());
                    Bitmap bmFrame = retriever.getFrameAtTime();
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        Log.e(TAG, "GALLERY_DATA_RECEIVE: "+e.getMessage(), e);
                    }

                    if (bmFrame.getWidth() < bmFrame.getHeight()){
                        attachment.setPortrait(true);
                    }

                    attachment.setShowBitmap(bmFrame);
                }else{
                    attachment.setShowBitmap(null);
                }

                accessCompile(attachment);
        }
    }



    private final int ACCESS_DOCUMENT_REQUEST = 8212;
    private void accessDocumentRequest(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Document"));

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.global_pick_file)), ACCESS_DOCUMENT_REQUEST);
    }

    private void accessDocumentResult(Intent data){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Document Result"));

        if (data == null){
            Toast.makeText(this, getString(R.string.toast_error_access_storage), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Document data is null"));
            onBackPressed();

            return;
        }

        Uri metadata = data.getData();
        String path = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            path = Tools.GetRealPathFromURI( this, metadata);
        }else{
            path = metadata.getPath();
        }

        // Pictures and videos picked as documents are handed to the gallery handler, which rotates
        // images, extracts video frames and uses the "image" key. attachmentAccess becomes 3 so a
        // later retry opens the gallery picker.
        if (Attachment.IsFilePicture(Attachment.GetMimeFile(this ,metadata)) ||
                Attachment.IsFileVideo(Attachment.GetMimeFile(this ,metadata))) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Document redirecting to Gallery Access"));

            attachmentAccess = 3;
            accessGalleryResult(data);
            return;
        }

        Attachment attachment = new Attachment();
        attachment.setFormat("document");
        attachment.setKeyServerAccess("document");
        attachment.setRaw_uri(metadata);
        attachment.setName(Tools.GetFileNameFromUri(this, metadata));
        attachment.setFilepath(path);

        Log.e(TAG, "ACCESS_DOCUMENT_RESULT: " +
                "\nPath: "+attachment.getFilepath()+
                "\nName: "+attachment.getName());
        accessCompile(attachment);
    }



    /**
     * Shared end of every picking path. A missing file closes the form. A size or extension
     * failure still stores attachmentBuild and shows the preview, but shows the error panel and
     * disables upload.
     */
    private void accessCompile(Attachment attachment){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access", "Compiling"));

        File file = new File(attachment.getFilepath());
        // isFile is false both for a path that does not exist and for a directory.
        if (!file.isFile()){
            Log.e(TAG, "ACCESS_COMPILE: File is not found");
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_access_storage), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access Compile", "Failed to get data from storage"));

            onBackPressed();

            return;
        }
        long fileSize = file.length();

        // FILE CHECKING
        attachment.setFileSize(fileSize);
        String error = "";
        // Errors accumulate: size first, then extension, separated by a newline. If both fail, the
        // panel shows two lines, with the second listing the allowed types.
        if (!attachmentType.isAttachmentSizeAllowed(attachment)){
            error += Tools.getString(this, R.string.attachment_form_file_too_large);

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access Compile", "File is too large"));
            Log.e(TAG, "ACCESS_COMPILE: File is too large");

            binding.pageFileSize.setTextColor(getResources().getColor(R.color.light_red));
            binding.pageFileSizeMax.setTextColor(getResources().getColor(R.color.light_red));
        }else{
            binding.pageFileSize.setTextColor(getResources().getColor(R.color.black));
            binding.pageFileSizeMax.setTextColor(getResources().getColor(R.color.black));
        }

        if (!attachmentType.isAttachmentExtensionAllowed(attachment)){
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access Compile", "Extension not supported"));
            Log.e(TAG, "ACCESS_COMPILE: Extension is not available");
            if (!TextUtils.isEmpty(error)) {
                error += "\n";
            }
            error += Tools.getString(this, R.string.attachment_form_type_not_supported)+attachmentType.getTypesString();
        }

        // SET ATTACHMENT BUILD
        attachmentBuild = attachment;

        // DATA
        binding.pageFileName.setText(attachmentBuild.getName());

        binding.windowUploadFileName.setText(attachmentBuild.getName());

        String sizeText = "";
        // Bytes are divided by decimal units but compared with 1024. 500,000 bytes gives 500,
        // shown in KB. 2,000,000 gives 2000, which is not below 1024, so it is shown in MB since
        // 2,000,000 / 1,000,000 = 2.
        if (fileSize / 1000L < 1024L) {
            sizeText = Tools.GetSizeInKB(fileSize)+" "+"kb".toUpperCase();
        } else if (fileSize / 1000000L < 1024L) {
            sizeText = Tools.GetSizeInMB(fileSize)+" "+"mb".toUpperCase();
        } else {
            sizeText = Tools.GetSizeInGB(fileSize)+" "+"gb".toUpperCase();
        }
        binding.pageFileSize.setText(sizeText);

        String maxSizeText = "";
        // Built from the attachment type's own limit and unit. A max of 10 with unit "mb" shows
        // "(max 10 MB)".
        maxSizeText = "(max "+String.valueOf(attachmentType.getMaxSize())+" "+attachmentType.getSizeType().toUpperCase()+")";
        binding.pageFileSizeMax.setText(maxSizeText);

        // AREA
        binding.pagePreviewLayout.setVisibility(View.VISIBLE);
        binding.pagePreviewImagePortrait.setVisibility(View.GONE);
        binding.pagePreviewImageLandscape.setVisibility(View.GONE);
        binding.pagePreviewVideoLayout.setVisibility(View.GONE);

        switch (attachmentBuild.getFormat()){
            case "image":
                if (attachmentBuild.isPortrait()){
                    binding.pagePreviewImagePortrait.setVisibility(View.VISIBLE);
                    binding.pagePreviewImagePortrait.setImageBitmap(attachmentBuild.getShowBitmap());
                }else{
                    binding.pagePreviewImageLandscape.setVisibility(View.VISIBLE);
                    binding.pagePreviewImageLandscape.setImageBitmap(attachmentBuild.getShowBitmap());
                }

                binding.pageFileLogo.setImageResource(R.drawable.design_picture);
                binding.windowUploadLogo.setImageResource(R.drawable.design_picture);
                break;

            case "video":
                binding.pagePreviewVideoLayout.setVisibility(View.VISIBLE);
                binding.pagePreviewVideoScreenshot.setImageBitmap(attachmentBuild.getShowBitmap());

                binding.pageFileLogo.setImageResource(R.drawable.design_video);
                binding.windowUploadLogo.setImageResource(R.drawable.design_video);
                break;

            case "document":
                binding.pageFileLogo.setImageResource(R.drawable.design_document);
                binding.windowUploadLogo.setImageResource(R.drawable.design_document);
                break;
        }

        // INSTRUCTION
        binding.pageDescription.setText("");

        // CHECK IF ERROR
        if (TextUtils.isEmpty(error)){
            binding.pageErrorLayout.setVisibility(View.GONE);
            binding.pageFileCheck.setImageResource(R.drawable.design_check);
            binding.pageNavUpload.setBackgroundResource(R.drawable.curve_button_yes);
            binding.pageNavUpload.setEnabled(true);
        }else{
            binding.pageErrorLayout.setVisibility(View.VISIBLE);
            binding.pageErrorText.setText(error);

            binding.pageFileCheck.setImageResource(R.drawable.design_close);
            binding.pageNavUpload.setBackgroundResource(R.drawable.curve_button_yes_disable);
            binding.pageNavUpload.setEnabled(false);
        }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Access Compile", "Complete"));
    }

    // CONFIRMATION
    private void confirmationOpen(){
        // Blocks confirmation until a description is typed. Whitespace alone passes, because
        // isEmpty checks only the length.
        if (TextUtils.isEmpty(binding.pageDescription.getText().toString())){
            binding.pageDescription.setError(getString(R.string.ticket_open_form_empty_notes));
            binding.pageDescription.requestFocus();

            return;
        }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Confirmation", "Open"));
        binding.windowConfirmationLayout.setVisibility(View.VISIBLE);
        // With page 1, back closes this panel instead of finishing the activity.
        currentPage = 1;
        windowConfirmationAnimation.show(null);
    }

    /**
     * The layout is hidden and the state changes only after the slide-out finishes. A confirm then
     * starts the upload, while a cancel returns to the form page.
     */
    private void confirmationClose(boolean isConfirm){
        windowConfirmationAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Confirmation", "Close"));
                binding.windowConfirmationLayout.setVisibility(View.GONE);
                if (isConfirm){
                    uploadOpen();
                }else{
                    currentPage = 0;
                }
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    // UPLOAD
    private void uploadOpen(){
        // The upload starts right away while the panel is still sliding in. Page 2 has no case in
        // onBackPressed, so back is ignored and the window's buttons are the only way out.
        binding.windowUploadLayout.setVisibility(View.VISIBLE);
        currentPage = 2;
        windowUploadAnimation.show(null);

        uploadRequest();
    }

    /**
     * currentPage returns to 0 only when the hide animation completes, so back during the
     * slide-out does nothing.
     */
    private void uploadClose(){
        windowUploadAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowUploadLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    /**
     * Value shown on the bar and label. During the run it rises by loadingPercentStep per tick and
     * is capped at loadingPercentMax minus 5.
     */
    private int loadingPercent = 0;
    private int loadingPercentMax = 100;
    /**
     * Percentage points added per tick, computed once per run in uploadLoading.
     */
    private int loadingPercentStep = 0;
    /**
     * Milliseconds before the next tick. It is 0 for the first tick and randomized afterwards.
     */
    private long loadingDelay = 0;
    private boolean loadingOnPause = false;
    /**
     * Set by an upload failure or a cancel. The next tick sees it and stops rescheduling.
     */
    private boolean loadingOnStop = false;
    /**
     * Set by a successful upload after it writes 100%, so the next tick returns without
     * overwriting that value.
     */
    private boolean loadingOnComplete = false;
    // Simulated progress; held below the maximum until the upload reports completion
    private void uploadLoading(){
        // Resetting first means every run, including a retry, starts at 0 with all flags cleared.
        // With no attachment, no timer is started.
        uploadLoadingReset();
        if (attachmentBuild == null){
            return;
        }

        final String percentSign = "%";
        binding.windowUploadPercent.setText("0"+percentSign);

        long size = attachmentBuild.getFileSize();
        String str = String.valueOf(size);
        Random random = new Random();
        int divider = str.length()+random.nextInt(10);
        // This works out to 100 / divider, truncated, where divider is the digit count of the size
        // plus 0 to 9. For 245,760 bytes (6 digits) the divider is 6 to 15, giving steps from 16
        // down to 6. A size of 0 yields NaN, which casts to a step of 0.
        loadingPercentStep = (int) (((float) size / (float) divider / size) * 100F);
        loadingDelay = 0;

        binding.windowUploadBar.setProgress(0);
        binding.windowUploadBar.setSecondaryProgress(0);
        // The no-argument Handler binds to the calling thread's looper. uploadLoading runs on the
        // main thread, so every tick can touch the views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                // Checked at the start of every tick, so after either flag is set at most one
                // pending tick runs, and it exits here.
                if (loadingOnStop || loadingOnComplete){
                    return;
                }

                // Each later tick waits a random Tools.randomLong value plus 300 ms, which makes
                // the bar move unevenly.
                loadingDelay = Tools.randomLong(new Random(), 300L) + 300L;
                if (!loadingOnPause){
                    loadingPercent = loadingPercent + loadingPercentStep;
                }

                if (!loadingOnComplete) {
                    // With a step of 16 the bar shows 16, 32, 48, 64, 80, then 96 clamped to 95.
                    // It then repeats 95 every tick until success or failure sets a flag.
                    if (loadingPercent > loadingPercentMax-5) {
                        loadingPercent = loadingPercentMax - 5;
                    }
                }

                // The clamp keeps the value at most 95, so this test always passes during a run.
                // The loop ends only through the flags checked at the top.
                if (loadingPercent < loadingPercentMax) {
                    binding.windowUploadPercent.setText(loadingPercent+percentSign);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        binding.windowUploadBar.setProgress(loadingPercent, true);
                    }else{
                        binding.windowUploadBar.setProgress(loadingPercent);
                    }

                    handler.postDelayed(this, loadingDelay);
                }
            }
        },loadingDelay);
    }

    /**
     * Also clears the secondary progress that a failure leaves behind as a marker.
     */
    private void uploadLoadingReset(){
        loadingOnComplete = false;
        loadingOnPause = false;
        loadingOnStop = false;
        loadingPercent = 0;
        loadingDelay = 0;
        binding.windowUploadBar.setProgress(loadingPercent);
        binding.windowUploadBar.setSecondaryProgress(loadingPercent);
    }

    /**
     * Puts the window into its in-progress state, with only the small cancel visible and the
     * result text hidden, before validating and sending.
     */
    private void uploadRequest(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Upload", "Progress"));

        binding.windowUploadNavLayout.setVisibility(View.GONE);
        binding.windowUploadNavComplete.setVisibility(View.GONE);
        binding.windowUploadNavCancel.setVisibility(View.GONE);
        binding.windowUploadNavRetry.setVisibility(View.GONE);

        binding.windowUploadCancel.setVisibility(View.VISIBLE);

        binding.windowUploadResult.setVisibility(View.GONE);

        // Without an attachment the window closes with a toast and no timer or request is started.
        if (attachmentBuild == null){
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Upload", "Attachment build is null"));

            Toast.makeText(this, getString(R.string.toast_error_attachment_data), Toast.LENGTH_SHORT).show();
            uploadClose();

            return;
        }

        // Loading
        uploadLoading();

        try {
            JSONObject json = new JSONObject();
            // The typed description travels as a JSON string together with the file's raw URI and
            // display name.
            json.put("description", binding.pageDescription.getText().toString());

            // The endpoint is built from the ticket id parsed as an int, and the request is
            // authorised with the cached account API token.
            uploader = ServerAccess.requestUploaderUri(this, URLApiHandler.ATTACHMENT_UPLOAD(this, Integer.parseInt(ticket.getId())), CacheHandler.ACCOUNT_GET_API_TOKEN(this), attachmentBuild.getRaw_uri(), attachmentBuild.getName(),
                    "file", json.toString(), new ServerAccess.UploadListener() {
                        @Override
                        public void OnUploadSuccess(ResponseData data) {
                            // RESULT_OK is set as soon as the server accepts, so the caller sees
                            // success however the activity is left afterwards.
                            setResult(RESULT_OK);

                            binding.windowUploadResult.setVisibility(View.VISIBLE);
                            binding.windowUploadResult.setTextColor(getResources().getColor(R.color.text_color_3));
                            binding.windowUploadResult.setText(Tools.getString(AttachmentFormActivity.this, R.string.attachment_list_message_upload_success));

                            binding.windowUploadNavLayout.setVisibility(View.VISIBLE);
                            binding.windowUploadNavComplete.setVisibility(View.VISIBLE);
                            binding.windowUploadCancel.setVisibility(View.GONE);

                            Log.e(TAG, "uploadLoading: complete");
                            final String percentSign = "%";
                            binding.windowUploadPercent.setText("100"+percentSign);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                binding.windowUploadBar.setProgress(100, true);
                            }else{
                                binding.windowUploadBar.setProgress(100);
                            }

                            // Set after the 100% text and bar are written, so the timer's next
                            // tick stops instead of putting back its capped value.
                            loadingOnComplete = true;

                            // FIREBASE CRASH
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Upload", "Complete"));
                        }

                        @Override
                        public void OnUploadFailed(ResponseData data) {
                            // FIREBASE CRASHLYTICS
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Upload", data.getMessage()));

                            binding.windowUploadResult.setVisibility(View.VISIBLE);
                            binding.windowUploadResult.setTextColor(getResources().getColor(R.color.light_red));
                            binding.windowUploadResult.setText(Tools.JsonGetErrorMessageForce(AttachmentFormActivity.this, data.getResultData()));

                            binding.windowUploadNavLayout.setVisibility(View.VISIBLE);
                            binding.windowUploadNavRetry.setVisibility(View.VISIBLE);
                            binding.windowUploadNavCancel.setVisibility(View.VISIBLE);
                            binding.windowUploadCancel.setVisibility(View.GONE);

                            // Stops the timer, keeps the point it reached as secondary progress
                            // and drops the main bar to 0, which leaves Retry and Cancel visible.
                            loadingOnStop = true;
                            binding.windowUploadBar.setSecondaryProgress(binding.windowUploadBar.getProgress());
                            binding.windowUploadBar.setProgress(0);

                            // Only server-side errors are sent to Crashlytics as non-fatal
                            // exceptions, after FIREBASE_KEY_SET records the response data.
                            if (data.isServerError()){
                                ServerAccess.FIREBASE_KEY_SET(data);
                                // FIREBASE CRASHLYTICS
                                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(data.getServerException()));
                            }

                            // Checking if not access failed
                            if(!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(AttachmentFormActivity.this, data.getResultData())){
                                // The toast appears only when ERROR_SERVER_AUTH_EXPIRED returns
                                // false. The red result text above shows the message in either
                                // case.
                                Toast.makeText(AttachmentFormActivity.this, Tools.JsonGetErrorMessageForce(AttachmentFormActivity.this, data.getResultData()), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Real transfer progress is ignored, and the bar is driven only by
                        // uploadLoading's timer.
                        @Override
                        public void OnUploadProgress(int progress, int total, int percentage) {

                        }
                    });
        } catch (JSONException e) {
            Log.e(TAG, "UPLOAD_REQUEST: "+e.getMessage(), e);
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Upload", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The upload counts as stopped when cancel succeeds or the task already reports cancelled. The
     * timer then stops, the handle is dropped and the window closes. Otherwise only the small
     * cancel button is hidden and the window stays open.
     */
    private void uploadCancel(){
        boolean isCancel = false;
        if (uploader != null){
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Upload", "Cancel"));

            if (uploader.cancel(false)){
                isCancel = true;
            }else if (uploader.isCancelled()){
                isCancel = true;
            }
        }

        if (isCancel){
            loadingOnStop = true;
            uploader = null;
            Toast.makeText(this, Tools.getString(this, R.string.attachment_form_window_upload_cancel), Toast.LENGTH_SHORT).show();

            uploadClose();
        }else{
            binding.windowUploadCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the bar, clears the stop flag set by the failure and sends the same attachment and
     * description again.
     */
    private void uploadRetry(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Upload", "retry"));

        uploadLoadingReset();
        uploadRequest();
    }

    /**
     * Leaves with RESULT_OK through super.onBackPressed, because currentPage is 2 here and this
     * class's onBackPressed would do nothing.
     */
    private void uploadComplete(){
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * Any non-OK result, such as backing out of the camera or picker, closes the form through
     * onBackPressed while currentPage is still 0. An OK result with an unknown request code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACCESS_CAMERA_REQUEST:
                    accessCameraResult();
                    break;

                case ACCESS_VIDEO_REQUEST:
                    accessVideoResult(data);
                    break;

                case ACCESS_GALLERY_REQUEST:
                    accessGalleryResult(data);
                    break;

                case ACCESS_DOCUMENT_REQUEST:
                    accessDocumentResult(data);
                    break;
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Page 0 finishes the activity, page 1 closes the confirmation panel, and page 2
        // (uploading) has no case, so back is ignored there.
        switch (currentPage){
            case 0:
                runOnUiThread(() -> {
                    super.onBackPressed();
                    finish();
                });
                break;

            case 1:
                confirmationClose(false);
                break;
        }

    }
}
