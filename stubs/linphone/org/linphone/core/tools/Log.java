/*
 * Writes straight to android.util.Log, so Factory's logging switches do not affect it.
 */
package org.linphone.core.tools;

/** Linphone stand-in (see org/linphone/core/README.txt): the SDK's logger, written to android.util.Log. */
public final class Log {
    private Log() {}
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) { if (sb.length() > 0) sb.append(' '); sb.append(p); }
        return sb.toString();
    }
    public static void d(Object... parts) { android.util.Log.d("linphone", join(parts)); }
    public static void i(Object... parts) { android.util.Log.i("linphone", join(parts)); }
    public static void w(Object... parts) { android.util.Log.w("linphone", join(parts)); }
    public static void e(Object... parts) { android.util.Log.e("linphone", join(parts)); }
}
