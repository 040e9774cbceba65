package app.screens

import androidx.compose.runtime.Composable
import colors.ProvideAppTheme
import com.altetor.qoqa.views.fragments.PickPostFragment
import org.joda.time.DateTime

/**
 * The pick-up point screen's content, which PickPostFragment shows, in the app's theme.
 * [cartExpiry] belongs to the checkout header (PickPostContentLambda), which is not built yet.
 */
@Composable
fun PickPostFragmentContent(cartExpiry: DateTime?, fragment: PickPostFragment) {
    ProvideAppTheme { PickPostContent(fragment) }
}
