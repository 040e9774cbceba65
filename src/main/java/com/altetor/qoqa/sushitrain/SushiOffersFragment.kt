/*
 * Hosts a looping ViewPager2 of sushi offer pages. The fragment takes its start id from the
 * navigation arguments and shares an activity-scoped SushiTrainViewModel. SushiTrainObserver
 * receives that view model's data, NavigationObserver its commands, and SushiPageChangeCallback
 * follows page changes. OffersPagerAdapter keeps its own sushi list, maps pager positions onto it
 * modulo the list size, and builds page ids from the sushi id hash and the position.
 * OffersDiffCallback compares lists by id and remaining stock, OffersPageTransformer shrinks and
 * fades side pages, and visibleSushis derives the shown subset from the onlySoldOut argument.
 */
package com.altetor.qoqa.sushitrain

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Sushi
import ch.altetor.api.json.Sushi.GaugeStep.EMPTY
import com.altetor.qoqa.databinding.FragmentSushiOffersBinding
import com.altetor.qoqa.utils.viewBinding
import kotlin.math.abs
import app.models.AppPreferences
import app.viewmodel2.NavigationViewModel
import org.koin.android.ext.android.inject
import app.screens.BaseFragment
import app.sushi.NextOfferPageAction
import app.sushi.PreviousOfferPageAction
import app.sushi.SushiOffersFragmentArgs
import app.sushi.SushiPageChangeCallback
import app.sushi.SushiTrainObserver
import app.sushi.SushiTrainViewModel

class SushiOffersFragment :
    BaseFragment(R.layout.fragment_sushi_offers) {

    val appPreferences by inject<AppPreferences>()

    // BaseFragment overrides

    override val isFullscreen: Boolean
        get() = false

    // Arguments and states
    private val args: SushiOffersFragmentArgs by navArgs()
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so it is shared with other
     * fragments of the same activity. It must not be read before onCreate runs.
     */
    internal lateinit var sushiTrainViewModel: SushiTrainViewModel

    /**
     * Fragment-level list, separate from the adapter's own sushis list; visibleSushis is derived
     * from this one.
     */
    internal var sushis = emptyList<Sushi>()

    // Views
    internal val binding by viewBinding(FragmentSushiOffersBinding::bind)

    // Pager stuff
    internal var pagerAdapter: OffersPagerAdapter? = null
    /**
     * Copied from the navigation arguments in onCreate, before any view exists.
     */
    internal var sushiStartId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sushiStartId = args.sushiStartId
        sushiTrainViewModel = ViewModelProvider(requireActivity())[SushiTrainViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter when the view goes away; onViewCreated builds a new adapter for the
        // next view.
        binding.sushiPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(
            binding.root,
        )

        val observer = SushiPageChangeCallback(this)
        // The adapter uses the child fragment manager and this fragment's lifecycle, so the pages
        // belong to this fragment rather than to the activity.
        pagerAdapter = OffersPagerAdapter(
            childFragmentManager,
            lifecycle,
            NextOfferPageAction(this),
            PreviousOfferPageAction(this),
            findNavController(),
        )
        binding.sushiPager.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive, so the transformer also acts on
        // those neighbours.
        binding.sushiPager.offscreenPageLimit = 2
        // The pager neither saves nor restores its own state, so after recreation its content
        // comes from what the observers supply.
        binding.sushiPager.isSaveEnabled = false

        binding.sushiPager.setPageTransformer(OffersPageTransformer())

        // Both observers are bound to the view lifecycle and stop receiving updates once the view
        // is destroyed.
        sushiTrainViewModel.viewModel.observe(viewLifecycleOwner, SushiTrainObserver(this))
        sushiTrainViewModel.commands.observe(
            viewLifecycleOwner,
            NavigationViewModel.NavigationObserver(findNavController()),
        )

        binding.sushiPager.registerOnPageChangeCallback(observer)
    }

    /**
     * FragmentStateAdapter is a specialized implementation of the Adapter pattern
     * that handles fragment creation, fragment reuse, saving and restoring of a
     * fragment's state.
     *
     * For details, see the FragmentStateAdapter documentation.
     */
    class OffersPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val offersFactory: () -> Unit,
        private val mosaicFactory: () -> Unit,
        private val pageController: NavController,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Backing list for all pages, and positions wrap around it. With 3 entries, pager
         * positions 0, 3 and 6 all show the first sushi.
         */
        internal val sushis = java.util.ArrayList<Sushi>()
        internal var lastSize: Int = 0

        /**
         * @return 0 when there are no entries, otherwise [Int.MAX_VALUE] so that the pages loop.
         */
        override fun getItemCount(): Int = when {
            // An empty list asks for no pages. Once the list is filled, the huge count lets
            // positions run far past the list size so that they wrap.
            sushis.isEmpty() -> 0
            else -> Int.MAX_VALUE
        }

        /**
         * Ids hold the sushi id's hash in the upper 32 bits and the pager position in the lower ones.
         * A null id hashes as "undefined". An empty list makes the lookup throw.
         */
        override fun getItemId(position: Int): Long = try {
            (sushis[realPosition(position)].id ?: "undefined")
                .hashCode()
                .toLong() shl 32 or position.toLong()
        } catch (thrown: Exception) {
            // Go back to the mosaic screen when the entry can't be resolved
            pageController.popBackStack(R.id.offersMosaicFragment, false)
            "undefined".hashCode().toLong()
        }

        /**
         * Reverses getItemId: the low 32 bits give the position and the high 32 bits the expected
         * hash. An id built from hash 5 and position 7 is (5 shl 32) or 7. Its low bits give 7,
         * which with 3 sushis maps to index 1, and the item counts as present only if that sushi's
         * id still hashes to 5.
         */
        override fun containsItem(itemId: Long): Boolean = when {
            // An empty list reports no item as present, which keeps the index lookup below from
            // running.
            sushis.isEmpty() -> false
            else -> (sushis[realPosition((itemId and 0xFFFFFFFFL).toInt())].id ?: "undefined").hashCode() == (itemId shr 32).toInt()
        }

        /**
         * Each page gets its sushi resolved through the wrap-around, plus the two adapter
         * callbacks as onSelectionChanged and onClose.
         */
        override fun createFragment(position: Int): Fragment = SushiFragment().also { it.sushi = getSushiAt(position); it.onSelectionChanged = offersFactory; it.onClose = mosaicFactory }
            .apply {
                // The arguments record the raw pager position and the list size at creation time,
                // under the companion keys.
                arguments = Bundle().also {
                    it.putInt(sushiIndexKey, position)
                    it.putInt(SushiLengthKey, sushis.size)
                }
            }

        fun getSushiAt(position: Int): Sushi {
            return sushis[realPosition(position)]
        }

        // Maps a pager position onto the looping list of sushis
        private fun realPosition(position: Int): Int {
            val size = sushis.size
            // Keeps an empty list from causing a division by zero; every position then maps to 0,
            // and indexing that throws, which getItemId catches.
            return if (size <= 0) 0 else position % size
        }
    }

    /**
     * Compares two lists of sushis by id and remaining stock.
     */
    class OffersDiffCallback(
        private val oldList: ArrayList<Sushi>,
        private val newItems: List<Sushi>,
    ) : DiffUtil.Callback() {

        /**
         * The only payload key. getChangePayload returns it for every changed item, so a receiver
         * learns that something changed but not which field.
         */
        enum class PayloadKey { VALUE }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newItems[newItemPosition].id
        }

        /**
         * Items with the same id count as unchanged only when their remaining stock percentage is
         * also equal. Other fields may differ without a change being reported.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newItems[newItemPosition].id &&
                oldList[oldItemPosition].gaugeRemainingStockPercent == newItems[newItemPosition].gaugeRemainingStockPercent

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
            setOf(PayloadKey.VALUE)

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldList.size
    }

    companion object {
        /** Argument keys of a page: its pager position and the list size when it was made. */
        const val sushiIndexKey = "sushiIndex"
        const val SushiLengthKey = "sushiLength"
    }

    /**
     * Scales and fades pages by their offset from the centre, where position 0 is the current page
     * and -1 or 1 its neighbours.
     */
    class OffersPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            when {
                // Pages more than one page width away are hidden.
                position < -1.0f -> page.alpha = 0.0f
                position <= 1.0f -> {
                    // 1 - |position| is floored at 0.95 for scale and at 0.8 for alpha. At
                    // position 0.5 both floors apply, giving scale 0.95 and alpha 0.8. At 0.02 the
                    // scale and alpha are both 0.98.
                    page.scaleX = (1.0f - abs(position)).coerceAtLeast(0.95f)
                    page.scaleY = (1.0f - abs(position)).coerceAtLeast(0.95f)
                    page.alpha = (1.0f - abs(position)).coerceAtLeast(0.8f)
                }
                else -> page.alpha = 0.0f
            }
        }
    }

    /**
     * With onlySoldOut, only sushis whose gauge is EMPTY are kept. Otherwise it takes the first
     * (count of EMPTY sushis minus 3) entries, clamped at 0. With 5 empty entries the first 2
     * sushis are returned whatever their gauge, and with 3 or fewer the result is empty.
     */
    internal val visibleSushis: List<Sushi>
        get() = when (
            args.onlySoldOut
        ) {
            true -> sushis.filter { sushi -> sushi.gaugeStep == EMPTY }
            else -> sushis.take(sushis.count { it.gaugeStep == EMPTY }.minus(3).coerceAtLeast(0))
        }
}
