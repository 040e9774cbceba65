package app.ui3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.alpsoft.qoqa.ui.R
import app.binding.ItemComponentPostsListBinding
import org.joda.time.DateTime

class SosOrderSelectView(context: Context): FrameLayout(context, null, 0) {

    /** Called when search changes, in UI thread*/
    var onSearchChanges: ((String) -> Unit)? = null
    /** Called when clicked on the load more button, in UI thread */
    var onClickLoadMore: (() -> Unit)? = null
    val binding: ItemComponentPostsListBinding

    /**
     * An order Information
     * @param imageUrl url to the image, null if unavailable
     * @param websiteName name of the website
     * @param date date of the order
     * @param title of the order
     * @param subtitle of the order
     * @param selectListener called when the user selected
     */
    data class OrderItem(
        val imageUrl: String?,
        val websiteName: String?,
        val date: DateTime?,
        val title: String?,
        val subtitle: String?,
        val selectListener: () -> Unit
    )

    init {
        /**
         * Inflated unattached and added by hand so it is this view's single child and the binding
         * root.
         */
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_sos_order_select, this, false)
        addView(rootView)
        //find all components, failing on the first missing one
        val loadMoreView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.loadMore) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.loadMore))
        val ordersList = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.orders) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.orders))
        val searchInput = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.searchInput) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.searchInput))
        /**
         * Built only after all three views are found. Any missing one throws above, naming its
         * resource.
         */
        binding = ItemComponentPostsListBinding(
            rootView as ConstraintLayout,
            loadMoreView, ordersList, searchInput, 1)
        /**
         * Takes the parent's full width and the height of its content.
         */
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        searchInput.setCompoundDrawablesWithIntrinsicBounds(
            d0.a_2.a(context, R.drawable.search), null, null, null)

        //add listeners
       searchInput.addTextChangedListener(
           SearchTextWatcher(this)
       )
        /**
         * The click does nothing while onClickLoadMore is null.
         */
        loadMoreView.setOnClickListener { _ ->
            onClickLoadMore?.invoke()
        }
    }

    /**
     * Dark mode: white text with a light grey hint. Light mode: black for both.
     */
    fun setDarkMode(darkMode: Boolean) {
        val editText: EditText = binding.componentPostsListTitle as EditText
        if(darkMode){
            editText.setTextColor(Color.WHITE)
            editText.setHintTextColor(Color.parseColor("#E0E0E0"))
        }else{
            editText.setTextColor(Color.BLACK)
            editText.setHintTextColor(Color.BLACK)
        }
    }

    fun setSearchTerm(searchTerm: String?) {
        // Null clears the field.
        val newText = searchTerm ?: ""
        val editText: EditText = binding.componentPostsListTitle as EditText
        // Writes only when the text differs. Setting equal text would fire the text watcher and
        // onSearchChanges again and reset the cursor.
        if(newText != editText.text.toString())
            editText.setText(newText)
    }

    companion object{
        const val defaultFlags = 0
    }
}
