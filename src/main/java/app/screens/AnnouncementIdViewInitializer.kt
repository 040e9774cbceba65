/*
 * Labels a TextView as an announcement ID field and sets its hint text.
 */
package app.screens

import android.widget.TextView

public object AnnouncementIdViewInitializer : (TextView) -> Unit {
    public override operator fun invoke(it: TextView): Unit {
        it.setText("Announcement ID:")
        it.setHint("ID")
    }
}
