/*
 * Decides how a section presents push state for the address str: it asks the AlertsRepository
 * resolved through the adapter whether its pushTopicService already contains str. If it does, a
 * ComposeView showing PostsScreen is appended to the holder's content layout. If not, the push
 * switch is wired to the two nested callables, which add the topic or remove the push via
 * UserModel, and the binding's root is shown.
 */
package app.listeners

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import app.binding.OfferPushBinding
import app.models.AlertsRepository
import app.models.UserModel
import app.posts.PostsScreen
import app.support2.ViewUtils
import ch.altetor.api.json.LegacyComponent
import ch.altetor.api.json_api.ComponentPush
import kotlinx.coroutines.launch
import org.koin.core.component.get
import timber.log.Timber
import androidx.lifecycle.lifecycleScope

class ComponentCheckedCoroutine(
    private val adapter: LegacyComponentsBaseAdapter,
    private val str: String,
    private val binding: OfferPushBinding,
    private val holder: LegacyComponentsBaseAdapter.SectionViewHolder,
    private val context: Context,
    private val checkboxComponent: LegacyComponent,
) {

    class LoadNotificationStateCoroutine(
        private val koin: LegacyComponentsBaseAdapter,
        private val str: String,
    ) {
        suspend operator fun invoke() {

            val getAlertsRepository = this.koin.get<AlertsRepository>()

            getAlertsRepository.addPushTopic(this.str)
        }
    }

    /**
     * The cast needs checkboxComponent to be a ComponentPush; its websiteIdentifier may be null
     * and is passed to removePush as is.
     */
    class RegisterWebsitePushCoroutine(
        private val koin: LegacyComponentsBaseAdapter,
        private val str: String,
        private val checkboxComponent: LegacyComponent,
    ) {
        suspend operator fun invoke() {

            val value = this.koin.get<UserModel>()

            val id: String? = (this.checkboxComponent as ComponentPush).websiteIdentifier

            value.removePush(this.str, id)
        }
    }

    suspend operator fun invoke() {
        try {
            if (this.adapter.get<AlertsRepository>().pushTopicService.containsAddress(this.str)) {
                val layout: LinearLayout = this.holder.contentLayout

                layout.addView(
                    ComposeView(this.context).apply {
                        setContent {
                            PostsScreen(this@ComponentCheckedCoroutine.adapter.imageLoader)
                        }
                    }
                )
                return
            }
            // Only the unsubscribed path attaches the toggle listener and then reveals the push
            // row.
            // Checking subscribes to the topic, unchecking unsubscribes, in the adapter's lifecycle scope.
            this.binding.pushSwitch.setOnCheckedChangeListener { _, isChecked ->
                adapter.lifecycleOwner.lifecycleScope.launch {
                    // Each toggle launches its own coroutine in the adapter's lifecycle scope, so
                    // rapid toggles can run concurrently until that scope is cancelled.
                    if (isChecked) LoadNotificationStateCoroutine(adapter, str)() else RegisterWebsitePushCoroutine(adapter, str, checkboxComponent)()
                }
            }
            ViewUtils.showView(this.binding.root)
        } catch (ex: Exception) {
            // Failures of the lookup or view work are logged and swallowed; the switch coroutines
            // run later, outside this try.
            Timber.e(ex)
        }
    }
}
