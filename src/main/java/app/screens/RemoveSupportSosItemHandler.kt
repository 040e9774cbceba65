package app.screens

import com.altetor.qoqa.views.fragments.SupportSosFragment

/**
 * Removes the attachment with the given id and publishes the updated list.
 */
class RemoveSupportSosItemHandler(
    private val fragment: SupportSosFragment
) : Function1<String, Unit> {

    override fun invoke(id: String) {
        val vm = fragment.viewModel
        val repo = vm.claimStore

        // Find the index of the attachment whose id equals the passed string, then remove it
        val list = repo.attachments
        // If no attachment has this id, indexOfFirst returns -1 and removeAt throws
        // IndexOutOfBoundsException.
        // Such a request is ignored.
        val index = list.indexOfFirst { it.absolutePath == id }
        if (index == -1) return
        // Only the first match is removed, so duplicates with the same id stay.
        list.removeAt(index)

        repo.attachmentsData.value = list
    }
}
