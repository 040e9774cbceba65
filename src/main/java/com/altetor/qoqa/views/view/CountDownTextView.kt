/*
 * Shows a live countdown to a settable end date in a text view. While attached to a window, an Rx
 * stream ticks on a computation thread, turns the current end date into whole seconds left, and
 * clamps it at zero. The stream then drops repeats and hands each new value to the formatter, and
 * the text is posted to the main thread. The formatter can be swapped, and an optional format
 * resource can wrap the text. When the count reaches zero, onFinish runs on the main thread.
 * Detaching disposes the stream, so nothing ticks while the view is off screen.
 */
package com.altetor.qoqa.views.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.support2.ViewUtils.mainHandler
import ch.alpsoft.qoqa.ui.R
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import logging.Logger2
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class CountDownTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var subscriber: DisposableSubscriber<Long>? = null

    /**
     * Runs on the main thread once the countdown reaches zero.
     */
    var onFinish: ((CountDownTextView) -> Unit)? = null

    /**
     * Setting a date shows its text at once, before the next tick. The value here is not clamped,
     * so a past date hands a negative count to formatTime.
     */
    var endDate: DateTime? = null
        set(value) {
            field = value
            if (value != null) {
                val secondsRemaining = (value.millis - DateTime().millis) / 1000
                setRemainingText(secondsRemaining)
            }
        }

    /**
     * A string resource with one format argument that receives the countdown text; 0 means the
     * text is shown unwrapped.
     */
    @StringRes
    var wrapText: Int = 0

    /**
     * Splits seconds into days, hours, minutes and seconds. For example, 90061 gives one day as
     * the plural string plus "01:01:01". With keepZeroHour false, 125 gives "02:05".
     */
    val defaultFormatTime: (Long) -> String = { seconds : Long ->
        val days = seconds / 86400;
        val hours = (seconds - days * 86400) / 3600
        val minutes = (seconds - days * 86400 - hours * 3600) / 60
        val secs = seconds - days * 86400 - hours * 3600 - minutes * 60

        val daysStr = if (days > 0) {
            context.resources.getQuantityString(R.plurals.countdown_days, days.toInt(), days.toInt())
        } else { null }
        val timeStr = if (keepZeroHour || days != 0L || hours != 0L) {
            "%02d:%02d:%02d".format(hours.toInt(), minutes.toInt(), secs.toInt()).trim()
        } else {
            "%02d:%02d".format(minutes.toInt(), secs.toInt()).trim()
        }

        listOfNotNull(daysStr, timeStr).joinToString(" ")
    }

    var keepZeroHour = true

    /**
     * GaugeView swaps this for a wrapping formatter; later ticks use whatever formatter is
     * current.
     */
    var formatTime: (Long) -> String = defaultFormatTime

    /**
     * Skips posting when the new text equals what is shown. The set itself is posted because
     * onNext runs off the main thread.
     */
    private fun setCounter(text: CharSequence) {
        if (wrapText != 0) {
            val wrappedText = context.getString(wrapText, text)
            if (wrappedText == getText()) {
                return
            }
            mainHandler().post { setText(context.getString(wrapText, text)) }
        } else {
            if (text == getText()) {
                return
            }
            mainHandler().post { setText(text) }
        }
    }

    private fun setRemainingText(secondsRemaining: Long) {
        setCounter(formatTime(secondsRemaining))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The tnum feature asks the font for equal-width digits, so ticking numbers don't shift
        // the layout.
        setFontFeatureSettings("ss03,cv03,cv04,cv08,cv10,tnum")

        // In a layout editor preview no stream is started.
        if (!isInEditMode) {
            // Emits once immediately, then every 100 ms. distinct() drops every value already
            // seen, so the text changes at most once per second.
            // A value is seen once per end date, so a new date is counted down again.
            subscriber = Flowable.merge(
                Flowable.just(0L),
                Flowable.interval(100, 100, TimeUnit.MILLISECONDS, Schedulers.computation())
            )
                .flatMapMaybe {
                    // The end date is read on every tick. When it is null, fromCallable returns
                    // null, the Maybe completes empty and nothing is emitted.
                    val millisToEnd = endDate?.millis
                    Maybe.fromCallable<Long> { millisToEnd }
                }
                .map(ToSecondsRemaining)
                .map(ClampToZeroSeconds)
                .distinct { Pair(endDate, it) }
                .subscribeOn(Schedulers.computation())
                .subscribeWith(object : DisposableSubscriber<Long>() {

                    override fun onNext(aLong: Long) {
                        setRemainingText(aLong)

                        // Because of distinct(), 0 reaches this point at most once per end date and
                        // attachment, so onFinish fires at most once per countdown.
                        if (aLong == 0L) {
                            mainHandler().post {
                                onFinish?.invoke(this@CountDownTextView)
                            }
                        }
                    }

                    // Under Rx rules an error ends the stream, so the countdown stops ticking
                    // until the view is attached again.
                    override fun onError(throwable: Throwable) {
                        Logger2.instance.error(throwable)
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    /**
     * Re-attaching builds a new stream whose distinct state starts empty.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriber?.dispose()
        subscriber = null
    }
}
