package app.rx

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a request on the io scheduler and hands its result over on the main thread. */
class SchedulerTransformer<T : Any> {
    @Suppress("UNCHECKED_CAST")
    fun transform(upstream: Single<out T>): Single<T> =
        (upstream as Single<T>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
