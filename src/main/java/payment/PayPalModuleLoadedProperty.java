package payment;

import app.payment.ModuleAvailability;

import kotlin.jvm.internal.PropertyReference0Impl;

/**
 * Property for isPayPalModuleLoaded. get null-checks the receiver, then reads the static
 * payPalPresent flag.
 */
public final class PayPalModuleLoadedProperty extends PropertyReference0Impl {
    public PayPalModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isPayPalModuleLoaded", "isPayPalModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.receiver).getClass();
        return Boolean.valueOf(ModuleAvailability.payPalPresent.getValue().booleanValue());
    }
}
