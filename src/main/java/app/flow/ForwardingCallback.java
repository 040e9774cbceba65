/*
 * Adapter that implements five callback interfaces and forwards each call to the payload, cast to
 * the type that method expects. Method a stops a MainLooperHolder's refresh indicator and reloads,
 * and apply marks each cursor row's message through the q_2 store. Method f logs the outcome of
 * enqueuing a crash report and deletes the report file, while b and m pass their argument on. Only
 * m branches on the tag, and a payload of the wrong type makes the cast throw ClassCastException.
 */
package app.flow;

import app.support.k4_2;

import android.database.Cursor;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bi.b0_2;
import bi.s0_2;

import com.google.android.exoplayer2.w_2;

import hd.n_2;

import java.io.File;

import kb.q_2;

import lt.l_2;

import mt.k_2;

import app.support2.ViewUtils;

public final class ForwardingCallback implements SwipeRefreshLayout.f_2, q_2.a_2, n_2.a_2, mf.a_2, jh.c_2 {
    // Selects which wrapped target a shared callback forwards to.
    public final int tag;
    public final Object payload;

    public ForwardingCallback(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public final void a() {
        int i = MainLooperHolder.STABILITY;
        MainLooperHolder mainLooperHolder = (MainLooperHolder) this.payload;
        k_2.h("this$0", mainLooperHolder);
        SwipeRefreshLayout swipeRefreshLayout = mainLooperHolder.swipeRefreshLayout;
        // The refresh layout must be set before this callback fires; otherwise k_2.p is called and
        // the method ends by throwing.
        if (swipeRefreshLayout == null) {
            k_2.p("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        mainLooperHolder.reload();
    }

    @Override
    public final Object apply(Object obj) {
        ab.b_2 unused = q_2.I;
        q_2 store = (q_2) this.payload;

        Cursor cursor = (Cursor)obj;
        q_2 api = store;

        // Each row gives an int id in column 0 and a remote message id in column 1, and each row
        // is passed to the store with MESSAGE_TOO_OLD. An empty cursor does nothing, and the
        // method always returns null.
        while(cursor.moveToNext()) {
            int idx = cursor.getInt(0);
            String remoteMessageId = cursor.getString(1);
            api.a(idx, gb.c_2.a_2.MESSAGE_TOO_OLD, remoteMessageId);
        }
        return null;
    }

    @Override
    public final void b(Object obj) {
        switch (this.tag) {
            default:
                ys.k_2 lazyValue = ViewUtils.lazyValue;
                k_2.h("$tmp0", (l_2)this.payload);
                ((l_2) this.payload).m(obj);
                return;
        }
    }

    @Override
    public final Object f(mf.g_2 task) {
        boolean z;
        s0_2 reportSender = (s0_2) this.payload;
        reportSender.getClass();
        k4_2 logger = k4_2.H;
        if (task.n()) {
            b0_2 report = (b0_2) task.j();
            StringBuilder sb = new StringBuilder();
            sb.append("Crashlytics report successfully enqueued to DataTransport: ");
            sb.append(report.c());
            logger.l(sb.toString());
            File file = report.b();
            // A failed delete is only logged through logger.u, and the result below is still true
            // because the report was enqueued.
            if (file.delete()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Deleted report file: ");
                sb2.append(file.getPath());
                logger.l(sb2.toString());
            } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("Crashlytics could not delete report file: ");
                sb3.append(file.getPath());
                logger.u(sb3.toString(), null);
            }
            z = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
            z = false;
        }
        // The result is returned as a boxed Boolean: true when task.n() held, false otherwise.
        return z;
    }

    @Override
    public final void m(Object obj) {
        switch (this.tag) {
            // Tag 2 hands the payload to the argument's h. Every other tag ignores the payload and
            // only calls g on the argument.
            case 2:
                ((w_2.c_2) obj).h((ic.a_2) this.payload);
                return;
            default:
                ((pb.b_2) obj).g();
                return;
        }
    }
}
