package camera.impl;

import androidx.camera.core.impl.p_2;

public interface TargetConfig<T> extends p_2 {
    /**
     * Name holds a String and class holds a Class, both under the "camerax.core.target." prefix.
     * MiscUtils.targetName reads TARGET_NAME.
     */
    androidx.camera.core.impl.a_2 TARGET_NAME =
            androidx.camera.core.impl.f_2.a_2.a(String.class, "camerax.core.target.name");

    androidx.camera.core.impl.a_2 TARGET_CLASS =
            androidx.camera.core.impl.f_2.a_2.a(Class.class, "camerax.core.target.class");

    String translate(String targetName);
}
