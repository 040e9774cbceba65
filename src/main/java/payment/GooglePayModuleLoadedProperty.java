package payment;

import app.payment.ModuleAvailability;

import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * Property for isGooglePayModuleLoaded. get null-checks the receiver, then reads the static
 * googlePayPresent flag.
 */
public final class GooglePayModuleLoadedProperty extends PropertyReference0Impl {
    public GooglePayModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isGooglePayModuleLoaded", "isGooglePayModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.receiver).getClass();
        return Boolean.valueOf(ModuleAvailability.googlePayPresent.getValue().booleanValue());
    }
}
