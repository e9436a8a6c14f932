/*
 * Binds the five views of the activity_video_player layout, a VideoView, two ProgressBars, a
 * TextView and a RelativeLayout, to typed fields. inflate builds the tree and passes it to bind,
 * which finds each id in order and stops at the first absent one. The private constructor runs
 * only once all five are found, so every field of a returned binding refers to a real view.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar loadingBarLoop;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView loadingProgress;

  @NonNull
  public final VideoView player;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull ProgressBar loadingBarLoop,
      @NonNull RelativeLayout loadingLayout, @NonNull TextView loadingProgress,
      @NonNull VideoView player) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.loadingBarLoop = loadingBarLoop;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.player = player;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens in the next step, so
    // bind gets the layout's own top view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_bar_loop;
      ProgressBar loadingBarLoop = rootView.findViewById(id);
      if (loadingBarLoop == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      TextView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass, so a wrong top-level type shows
      // up as ClassCastException instead of the missing-view message.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, loadingBar, loadingBarLoop,
          loadingLayout, loadingProgress, player);
    }
    // The label missingId and this local share a name without clashing, since Java keeps labels
    // apart from variables; id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
