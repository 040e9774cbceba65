/*
 * Polls the sushi train from the repository while this LiveData has active observers and publishes
 * each result. onActive cancels any previous job and launches fetch in the given scope, and
 * onInactive cancels it. Each poll keeps a leading count of sushis for the current train id,
 * shuffles that leading part with a seed fixed for the instance, places it after the remaining
 * sushis and sorts by gauge order. Failures are logged, and the loop waits at least 5 s between
 * polls.
 */
package app.sushi

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.lifecycle.MutableLiveData
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.core.component.KoinComponent

class SushiViewModel(private val sushisRepository: ComponentBundle, val scope: CoroutineScope) :
    MutableLiveData<SushiTrain>(),
    KoinComponent {

    /**
     * Captured when the train id changes or when the count is 0 or null; later polls reuse it, so
     * sushis added to the same train go before the shuffled part.
     */
    private var sushiCount: Int? = 0
    private var lastTrainId: String? = null
    /**
     * One seed per instance, so the same leading list shuffles into the same order on every poll.
     */
    private val shuffleSeed = Random().nextLong()

    override fun onActive() {
        // Cancelling first keeps a single polling loop running when the LiveData becomes active
        // again.
        job?.cancel()
        job = scope.launch { fetch() }
    }

    /**
     * Polls the repository until the calling coroutine is cancelled.
     */
    suspend fun fetch() = coroutineScope {
            while (isActive) {
                try {
                    val sushiTrain = sushisRepository.settings.getSushiTrains(
                        sushisRepository.store.currentLanguage,
                        sushisRepository.router.user?.communities?.joinToString(",")
                    )
                    with(sushiTrain.train) {

                        if (sushiCount == 0 || sushiCount == null || (lastTrainId != this?.id)) {
                            sushiCount = this?.sushis?.count()
                            lastTrainId = this?.id
                        }


                        val id = this?.id ?: "0"
                        val speed = this?.speed ?: 5.0f
                        val themeTitle = this?.themeTitle ?: ""
                        val themeSubtitle = this?.themeSubtitle ?: ""
                        val themeImages = this?.themeImages

                        // A train that shrank under the same id is split at its own size.
                        val sushiCount = sushiCount?.coerceAtMost(this?.sushis?.count() ?: 0)

                        // Example: with sushis [a, b, c, d, e] and a count of 3, the subList view
                        // shuffles a, b and c in place, giving [d, e] + shuffled [a, b, c]; the
                        // stable sort keeps this order within each rank.
                        val newSushis = this?.sushis?.toMutableList()?.let {
                            val firstAnimationPart =
                                it.subList(0, sushiCount ?: it.count()).also { sublist ->
                                    sublist.shuffle(Random(shuffleSeed))
                                }
                            val lastInvisiblePart =
                                it.subList(sushiCount ?: it.count(), it.count())
                            lastInvisiblePart + firstAnimationPart
                        }?.sortedWith(GaugeOrderComparator())

                        // postValue allows publishing from the coroutine; if several values are
                        // posted before the main thread runs, only the latest is delivered.
                        postValue(
                            SushiTrain(
                                id = id,
                                speed = speed,
                                sushis =  newSushis ?: listOf(),
                                closedTitle = sushiTrain.closedTitle ?: "",
                                closedSubtitle = sushiTrain.closedSubtitle ?: "",
                                closedContent = sushiTrain.closedDetail ?: "",
                                themeTitle = themeTitle,
                                themeImages = themeImages,
                                themeSubtitle = themeSubtitle
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from the request or the mapping is logged, and polling
                    // continues after the delay.
                    timber.log.Timber.e(e)
                }
                // Reads the delay from the active configs first, then from the defaults, else 0
                val delayAmount = FirebaseRemoteConfig.getInstance().getLong("fetch_sushi_delay")
                // Remote values at or below 5000 ms, including 0, become 5000 ms; a value of
                // 12000, for example, is used as is.
                delay(if (delayAmount> 5_000L) delayAmount else 5_000L)
            }
        }

    /**
     * The current polling job, or null before the first activation.
     */
    var job: Job? = null

    override fun onInactive() {
        job?.cancel()
    }

}
