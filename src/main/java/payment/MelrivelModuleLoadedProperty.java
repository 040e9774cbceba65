package payment;

import app.payment.ModuleAvailability;

import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * Property for isMelrivelModuleLoaded. get null-checks the receiver, then reads the static
 * klarnaPresent flag.
 */
public final class MelrivelModuleLoadedProperty extends PropertyReference0Impl {
    public MelrivelModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isMelrivelModuleLoaded", "isMelrivelModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.receiver).getClass();
        return Boolean.valueOf(ModuleAvailability.klarnaPresent.getValue().booleanValue());
    }
}
