/*
 * Builds the body of the payment-success screen from the view model's state flow. When the order's
 * offer asks for a comment after purchase, it shows a comment form, and once the state reports
 * commentSent it shows a confirmation with a link to the comments screen. Otherwise it shows an
 * app-rating action and a button that opens the order. A comment is sent through a
 * CommentSubmitter, either directly or, when the user has no pseudo yet, through a SendCommentJob
 * launched in the view model's scope. All navigation goes through navController.safeNavigate with
 * action objects that carry the needed arguments.
 */
package app.checkout2

import app.offer3.ActionButton
import app.offer3.ActionButtonState
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import ch.alpsoft.qoqa.ui.R
import com.google.android.play.core.review.ReviewManagerFactory
import expansion.rememberExpandState
import app.ui.components.FormField
import forms.FormFieldState
import forms.SectionDivider
import forms.StandardButton
import app.ui.components.StandardButtonState
import kotlinx.coroutines.launch
import navigation.safeNavigate
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import app.viewmodel2.CommentSubmitter
import app.viewmodel2.SendCommentJob
import theme.AppTheme
import app.widgets.ExpandState
import app.widgets.IconKind

@Composable
fun PaymentSuccess(
    viewModel: CheckoutPaymentSuccessViewModel,
    activity: FragmentActivity?,
    navController: NavController,
    purchaseId: String?,
    title: String?,
    orderThumbnailUrl: String?,
    hidePseudo: Boolean,
    hideRating: Boolean,
) {
    // The state may be null, and every read below uses safe calls. With a null state,
    // commentAfterPurchase == true is false, so the rating and order branch is shown.
    val state by viewModel.state.collectAsState()

    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)) {
        // This is only read after the comment form: when it is Opened, an extra 80dp of space is
        // appended.
        val expandState by rememberExpandState()
        if (state?.order?.offer?.commentAfterPurchase == true) {
            // Comment after purchase
            Column(modifier = Modifier.imePadding()) {
                Text(
                    text = stringResource(R.string.after_purchase_comment_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.palette.primary,
                )
                Text(
                    text = stringResource(R.string.after_purchase_comment_subtitle),
                    modifier = Modifier.padding(bottom = 24.dp),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.palette.primary,
                )
                // The pseudo and comment text states are remembered only inside the form branch.
                // Once commentSent turns true they leave the composition, and anything typed is
                // dropped.
                if (state?.commentSent == true) {
                    // Show confirmation and link to comment page
                    SectionDivider()
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_checked_circled),
                            contentDescription = null,
                            tint = AppTheme.colors.palette.accent,
                        )
                        Text(
                            text = stringResource(R.string.after_purchase_comment_confirmation),
                            modifier = Modifier.padding(start = 12.dp),
                            style = AppTheme.typography.label,
                            color = AppTheme.colors.palette.primary,
                        )
                    }
                    Spacer(Modifier.height(40.dp))
                    // The offer passed to the comments action may be null if the state or order is
                    // null at click time.
                    StandardButton(
                        StandardButtonState(
                            text = stringResource(R.string.after_purchase_comment_link),
                            icon = null,
                            enabled = true,
                            style = 2,
                            loading = false,
                            onClick = {
                                navController.safeNavigate(ActionCheckoutPaymentSuccessToComments(offer = state?.order?.offer))
                            },
                        ),
                        Modifier.fillMaxWidth(),
                    )
                } else {
                    // The field's onTextChanged callback is the only writer. If the field is
                    // hidden, pseudo stays empty.
                    var pseudo: String by remember { mutableStateOf("") }
                    // With hidePseudo true and a user whose hasPseudo is false, pseudo stays
                    // blank, so pressing send shows choose_pseudo_error and nothing is sent.
                    if (!hidePseudo) {
                        FormField(
                            FormFieldState(
                                label = stringResource(R.string.pseudo_label),
                                helper = stringResource(R.string.pseudo_helper),
                                placeholder = stringResource(R.string.pseudo_hint),
                                singleLine = true,
                                onTextChanged = { text, _ -> pseudo = text },
                            )
                        )
                        Spacer(Modifier.height(24.dp))
                    }
                    // The comment text is captured here and read only when the send button is
                    // clicked; its length and emptiness are not checked in this code.
                    var comment: String by remember { mutableStateOf("") }
                    FormField(
                        FormFieldState(
                            label = stringResource(R.string.comment_after_purchase_label),
                            placeholder = stringResource(R.string.after_purchase_hint_comment),
                            multiLine = true,
                            onTextChanged = { text, _ -> comment = text },
                        )
                    )
                    Spacer(Modifier.height(40.dp))
                    // The button is always enabled. Its spinner follows state.loading, and a click
                    // does nothing when the offer id is null.
                    StandardButton(
                        StandardButtonState(
                            text = stringResource(R.string.comment_send),
                            icon = null,
                            enabled = true,
                            style = 2,
                            loading = state?.loading == true,
                            onClick = {
                                state?.order?.offer?.id?.let { offerId ->
                                    val sender = CommentSubmitter(viewModel, comment, offerId)

                                    // Do we need a pseudo
                                    val user = viewModel.session.user
                                    // The user object decides the path. If hasPseudo is false, a
                                    // pseudo must be entered first. If hasPseudo is true or the
                                    // user is null, the null check fails and the comment is sent
                                    // directly.
                                    if (user?.hasPseudo == false) {
                                        if (pseudo.isBlank()) {
                                            // The message is shown through the view model, and the
                                            // comment is not sent.
                                            viewModel.showMessage(R.string.choose_pseudo_error, null)
                                        } else {
                                            // The job gets the entered pseudo and the prepared
                                            // sender. Launching in viewModelScope ties the
                                            // coroutine to the view model's lifetime, not to this
                                            // composition.
                                            viewModel.viewModelScope.launch(block = SendCommentJob(viewModel, pseudo, sender))
                                        }
                                    } else {
                                        // Loading is set before the direct send so the button
                                        // shows progress. The pseudo path does not set it here.
                                        viewModel.loading.value = true
                                        sender()
                                    }
                                }
                            },
                        ),
                        Modifier.fillMaxWidth(),
                    )
                }
                if (expandState == ExpandState.Opened) {
                    Spacer(Modifier.height(80.dp))
                }
            }
        } else {
            // Rating and order links
            if (!hideRating) {
                // The trailing lambda is the button's click handler, which starts the Play in-app
                // review flow.
                ActionButton(
                    state = ActionButtonState(
                        title = stringResource(R.string.payment_success_rate_our_app),
                        icon = IconKind.STAR,
                        onBackground = false,
                    ),
                ) {
                    // A null activity makes the click a no-op.
                    val context: Context? = activity
                    if (context != null) {
                        val manager = ReviewManagerFactory.create(context)
                        val request = manager.requestReviewFlow()
                        // The review info is requested asynchronously. The flow is launched only
                        // if the request succeeded and the context is an Activity, and a failed
                        // request is silently ignored.
                        request.addOnCompleteListener { task ->
                            if (task.isSuccessful && context is Activity) {
                                manager.launchReviewFlow(context, task.result)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(40.dp))
            }

            // purchaseId, title and orderThumbnailUrl are passed through to the order screen as
            // given, including null values.
            StandardButton(
                StandardButtonState(
                    text = stringResource(R.string.payment_success_show_order),
                    icon = null,
                    enabled = true,
                    style = 2,
                    loading = false,
                    onClick = {
                        navController.safeNavigate(
                            ActionCheckoutPaymentSuccessToOrder(
                                purchaseId = purchaseId,
                                title = title,
                                orderThumbnailUrl = orderThumbnailUrl,
                            ),
                        )
                    },
                ),
                Modifier.fillMaxWidth(),
            )
        }
    }
}
