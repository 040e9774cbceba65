/*
 * Wraps FragmentQrCodeBinding.bind as a plain view-to-binding function for QRCodeFragment's
 * viewBinding delegate.
 */
package com.altetor.qoqa.views.fragments

import android.view.View
import com.altetor.qoqa.databinding.FragmentQrCodeBinding

internal object QRCodeBindingFactory : (View) -> FragmentQrCodeBinding {
    override fun invoke(view: View): FragmentQrCodeBinding =
        FragmentQrCodeBinding.bind(view)
}
