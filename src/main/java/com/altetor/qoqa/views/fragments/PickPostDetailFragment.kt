/*
 * Shows the detail screen for one pick-post point. The navigation arguments decide fullscreen mode
 * and supply a cart expiry string, which is parsed once in onViewCreated. The parsed expiry and
 * the fragment itself are then passed to a Compose content builder. The composable helper on the
 * fragment builds the weekday opening-hours table.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.PickPostPoint.OpenPeriod
import com.altetor.qoqa.utils.viewBinding
import databinding.FragmentPickpostDetailBinding
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.screens.BaseFragment
import app.screens.PickPostProfileFragmentArgs
import app.screens.PickPostDetailContent3
import colors.AppTheme
import app.viewmodel2.PickPointSearchViewModel

class PickPostDetailFragment : BaseFragment(R.layout.fragment_pickpost_detail) {

    /**
     * These are navigation arguments, not a view model; cartId and cartExpireAt are read from
     * them.
     */
    val viewModel: PickPostProfileFragmentArgs by navArgs()

    private val binding: FragmentPickpostDetailBinding by viewBinding(FragmentPickpostDetailBinding::bind)

    /**
     * Scoped to the hosting activity, so any fragment in that activity that asks for this type the
     * same way gets this same instance.
     */
    internal val searchViewModel: PickPointSearchViewModel by activityViewModel()

    /**
     * Fullscreen only when no cart id was passed.
     */
    override val isFullscreen: Boolean
        get() = viewModel.cartId == null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.firstComposeView, false)
        // Any parse failure, such as a missing or malformed expiry string, gives null instead of
        // aborting the view setup.
        val expireAt: DateTime? = try {
            DateTime.parse(viewModel.cartExpireAt)
        } catch (e: java.lang.Exception) {
            null
        }
        binding.secondComposeView.setContent {
            // The call returns a value that is invoked at once; the trailing () is what emits the
            // UI.
            PickPostDetailContent3(expireAt, this@PickPostDetailFragment)()
        }
    }

    // One row per weekday (Monday to Sunday) with that day's opening hours, or "closed".
    @Composable
    fun showOpenPeriods(openPeriods: List<OpenPeriod>, context: Context?) {
        // Without a context no day names can be looked up, so nothing is drawn.
        if (context == null) return
        for (day in 1..7) {
            // Sorting before filtering keeps each day's periods in open_time order, and
            // compareValues puts null times first.
            val openPeriodsForDay =
                openPeriods.sortedWith(Comparator { x, y -> compareValues(x.open_time, y.open_time) })
                    .filter { x -> x.days.contains(day) }
            // For example, Monday periods 08:00–12:00 and 13:30–18:00 become "08:00 - 12:00 /
            // 13:30 - 18:00" once joined below.
            val openDekes = openPeriodsForDay.map { x -> "${x.open_time} - ${x.close_time}" }

            val openDekesString = if(openPeriodsForDay.isNotEmpty()) openDekes.joinToString(" / ") else stringResource(R.string.closed)

            // 1 maps to Monday and 7 to Sunday, matching the numbers in OpenPeriod.days; the 1..7
            // loop never reaches the else branch.
            val name =  when(day){
                1 -> R.string.monday
                2 -> R.string.tuesday
                3 -> R.string.wednesday
                4 -> R.string.thursday
                5 -> R.string.friday
                6 -> R.string.saturday
                7 -> R.string.sunday

                else -> throw IllegalArgumentException()
            }
            val dayName = context.getString(name)
            Row {
                // The day label takes 30% of the row width, so the hours line up in a second
                // column.
                Text(
                    text = dayName,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.basic.boldText,
                    modifier = Modifier.fillMaxWidth(0.3f).padding(bottom = 8.dp)
                )

                Text(
                    text = openDekesString,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.basic.text
                )
            }
        }
    }
}
