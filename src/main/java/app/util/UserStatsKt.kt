package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.entity.UserStatsEntity
import app.support2.Result
import app.support2.resultLiveDataCoroutine
import ch.altetor.api.json.UserStats
import kotlinx.coroutines.Dispatchers

/**
 * The stats as the user_stats table keeps them, field for field.
 */
fun UserStats.toUserStatsEntity() = UserStatsEntity(
    activeOrdersCounter, bookmarkCounters, unreadNotificationsCounters, alertsCounters, lastActiveOrder,
    lastCommentNotification, couponCodesCounter, discountCounter, hasCashback
)

/**
 * Loading first, then the stored rows; a successful fetch is saved (and so reaches observers through
 * the stored rows), a failed one is emitted as it is.
 */
@Suppress("UNCHECKED_CAST")
fun <T> networkBoundResource(
    loadFromDb: suspend () -> LiveData<T>,
    fetch: suspend () -> Result<T>,
    saveCallResult: suspend (T) -> Unit
): LiveData<Result<Any>> = liveData(Dispatchers.IO) {
    resultLiveDataCoroutine(
        { loadFromDb() as LiveData<Any> },
        { fetch() as Result<Any> },
        { saveCallResult(it as T) }
    )
}
