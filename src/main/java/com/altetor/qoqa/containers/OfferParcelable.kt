/*
 * Carries a serializable Offer across a Parcel using Java serialization on write and a cast on
 * read.
 */
package com.altetor.qoqa.containers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import ch.altetor.api.json_api.Offer

@Keep
data class OfferParcelable(
  val offer: Offer
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(offer)
  }

  companion object CREATOR : Parcelable.Creator<OfferParcelable> {
    /**
     * Reads the single value that writeToParcel wrote, so any extra writes there must be read here
     * in the same order.
     */
    override fun createFromParcel(source: Parcel) = OfferParcelable(source.readSerializable() as Offer)

    override fun newArray(size: Int) = arrayOfNulls<OfferParcelable>(size)
  }

}
