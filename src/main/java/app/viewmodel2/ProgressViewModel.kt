/*
 * Holds a progress flag and a stack of composable screen-state builders as LiveData, and injects a
 * user model and an analytics tracker through Koin. The init block creates both holders, seeding
 * content with an empty stack and state with inProgress false.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker
import app.models.UserModel
import app.support2.ImmutableStack
import app.ui.components.BaseItemState as CommonScreenState
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgressViewModel : ViewModel(),
    KoinComponent {
    val state: MutableLiveData<State>
    val content: MutableLiveData<ImmutableStack<@Composable () -> CommonScreenState>>

    /**
     * inject returns a Lazy, so each instance is resolved only on first access.
     */
    val repositoryLazy = inject<UserModel>()
    val analyticsTracker = inject<AnalyticsTracker>()

    init {
        state = MutableLiveData()
        content = MutableLiveData<ImmutableStack<@Composable () -> CommonScreenState>>(ImmutableStack())
        state.value = State(false)
    }

    /**
     * Equality looks only at inProgress, and hashCode maps true to 1 and false to 0, so equal
     * states hash alike.
     */
    public class State(
        public val inProgress: Boolean = false
    ) {
        public override fun toString(): String {
            return "State(inProgress=${inProgress})"
        }

        public override fun hashCode(): Int {
            val result = if (inProgress) 1 else 0
            return result
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is State)
                return false
            if (!(inProgress == other.inProgress))
                return false
            return true
        }
    }
}
