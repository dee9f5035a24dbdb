package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/** A {@link RequestHandler} for loading assets from disk. */
class b_2 extends RequestHandler {
  /** Length of the "file:///android_asset/" prefix. */
  private static final int d = 22;

  private final Context a;

  /**
   * Lock object that guards the one-time fetch of the AssetManager into c.
   */
  private final Object b = new Object();
  private AssetManager c;

  b_2(Context context) {
    this.a = context;
  }

  static String j(Request request) {
    return request.d.toString().substring(d);
  }

  @Override
  public boolean canHandleRequest(Request data) {
    Uri uri = data.d;
    // Needs the file scheme and android_asset as the first path segment. An empty segment list is
    // checked first, so get(0) cannot throw.
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals((uri.getPathSegments().get(0))));
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    // Reads c outside the lock, then checks again inside it, so getAssets runs only while c is
    // still null.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }

    // IOException from open, for example a missing asset, propagates to the caller.
    Source source = Okio.source(c.open(j(request)));
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
