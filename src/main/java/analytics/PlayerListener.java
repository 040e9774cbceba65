/*
 * Declares the callback set that the analytics event classes dispatch to, plus two value types
 * that travel with those callbacks. PositionInfo is a snapshot of one playback moment. It holds a
 * timestamp, two groups of timeline, index, period id and position, and a buffered amount, and it
 * has value equality. Events pairs a Flags set with a SparseArray holding one PositionInfo per
 * flag, copied in the order the flags report them. The deprecated callbacks are still abstract, so
 * implementers must provide them too.
 */
package analytics;

import android.util.SparseArray;

import base.Equality;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.w_2;

import decoder.Counters;

import id.Descriptor;

import java.util.Arrays;
import java.util.Objects;

import media.LoadData;
import media.Source;

import playback.Flags;

public interface PlayerListener
{
    void A();
    
    @Deprecated
    void B();
    
    void C();
    
    void D();
    
    void E();
    
    void F(final PositionInfo positionInfo, final LoadData loadData);
    
    @Deprecated
    void G();
    
    void H();
    
    @Deprecated
    void I();
    
    void J();
    
    void K();
    
    void L();
    
    void M();
    
    void N();
    
    @Deprecated
    void O();
    
    @Deprecated
    void P();
    
    void Q();
    
    void R();
    
    void S();
    
    void T();
    
    void U();
    
    void V();
    
    void W();
    
    @Deprecated
    void X();
    
    void Y();
    
    void Z();
    
    void a(final Descriptor descriptor);
    
    void a0();
    
    void b(final Counters counters);
    
    @Deprecated
    void b0();
    
    void c();
    
    void c0();
    
    void d();
    
    void d0(final LoadData loadData);
    
    void e();
    
    void e0();
    
    void f();
    
    void f0();
    
    @Deprecated
    void g();
    
    void g0();
    
    void h(final int value);
    
    void h0();
    
    void i();
    
    void i0();
    
    @Deprecated
    void j();
    
    void j0();
    
    void k();
    
    void k0();
    
    @Deprecated
    void l();
    
    void l0();
    
    void m(final w_2 player, final Events events);
    
    void m0();
    
    void n();
    
    void n0();
    
    void o();
    
    void o0();
    
    void p();
    
    void p0();
    
    void q();
    
    @Deprecated
    void q0();
    
    void r(final PositionInfo positionInfo, final int count, final long time);
    
    void r0();
    
    @Deprecated
    void s();
    
    @Deprecated
    void s0();
    
    void t(final PlaybackException exception);
    
    @Deprecated
    void t0();
    
    void u();
    
    void u0();
    
    void v();
    
    @Deprecated
    void w();
    
    @Deprecated
    void x();
    
    void y();
    
    void z();
    
    /**
     * The plain fields and the current-prefixed fields form two parallel groups of timeline,
     * index, period id and position. equals and hashCode cover all ten fields.
     */
    public static final class PositionInfo
    {
        public final long timestampMs;
        public final d0_2 timeline;
        public final int index;
        public final Source.PeriodId periodId;
        public final long positionMs;
        public final d0_2 currentTimeline;
        public final int currentIndex;
        public final Source.PeriodId currentPeriodId;
        public final long currentPositionMs;
        public final long bufferedMs;
        
        public PositionInfo(final long timestampMs, final d0_2 timeline, final int index, final Source.PeriodId periodId, final long positionMs, final d0_2 currentTimeline, final int currentIndex, final Source.PeriodId currentPeriodId, final long currentPositionMs, final long bufferedMs) {
            super();
            this.timestampMs = timestampMs;
            this.timeline = timeline;
            this.index = index;
            this.periodId = periodId;
            this.positionMs = positionMs;
            this.currentTimeline = currentTimeline;
            this.currentIndex = currentIndex;
            this.currentPeriodId = currentPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.bufferedMs = bufferedMs;
        }
        
        @Override
        public boolean equals(final Object o) {
            boolean b = true;
            if (this == o) {
                return true;
            }
            if (o != null) {
                // The check requires the exact class rather than using instanceof. Since the class
                // is final, no subclass can take part in equality.
                if (PositionInfo.class == o.getClass()) {
                    final PositionInfo positionInfo = (PositionInfo)o;
                    // The longs and ints are compared first, so a mismatch on one of them skips
                    // the Equality.equal calls on the timeline and period-id fields.
                    if (this.timestampMs != positionInfo.timestampMs || this.index != positionInfo.index || this.positionMs != positionInfo.positionMs || this.currentIndex != positionInfo.currentIndex || this.currentPositionMs != positionInfo.currentPositionMs || this.bufferedMs != positionInfo.bufferedMs || !Equality.equal(this.timeline, positionInfo.timeline) || !Equality.equal(this.periodId, positionInfo.periodId) || !Equality.equal(this.currentTimeline, positionInfo.currentTimeline) || !Equality.equal(this.currentPeriodId, positionInfo.currentPeriodId)) {
                        b = false;
                    }
                    return b;
                }
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // Boxes the same ten fields that equals compares, so two equal snapshots always
            // produce the same hash.
            return Arrays.hashCode(new Object[] { this.timestampMs, this.timeline, this.index, this.periodId, this.positionMs, this.currentTimeline, this.currentIndex, this.currentPeriodId, this.currentPositionMs, this.bufferedMs });
        }
    }
    
    public static final class Events
    {
        public final Flags flags;
        public final SparseArray<PositionInfo> eventTimes;
        
        public Events(final Flags flags, final SparseArray<PositionInfo> eventTimes) {
            super();
            this.flags = flags;
            // The copy is sized to the flag count and gets one entry per flag. Entries in the
            // given array whose keys are not flags are dropped.
            final SparseArray eventTimes2 = new SparseArray(flags.size());
            for (int i = 0; i < flags.size(); ++i) {
                final int flag = flags.get(i);
                final PositionInfo positionInfo = (PositionInfo)eventTimes.get(flag);
                // If any flag lacks a PositionInfo in the given array, construction throws
                // NullPointerException. Callers must therefore supply a snapshot for every flag.
                Objects.requireNonNull(positionInfo);
                eventTimes2.append(flag, (Object)positionInfo);
            }
            this.eventTimes = (SparseArray<PositionInfo>)eventTimes2;
        }
        
        public boolean contains(final int index) {
            // Answers from the flag bits rather than from eventTimes. This agrees with the keys
            // copied in the constructor, since both come from the same flags.
            return this.flags.bits.get(index);
        }
    }
}
