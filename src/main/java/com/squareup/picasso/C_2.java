package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Load listener that gets the bitmap, an error with its drawable, or the placeholder.
 */
public interface C_2 {

  /**
   * Callback when an image has been successfully loaded.
   * <p>
   * <strong>Note:</strong> You must not recycle the bitmap.
   */
  void e(Bitmap bitmap, Picasso.LoadedFrom from);

  /**
   * Callback indicating the image could not be successfully loaded.
   */
  void c(Exception e, Drawable errorDrawable);

  /**
   * Callback that receives the placeholder drawable.
   */
  void d(Drawable placeHolder);
}
