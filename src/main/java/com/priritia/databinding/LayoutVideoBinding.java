/*
 * Binds the layout_video layout to typed fields: its RelativeLayout root and the
 * StandardGSYVideoPlayer with ID video_player. inflate inflates the layout and hands its root to
 * bind, which looks up the player and throws a NullPointerException naming the ID if it is absent.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.priritia.R;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityPlay;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  private LayoutVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPlay, @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // The root itself serves as activityPlay, so it and rootView are one object. The cast runs
    // before the lookup, so a root that is not a RelativeLayout fails with ClassCastException even
    // when video_player is present.
    RelativeLayout activityPlay = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new LayoutVideoBinding((RelativeLayout) rootView, activityPlay, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
