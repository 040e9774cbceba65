/*
 * Property reference named isPayPalModuleLoaded on ModuleAvailability; get returns the shared
 * static payPalPresent value as a Boolean, so every instance gives the same answer.
 */
package payment;

import app.payment.ModuleAvailability;

import mt.r_2;

public final class PayPalModuleLoadedProperty extends r_2 {
    public PayPalModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isPayPalModuleLoaded", "isPayPalModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.E).getClass();
        return Boolean.valueOf(ModuleAvailability.payPalPresent.getValue().booleanValue());
    }
}
