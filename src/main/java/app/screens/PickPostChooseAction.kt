package app.screens

import androidx.navigation.fragment.findNavController
import app.payment.RequestMapper
import ch.altetor.api.json_api.PickPostPoint
import com.altetor.qoqa.views.fragments.PickPostDetailFragment

/** The detail screen's choose button: on to the profile screen with the point and this screen's arguments. */
class PickPostChooseAction(private val point: PickPostPoint, private val fragment: PickPostDetailFragment) : () -> Unit {
    override fun invoke() {
        val args = fragment.viewModel
        RequestMapper.navigate(
            fragment.findNavController(),
            PickPostDetailToProfileArgs(
                point, args.orderId, args.cartId, args.userPickPostNumber, args.firstname, args.lastname,
                args.phoneNumber, args.websiteIdentifier, args.cartExpireAt
            )
        )
    }
}
