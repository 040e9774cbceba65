package payment;

import app.payment.ModuleAvailability;

import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * Property for isKlarnaModuleLoaded. get null-checks the receiver, then reads the static
 * klarnaModulePresent flag.
 */
public final class KlarnaModuleLoadedProperty extends PropertyReference0Impl {
    public KlarnaModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isKlarnaModuleLoaded", "isKlarnaModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.receiver).getClass();
        return Boolean.valueOf(ModuleAvailability.klarnaPresent.getValue().booleanValue());
    }
}
