/*
 * Reads the app's own version code from the PackageManager the first time it is asked and returns
 * the stored number afterwards; getVersionCode is synchronized, so concurrent first callers
 * trigger a single successful lookup.
 */
package app.interop;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageVersionCache {
    public static final pe.h_2 LOG;
    public final Context context;
    /**
     * -1 means not yet read; a failed lookup leaves it at -1, so the next call tries again and
     * callers can receive -1.
     */
    public int cachedVersionCode = -1;

    static {
        LOG = new pe.h_2("PackageStateCache");
    }

    public PackageVersionCache(Context context) {
        this.context = context;
    }

    public final synchronized int getVersionCode() {
        int i;
        if (this.cachedVersionCode == -1) {
            try {
                Context context = this.context;
                String packageName = context.getPackageName();
                cachedVersionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOG.h0("The current version of the app could not be retrieved");
            }
        }
        i = this.cachedVersionCode;
        return i;
    }
}
