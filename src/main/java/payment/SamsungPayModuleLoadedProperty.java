package payment;

import app.payment.ModuleAvailability;

import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * Property for isSamsungPayModuleLoaded. get null-checks the receiver, then reads the static
 * samsungPayPresent flag.
 */
public final class SamsungPayModuleLoadedProperty extends PropertyReference0Impl {
    public SamsungPayModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isSamsungPayModuleLoaded", "isSamsungPayModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.receiver).getClass();
        return Boolean.valueOf(ModuleAvailability.samsungPayPresent.getValue().booleanValue());
    }
}
