/*
 * Carries a serializable MediaUrls value across a Parcel by writing it with Java serialization and
 * reading it back in CREATOR.
 */
package com.altetor.qoqa.containers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import ch.altetor.api.json.MediaUrls

@Keep
data class MediaUrlsParcelable(
  val url: MediaUrls
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(url)
  }

  companion object CREATOR : Parcelable.Creator<MediaUrlsParcelable> {
    /**
     * The cast throws if the parcel's next value is not a MediaUrls.
     */
    override fun createFromParcel(source: Parcel) = MediaUrlsParcelable(source.readSerializable() as MediaUrls)

    override fun newArray(size: Int) = arrayOfNulls<MediaUrlsParcelable>(size)
  }
}
