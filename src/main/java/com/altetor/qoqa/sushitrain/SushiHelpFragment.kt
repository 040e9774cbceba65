/*
 * Shows a help screen with a numbered list of three FAQ strings, a back arrow that navigates up,
 * and two touch targets that each open an email chooser, one for support and one for bug reports.
 * All setup happens in onViewCreated, which also picks a dark or light colour scheme from
 * isTablet.
 */
package com.altetor.qoqa.sushitrain

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.FragmentSushiHelpBinding
import com.altetor.qoqa.utils.viewBinding
import androidx.core.text.inSpans
import app.screens.BaseFragment
import app.support2.TextMarginSpan

class SushiHelpFragment : BaseFragment(R.layout.fragment_sushi_help) {

    private val binding by viewBinding(FragmentSushiHelpBinding::bind)

    override val isFullscreen: Boolean
        get() = false

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.toolbar)

        // Each FAQ string is wrapped in a TextMarginSpan that carries its label, built with the
        // checklist's own paint, so index 0 gets "1. " and index 2 gets "3. ".
        SpannableStringBuilder().apply {
            arrayOf(
                R.string.sushi_train_help_faq_1,
                R.string.sushi_train_help_faq_2,
                R.string.sushi_train_help_faq_3,
            ).forEachIndexed { index, text ->
                inSpans(
                    TextMarginSpan(binding.checklist.paint, "${index + 1}. "),
                ) { append(getString(text)) }
                // A newline follows only the first two items, so the text has no trailing line
                // break. Adding a fourth string to the array would need this bound changed as
                // well.
                if (index < 2) append("\n")
            }
            binding.checklist.text = this
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Both listeners wrap their intent in a chooser with the same title string, so the user
        // picks the mail app each time.
        binding.supportTouch.setOnClickListener {
            createSupportEmail().also {
                startActivity(Intent.createChooser(it, getString(R.string.title_send_email)))
            }
        }

        binding.bugTouch.setOnClickListener {
            createMail(getString(R.string.bug_report_email_address))
                .also {
                    startActivity(Intent.createChooser(it, getString(R.string.title_send_email)))
                }
        }

        val darkGrey = Color.parseColor("#2D2D2D")
        // Tablets get a black background with all text white. Otherwise the background is white,
        // the text uses darkGrey, and subtitle3 alone gets a separate grey.
        if (isTablet) {
            binding.root.setBackgroundColor(Color.BLACK)
            binding.title.setTextColor(Color.WHITE)
            binding.subtitle1.setTextColor(Color.WHITE)
            binding.subtitle2.setTextColor(Color.WHITE)
            binding.subtitle3.setTextColor(Color.WHITE)
            binding.checklist.setTextColor(Color.WHITE)
        } else {
            binding.root.setBackgroundColor(Color.WHITE)
            binding.title.setTextColor(darkGrey)
            binding.subtitle1.setTextColor(darkGrey)
            binding.subtitle2.setTextColor(darkGrey)
            binding.checklist.setTextColor(darkGrey)
            binding.subtitle3.setTextColor(Color.parseColor("#757575"))
        }
    }

}
