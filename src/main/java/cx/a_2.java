/*
 * Thread factory that names each thread D and makes it a daemon when E is true. Every call builds
 * a fresh Thread around the given runnable.
 */
package cx;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements ThreadFactory {
    public final String D;
    public final boolean E;

    public a_2(String str, boolean z) {
        D = str;
        E = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str = D;
        Intrinsics.checkNotNullParameter(str, "$name");
        Thread thread = new Thread(runnable, str);
        thread.setDaemon(E);
        return thread;
    }
}
