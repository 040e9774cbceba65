/*
 * Shows a QR code screen built from four string arguments: SVG text turned into an image, plus
 * title, subtitle and code labels. The binding comes lazily from the viewBinding delegate through
 * QRCodeBindingFactory, and onViewCreated fills every view and sets fixed colours by night mode.
 * onResume and onPause share _savedBrightness: resume stores the window's current value before
 * forcing it to 1.0, and pause writes that stored value back, so pause restores only once a resume
 * has stored something.
 */
package com.altetor.qoqa.views.fragments

import app.support2.ViewUtils
import android.graphics.Color
import android.os.Bundle
import android.view.View
import fragmentargs.StringArgumentDelegate
import app.screens.BaseFragment
import ch.alpsoft.qoqa.ui.R
import coil.load
import com.altetor.qoqa.databinding.FragmentQrCodeBinding
import com.altetor.qoqa.utils.viewBinding
import java.nio.ByteBuffer

/**
 * Displays a QR code with its title, subtitle and code. Forces the window brightness
 * to maximum while the fragment is resumed and restores the previous value on pause.
 */
class QRCodeFragment : BaseFragment(R.layout.fragment_qr_code) {

    /**
     * The raw SVG markup; when it is null, no load request is made for the image view.
     */
    private var svg: String? by StringArgumentDelegate()
    private var title: String? by StringArgumentDelegate()
    private var subtitle: String? by StringArgumentDelegate()
    private var code: String? by StringArgumentDelegate()

    private val binding: FragmentQrCodeBinding by viewBinding(QRCodeBindingFactory)

    /**
     * Brightness read at the last onResume; it stays null until then, and also when there was no
     * activity window to read from.
     */
    private var _savedBrightness: Float? = null

    override fun onPause() {
        super.onPause()
        _savedBrightness?.let { origin ->
            val attributes = activity?.window?.attributes
            attributes?.screenBrightness = origin
            // Reassigning the attributes to the window is what applies the change; editing the
            // returned object alone does not.
            activity?.window?.attributes = attributes
        }
    }

    override fun onResume() {
        super.onResume()
        val attributes = activity?.window?.attributes
        // Read before overwriting, so a later resume records the value pause restored, not the
        // forced 1.0.
        _savedBrightness = attributes?.screenBrightness
        attributes?.screenBrightness = 1.0f
        activity?.window?.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.root, false)
        binding.qrCodeClose.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // The markup's UTF-8 bytes are wrapped in a ByteBuffer so Coil treats them as image data
        // rather than as a URL or file path.
        svg?.let { svgCode ->
            binding.qrCodeImage.load(ByteBuffer.wrap(svgCode.toByteArray()))
        }

        // A null argument sets the text to empty.
        binding.qrCodeTitle.text = title
        binding.qrCodeSubtitle.text = subtitle
        binding.qrCodeCode.text = code

        // Colours are set in code for both modes so the code area keeps black-and-white contrast
        // whatever the theme.
        if (ViewUtils.isNightMode(requireContext())) {
            binding.root.setBackgroundColor(Color.BLACK)

            binding.qrCodeTitle.setTextColor(Color.WHITE)
            binding.qrCodeSubtitle.setTextColor(Color.WHITE)
            binding.qrCodeCode.setTextColor(Color.WHITE)
        } else {
            binding.root.setBackgroundColor(Color.WHITE)

            binding.qrCodeTitle.setTextColor(Color.BLACK)
            binding.qrCodeSubtitle.setTextColor(Color.BLACK)
            binding.qrCodeCode.setTextColor(Color.BLACK)
        }
    }
}
