/*
 * Adapter that implements eight listener interfaces; each method casts the payload to the type it
 * needs and forwards its argument there. Method c either schedules a session update on the
 * session's executor (tag 2) or stores the completer in a texture view, and returns a fixed label.
 * Method apply groups cursor rows into sets keyed by id in a payload map. Method a derives frame
 * timing from a display's refresh rate.
 */
package app.flow;

import android.database.Cursor;
import android.view.Display;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.w_2;
import com.altetor.qoqa.service.CommentReplyBroadcast;

import d2.a3_2;

import camera.vision.v_2;

import hd.n_2;
import hd.o_2;

import id.k_2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kb.q_2;

import lt.l_2;
import lt.p_2;

import app.ui.tasks.BoundActionRunnable;

public final class ForwardingListener implements SwipeRefreshLayout.e_2, androidx.activity.result.b_2, h4.b_2.c_2, q_2.a_2, n_2.a_2,
        k_2.b_2.a_2, mf.e_2, ds.b_2 {
    public final int tag;
    public final Object payload;

    public ForwardingListener(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public final String c(h4.b_2.a_2 completer) {
        int i = this.tag;
        Object obj = payload;
        switch (i) {
            case 2:
                p0.p_2 session = (p0.p_2) obj;
                session.getClass();
                BoundActionRunnable runnable = new BoundActionRunnable(session, 1, completer);
                session.c.execute(runnable);
                return "updateSessionConfigAsync";
            default:
                v_2 textureView = (v_2) obj;
                // The default branch only saves the completer in the view's k; nothing is
                // completed here.
                textureView.k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final void e(Object obj) {
        // The holder's value is read again on each result, so whatever it holds at that moment
        // receives the result.
        mt.k_2.h("$currentOnResult", (a3_2) this.payload);
        ((l_2) ((a3_2) this.payload).getValue()).m(obj);
    }

    @Override
    public final void m(Object obj) {
        ((w_2.c_2) obj).f0((List) this.payload);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = CommentReplyBroadcast.DEFAULT_ID;
        mt.k_2.h("$tmp0", (p_2) this.payload);
        ((p_2) this.payload).l0(obj, obj2);
    }

    @Override
    public final Object apply(Object obj) {
        ab.b_2 unused = q_2.I;
        Map payload = (Map) this.payload;

        Cursor cursor = (Cursor)obj;
        Map payload1 = payload;

        // Rows sharing the id in column 0 share one set, created the first time that id is seen.
        // For rows (5,a,b) and (5,c,d), key 5 ends up with both pairs, as long as the two are not
        // equal.
        while(cursor.moveToNext()) {
            long idx = cursor.getLong(0);
            Set set1 = (Set) payload1.get(idx);
            if (set1 == null) {
                set1 = new HashSet();
                payload1.put(idx, set1);
            }
            set1.add(new q_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void b(Object obj) {
        switch (this.tag) {
            default:
                ((l_2) this.payload).m(obj);
                return;
        }
    }

    public final void a(Display display) {
        k_2 videoFrameReleaseHelper = (k_2) this.payload;
        videoFrameReleaseHelper.getClass();
        if (display != null) {
            // The frame period is 1e9 divided by the refresh rate, truncated to long, and l is 80%
            // of it. At 60 Hz, k = 16,666,666 and l = 16,666,666 × 80 / 100 = 13,333,332. The
            // multiply runs before the divide, so no fraction is lost early.
            videoFrameReleaseHelper.l = (videoFrameReleaseHelper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            // Without a display, both fields get the same fixed value instead of a computed one.
            o_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            videoFrameReleaseHelper.k = -9223372036854775807L;
            videoFrameReleaseHelper.l = -9223372036854775807L;
        }
    }
}
