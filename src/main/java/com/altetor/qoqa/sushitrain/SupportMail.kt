package com.altetor.qoqa.sushitrain

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import ch.alpsoft.qoqa.ui.R

/** An e-mail to [address], for the help screen's mail links. */
fun Fragment.createMail(address: String): Intent =
    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))

/** An e-mail to customer service. */
fun Fragment.createSupportEmail(): Intent = createMail(getString(R.string.support_email_address))
