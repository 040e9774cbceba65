/*
 * Property reference named isKlarnaModuleLoaded on ModuleAvailability; get returns the shared
 * static klarnaModulePresent value as a Boolean, so every instance gives the same answer.
 */
package payment;

import app.payment.ModuleAvailability;

import mt.r_2;

public final class KlarnaModuleLoadedProperty extends r_2 {
    public KlarnaModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isKlarnaModuleLoaded", "isKlarnaModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.E).getClass();
        return Boolean.valueOf(ModuleAvailability.klarnaModulePresent.getValue().booleanValue());
    }
}
