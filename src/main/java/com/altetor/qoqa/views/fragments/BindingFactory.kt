/*
 * Turns the inflated comments-screen root view into a FragmentCommentsBinding by looking up each
 * required child in a fixed order. The id variable always holds the id of the lookup in progress.
 * When any lookup comes back null, the labelled block is left early and the code after it reports
 * that exact view by its resource name. Only when every lookup succeeds does the method return a
 * binding, with the root passed as its first argument.
 */
package com.altetor.qoqa.views.fragments

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.FragmentCommentsBinding
import app.interop.ViewFinder
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds the comments screen layout; fails with the resource name of the first missing view.
 */
object BindingFactory : FunctionReferenceImpl(
    1,
    FragmentCommentsBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/altetor/qoqa/databinding/FragmentCommentsBinding;",
    0
), (View) -> FragmentCommentsBinding {

    /**
     * Expects the root of the comments layout. A child that is absent ends in
     * NullPointerException, and a child of the wrong type ends in ClassCastException.
     */
    override fun invoke(view: View): FragmentCommentsBinding {
        // Reassigned before each lookup so the failure path knows which one failed. If
        // commentConnectChevron is found but commentConnectText is not, id still holds
        // R.id.commentConnectText when the block exits.
        var id = R.id.commentConnectChevron
        // Each return@missing leaves only this block, not invoke, so control falls through to the
        // error reporting below. The only normal exit is the return inside the block.
        run missing@{
            // The nullable cast lets a missing view reach the elvis and exit the block. A view
            // that is present but of another type throws ClassCastException here instead.
            val commentConnectChevron = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@missing
            id = R.id.commentConnectText
            val commentConnectText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.comments_bottom
            val commentsBottom = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@missing
            id = R.id.comments_bottom_information
            val commentsBottomInformation =
                ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@missing
            id = R.id.comments_bottom_information_close
            val commentsBottomInformationClose =
                ViewFinder.findChildViewById(view, id) as ImageView? ?: return@missing
            id = R.id.comments_bottom_information_content
            val commentsBottomInformationContent =
                ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.comments_bottom_information_title
            val commentsBottomInformationTitle =
                ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.comments_bottom_layout
            val commentsBottomLayout = ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@missing
            id = R.id.comments_context_bar
            val commentsContextBar = ViewFinder.findChildViewById(view, id) as ConstraintLayout? ?: return@missing
            id = R.id.comments_context_bar_image
            val commentsContextBarImage = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@missing
            id = R.id.comments_context_bar_label
            val commentsContextBarLabel = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.comments_context_bar_text
            val commentsContextBarText = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.comments_input
            val commentsInput = ViewFinder.findChildViewById(view, id) as EditText? ?: return@missing
            id = R.id.comments_list
            val commentsList = ViewFinder.findChildViewById(view, id) as RecyclerView? ?: return@missing
            id = R.id.comments_loading
            val commentsLoading = ViewFinder.findChildViewById(view, id) as ProgressBar? ?: return@missing
            id = R.id.comments_login_layout
            val commentsLoginLayout = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@missing
            id = R.id.comments_refresh_relative_layout
            // Required to be present, but not kept in the binding.
            ViewFinder.findChildViewById(view, id) as RelativeLayout? ?: return@missing
            id = R.id.comments_send
            val commentsSend = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.comments_tabs
            val commentsTabs = ViewFinder.findChildViewById(view, id) as TabLayout? ?: return@missing
            id = R.id.comments_toolbar
            val commentsToolbar = ViewFinder.findChildViewById(view, id) as Toolbar? ?: return@missing
            id = R.id.comments_toolbar_order_inverse
            val commentsToolbarOrderInverse = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.faqs_bottom
            val faqsBottom = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@missing
            id = R.id.faqsBottomAsk
            val faqsBottomAsk = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.faqsBottomSubtitle
            val faqsBottomSubtitle = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.faqsBottomTitle
            val faqsBottomTitle = ViewFinder.findChildViewById(view, id) as TextView? ?: return@missing
            id = R.id.faqs_list
            val faqsList = ViewFinder.findChildViewById(view, id) as RecyclerView? ?: return@missing
            id = R.id.faqs_refresh_layout
            val faqsRefreshLayout = ViewFinder.findChildViewById(view, id) as SwipeRefreshLayout? ?: return@missing
            id = R.id.imageView
            val imageView = ViewFinder.findChildViewById(view, id) as ImageView? ?: return@missing
            // The root itself must be a ConstraintLayout or this cast throws. Arguments are
            // positional and follow lookup order, minus the refresh relative layout, so adding or
            // reordering a view means changing both the lookups and this list.
            return FragmentCommentsBinding(
                view as ConstraintLayout,
                commentConnectChevron, commentConnectText, commentsBottom, commentsBottomInformation,
                commentsBottomInformationClose, commentsBottomInformationContent, commentsBottomInformationTitle,
                commentsBottomLayout, commentsContextBar, commentsContextBarImage, commentsContextBarLabel,
                commentsContextBarText, commentsInput, commentsList, commentsLoading, commentsLoginLayout,
                commentsSend, commentsTabs, commentsToolbar, commentsToolbarOrderInverse,
                faqsBottom, faqsBottomAsk, faqsBottomSubtitle, faqsBottomTitle, faqsList,
                faqsRefreshLayout, imageView
            )
        }
        // Reached only after a lookup returned null. getResourceName gives a package:type/entry
        // name and throws Resources.NotFoundException if id is not a valid resource.
        val resourceName = view.resources.getResourceName(id)
        // If comments_send is missing, the message ends with the full name of id/comments_send,
        // which points straight at the layout entry to check.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
