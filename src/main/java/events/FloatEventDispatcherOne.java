/*
 * Deferred event: when run, it fetches the listeners the owner's registry holds at that moment and
 * calls onOne on each with the registry's instance and the captured float.
 */
package events;

import listeners.FloatListener;

public final class FloatEventDispatcherOne implements Runnable {

    public final FloatSource owner;
    public final float amount;

    public FloatEventDispatcherOne(FloatSource owner, float amount) {
        this.owner = owner;
        this.amount = amount;
    }

    @Override
    public void run() {
        FloatSource.ListenerRegistry registry = owner.registry;
        for (FloatListener listener : registry.getListeners()) {
            listener.onOne(registry.getInstance(), amount);
        }
    }
}
