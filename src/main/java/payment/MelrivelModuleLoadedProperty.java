package payment;

import app.payment.ModuleAvailability;

import mt.r_2;

/**
 * Property for isMelrivelModuleLoaded. get null-checks the receiver, then reads the static
 * klarnaPresent flag.
 */
public final class MelrivelModuleLoadedProperty extends r_2 {
    public MelrivelModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isMelrivelModuleLoaded", "isMelrivelModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.E).getClass();
        return Boolean.valueOf(ModuleAvailability.klarnaPresent.getValue().booleanValue());
    }
}
