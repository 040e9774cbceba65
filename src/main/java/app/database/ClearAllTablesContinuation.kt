/*
 * Packages a full table wipe of the given database as a two-argument suspend lambda: invoke makes
 * a fresh copy tied to the caller's continuation and runs invokeSuspend on it once with a
 * successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import com.altetor.qoqa.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Block run by AppDatabase.suspendClearAllTables: wipes every table of the database.
internal class ClearAllTablesContinuation(
    private val database: AppDatabase,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure handed in, so the wipe never runs after an error.
        result.getOrThrow()
        database.clearAllTables()
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ClearAllTablesContinuation(database, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ClearAllTablesContinuation).invokeSuspend(Result.success(Unit))
    }
}
