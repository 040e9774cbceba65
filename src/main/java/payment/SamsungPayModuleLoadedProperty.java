/*
 * Property reference named isSamsungPayModuleLoaded on ModuleAvailability; get returns the shared
 * static samsungPayPresent value as a Boolean, so every instance gives the same answer.
 */
package payment;

import app.payment.ModuleAvailability;

import mt.r_2;

public final class SamsungPayModuleLoadedProperty extends r_2 {
    public SamsungPayModuleLoadedProperty(ModuleAvailability moduleAvailability) {
        super(moduleAvailability, ModuleAvailability.class, "isSamsungPayModuleLoaded", "isSamsungPayModuleLoaded()Z",
                0);
    }

    @Override
    public final Object get() {
        ((ModuleAvailability) this.E).getClass();
        return Boolean.valueOf(ModuleAvailability.samsungPayPresent.getValue().booleanValue());
    }
}
