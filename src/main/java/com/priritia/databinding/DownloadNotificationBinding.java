/*
 * Inflates the download-notification layout and holds its image, progress bar and text views as
 * fields, so callers don't look them up by id each time. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child by id and either returns a binding or throws,
 * naming the first view it could not find.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priritia.R;

public final class DownloadNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentViewImage;

  @NonNull
  public final ProgressBar contentViewProgress;

  @NonNull
  public final TextView contentViewText1;

  private DownloadNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentViewImage, @NonNull ProgressBar contentViewProgress,
      @NonNull TextView contentViewText1) {
    this.rootView = rootView;
    this.contentViewImage = contentViewImage;
    this.contentViewProgress = contentViewProgress;
    this.contentViewText1 = contentViewText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the view returned is
    // the layout root itself; it is then added to the parent explicitly.
    View root = inflater.inflate(R.layout.download_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadNotificationBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently being looked up, for the error message.
    int id;
    // Any lookup that finds nothing breaks out of this labeled block with id still set to that
    // view's id, so the exception below names the first missing view.
    missingId: {
      id = R.id.content_view_image;
      ImageView contentViewImage = rootView.findViewById(id);
      if (contentViewImage == null) {
        break missingId;
      }

      id = R.id.content_view_progress;
      ProgressBar contentViewProgress = rootView.findViewById(id);
      if (contentViewProgress == null) {
        break missingId;
      }

      id = R.id.content_view_text1;
      TextView contentViewText1 = rootView.findViewById(id);
      if (contentViewText1 == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DownloadNotificationBinding((RelativeLayout) rootView, contentViewImage,
          contentViewProgress, contentViewText1);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
