package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.CouponCodesFragment

class CouponCodesLambda(private val fragment: CouponCodesFragment) : () -> Any? {
    override fun invoke(): Any? = fragment.findNavController().popBackStack()
}
