/*
 * Holds two unrelated static helpers. resolveAndRemember gets a value from scopeLifecycle for cls,
 * converted to its Kotlin class, and passes it to _composer before returning it. mergeConfigs
 * combines two CameraX configs into an immutable OptionsBundle.
 */
package app.listeners;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ServiceUtils {
    public static Object resolveAndRemember(Class cls, py.e_2 scopeLifecycle, Function0 action, ny.a_2 values, d2.g_2 _composer) {
        Object bean$iv$iv$iv$iv$iv = scopeLifecycle.a(action, Reflection.getOrCreateKotlinClass(cls), values);
        _composer.A(bean$iv$iv$iv$iv$iv);
        return bean$iv$iv$iv$iv$iv;
    }

    public static OptionsBundle mergeConfigs(Config captureSessionOptUnpacker, Config repeatingCaptureRequestOptUnpacker) {
        // When both configs are null, the empty bundle is returned. Otherwise a copy of the
        // repeating-request config is the base, or an empty mutable bundle if that config is null.
        // Each session option is then inserted with its own priority, and insertOption settles any
        // overlap by those priorities.
        if (captureSessionOptUnpacker == null && repeatingCaptureRequestOptUnpacker == null) {
            return OptionsBundle.emptyBundle();
        }
        MutableOptionsBundle obj = repeatingCaptureRequestOptUnpacker != null ? MutableOptionsBundle.from(repeatingCaptureRequestOptUnpacker) : MutableOptionsBundle.create();
        if (captureSessionOptUnpacker != null) {
            Iterator it = captureSessionOptUnpacker.listOptions().iterator();
            while (it.hasNext()) {
                Config.Option option = (Config.Option) it.next();
                Config.OptionPriority priority = captureSessionOptUnpacker.getOptionPriority(option);
                Object optionMatcher = captureSessionOptUnpacker.retrieveOption(option);
                obj.insertOption(option, priority, optionMatcher);
            }
        }
        return OptionsBundle.from(obj);
    }
}
