/*
 * Property reference named isGooglePayModuleLoaded on ModuleAvailability; get returns the shared
 * static googlePayPresent value as a Boolean, so every instance gives the same answer.
 */
package payment;

import app.payment.ModuleAvailability;

import mt.r_2;

public final class GooglePayModuleLoadedProperty extends r_2 {
    public GooglePayModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isGooglePayModuleLoaded", "isGooglePayModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.E).getClass();
        return Boolean.valueOf(ModuleAvailability.googlePayPresent.getValue().booleanValue());
    }
}
