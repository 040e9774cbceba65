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
import androidx.core.view.isVisible
import app.screens.SupportSosMediaHandler
import app.screens.SupportSosMessagesHandler
import app.support2.ChatMessage
import com.altetor.qoqa.views.ChatInputView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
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
        // Read before any view exists, so the bot starts in the category the caller chose. The view
        // model keeps the order's arguments under its own names, in the order its self-navigation
        // hands them back (ActionSupportSosFragmentSelf).
        viewModel.category = args.categoryType
        viewModel.orderNumber = args.categoryId
        viewModel.firstName = args.orderEmail
        viewModel.lastName = args.orderReference
        viewModel.street = args.orderImage
        viewModel.zipCode = args.orderTitle
        viewModel.city = args.orderName
        viewModel.phone = args.orderWebsiteIdentifier
        viewModel.claimStore.subject = args.orderReference
        if (args.category != null) viewModel.claimStore.selectedCategory = args.category
        if (savedInstanceState == null) viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAndContent(binding.supportSosToolbar)
        binding.supportSosToolbar.setupWithNavController(findNavController())

        binding.messageList.layoutManager = LinearLayoutManager(requireContext())
        binding.messageList.adapter = adapter
        adapter.onAnswerSelected = SupportSosAdapterRefresher(this)

        // Each prompt updates the answers and which input (text, choices, next button) shows.
        viewModel.resultsSource.observe(viewLifecycleOwner) { (prompt, type) -> showPrompt(prompt, type) }
        viewModel.claimStore.chatItems.observe(viewLifecycleOwner) { SupportSosMessagesHandler(this).invoke(it) }
        viewModel.claimStore.attachmentsData.observe(viewLifecycleOwner) { SupportSosMediaHandler(this).invoke(it) }
        viewModel.alertEvents.observe(viewLifecycleOwner) { it(MaterialAlertDialogBuilder(requireContext())) }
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
     * Shows the bot's prompt: its answers in the list, and the input it asks for (text field with
     * its keyboard and hint for MESSAGE, the answers alone for CHOICES, the next button for NEXT and
     * END, nothing for NONE).
     */
    private fun showPrompt(prompt: ChatMessage.Prompt, type: ChatMessage.MessageType) {
        adapter.answers.clear()
        adapter.answers.addAll(prompt.answers)
        adapter.notifyDataSetChanged()
        val input = binding.supportSosInput
        input.isVisible = type == ChatMessage.MessageType.MESSAGE
        binding.nextButton.isVisible = type == ChatMessage.MessageType.NEXT || type == ChatMessage.MessageType.END
        if (type == ChatMessage.MessageType.NEXT) binding.nextButton.setText(R.string.onboarding_next)
        if (type == ChatMessage.MessageType.END) binding.nextButton.setText(R.string.sos_no_contact_answer)
        if (type == ChatMessage.MessageType.MESSAGE) {
            binding.messageList.scrollToPosition(adapter.itemCount - 1)
            val inputType = ChatInputView.InputType.values().firstOrNull { it.rawInputType == prompt.inputType } ?: ChatInputView.InputType.TEXT
            input.inputType = inputType
            // Only the free message is sent (with files); e-mail and phone are validated.
            input.sendType = if (inputType == ChatInputView.InputType.TEXT) ChatInputView.SendType.SEND else ChatInputView.SendType.VALIDATE
            input.showAddFile = inputType == ChatInputView.InputType.TEXT
            input.hint = prompt.contentId?.let { getString(it) } ?: ""
            input.text = prompt.currentContent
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
        val file = File(requireContext().cacheDir, File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment")
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        viewModel.addAttachment(
            UserModel.ClaimMediaUpload(file.absolutePath, name, resolver.getType(uri) ?: "application/octet-stream", file.length())
        )
    }
}
