/*
 * Reports whether the package manager finds any of the listed package names. A name that is not
 * found is skipped, and a null context gives false.
 */
package sw;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

public final class PackageInstallChecker {
    public static boolean isAnyPackageInstalled(@NonNull final Context context, @NonNull final ArrayList<String> list) {
        boolean b = false;
        if (context == null) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        final Iterator<String> iterator = list.iterator();
        // The loop does not stop at the first match, so every name is queried even after b becomes
        // true.
        while (iterator.hasNext()) {
            try {
                packageManager.getPackageInfo(iterator.next(), 0);
                b = true;
            }
            catch (PackageManager.NameNotFoundException ex) {}
        }
        return b;
    }
}
