/*
 * Shows one attachment passed in through the intent, picking a viewer from its MIME type: a
 * Glide-loaded bitmap in a zoomable image view, a video thumbnail that opens VideoPlayerActivity,
 * a PDF streamed from the server, or a not-available page. Start packs the Ticket and Attachment
 * as parcelable extras, and init reads them once from onStart, wires the buttons, hides the pages
 * and overlays and builds the slide animations before choosing the viewer. Download runs from a
 * confirmation dialog through the system document picker to a progress overlay and then a result
 * overlay, while delete runs a confirmation dialog and a PUT request that finishes the screen with
 * RESULT_OK. The field currentPage records which overlay is showing, and onBackPressed uses it to
 * close that overlay instead of leaving. The image, thumbnail, PDF, delete and download requests
 * carry the cached API token.
 */
package com.solvifen.stscustomer.Activity.Attachment.Detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvifen.stscustomer.Activity.VideoPlayer.VideoPlayerActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityAttachmentDetailBinding;
import com.solvifen.stscustomer.model.Attachment;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * One viewer page is made visible per instance, chosen once in init, and the description and
 * download overlays sit above it.
 */
public class AttachmentDetailActivity extends AppCompatActivity {
    private static final String TAG = "AttachmentDetail";

    private ActivityAttachmentDetailBinding binding;

    /**
     * Puts both objects into the extras under the keys init reads. A flags value of 0 leaves the
     * intent's flags untouched. A requestCode of 0 uses a plain startActivity, so no result is
     * delivered; any other value lets the caller receive RESULT_OK after a delete or
     * RESULT_CANCELED otherwise. When finish is true, the calling activity is closed after the
     * launch.
     */
    public static void Start(Activity activity, Ticket ticket, Attachment attachment, int requestCode, int flags, boolean finish) {
        Intent it = new Intent(activity, AttachmentDetailActivity.class);
        it.putExtra("ticket_data", ticket);
        it.putExtra("attachment_data", attachment);
        if(flags != 0)
            it.setFlags(flags);
        if(requestCode != 0)
            activity.startActivityForResult(it, requestCode);
        else
            activity.startActivity(it);
        if(finish)
            activity.finish();
    }

    // Visible overlay: 0 none, 1 description, 2 download progress, 4 download result
    private int currentPage = 0;

    /**
     * Keeps init to one run per instance. onStart runs again on returning from the document
     * picker, the video player or an opened file, and a second init would reset the overlays and
     * reload the content.
     */
    private boolean firstInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAttachmentDetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Default result for callers that used a request code; only a successful delete replaces
        // it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!firstInit) {
            firstInit = true;

            init();
        }
    }

    /**
     * Both are read from the intent in init and are non-null once it returns normally. The
     * download flow later overwrites attachment's file path and raw URI with the save location.
     */
    private Ticket ticket = null;
    private Attachment attachment = null;

    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "AttachmentDetailActivity"));

        Intent it = getIntent();
        // Each of the three failure branches below logs to Crashlytics, records a non-fatal
        // exception, shows the same toast and closes the screen. Each returns before any view is
        // wired, so later methods can rely on both objects.
        if(it != null) {
            if(it.hasExtra("ticket_data") && it.hasExtra("attachment_data")) {
                ticket = it.getParcelableExtra("ticket_data");
                attachment = it.getParcelableExtra("attachment_data");
                if(ticket == null || attachment == null) {
                    Log.e(TAG, "INIT: Ticket data is null");
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Ticket or Attachment data is null"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Ticket or attachment data is null"));
                    Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
                    // The superclass back handling is called directly, so this class's
                    // overlay-aware override is skipped.
                    super.onBackPressed();
                    finish();
                    return;
                }
            } else {
                Log.e(TAG, "INIT: Intent extra not found");
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Intent extra not found"));
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent extra not found"));
                Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
                super.onBackPressed();
                finish();
                return;
            }
        } else {
            Log.e(TAG, "INIT: Intent not found");
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Intent not found"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent not found"));
            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            super.onBackPressed();
            finish();
            return;
        }

        // The header action and the overlay close buttons go through onBackPressed, so closing by
        // button and by the back key take the same currentPage-based path.
        binding.header.setOnActionListener(this::onBackPressed);
        binding.headerDownload.setOnClickListener(v -> { downloadConfirmation(); });
        binding.headerDelete.setOnClickListener(v -> { deleteConfirmation(); });

        // getId is parsed with Integer.parseInt, so it must be a decimal integer string; the same
        // download URL is built for the image, video and PDF loaders and for the download.
        binding.pageVideoPlay.setOnClickListener(v -> {
            VideoPlayerActivity.Start(this, URLApiHandler.ATTACHMENT_DOWNLOAD(this,
                    Integer.parseInt(ticket.getId()), attachment.getId()), null, 0, 0, false);
        });

        binding.pageDescription.setOnClickListener(v -> descriptionOpen());
        binding.windowDescriptionClose.setOnClickListener(v -> onBackPressed());

        binding.windowDownloadLoadingCancel.setOnClickListener(v -> downloadCancel());
        binding.windowDownloadLoadingRetry.setOnClickListener(v -> downloadRetry());

        binding.windowDownloadResultNavClose.setOnClickListener(v -> onBackPressed());
        binding.windowDownloadResultNavOpen.setOnClickListener(v -> downloadOpen());

        // Every page and overlay starts hidden. The MIME-type dispatch at the end shows one page,
        // and overlays appear only on demand.
        binding.pageImageLayout.setVisibility(View.GONE);
        binding.pageVideoLayout.setVisibility(View.GONE);
        binding.pagePdfLayout.setVisibility(View.GONE);
        binding.pageWebLayout.setVisibility(View.GONE);
        binding.pageNotAvailableLayout.setVisibility(View.GONE);
        binding.windowDescriptionLayout.setVisibility(View.GONE);
        binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
        binding.windowDownloadLoadingError.setVisibility(View.GONE);
        binding.windowDownloadLoadingRetry.setVisibility(View.GONE);
        binding.windowDownloadResultLayout.setVisibility(View.GONE);

        // Created once here and reused for each delete request, shown and hidden through
        // Tools.ShowDialog.
        progressDialog = new ProgressDialog(this);
        currentPage = 0;

        // Both must run before any overlay can open, because descriptionOpen, the download methods
        // and the back handling use the animations and the picker launcher created here.
        descriptionInit();
        downloadInit();

        binding.pageFileName.setText(attachment.getName());

        binding.windowDescriptionFileName.setText(attachment.getName());
        binding.pageDescription.setText(attachment.getDescription());
        binding.windowDescriptionBody.setText(attachment.getDescription());

        binding.windowDescriptionUploader.setText(attachment.getUploader().getName());

        try {
            // Parses created_at in the 'yyyy-MM-dd HH:mm:ss' form and shows it as weekday, day,
            // month name, year and time in the cached locale. An empty value or one that fails to
            // parse leaves the date blank, and a null result from parse leaves the view's text as
            // it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CacheHandler.getLocale(this));
            SimpleDateFormat displayFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy HH:mm", CacheHandler.getLocale(this));
            if(!TextUtils.isEmpty(attachment.getCreated_at())) {
                Date d = sdf.parse(attachment.getCreated_at());
                if (d != null)
                    binding.windowDescriptionDate.setText(displayFormat.format(d));
            } else binding.windowDescriptionDate.setText("");
        } catch (ParseException e) { binding.windowDescriptionDate.setText(""); }

        // The checks run in the order picture, video, PDF, so the first match wins; any other type
        // gets the not-available page.
        if(Attachment.IsFilePicture(attachment.getMime_type())) {
            initMedia();
        } else if(Attachment.IsFileVideo(attachment.getMime_type())) {
            initVideo();
        } else if(Attachment.IsPDF(attachment.getMime_type())) {
            initPdf();
        } else {
            initNotAvailable();
        }
    }

    /**
     * Loads the attachment as a Bitmap with Glide, adding the API token as an Authorization header
     * through LazyHeaders, and hands it to the zoomable image view. The loading indicator stays up
     * until onResourceReady runs.
     */
    private void initMedia() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Run Picture"));
        binding.pageImageLayout.setVisibility(View.VISIBLE);
        binding.pageImageLoading.setVisibility(View.VISIBLE);
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("Authorization", CacheHandler.ACCOUNT_GET_API_TOKEN(this));
        GlideUrl url = new GlideUrl(URLApiHandler.ATTACHMENT_DOWNLOAD(this,
                Integer.parseInt(ticket.getId()), attachment.getId()), builder.build());
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        binding.pageImageLoading.setVisibility(View.GONE);
                        // A bitmap wider or taller than 2048 pixels goes through
                        // Tools.getScaleDownBitmap with 2048 as the limit before display. A 4000
                        // by 1000 image takes this branch, but a 2048 by 2048 one does not,
                        // because both tests are strict.
                        if(resource.getHeight() > 2048 || resource.getWidth() > 2048) {
                            Log.w(TAG, "initMedia onResourceReady: Scaled down (" + resource.getWidth() + "," + resource.getHeight()+")");
                            resource = Tools.getScaleDownBitmap(resource, 2048.f, true);
                            Log.w(TAG, "initMedia onResourceReady: result Scaled down (" + resource.getWidth() + "," + resource.getHeight()+")");
                        }
                        binding.pageImagePicture.setImage(ImageSource.bitmap(resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Has Glide load the download URL, with the same token header, into the thumbnail view.
     * Playback itself happens in VideoPlayerActivity through the play button wired in init.
     */
    private void initVideo() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Run Video"));
        binding.pageVideoLayout.setVisibility(View.VISIBLE);
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("Authorization", CacheHandler.ACCOUNT_GET_API_TOKEN(this));
        GlideUrl url = new GlideUrl(URLApiHandler.ATTACHMENT_DOWNLOAD(this,
                Integer.parseInt(ticket.getId()), attachment.getId()), builder.build());
        RequestOptions options = new RequestOptions();
        Glide.with(this)
                .load(url)
                .apply(options)
                .thumbnail(Glide.with(this).load(url))
                .into(binding.pageVideoThumbnail);
    }

    /**
     * Opens the download URL as a stream through ServerAccess with the token and feeds it to the
     * PDF view. The document starts at page 0, scrolls vertically, allows double-tap zoom and
     * skips annotation rendering; the loading indicator is cleared only in loadComplete.
     */
    private void initPdf() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG,"Init", "Run PDF Progress"));
        binding.pagePdfLayout.setVisibility(View.VISIBLE);
        binding.pagePdfLoading.setVisibility(View.VISIBLE);
        ServerAccess.GetAccessStream(this, "GET",
                URLApiHandler.ATTACHMENT_DOWNLOAD(this, Integer.parseInt(ticket.getId()), attachment.getId()),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this),
                null, new ServerAccess.StreamListener() {
            @Override
            public void OnResultStream(ResponseData response) {
                // A success without a stream loads nothing and leaves the loading indicator
                // visible.
                if (response.getInputStream() != null) {
                    binding.pagePdfView.fromStream(response.getInputStream())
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
                            .spacing(0) // in dp
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG,"Init", "Run PDF Complete"));
                                    binding.pagePdfLoading.setVisibility(View.GONE);
                                }
                            }) // called after document is loaded and starts to be rendered
                            .load();
                }

            }

            @Override
            public void OnStreamError(ResponseData response) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG,"Init", "Run PDF: " + response.getMessage()));
                // Server errors go to Crashlytics with their exception. The error toast is skipped
                // when ErrorHandler.ERROR_SERVER_AUTH_EXPIRED returns true for the result data.
                if(response.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(response);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(response.getServerException()));
                }
                if(!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(AttachmentDetailActivity.this, response.getResultData())) {
                    Toast.makeText(AttachmentDetailActivity.this, Tools.JsonGetErrorMessageForce(
                            AttachmentDetailActivity.this, response.getResultData()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initWeb() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Run Web"));
        binding.pageWebPage.getSettings().setJavaScriptEnabled(true);
        binding.pageWebPage.getSettings().setDefaultTextEncodingName("utf-8");
        binding.pageWebPage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress < 100 && binding.pageWebLoading.getVisibility() == View.GONE) {
                    binding.pageWebLoading.setVisibility(View.VISIBLE);
                }
                binding.pageWebLoading.setProgress(newProgress);
                if(newProgress == 100)
                    binding.pageWebLoading.setVisibility(View.GONE);
            }
        });
        binding.pageWebLayout.setVisibility(View.VISIBLE);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", CacheHandler.ACCOUNT_GET_API_TOKEN(this));
        binding.pageWebPage.loadUrl(URLApiHandler.ATTACHMENT_DOWNLOAD(this,
                Integer.parseInt(ticket.getId()), attachment.getId()), headers);
    }

    /**
     * Only reveals the fallback page; the header download and delete buttons wired in init still
     * work for this type.
     */
    private void initNotAvailable() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Run Not Available"));
        binding.pageNotAvailableLayout.setVisibility(View.VISIBLE);
    }

    private AnimationHandler.SlideAnimation windowDescriptionAnimation;

    /**
     * Builds the description slide animation over its layout and panel with two color resources
     * and separate show and hide movement codes. It calls init only after the codes are set, the
     * same order used for the two download animations.
     */
    private void descriptionInit() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Description Animation"));
        windowDescriptionAnimation = new AnimationHandler.SlideAnimation(this, this,
                binding.windowDescriptionLayout, binding.windowDescriptionPanel,
                R.color.blackTrans2, R.color.trans);
        windowDescriptionAnimation.setMovementShow(2);
        windowDescriptionAnimation.setMovementHide(1);
        windowDescriptionAnimation.init();
    }

    /**
     * The layout is made visible before show so the animation runs on a shown view. currentPage
     * becomes 1 at once, so back then closes the panel.
     */
    private void descriptionOpen() {
        binding.windowDescriptionLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        windowDescriptionAnimation.show(null);
    }

    /**
     * currentPage stays 1 until the hide animation completes, so a back press during the animation
     * calls this again. The layout is hidden and the state returns to 0 only in
     * OnAnimationComplete.
     */
    private void descriptionClose() {
        windowDescriptionAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowDescriptionLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    /**
     * dialog holds the latest confirmation so its listeners can dismiss it; each new confirmation
     * replaces it.
     */
    private ProgressDialog progressDialog;
    private Dialog dialog;

    /**
     * Shows an alert naming the file. Delete dismisses it and sends the request; Cancel only
     * dismisses it.
     */
    private void deleteConfirmation() {
        if(attachment == null)
            return;

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Delete", "Confirmation"));
        String message = Tools.getString(this, R.string.attachment_list_window_delete_message) +
                "\n" + attachment.getName();
        dialog = Tools.ShowDialogAlert(this, true,
                Tools.getString(this, R.string.attachment_list_window_delete_title),
                message,
                Tools.getString(this, R.string.button_delete),
                Tools.getString(this, R.string.button_cancel),
                false, null, new Tools.ShowDialogAlertListener() {
                    @Override
                    public void OnShowDialogAlertYes() {
                        dialog.dismiss();
                        deleteRequest();
                    }

                    @Override
                    public void OnShowDialogAlertNo() {
                        dialog.dismiss();
                    }

                    @Override
                    public void OnShowDialogAlertNeutral() {

                    }
                });
        dialog.show();
    }

    /**
     * Sends a PUT to the delete URL with the token while the progress dialog is shown. On success
     * the dialog is hidden, RESULT_OK is set and the screen closes. On failure the dialog is
     * hidden and the screen stays open, with the same error reporting and auth-expiry check as the
     * PDF loader.
     */
    private void deleteRequest() {
        if(attachment == null)
            return;

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Delete", "Progress"));
        Tools.ShowDialog(this, this, progressDialog, true,
                Tools.getString(this, R.string.dialog_attachment_delete));

        ServerAccess.Call(this, "PUT",
                URLApiHandler.ATTACHMENT_DELETE(this, Integer.parseInt(ticket.getId()), attachment.getId()),
                CacheHandler.ACCOUNT_GET_API_TOKEN(AttachmentDetailActivity.this),
                null,
                new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData response) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Delete", "Complete"));
                Tools.ShowDialog(AttachmentDetailActivity.this, AttachmentDetailActivity.this, progressDialog,
                        false, null);
                Toast.makeText(AttachmentDetailActivity.this,
                        Tools.getString(AttachmentDetailActivity.this, R.string.attachment_list_message_delete_success),
                        Toast.LENGTH_SHORT).show();
                // Set before finishing, so a caller started with a request code learns of the
                // deletion.
                setResult(RESULT_OK);
                AttachmentDetailActivity.super.onBackPressed();
                finish();
            }

            @Override
            public void OnRequestFailed(ResponseData response) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Delete", response.getMessage()));
                Tools.ShowDialog(AttachmentDetailActivity.this, AttachmentDetailActivity.this, progressDialog,
                        false, null);

                if(response.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(response);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(response.getServerException()));
                }

                if(!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(AttachmentDetailActivity.this, response.getResultData())) {
                    Toast.makeText(AttachmentDetailActivity.this, Tools.JsonGetErrorMessageForce(
                            AttachmentDetailActivity.this, response.getResultData()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One animation for the progress overlay and one for the result overlay. A successful download
     * hides the first and, once that finishes, shows the second.
     */
    private AnimationHandler.SlideAnimation windowDownloadLoadingAnimation;
    private AnimationHandler.SlideAnimation windowDownloadResultAnimation;

    /**
     * Prepares both download overlay animations the same way and registers the launcher for the
     * document picker that downloadStart opens.
     */
    private void downloadInit() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Download", "Init"));
        windowDownloadLoadingAnimation = new AnimationHandler.SlideAnimation(this, this,
                binding.windowDownloadLoadingLayout, binding.windowDownloadLoadingPanel,
                R.color.blackTrans2, R.color.trans);
        windowDownloadLoadingAnimation.setMovementShow(4097);
        windowDownloadLoadingAnimation.setMovementHide(4097);
        windowDownloadLoadingAnimation.init();

        windowDownloadResultAnimation = new AnimationHandler.SlideAnimation(this, this,
                binding.windowDownloadResultLayout, binding.windowDownloadResultPanel,
                R.color.blackTrans2, R.color.trans);
        windowDownloadResultAnimation.setMovementShow(4097);
        windowDownloadResultAnimation.setMovementHide(4097);
        windowDownloadResultAnimation.init();

        downloadDirectoryRequester = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onActivityResult(ActivityResult o) {
                // Goes on only when the picker returned RESULT_OK with a URI; otherwise no
                // download starts. The URI becomes the write target, and Tools.GetRealPathFromURI
                // supplies the path shown in the result overlay and used by downloadCancel.
                if(o != null && o.getResultCode() == Activity.RESULT_OK && o.getData() != null &&
                        o.getData().getData() != null) {
                    attachment.setRaw_uri(o.getData().getData());
                    attachment.setFilepath(Tools.GetRealPathFromURI(AttachmentDetailActivity.this,
                            o.getData().getData()));

                    downloadRequest(false);
                }
            }
        });
    }

    /**
     * downloader is the transfer from requestDownloader. It is replaced on each request and
     * cleared only by a successful cancel.
     */
    private ActivityResultLauncher<Intent> downloadDirectoryRequester;
    private ServerAccess.RequestDownload downloader = null;

    /**
     * Same dialog pattern as deleteConfirmation; confirming dismisses it and calls downloadStart.
     */
    private void downloadConfirmation() {
        if(attachment == null)
            return;

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "attachment download", "confirmation"));

        String message = Tools.getString(this, R.string.attachment_list_window_download_message) +
                "\n" + attachment.getName();
        dialog = Tools.ShowDialogAlert(this, true,
                Tools.getString(this, R.string.attachment_list_window_download_title),
                message,
                Tools.getString(this, R.string.button_download),
                Tools.getString(this, R.string.button_cancel),
                false, null, new Tools.ShowDialogAlertListener() {
                    @Override
                    public void OnShowDialogAlertYes() {
                        dialog.dismiss();
                        downloadStart();
                    }

                    @Override
                    public void OnShowDialogAlertNo() {
                        dialog.dismiss();
                    }

                    @Override
                    public void OnShowDialogAlertNeutral() {

                    }
                });
        dialog.show();
    }

    /**
     * Sets a default target of the app-name folder under external storage plus the attachment
     * name; for a file named a.pdf, that is the external storage path, then the app name, then
     * a.pdf. On KitKat and later, it asks for a location through ACTION_CREATE_DOCUMENT with the
     * MIME type and the name as the suggested title, and the picker callback replaces the default.
     * Older versions download straight to the default path.
     */
    private void downloadStart() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "attachment download", "create file"));
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + getString(R.string.app_name);
        String filename = attachment.getName();
        String filepathname = filepath + File.separator + filename;
        attachment.setFilepath(filepathname);
        attachment.setRaw_uri(Uri.parse(filepathname));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent it = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            it.addCategory(Intent.CATEGORY_OPENABLE);
            it.addCategory(Intent.CATEGORY_OPENABLE);
            it.setType(attachment.getMime_type());
            it.putExtra(Intent.EXTRA_TITLE, filename);
            downloadDirectoryRequester.launch(it);
        } else {
            downloadRequest(false);
        }
    }

    /**
     * Resets the progress overlay to 0%, hides the error and retry controls and starts a new
     * downloader that writes to the attachment's raw URI and file path. With retry true, the
     * overlay is already on screen after a failure, so it is not shown again and currentPage stays
     * 2.
     */
    private void downloadRequest(boolean retry) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "attachment download", "progress"));
        binding.windowDownloadLoadingError.setVisibility(View.GONE);
        binding.windowDownloadLoadingRetry.setVisibility(View.GONE);
        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingBar.setProgress(0);
        binding.windowDownloadLoadingBar.setSecondaryProgress(0);
        binding.windowDownloadLoadingBar.setIndeterminate(false);
        binding.windowDownloadLoadingPercent.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingPercent.setText("0%");
        binding.windowDownloadLoadingSize.setText("0 KB");
        binding.windowDownloadLoadingTotal.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingTotal.setText("0 KB");
        binding.windowDownloadLoadingFileName.setText(attachment.getName());
        if(!retry) {
            binding.windowDownloadLoadingLayout.setVisibility(View.VISIBLE);
            currentPage = 2;
            windowDownloadLoadingAnimation.show(null);
        }
        // The new downloader replaces the field, so downloadCancel acts on the latest attempt.
        downloader = ServerAccess.requestDownloader(AttachmentDetailActivity.this,
                URLApiHandler.ATTACHMENT_DOWNLOAD(this, Integer.parseInt(ticket.getId()), attachment.getId()),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this),
                attachment.getRaw_uri(), attachment.getFilepath(),
                "", "",
                new ServerAccess.DownloadListener() {
                    @Override
                    public void OnDownloadSuccess(File destination) {
                        // The result overlay is shown only after the progress overlay finishes
                        // hiding. currentPage moves from 2 to 4 at that point, so back then closes
                        // the result.
                        windowDownloadLoadingAnimation.hide(new AnimationHandler.Listener() {
                            @Override
                            public void OnAnimationStart() {

                            }

                            @Override
                            public void OnAnimationComplete() {
                                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG,
                                        "attachment download", "complete"));
                                binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                                binding.windowDownloadResultLayout.setVisibility(View.VISIBLE);
                                currentPage = 4;
                                // default sits before case "document" and falls through to it, so
                                // any format other than image or video gets the document icon.
                                switch (attachment.getFormat()) {
                                    case "image":
                                        binding.windowDownloadResultFileType.setImageResource(R.drawable.design_picture_blue);
                                        break;
                                    case "video":
                                        binding.windowDownloadResultFileType.setImageResource(R.drawable.design_video);
                                        break;
                                    default:
                                    case "document":
                                        binding.windowDownloadResultFileType.setImageResource(R.drawable.design_document);
                                        break;
                                }
                                binding.windowDownloadResultFileName.setText(attachment.getName());
                                binding.windowDownloadResultFolderName.setText(attachment.getFilepath());
                                windowDownloadResultAnimation.show(null);
                            }

                            @Override
                            public void OnAnimationRepeat() {

                            }
                        });
                    }

                    @Override
                    public void OnDownloadProgress(int downloaded_percent, int downloaded_byte, int total_byte) {
                        // The same percent drives both the primary and the secondary progress.
                        binding.windowDownloadLoadingBar.setProgress(downloaded_percent);
                        binding.windowDownloadLoadingBar.setSecondaryProgress(downloaded_percent);
                        binding.windowDownloadLoadingPercent.setText(String.valueOf(downloaded_percent) + "%");

                        // Each size uses the first unit whose Tools figure is under 1000. A count
                        // whose KB figure is 999 shows as 999KB; one whose KB figure is 1000 or
                        // more but whose MB figure is below 1000 shows in MB; larger counts show
                        // in GB. The total below follows the same rule.
                        String size = null;
                        if(Tools.GetSizeInKB(downloaded_byte) < 1000) {
                            size = String.valueOf(Tools.GetSizeInKB(downloaded_byte)) + "KB";
                        } else if (Tools.GetSizeInMB(downloaded_byte) < 1000) {
                            size = String.valueOf(Tools.GetSizeInMB(downloaded_byte)) + "MB";
                        } else {
                            size = String.valueOf(Tools.GetSizeInGB(downloaded_byte)) + "GB";
                        }
                        binding.windowDownloadLoadingSize.setText(size);

                        size = null;
                        if(Tools.GetSizeInKB(total_byte) < 1000) {
                            size = String.valueOf(Tools.GetSizeInKB(total_byte)) + "KB";
                        } else if (Tools.GetSizeInMB(total_byte) < 1000) {
                            size = String.valueOf(Tools.GetSizeInMB(total_byte)) + "MB";
                        } else {
                            size = String.valueOf(Tools.GetSizeInGB(total_byte)) + "GB";
                        }
                        binding.windowDownloadLoadingTotal.setText(size);
                    }

                    @Override
                    public void OnDownloadFailed(ResponseData response) {
                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG,
                                "attachment download", response.getMessage()));

                        if(response.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(response);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(response.getServerException()));
                        }

                        // The overlay stays up with currentPage at 2 and now offers Retry, which
                        // calls downloadRequest(true), or Cancel.
                        binding.windowDownloadLoadingError.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingRetry.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingBar.setProgress(0);
                    }
                });
    }

    /**
     * The cancel counts as done when cancel(false) returns true or the downloader already reports
     * it is cancelled. With no downloader, or a cancel that fails, nothing changes and the overlay
     * stays. After a done cancel, the field is cleared, a toast is shown and the overlay slides
     * out, setting currentPage to 0.
     */
    private void downloadCancel() {
        boolean result = false;
        if(downloader != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "attachment download", "cancel"));
            result = downloader.cancel(false);
            if(!result && downloader.isCancelled())
                result = true;
        }
        if(result) {
            downloader = null;
            Toast.makeText(this, Tools.getString(this, R.string.attachment_list_message_download_cancel),
                    Toast.LENGTH_SHORT).show();
            windowDownloadLoadingAnimation.hide(new AnimationHandler.Listener() {
                @Override
                public void OnAnimationStart() {

                }

                @Override
                public void OnAnimationComplete() {
                    binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                    currentPage = 0;
                }

                @Override
                public void OnAnimationRepeat() {

                }
            });
            // Below Android R, the file at the stored path is removed if it exists; from R on, no
            // file is deleted here.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                File file = new File(attachment.getFilepath());
                if (file.exists())
                    file.delete();
            }
        }
    }

    /**
     * Reached only from the Retry button, which downloadRequest hides and OnDownloadFailed shows.
     */
    private void downloadRetry() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "attachment download", "retry"));
        downloadRequest(true);
    }

    /**
     * Asks the system to view the saved raw URI with the attachment's MIME type and grants read
     * access to the receiving app. It then closes the result overlay.
     */
    private void downloadOpen() {
        if(attachment == null)
            return;

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "attachment download", "open file"));
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setDataAndType(attachment.getRaw_uri(), attachment.getMime_type());
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(it);

        downloadClose();
    }

    /**
     * Hides the result overlay; currentPage returns to 0 only when the animation completes.
     */
    private void downloadClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "attachment download", "close"));
        windowDownloadResultAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadResultLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    /**
     * Back closes the open overlay instead of the screen. With 0 the screen closes with whatever
     * result is set, 1 closes the description and 4 closes the download result. 2 has no case, so
     * back is ignored while a download is in progress.
     */
    @Override
    public void onBackPressed() {
        switch (currentPage) {
            case 0: {
                super.onBackPressed();
                finish();
                break;
            } case 1: {
                descriptionClose();
                break;
            } case 4: {
                downloadClose();
                break;
            }
        }
    }
}
