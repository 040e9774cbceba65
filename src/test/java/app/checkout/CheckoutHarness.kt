package app.checkout

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel2.AccountServerHarness
import checkout2.CheckoutViewModel
import okhttp3.Request

/** The app's modules on a local answerer, with the app's Koin CheckoutViewModel held in a store so that its offer updates stop with the test. */
class CheckoutHarness(answer: (Request) -> Pair<Int, String>) {
    val server = AccountServerHarness(answer)
    private val store = ViewModelStore()

    val viewModel: CheckoutViewModel by lazy {
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = server.koin.get<CheckoutViewModel>() as T
        })[CheckoutViewModel::class.java]
    }

    fun close() {
        store.clear()
        server.close()
    }
}

/** The root semantics node of the first composition under [view]. */
fun composeRoot(view: View): SemanticsNode? {
    fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
    }
    return root(view)?.semanticsOwner?.unmergedRootSemanticsNode
}

/** The clickable semantics nodes of the composition under [view], in drawing order. */
fun clickables(view: View): List<SemanticsNode> {
    fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap { clickables(it) }
    return clickables(composeRoot(view)!!)
}

/** Taps the first clickable of [screen]'s composition that shows [label]. */
fun press(screen: androidx.fragment.app.Fragment, label: String) =
    clickables(screen.requireView()).first { label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

/** The texts of this node and all below it, in drawing order. */
fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/** Measures and lays out [activity]'s window at phone width: with the frame clock paused, lists compose rows only so. */
fun layOut(activity: android.app.Activity, height: Int = 1920) = activity.window.decorView.run {
    val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
    measure(exactly(1080), exactly(height))
    layout(0, 0, 1080, height)
}
