package app.listeners

import gy.a_2
import gy.b_2
import app.models.OpinionRepository

/**
 * Each invoke repeats the scope lookup, and nothing here caches the resolved repository.
 */
internal class LazyKoinResolver(
    val koinComponent: a_2
) : () -> OpinionRepository {

    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override fun invoke(): OpinionRepository {
        val component = koinComponent
        val scope = if (component is b_2) component.c() else component.getKoin().a.d
        return scope.a(null, OpinionRepository::class, null)
    }
}
