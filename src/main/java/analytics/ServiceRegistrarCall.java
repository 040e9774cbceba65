/*
 * Serves both as a component factory and as a listener event, and the stored index steers each
 * role. As a factory, index 0 returns the scheduled executor held by ExecutorsRegistrar. Any other
 * index delegates to FirebaseInstallationsRegistrar with the container. As an event, it calls s
 * and then h.
 */
package analytics;

import com.google.android.exoplayer2.w_2;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.Container;
import components.Factory;

import java.util.concurrent.ScheduledExecutorService;

import playback.ListenerList;

public final class ServiceRegistrarCall implements ListenerList.Event, Factory
{
    public final int index;
    
    public ServiceRegistrarCall(final int index) {
        super();
        this.index = index;
    }
    
    @Override
    public Object create(final Container container) {
        switch (this.index) {
            case 0: {
                return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
            }
            default: {
                return FirebaseInstallationsRegistrar.a(container);
            }
        }
    }
    
    @Override
    public void invoke(final Object o) {
        final PlayerListener playerListener = (PlayerListener)o;
        playerListener.s();
        // The stored index becomes the argument of h, so the value given to either constructor
        // reaches listeners unchanged.
        playerListener.h(this.index);
    }
    
    public ServiceRegistrarCall(final int index, final w_2.d_2 previous, final w_2.d_2 current, final PlayerListener.PositionInfo positionInfo) {
        super();
        this.index = index;
    }
}
