/*
 * Declares a single listener contract that merges the source-event, meter and two further listener
 * interfaces. It adds callbacks that take times, counts, names, decoder counters, evaluations,
 * exceptions, a period id and a player paired with its Looper. It also adds a release method.
 */
package analytics;

import android.os.Looper;

import com.google.common.collect.f0_2;

import decoder.Counters;
import decoder.Evaluation;

import media.Source;
import media.SourceEventListener;

import meter.Meter;

/**
 * Nothing here has a default body, so an implementer must supply every callback of the four
 * extended interfaces as well as each one declared below.
 */
public interface ExoAnalyticsListener extends com.google.android.exoplayer2.w_2.c_2, SourceEventListener, Meter.Listener,
        com.google.android.exoplayer2.drm.c_2
{
    void A(final long time, final int count);
    
    void C(final long time, final long duration, final String name);
    
    void S();
    
    void Z(final com.google.android.exoplayer2.w_2 player, final Looper looper);
    
    void b(final Counters counters);
    
    void c(final String name);
    
    void d(final long time, final int count);
    
    void f(final Counters counters);
    
    void i(final String name);
    
    void j(final com.google.android.exoplayer2.n_2 item, final Evaluation evaluation);
    
    void k(final Counters counters);
    
    void m(final Counters counters);
    
    void n0(final f0_2 list, final Source.PeriodId periodId);
    
    void p(final Exception exception);
    
    void q(final long time);
    
    void r(final com.google.android.exoplayer2.n_2 item, final Evaluation evaluation);
    
    void release();
    
    void t(final Exception exception);
    
    void u(final Exception exception);
    
    void v(final long time, final Object value);
    
    void x(final CardInputViewModel model);
    
    void y(final long time, final long duration, final String name);
    
    void z(final int count, final long time, final long duration);
}
