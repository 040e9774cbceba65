/*
 * Declares two config option keys, a String target name and a Class target class, and requires
 * implementers to supply translate, which takes a target name and returns a String.
 */
package camera.impl;

import androidx.camera.core.impl.ReadableConfig;

public interface TargetConfig<T> extends ReadableConfig {
    androidx.camera.core.impl.Config.Option<String> TARGET_NAME =
            androidx.camera.core.impl.Config.Option.create("camerax.core.target.name", String.class);

    androidx.camera.core.impl.Config.Option<Class<?>> TARGET_CLASS =
            androidx.camera.core.impl.Config.Option.create("camerax.core.target.class", Class.class);

    String translate(String targetName);
}
