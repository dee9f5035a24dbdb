/*
 * Delivers a finished image load to a C_2 listener instead of a view. It checks that success
 * carries a non-null bitmap that the listener leaves unrecycled, and on failure it passes the
 * exception with an error drawable.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class D_2 extends Action {

  D_2(Picasso picasso, C_2 imageLoadListener, Request data, int memoryPolicy, int networkPolicy, Drawable errorDrawable,
                      String key, Object tag, int errorResId) {
    super(picasso, imageLoadListener, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, false);
  }

  @Override
  void complete(Bitmap result, Picasso.LoadedFrom from) {
    // A null bitmap is treated as an internal error, so this fails with an AssertionError that
    // includes the action's description.
    if (result == null) {
      throw new AssertionError(
          String.format("Attempted to complete action with no result!\n%s", this));
    }

    // k() can return null, and then neither callback fires.
    C_2 loadListener = (C_2) k();
    if (loadListener != null) {
      loadListener.e(result, from);
      // The check runs after the listener returns, so a listener that recycles the bitmap causes
      // an IllegalStateException.
      if (result.isRecycled()) {
        throw new IllegalStateException("Target callback must not recycle bitmap!");
      }
    }
  }

  @Override
  void error(Exception e) {
    C_2 loadListener = (C_2) k();
    if (loadListener != null) {
      // A nonzero g is loaded as a drawable resource through a.d's resources. Otherwise h is
      // passed as it is, possibly null.
      if (g != 0) {
        // TODO is deprecated
        loadListener.c(e, a.d.getResources().getDrawable(g));
      } else {
        loadListener.c(e, h);
      }
    }
  }
}
