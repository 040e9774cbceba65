package com.altetor.qoqa.views.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.BotChatAdapter
import app.models.UserModel
import app.observer.ScreenObserver2
import app.screens.BaseFragment
import app.screens.OpenFilePickerAction
import app.screens.RemoveSupportSosItemHandler
import app.screens.SosStateHandler
import app.screens.SupportSosAdapterRefresher
import app.screens.SupportSosChatTextHandler
import app.screens.SupportSosFragmentArgs
import app.screens.SupportSosTextAction
import app.viewmodel2.SupportClaimViewModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.FragmentSupportSosBinding
import com.altetor.qoqa.utils.viewBinding
import java.io.File

/**
 * The support claim screen: a guided bot chat (SupportClaimViewModel driving SosBot) whose
 * prompts, answers and text input lead to a claim, with files attached from a picker.
 */
class SupportSosFragment : BaseFragment(R.layout.fragment_support_sos) {

    val args by navArgs<SupportSosFragmentArgs>()

    override val isFullscreen: Boolean
        get() = false

    val binding by viewBinding(FragmentSupportSosBinding::bind)
    val viewModel: SupportClaimViewModel by viewModels()

    val adapter by lazy { BotChatAdapter(isTablet) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any view exists, so the bot starts in the category the caller chose.
        viewModel.category = args.categoryType
        viewModel.orderNumber = args.orderReference
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAndContent(binding.supportSosToolbar)
        binding.supportSosToolbar.setupWithNavController(findNavController())

        binding.messageList.layoutManager = LinearLayoutManager(requireContext())
        binding.messageList.adapter = adapter
        adapter.onAnswerSelected = SupportSosAdapterRefresher(this)

        // Each prompt updates the answers and which input (text, choices, next button) shows.
        viewModel.resultsSource.observe(viewLifecycleOwner, ScreenObserver2(3, this))
        viewModel.messageSource.observe(viewLifecycleOwner) { SupportSosChatTextHandler(this).invoke(it) }
        viewModel.commands.observe(viewLifecycleOwner) { SosStateHandler(this).invoke(it) }

        binding.supportSosInput.setOnTapAddFile(OpenFilePickerAction(this))
        binding.supportSosInput.setOnRemove(RemoveSupportSosItemHandler(this))
        binding.supportSosInput.setOnValidate {
            SupportSosTextAction(this).invoke(binding.supportSosInput.text)
            viewModel.advanceFlow(ArrayList(adapter.getSelectedAnswers()))
        }
        binding.nextButton.setOnClickListener {
            viewModel.advanceFlow(ArrayList(adapter.getSelectedAnswers()))
        }
    }

    /**
     * The file picker (request 1) hands back a content uri: it is copied into the cache so the
     * claim can read it later, and offered to the view model, which checks type and size.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != 1 || uri == null) return
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst() && index >= 0) cursor.getString(index) else null
        } ?: uri.lastPathSegment ?: "attachment"
        val file = File(requireContext().cacheDir, name)
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        viewModel.addAttachment(
            UserModel.ClaimMediaUpload(file.absolutePath, name, resolver.getType(uri) ?: "application/octet-stream", file.length())
        )
    }
}
