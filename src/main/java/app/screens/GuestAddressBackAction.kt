package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.GuestAddressFragment

class GuestAddressBackAction(@JvmField val fragment: GuestAddressFragment) : () -> Any? {
    override operator fun invoke(): Any? {
        return fragment.findNavController().popBackStack()
    }
}
