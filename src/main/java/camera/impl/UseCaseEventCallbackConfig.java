/*
 * Declares the config key "camerax.core.useCaseEventCallback", built by passing r_2.a_2.class and
 * that id to f_2.a_2.a, plus a getter that returns the r_2.a_2 callback.
 */
package camera.impl;

import androidx.camera.core.impl.p_2;
import androidx.camera.core.r_2;

public interface UseCaseEventCallbackConfig extends p_2 {
    androidx.camera.core.impl.a_2 USE_CASE_EVENT_CALLBACK =
            androidx.camera.core.impl.f_2.a_2.a(
                    r_2.a_2.class,
                    "camerax.core.useCaseEventCallback");


    r_2.a_2 getUseCaseEventCallback();
}
