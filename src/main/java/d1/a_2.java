/*
 * Builds one Quirks set when the class loads, comparing Build.BRAND and Build.MODEL without regard
 * to case. e_2 is included on every device, and a is never reassigned afterwards.
 */
package d1;

import android.os.Build;

import java.util.ArrayList;

import androidx.camera.core.impl.Quirks;

public final class a_2 {
    public static final Quirks a;

    static {
        ArrayList list = new ArrayList<>();
        String s = Build.BRAND;
        // The first entry is added only on two specific device models.
        if ((("HUAWEI".equalsIgnoreCase(s) && "SNE-LX1".equalsIgnoreCase(Build.MODEL) ? 1 : 0) != 0
                || ("HONOR".equalsIgnoreCase(s) && "STK-LX1".equalsIgnoreCase(Build.MODEL) ? 1 : 0) != 0 ? 1 : 0) != 0) {
            list.add(new b_2());
        }
        list.add(new e_2());
        a = new Quirks(list);
    }
}
