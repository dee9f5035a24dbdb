/*
 * Finds the six image buttons of the call-flow screen under a linear layout root and keeps them in
 * one holder. Both inflate overloads end in bind. bind looks up each button by id in a fixed
 * order, then either builds the holder or throws an exception naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_contact_flow, the call-flow screen's buttons; bind requires each of them.
 */
public final class ContactFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView callIncomingButton;

  @NonNull
  public final ImageView callOutgoingButton;

  @NonNull
  public final ImageView callTypeButton;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final ImageView settingsButton;

  /**
   * Private, so instances come only from bind, which has already checked that none of the six
   * views is null.
   */
  private ContactFlowBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView callIncomingButton, @NonNull ImageView callOutgoingButton,
      @NonNull ImageView callTypeButton, @NonNull ImageView dismissButton,
      @NonNull ImageView settingsButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callIncomingButton = callIncomingButton;
    this.callOutgoingButton = callOutgoingButton;
    this.callTypeButton = callTypeButton;
    this.dismissButton = dismissButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the addView below does that, and only when
    // attachToParent is true.
    View root = inflater.inflate(com.smile.R.layout.fragment_contact_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFlowBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup uses break to jump straight to the error path. id is set before each
    // search, so after a break it still holds the missing view's id. For example, if
    // callIncomingButton is absent, the block exits with id set to that resource, and the later
    // four buttons are never looked up.
    missingId: {
      id = com.smile.R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.smile.R.id.callIncomingButton;
      ImageView callIncomingButton = ViewBindings.findChildViewById(rootView, id);
      if (callIncomingButton == null) {
        break missingId;
      }

      id = com.smile.R.id.callOutgoingButton;
      ImageView callOutgoingButton = ViewBindings.findChildViewById(rootView, id);
      if (callOutgoingButton == null) {
        break missingId;
      }

      id = com.smile.R.id.callTypeButton;
      ImageView callTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (callTypeButton == null) {
        break missingId;
      }

      id = com.smile.R.id.dismissButton;
      ImageView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = com.smile.R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ContactFlowBinding((LinearLayout) rootView, backButton, callIncomingButton,
          callOutgoingButton, callTypeButton, dismissButton, settingsButton);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
