/*
 * Shows an information bottom sheet built from the fragment's pending selection, using the parent
 * fragment manager; when the pending selection is null, nothing is shown.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

class AttributesSelectorSheetOpener(
  private val fragment: AttributesSelectorFragment
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    fragment.pendingSelection
        ?.let(InformationBottomSheet.Factory::newInstance)
        ?.show(fragment.getParentFragmentManager(), InformationBottomSheet.TAG)
  }
}
