package functions;

import kotlin.jvm.functions.Function0;

/**
 * A block run with no argument (click handlers, scope steps, deferred work), as a Kotlin
 * Function0 so that it can be passed wherever a () -> R is taken.
 */
public interface Action<R> extends Function0<R> {
}
