/*
 * Shows a confirmation screen after a ticket has been created, taking the Ticket from the
 * "ticket_data" extra. Start builds the launch intent; onCreate only inflates the layout, and
 * init, run from onStart, wires the two nav buttons, hides the titles and number, and loads a GIF
 * that plays once. When the GIF is ready, a 500 ms delay starts a chain in which the end callback
 * of each 150 ms colour fade starts the next one, finishing with playNavLayout sliding in the back
 * and detail buttons. Missing intent data is logged to Crashlytics and sends the user to the
 * dashboard, whose launch flags clear the task.
 */
package com.solvifen.stscustomer.Activity.Ticket.Open.Complete;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityTicketOpenCompleteBinding;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.Tools;

/**
 * Ticket Open Complete Activity
 */
public class TicketOpenCompleteActivity extends AppCompatActivity {

    private final static String TAG = "TicketOpenComplete";

    private ActivityTicketOpenCompleteBinding binding;
    /**
     * Set in init from the intent extra and passed on by gotoTicketDetail; the detail button's
     * listener is attached only after this has been read as non-null.
     */
    private Ticket ticket = null;

    /**
     * Start Activity
     * @param context Activity
     * @param ticket Ticket data
     * @param requestCode if 0 then startActivity, otherwise startActivityForResult
     * @param flags Intent Flags
     * @param finish if true then the calling activity is finished
     */
    public static void Start(Activity context, Ticket ticket, int requestCode, int flags, boolean finish) {
        // With requestCode 0 and flags 0 the activity is started plainly with no flags; a non-zero
        // requestCode switches to startActivityForResult. The ticket is stored under
        // "ticket_data", the same key init reads, so renaming one needs the other.
        Intent i = new Intent(context, TicketOpenCompleteActivity.class);

        i.putExtra("ticket_data", ticket);

        if (flags != 0) i.setFlags(flags);
        if (requestCode != 0) context.startActivityForResult(i, requestCode);
        else context.startActivity(i);
        // finish runs after the launch call, so the calling activity closes only once the new one
        // has been requested.
        if (finish) context.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set Content View ViewBinding
        binding = ActivityTicketOpenCompleteBinding.inflate(getLayoutInflater());
        // Setup is left to onStart rather than done here, so init runs each time the activity
        // becomes visible again, re-reading the extra and replaying the animation.
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    /**
     * Initialize Page
     */
    private void init() {
        // Logged before any checks, so the Crashlytics breadcrumb exists even when a check below
        // fails.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", TAG + "Activity"));

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("ticket_data")) {
                // Requires Ticket to be Parcelable; if the key is present but holds null, the null
                // branch below handles it.
                ticket = intent.getParcelableExtra("ticket_data");

                if (ticket != null) {
                    // Listeners are attached only inside the non-null branch, so gotoTicketDetail
                    // never receives a null ticket.
                    binding.pageNavBackLayout.setOnClickListener(v -> {
                        gotoDashboard();
                    });
                    binding.pageNavDetailLayout.setOnClickListener(v -> {
                        gotoTicketDetail();
                    });

                    // Load data
                    binding.pageTicketNumberValue.setText(ticket.getNumber());

                    // Set Visibilitas
                    binding.pageNavLayout.setVisibility(View.INVISIBLE);
                    // INVISIBLE keeps each view's space in the layout, so the page does not shift
                    // as each piece later fades in.
                    binding.pageTicketNumberValue.setVisibility(View.INVISIBLE);
                    binding.pageTicketNumberTitle.setVisibility(View.INVISIBLE);
                    binding.pageStatusTitle1.setVisibility(View.INVISIBLE);
                    binding.pageStatusTitle2.setVisibility(View.INVISIBLE);

                    // Init Nav Layout
                    initNavLayout();

                    // Run GIF Animation
                    Glide.with(this)
                            .asGif()
                            .load(R.drawable.design_ticket_create_animation)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    // Only onResourceReady starts the title chain; this path just
                                    // returns.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // A loop count of 1 makes the GIF play once instead of
                                    // repeating.
                                    resource.setLoopCount(1);

                                    // The no-argument Handler uses the current thread's looper,
                                    // here the main thread, so the chain runs on the UI thread;
                                    // the 500 ms is counted from when the GIF is ready, not from
                                    // when it finishes.
                                    new Handler().postDelayed(() -> {

                                        playStatusTitle1();

                                    }, 500);

                                    // Returning false lets Glide still place the drawable into
                                    // pageImageAnimation; true would mean the listener had handled
                                    // it itself.
                                    return false;
                                }
                            })
                            .into(binding.pageImageAnimation);

                } else {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get ticket data"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Ticket data is null"));
                    gotoDashboard();
                }
            } else {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get intent extra"));
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent extra is not found"));
                gotoDashboard();
            }
        } else {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get intent"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent is null"));
            gotoDashboard();
        }
    }

    /**
     * Play Status Title 1
     */
    private void playStatusTitle1() {
        // Fades the text colour from R.color.trans to its final colour over 150 ms, with
        // ArgbEvaluator interpolating each ARGB channel separately. The 500 ms wait plus four 150
        // ms fades starts the nav slide about 1100 ms after the GIF is ready, and its 250 ms slide
        // ends near 1350 ms.
        int colorFrom = getResources().getColor(R.color.trans);
        int colorTo = getResources().getColor(R.color.text_color_1);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(animator -> binding.pageStatusTitle1.setTextColor((int) animator.getAnimatedValue()));
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending this fade starts the next step: title 1, title 2, number title, number
                // value, then the nav buttons.
                playStatusTitle2();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        colorAnimation.start();
        // The view becomes visible once its fade is running; until now it was INVISIBLE from init.
        binding.pageStatusTitle1.setVisibility(View.VISIBLE);
    }

    /**
     * Play Status Title 2
     */
    private void playStatusTitle2() {
        int colorFrom = getResources().getColor(R.color.trans);
        // Same fade as title 1, but ending at text_color_3.
        int colorTo = getResources().getColor(R.color.text_color_3);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(animator -> binding.pageStatusTitle2.setTextColor((int) animator.getAnimatedValue()));
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Continues the chain with the ticket number title.
                playTicketNumberTitle();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        colorAnimation.start();
        binding.pageStatusTitle2.setVisibility(View.VISIBLE);
    }

    /**
     * Play Ticket Number Title
     */
    private void playTicketNumberTitle() {
        int colorFrom = getResources().getColor(R.color.trans);
        // Ends at text_color_1, like title 1.
        int colorTo = getResources().getColor(R.color.text_color_1);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(animator -> binding.pageTicketNumberTitle.setTextColor((int) animator.getAnimatedValue()));
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The last colour fade hands over to the nav slide-in.
                playTicketNumberValue();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        colorAnimation.start();
        // Made visible once its fade has started, matching the earlier steps.
        binding.pageTicketNumberTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Play Ticket Number Value
     */
    private void playTicketNumberValue() {
        int colorFrom = getResources().getColor(R.color.trans);
        int colorTo = getResources().getColor(R.color.text_color_1);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(animator -> binding.pageTicketNumberValue.setTextColor((int) animator.getAnimatedValue()));
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playNavLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        colorAnimation.start();
        // After this, every text element is visible and only the nav buttons remain hidden.
        binding.pageTicketNumberValue.setVisibility(View.VISIBLE);
    }

    /**
     * Initialize Navigation Layout
     */
    private void initNavLayout() {
        // Back
        TranslateAnimation backAnimation = new TranslateAnimation(-binding.pageNavBackLayout.getWidth(), 0, 0, 0);
        // Zero duration plus an end callback that sets INVISIBLE means the back button is hidden
        // when this animation completes. The start offset uses the current width, which is 0 if
        // the view has not yet been laid out.
        backAnimation.setDuration(0);
        backAnimation.setFillAfter(false);
        backAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.pageNavBackLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.pageNavBackLayout.startAnimation(backAnimation);
        // Set VISIBLE now; the end callback above switches it to INVISIBLE when the zero-length
        // animation finishes, and playNavLayout later starts a new animation and sets VISIBLE
        // again.
        binding.pageNavBackLayout.setVisibility(View.VISIBLE);

        // Detail
        TranslateAnimation detailAnimation = new TranslateAnimation(0, binding.pageNavDetailLayout.getWidth(), 0,0);
        // Mirrors the back step, offset to the right by the detail button's width.
        detailAnimation.setDuration(0);
        detailAnimation.setFillAfter(false);
        detailAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.pageNavDetailLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.pageNavDetailLayout.startAnimation(detailAnimation);
        binding.pageNavDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Play Navigation Layout
     */
    private void playNavLayout() {
        // The container is shown first, since the two buttons below cannot appear while their
        // parent is INVISIBLE.
        binding.pageNavLayout.setVisibility(View.VISIBLE);

        // Back
        TranslateAnimation backAnimation = new TranslateAnimation(-binding.pageNavBackLayout.getWidth(), 0, 0, 0);
        // The back button slides in from the left: with a width of 120 px it starts at offset -120
        // and moves to 0 over 250 ms. fillAfter false leaves it at its layout position, which is
        // where the slide ends.
        backAnimation.setDuration(250);
        backAnimation.setFillAfter(false);
        binding.pageNavBackLayout.startAnimation(backAnimation);
        binding.pageNavBackLayout.setVisibility(View.VISIBLE);

        // Detail
        TranslateAnimation detailAnimation = new TranslateAnimation(binding.pageNavDetailLayout.getWidth(), 0, 0,0);
        // The detail button enters from the right, from +width to 0, at the same time as the back
        // button.
        detailAnimation.setDuration(250);
        detailAnimation.setFillAfter(false);
        binding.pageNavDetailLayout.startAnimation(detailAnimation);
        binding.pageNavDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Goto Dashboard
     */
    private void gotoDashboard() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action", "GoTo Dashboard"));
        // NEW_TASK with CLEAR_TASK makes the dashboard the root of a fresh task, removing this
        // screen and anything beneath it; finish true also closes this activity.
        DashboardActivity.Start(this, 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
    }

    /**
     * Goto Ticket Detail
     */
    private void gotoTicketDetail() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action", "Goto Ticket Detail"));
        // Starts the dashboard, ticket list and ticket detail together as one back stack, so back
        // from the detail screen returns to the list and then to the dashboard.
        // addNextIntentWithParentStack also adds any parents declared for the dashboard in the
        // manifest.
        TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(DashboardActivity.Direction(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                .addNextIntent(TicketListActivity.Direction(this, 0))
                .addNextIntent(TicketDetailActivity.Direction(this, ticket, 0))
                .startActivities();
        // Finished after startActivities so that this confirmation screen is not in the new back
        // stack.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not run here; finish is false because
        // CLEAR_TASK already removes this activity along with the rest of the task.
        DashboardActivity.Start(this, 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, false);
    }

}
