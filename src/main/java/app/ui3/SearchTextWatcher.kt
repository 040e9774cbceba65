/*
 * Passes search text from an input to its SosOrderSelectView owner. It shows or hides the owner's
 * componentPostsListImage view depending on whether the text is blank.
 */
package app.ui3

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.support2.ViewUtils.hide
import app.support2.ViewUtils.show

class SearchTextWatcher(private val owner: SosOrderSelectView):TextWatcher {

	override fun afterTextChanged(s: Editable?) {
		// A null Editable reaches the callback as the string "null", since toString is called on
		// it.
		owner.onSearchChanges?.invoke(s.toString())
		// The view is shown for empty or whitespace-only text and hidden otherwise.
		if(s.isNullOrBlank()) show(owner.binding.componentPostsListImage as TextView)
		else hide(owner.binding.componentPostsListImage as TextView)
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

	}

}
