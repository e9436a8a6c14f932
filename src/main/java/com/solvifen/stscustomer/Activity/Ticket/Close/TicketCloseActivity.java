/*
 * Runs the screen where a customer closes a support ticket by choosing a 1 to 5 rating and
 * entering a comment, then sending both to the server. Start launches it with the ticket as a
 * parcelable extra, and init runs once from onStart to read that extra, pick the close settings
 * and wire the views. The rating lists filled by ratingInit are read by ratingAction, and
 * selectedRate is shared with commentOpen, which filters the server templates loaded by
 * commentLoad, and with closeRequest, which builds the request body. currentPage decides whether
 * back leaves the screen or only hides the template window.
 */
package com.solvifen.stscustomer.Activity.Ticket.Close;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityTicketCloseBinding;
import com.solvifen.stscustomer.model.CommentDraft;
import com.solvifen.stscustomer.model.LangData;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ratings run from 1 to 5 and every rating list below is indexed by rating minus one.
 */
public class TicketCloseActivity extends AppCompatActivity {

    private static final String TAG = "TicketCloseActivity";
    // PAGES
    private static final int PAGE_CLOSE = 0;
    /**
     * currentPage holds one of these two values; onBackPressed uses it to choose between leaving
     * the screen and hiding the template window.
     */
    private static final int PAGE_COMMENT = 1;
    // RATING VALUES
    private static final int TICKET_RATING_POOR = 1;
    /**
     * These values go straight into the request body and are compared with each template's
     * criteria, so they must stay in the range 1 to 5.
     */
    private static final int TICKET_RATING_NOT_SATISFIED = 2;
    private static final int TICKET_RATING_GOOD = 3;
    private static final int TICKET_RATING_VERY_GOOD = 4;
    private static final int TICKET_RATING_EXCELLENT = 5;
    private ActivityTicketCloseBinding binding;
    private RemoteConfiguration.AppSettings.Ticket.CloseSettings settings;
    private ProgressDialog dialog;
    /**
     * Set back to PAGE_CLOSE in init and changed only when the template window opens or finishes
     * hiding.
     */
    private int currentPage = 0;

    /**
     * Filled from the intent extra in init; closeRequest reads its id to build the close URL.
     */
    private Ticket ticket;
    /**
     * Guards init so it runs on the first onStart only, not each time the activity comes back to
     * the foreground.
     */
    private boolean firstInit = false;

    /**
     * A requestCode of 0 starts the activity without waiting for a result, and a flags value of 0
     * leaves the intent flags untouched; with closeNow the calling activity finishes right after
     * the launch.
     */
    public static void Start(Activity activity, Ticket ticket, int requestCode, int flags, boolean closeNow){
        Intent intent = new Intent(activity, TicketCloseActivity.class);
        // The key must match the one init looks for, or the screen shows an error toast and
        // closes.
        intent.putExtra("ticket_data", ticket);
        if (flags != 0) intent.setFlags(flags);
        if (requestCode != 0) activity.startActivityForResult(intent, requestCode);
        else activity.startActivity(intent);
        if (closeNow) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketCloseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The result stays RESULT_CANCELED unless a close request succeeds, so a caller using
        // startActivityForResult can tell whether the ticket was closed.
        setResult(RESULT_CANCELED);
    }

    /**
     * INIT
     **/

    @Override
    protected void onStart() {
        super.onStart();
        if (!firstInit){
            firstInit = true;
            // Work is done here rather than in onCreate, and the flag keeps listeners, downloads
            // and the template request from being set up again after a stop and restart.
            init();
        }
    }

    private void init(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "", ""));
        // TRY TO GET INTENT AND BUNDLE
        Intent intent = getIntent();
        // Each of the three failure paths below (no intent, no extra, extra that unparcels to
        // null) logs, records an exception, shows the same toast and leaves, and returns before
        // settings is assigned.
        if (intent != null){
            // GET TICKET DATA
            if (intent.hasExtra("ticket_data")){
                // The extra is typed as a parcelable Ticket; a null result is treated the same as
                // a missing extra.
                ticket = intent.getParcelableExtra("ticket_data");
                if (ticket == null){
                    Log.e(TAG, "init: Failed to get ticket data");
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get ticket data"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Ticket data is null"));
                    Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
                    super.onBackPressed();
                    finish();
                    return;
                }
            } else {
                Log.e(TAG, "init: Failed to get intent extra");
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get intent extra"));
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent extra not found"));
                Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
                super.onBackPressed();
                finish();
                return;
            }
        } else {
            Log.e(TAG, "init: Failed to get intent");
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get intent"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent not found"));
            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            super.onBackPressed();
            finish();
            return;
        }
        // INIT MY APP SETTINGS
        if (CacheHandler.DEV_MODE_IS_ENABLED(this)) settings = CacheHandler.DEV_MODE_IS_FIREBASE_APP_DEFAULT_TICKET_ACTIVE(this) ? new RemoteConfiguration.AppSettings.Ticket.CloseSettings() : RemoteConfiguration.AppSettings.Companion.get(this).getTicket().getCloseSettings();
        else settings = RemoteConfiguration.AppSettings.Companion.get(this).getTicket().getCloseSettings();
        // INITIALIZE WIDGETS
        binding.header.setOnActionListener(this::onBackPressed);
        // INITIALIZE THE WIDGET
        binding.pageStar1.setOnClickListener(v -> ratingAction(TICKET_RATING_POOR));
        // Each star passes its fixed rating value, so star n tints stars 1 through n.
        binding.pageStar2.setOnClickListener(v -> ratingAction(TICKET_RATING_NOT_SATISFIED));
        binding.pageStar3.setOnClickListener(v -> ratingAction(TICKET_RATING_GOOD));
        binding.pageStar4.setOnClickListener(v -> ratingAction(TICKET_RATING_VERY_GOOD));
        binding.pageStar5.setOnClickListener(v -> ratingAction(TICKET_RATING_EXCELLENT));
        // Tapping the comment row opens the template window only when templates for the current
        // rating exist; the refresh button retries the template download after a failure.
        binding.pageCommentLayout.setOnClickListener(v -> commentOpen());
        binding.pageCommentRefresh.setOnClickListener(v -> commentLoad());
        binding.pageSubmit.setOnClickListener(v -> closeRequest());
        // Both the header action and this close button go through onBackPressed, so the template
        // window always hides through commentClose.
        binding.windowCommentClose.setOnClickListener(v -> onBackPressed());
        // The template window starts hidden; commentOpen makes it visible and commentClose hides
        // it again when its animation ends.
        binding.windowCommentLayout.setVisibility(View.GONE);
        // INITIALIZE THE VARIABLE
        dialog = new ProgressDialog(this);
        // ratingInit must run before the default rating is applied, because ratingAction reads the
        // lists it fills; the default rating therefore also has to lie between 1 and 5.
        currentPage = PAGE_CLOSE;
        // INITIALIZE RATING AND COMMENT TEMPLATES
        ratingInit();
        // When template comments are disabled the comment row is hidden, commentInit never runs
        // and windowCommentAnimation stays null, so commentOpen and commentClose must not be
        // reached on that path.
        if (settings.getEnableTemplateComment()){
            binding.pageCommentLayout.setVisibility(View.VISIBLE);
            commentInit();
            commentLoad();
        } else {
            binding.pageCommentLayout.setVisibility(View.GONE);
        }
        // SET DEFAULT RATING
        ratingAction(settings.getDefaultRating());
    }

    /**
     * PAGE RATING ACTION
     * */

    private ArrayList<ImageView> ratingView = new ArrayList<>();
    /**
     * The five lists are parallel: index 0 holds the view, bundled drawable, downloaded bitmap,
     * color and label for rating 1, and so on up to index 4 for rating 5.
     */
    private ArrayList<Integer> ratingEmoticonAsset = new ArrayList<>();
    private ArrayList<Bitmap> ratingEmoticonBitmap = new ArrayList<>();
    private ArrayList<Integer> ratingColor = new ArrayList<>();
    private ArrayList<String> ratingName = new ArrayList<>();
    /**
     * Overwritten in init by the default rating from settings before the user can submit.
     */
    private int selectedRate = TICKET_RATING_EXCELLENT;

    /**
     * Expects settings.getRatingIcon(), getRatingColor() and getRatingNameId() each to hold at
     * least five entries, since indices 0 to 4 are read without checks.
     */
    private void ratingInit(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Rating"));
        // INITIALIZE RATING VIEWS
        ratingView = new ArrayList<>();
        ratingView.add(binding.pageStar1);
        ratingView.add(binding.pageStar2);
        ratingView.add(binding.pageStar3);
        ratingView.add(binding.pageStar4);
        ratingView.add(binding.pageStar5);
        // INITIALIZE RATING EMOTICON DRAWABLES
        ratingEmoticonAsset = new ArrayList<>();
        ratingEmoticonAsset.add(R.drawable.design_emoji_1);
        ratingEmoticonAsset.add(R.drawable.design_emoji_2);
        ratingEmoticonAsset.add(R.drawable.design_emoji_3);
        ratingEmoticonAsset.add(R.drawable.design_emoji_4);
        ratingEmoticonAsset.add(R.drawable.design_emoji_5);
        // INITIALIZE BITMAPS FROM GLIDE AS ASSETS
        ratingEmoticonBitmap = new ArrayList<>();
        // Five null slots are added first so the Glide callbacks can call set(index) in any order;
        // a slot stays null until its download finishes, and ratingAction falls back to the
        // bundled drawable meanwhile.
        for (int i = 0; i < 5; i++) ratingEmoticonBitmap.add(null);
        // An empty URL skips the download and keeps the bundled emoji for that rating; returning
        // false from both callbacks lets Glide carry on with its normal handling, and submit()
        // starts the load without a view target.
        if (!TextUtils.isEmpty(settings.getRatingIcon()[0])){
            Log.w(TAG, "ratingInit: icon 1 -> " + settings.getRatingIcon()[0]);
            Glide.with(this)
                    .asBitmap()
                    .load(settings.getRatingIcon()[0])
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ratingEmoticonBitmap.set(0, resource);
                            return false;
                        }
                    }).submit();
        }
        if (!TextUtils.isEmpty(settings.getRatingIcon()[1])){
            Log.w(TAG, "ratingInit: icon 2 -> " + settings.getRatingIcon()[1]);
            Glide.with(this)
                    .asBitmap()
                    .load(settings.getRatingIcon()[1])
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ratingEmoticonBitmap.set(1, resource);
                            return false;
                        }
                    }).submit();
        }
        if (!TextUtils.isEmpty(settings.getRatingIcon()[2])){
            Log.w(TAG, "ratingInit: icon 3 -> " + settings.getRatingIcon()[2]);
            // Icon 3 is loaded into a CustomTarget rather than through a listener with submit();
            // its onResourceReady stores the bitmap into slot 2 the same way, and onLoadCleared is
            // left empty.
            Glide.with(this)
                    .asBitmap()
                    .load(settings.getRatingIcon()[2])
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ratingEmoticonBitmap.set(2, resource);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
        }
        if (!TextUtils.isEmpty(settings.getRatingIcon()[3])){
            Log.w(TAG, "ratingInit: icon 4 -> " + settings.getRatingIcon()[3]);
            Glide.with(this)
                    .asBitmap()
                    .load(settings.getRatingIcon()[3])
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ratingEmoticonBitmap.set(3, resource);
                            return false;
                        }
                    }).submit();
        }
        if (!TextUtils.isEmpty(settings.getRatingIcon()[4])){
            Log.w(TAG, "ratingInit: icon 5 -> " + settings.getRatingIcon()[4]);
            Glide.with(this)
                    .asBitmap()
                    .load(settings.getRatingIcon()[4])
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            ratingEmoticonBitmap.set(4, resource);
                            return false;
                        }
                    }).submit();
        }
        // INITIALIZE RATING COLORS
        ratingColor = new ArrayList<>();
        // An empty entry falls back to the bundled color resource; any other entry goes through
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse, for
        // example "#12G".
        ratingColor.add(TextUtils.isEmpty(settings.getRatingColor()[0]) ? getResources().getColor(R.color.rating_1) : Color.parseColor(settings.getRatingColor()[0]));
        ratingColor.add(TextUtils.isEmpty(settings.getRatingColor()[1]) ? getResources().getColor(R.color.rating_2) : Color.parseColor(settings.getRatingColor()[1]));
        ratingColor.add(TextUtils.isEmpty(settings.getRatingColor()[2]) ? getResources().getColor(R.color.rating_3) : Color.parseColor(settings.getRatingColor()[2]));
        ratingColor.add(TextUtils.isEmpty(settings.getRatingColor()[3]) ? getResources().getColor(R.color.rating_4) : Color.parseColor(settings.getRatingColor()[3]));
        ratingColor.add(TextUtils.isEmpty(settings.getRatingColor()[4]) ? getResources().getColor(R.color.rating_5) : Color.parseColor(settings.getRatingColor()[4]));
        // INITIALIZE RATING NAMES
        ratingName = new ArrayList<>();
        // Labels come from the settings array only when the selected language matches the
        // Indonesian locale; every other language uses the bundled string resources.
        LangData langData = CacheHandler.LOCALE_SELECTED_LANG(this);
        ratingName.add(langData.getLanguage().equals(CacheHandler.LOCALE_INDONESIA(this).getLanguage()) ? settings.getRatingNameId()[0] : Tools.getString(this, R.string.ticket_rating_1));
        ratingName.add(langData.getLanguage().equals(CacheHandler.LOCALE_INDONESIA(this).getLanguage()) ? settings.getRatingNameId()[1] : Tools.getString(this, R.string.ticket_rating_2));
        ratingName.add(langData.getLanguage().equals(CacheHandler.LOCALE_INDONESIA(this).getLanguage()) ? settings.getRatingNameId()[2] : Tools.getString(this, R.string.ticket_rating_3));
        ratingName.add(langData.getLanguage().equals(CacheHandler.LOCALE_INDONESIA(this).getLanguage()) ? settings.getRatingNameId()[3] : Tools.getString(this, R.string.ticket_rating_4));
        ratingName.add(langData.getLanguage().equals(CacheHandler.LOCALE_INDONESIA(this).getLanguage()) ? settings.getRatingNameId()[4] : Tools.getString(this, R.string.ticket_rating_5));
    }

    /**
     * Applies a rating to the page: image, label, star tints, cleared description and animation
     * all follow from the single rating value.
     */
    private void ratingAction(int rating){
        selectedRate = rating;
        // Example: rating 3 gives position 2, so the page shows bitmap 2 if it has downloaded
        // (else design_emoji_3) and label 2, all stars are reset to gray, then stars 0 to 2 take
        // ratingColor 2 while stars 3 and 4 stay gray.
        int position = rating - 1;
        // LOAD RATING IMAGE
        if (ratingEmoticonBitmap.get(position) != null) binding.pageRatingImage.setImageBitmap(ratingEmoticonBitmap.get(position));
        else binding.pageRatingImage.setImageResource(ratingEmoticonAsset.get(position));
        // SET RATING TEXT
        binding.pageRatingText.setText(ratingName.get(position));
        // RESET RATING STAR
        for (ImageView starView : ratingView) starView.setColorFilter(getResources().getColor(R.color.gray));
        // SET RATING COLOR STAR
        for (int i = 0; i < rating; i++) ratingView.get(i).setColorFilter(ratingColor.get(position));
        // CLEAR DESCRIPTION
        binding.pageDescription.setText("");
        // Changing the rating also clears the description, since a template chosen for the
        // previous rating would no longer match.
        ratingAnimationPlay();
    }

    /**
     * Called on every rating change, including the default rating applied during init.
     */
    private void ratingAnimationPlay(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Rating", "Play Animation"));
        // GLIDE -> ANIMATION BACKGROUND
        if (selectedRate >= settings.getAnimationPlayBgAt() && settings.getEnableAnimationPlayBg()){
            // The background GIF shows only when the feature is enabled and the rating reaches the
            // threshold; for example, with a threshold of 4, ratings 4 and 5 show it and ratings 1
            // to 3 hide it.
            binding.pageRatingAnimation.setVisibility(View.VISIBLE);
            // Disk and memory caching are both turned off, so each rating change loads a new
            // GifDrawable instead of reusing a cached one.
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.design_ticket_create_animation)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .skipMemoryCache(true)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Limits the GIF to a single play for each load.
                            resource.setLoopCount(1);
                            return false;
                        }
                    })
                    .into(binding.pageRatingAnimation);
        } else {
            binding.pageRatingAnimation.setVisibility(View.GONE);
        }
        // The icon bounce is separate from the background GIF and can be switched off by itself.
        if (!settings.getEnableAnimationPlayIcon()) return;
        // ANDROID -> ANIMATION ICON
        Animation move_up = AnimationUtils.loadAnimation(this, R.anim.bounce_vertical_up);
        Animation move_down = AnimationUtils.loadAnimation(this, R.anim.bounce_vertical_down);
        // The up animation's end listener starts the down animation, so the two play back to back
        // as one bounce.
        move_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.pageRatingImage.startAnimation(move_down);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        binding.pageRatingImage.startAnimation(move_up);
    }

    /**
     * PAGE COMMENT ACTION
     * */

    private AnimationHandler.SlideAnimation windowCommentAnimation;
    /**
     * Holds the templates for every rating; commentLoad replaces it and commentOpen filters it by
     * selectedRate.
     */
    private ArrayList<CommentDraft> listTemplateMessage = new ArrayList<>();

    /**
     * Builds the slide animation used by commentOpen and commentClose; it must run before either
     * of them.
     */
    private void commentInit(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Comment", "Init"));
        windowCommentAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowCommentLayout, binding.windowCommentPanel, R.color.blackTrans2, R.color.trans);
        windowCommentAnimation.setMovementShow(2);
        windowCommentAnimation.setMovementHide(1);
        windowCommentAnimation.init();
    }

    /**
     * Disables the comment row while the request runs so the window cannot be opened from a
     * half-loaded list; the response callbacks restore the loading and refresh views.
     */
    private void commentLoad(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Comment", "Progress"));
        // SHOW PROGRESS
        binding.pageCommentLoading.setVisibility(View.VISIBLE);
        binding.pageCommentRefresh.setVisibility(View.GONE);
        binding.pageCommentLayout.setEnabled(false);
        // CALL SERVER API
        ServerAccess.Call(this,
                "GET",
                URLApiHandler.TICKET_CLOSE_MESSAGE_DRAFT(this),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this),
                null, new ServerAccess.Listener() {
                    @Override
                    public void OnRequestSuccess(ResponseData data) {
                        // The row is enabled again only on success; after a failure it stays
                        // disabled and only the refresh button is offered.
                        binding.pageCommentLayout.setEnabled(true);
                        binding.pageCommentLoading.setVisibility(View.GONE);
                        try {
                            // The list is replaced only after the response parses as a JSON
                            // object; if an element later fails to parse, the list keeps the
                            // drafts read before it.
                            JSONArray array = Tools.JsonGetArrayData(new JSONObject(data.getResultData()));
                            Gson gson = new Gson();
                            listTemplateMessage = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++){
                                // Each array element is mapped by Gson to a CommentDraft, whose
                                // criteria field is later matched against the selected rating.
                                CommentDraft draft = gson.fromJson(array.getJSONObject(i).toString(), CommentDraft.class);
                                listTemplateMessage.add(draft);
                            }
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Comment", "Complete"));
                        } catch (JSONException e){
                            Log.e(TAG, "CLOSE_TEMPLATE_MESSAGE_REQUEST OnRequestSuccess: " + e.getMessage(), e);
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Comment", e.getMessage()));
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    @Override
                    public void OnRequestFailed(ResponseData data) {
                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Comment", data.getMessage()));
                        binding.pageCommentRefresh.setVisibility(View.VISIBLE);
                        binding.pageCommentLoading.setVisibility(View.GONE);
                        // Only server-side errors are recorded to Crashlytics as exceptions; other
                        // failures are just logged.
                        if (data.isServerError()){
                            ServerAccess.FIREBASE_KEY_SET(data);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(data.getServerException()));
                        }
                        // When ERROR_SERVER_AUTH_EXPIRED returns true no toast is shown; otherwise
                        // the error message pulled from the response body is shown.
                        if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(TicketCloseActivity.this, data.getResultData()))
                            Toast.makeText(TicketCloseActivity.this, Tools.JsonGetErrorMessageForce(TicketCloseActivity.this, data.getResultData()), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns without opening anything when no templates are loaded or none match the current
     * rating, so tapping the row then has no visible effect.
     */
    private void commentOpen(){
        if (listTemplateMessage.size() <= 0) return;
        // FILTER DATA -> BY RATING
        ArrayList<CommentDraft> listFilteredMessage = new ArrayList<>();
        for (int i = 0; i < listTemplateMessage.size(); i++){
            CommentDraft draft = listTemplateMessage.get(i);
            // Example: with selectedRate 4, only drafts whose criteria equal 4 are listed; drafts
            // for other ratings are ignored.
            if (draft.getCriteria() == selectedRate) listFilteredMessage.add(draft);
        }
        if (listFilteredMessage.size() <= 0){
            // VALIDATE IF WE DONT HAVE A TEMPLATE FOR THAT RATING
            return;
        }
        // OPEN COMMENT WINDOW
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // A fresh adapter is built on each opening so the list always reflects the rating selected
        // at that moment.
        TicketCloseTemplateMessageAdapter adapter = new TicketCloseTemplateMessageAdapter(this, listFilteredMessage, new TicketCloseTemplateMessageAdapter.Listener() {
            @Override
            public void OnClickTemplateMessage(CommentDraft data) {
                if (data != null){
                    // Picking a draft fills the description, then onBackPressed hides the window
                    // because currentPage is PAGE_COMMENT at that point.
                    binding.pageDescription.setText(data.getDraft());
                    onBackPressed();
                }
            }
        });
        binding.windowCommentList.setLayoutManager(manager);
        binding.windowCommentList.setAdapter(adapter);
        binding.windowCommentLayout.setVisibility(View.VISIBLE);
        // Set before the show animation starts, so a back press during the animation already
        // routes to commentClose.
        currentPage = PAGE_COMMENT;
        windowCommentAnimation.show(null);
    }

    /**
     * currentPage returns to PAGE_CLOSE only when the hide animation completes, so a back press
     * during the animation calls commentClose again instead of leaving the screen.
     */
    private void commentClose(){
        windowCommentAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {}
            @Override
            public void OnAnimationComplete() {
                binding.windowCommentLayout.setVisibility(View.GONE);
                currentPage = PAGE_CLOSE;
            }
            @Override
            public void OnAnimationRepeat() {}
        });
    }

    /**
     * CLOSE TICKET ACTION
     * */

    private void closeRequest() {
        // Requires a non-empty description; an empty one puts an error on the field, focuses it
        // and sends nothing.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Close", "Progress"));
        // CHECK IF DESCRIPTION IS EMPTY
        if (TextUtils.isEmpty(binding.pageDescription.getText().toString())) {
            binding.pageDescription.requestFocus();
            binding.pageDescription.setError(Tools.getString(this, R.string.ticket_close_description_error));
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Close", "Warning: Empty Description"));
            return;
        }
        // The body has the form {"rating": 1 to 5, "comment": text, "cheat": {"device_id": stored
        // id}}; JSONObject.put throws JSONException, which the catch below handles.
        try {
            // GET BODY REQUEST
            JSONObject request = new JSONObject();
            request.put("rating", selectedRate);
            request.put("comment", binding.pageDescription.getText().toString());
            JSONObject jsonCheat = new JSONObject();
            jsonCheat.put("device_id", CacheHandler.SYSTEM_DEVICE_ID_LOAD(this));
            request.put("cheat", jsonCheat);
            // SHOW DIALOG
            Tools.ShowDialog(this, this, dialog, true, Tools.getString(this, R.string.dialog_ticket_close));
            // CALL SERVER
            ServerAccess.Call(this, "PUT", URLApiHandler.TICKET_ACTION_CLOSE(this, Integer.parseInt(ticket.getId())), CacheHandler.ACCOUNT_GET_API_TOKEN(this), request.toString(), new ServerAccess.Listener() {
                @Override
                public void OnRequestSuccess(ResponseData data) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Close", "Complete"));
                    Tools.ShowDialog(TicketCloseActivity.this, TicketCloseActivity.this, dialog, false, null);
                    Toast.makeText(TicketCloseActivity.this, Tools.getString(TicketCloseActivity.this, R.string.ticket_close_success_message), Toast.LENGTH_LONG).show();
                    // RESULT_OK tells a caller that started this for a result that the ticket was
                    // closed, replacing the RESULT_CANCELED set in onCreate.
                    setResult(RESULT_OK);
                    // The qualified super call goes past this class's onBackPressed, so the page
                    // check there plays no part in leaving after success.
                    TicketCloseActivity.super.onBackPressed();
                    finish();
                }
                @Override
                public void OnRequestFailed(ResponseData data) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Close", data.getMessage()));
                    // On failure the screen stays open with rating and description intact, so the
                    // user can submit again.
                    Tools.ShowDialog(TicketCloseActivity.this, TicketCloseActivity.this, dialog, false, null);
                    if (data.isServerError()) ServerAccess.FIREBASE_KEY_SET(data);
                    if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(TicketCloseActivity.this, data.getResultData()))
                        Toast.makeText(TicketCloseActivity.this, Tools.JsonGetErrorMessageForce(TicketCloseActivity.this, data.getResultData()), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e){
            Log.e(TAG, "TICKET_CLOSE_REQUEST: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Close", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * OVERRIDDEN METHOD
     */

    @Override
    public void onBackPressed() {
        // On the main page back leaves the screen with the result already set; on the template
        // page it only hides the template window.
        if (currentPage == PAGE_CLOSE)  {
            super.onBackPressed();
            finish();
        } else if (currentPage == PAGE_COMMENT){
            commentClose();
        }
    }
}
