/*
 * Checks the retry rule that RetryOnErrorFunction gives Single.retryWhen, on a virtual clock. An
 * IOException is resubscribed after 1000 ms. An HTTP 404 reaches the subscriber without a retry.
 * Once the retry count is spent, the next error is passed on. failingThen builds a source whose
 * successive subscriptions fail with the given errors in order and then emit ok.
 */
package net.torbeto

import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryOnErrorFunctionTest {
    private val scheduler = TestScheduler()

    init {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun failingThen(vararg errors: Throwable): Single<String> {
        var calls = 0
        return Single.defer { if (calls < errors.size) Single.error(errors[calls++]) else Single.just("ok") }
    }

    @Test
    fun networkFailureIsRetriedAfterTheDelay() {
        val observer = failingThen(IOException("down")).retryWhen(RetryOnErrorFunction(3)).test()
        scheduler.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        observer.assertNoValues()
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        observer.assertValue("ok")
    }

    @Test
    fun notFoundStopsRetrying() {
        val notFound = HttpException(Response.error<String>(404, "".toResponseBody()))
        val observer = failingThen(notFound).retryWhen(RetryOnErrorFunction(3)).test()
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        observer.assertError(notFound)
    }

    @Test
    fun pastMaxRetriesTheErrorIsHandedOn() {
        val errors = Array<Throwable>(3) { IOException("down $it") }
        val observer = failingThen(*errors).retryWhen(RetryOnErrorFunction(1)).test()
        scheduler.advanceTimeBy(1, TimeUnit.MINUTES)
        observer.assertError { it.message == "down 1" }
        assertTrue(observer.values().isEmpty())
    }
}
