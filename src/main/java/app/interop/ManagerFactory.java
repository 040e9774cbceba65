/*
 * Builds a SegmentIdentifyJob on demand from nine stored sources, one per constructor argument.
 * Each call to a() reads every source afresh and creates a new job, so nothing is kept between
 * calls.
 */
package app.interop;

public final class ManagerFactory implements eh.w_2 {
    public final eh.w_2 contextSource;
    public final eh.w_2 managerSource;
    public final eh.w_2 clockSource;
    public final eh.w_2 sessionSource;
    public final eh.w_2 settingsSource;
    public final eh.w_2 dispatcherSource;
    public final eh.w_2 schedulerSource;
    public final eh.w_2 stateSource;
    public final eh.w_2 packStoreSource;

    /**
     * contextSource is typed ContextModule here, which lets a() cast it back and call getContext()
     * directly instead of a().
     */
    public ManagerFactory(ContextModule contextSource, eh.w_2 managerSource, eh.w_2 packStoreSource, eh.u_2 clockSource, eh.w_2 sessionSource, eh.w_2 settingsSource, eh.w_2 dispatcherSource, eh.w_2 schedulerSource, eh.w_2 stateSource) {
        this.contextSource = contextSource;
        this.managerSource = managerSource;
        this.packStoreSource = packStoreSource;
        this.clockSource = clockSource;
        this.sessionSource = sessionSource;
        this.settingsSource = settingsSource;
        this.dispatcherSource = dispatcherSource;
        this.schedulerSource = schedulerSource;
        this.stateSource = stateSource;
    }

    @Override
    public final Object a() {
        // Argument order must match the SegmentIdentifyJob constructor; clock, dispatcher and
        // scheduler go through eh.v_2.b rather than a().
        return new SegmentIdentifyJob(((ContextModule) this.contextSource).getContext(), (SessionStore) this.managerSource.a(), (PackStore) this.packStoreSource.a(), eh.v_2.b(this.clockSource), (SessionRegistry) this.sessionSource.a(), (PackSettings) this.settingsSource.a(), eh.v_2.b(this.dispatcherSource), eh.v_2.b(this.schedulerSource), (PackStateTracker) this.stateSource.a());
    }
}
