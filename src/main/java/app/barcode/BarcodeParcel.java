/*
 * Carries one detected barcode, with its raw and display text, corner points and any structured
 * content decoded from it, in public final fields that the constructor sets once. writeToParcel
 * writes those fields in order as numbered entries between a RequestMapper header and its finish
 * call. CREATOR is the object Android's Parcelable machinery uses to rebuild instances.
 */
package app.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.payment.RequestMapper;
import parcel.ParcelableBase;

/**
 * Parcelable form of a detected barcode and the data decoded from it.
 */
public final class BarcodeParcel extends ParcelableBase {
    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it has to stay
     * public, static and named exactly so.
     */
    public static final Parcelable.Creator<BarcodeParcel> CREATOR = new BarcodeParcelCreatorHelper();
    public final int format;
    public final String displayValue;
    public final String rawValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;
    public final ContactInfo contactInfo;
    public final EmailInfo emailInfo;
    public final PhoneInfo phoneInfo;
    public final SmsInfo smsInfo;
    public final WifiInfo wifiInfo;
    public final UrlBookmark urlBookmark;
    public final BarcodeResultParcel geoPoint;
    public final CalendarEvent calendarEvent;
    public final DriverLicense driverLicense;

    /**
     * Every argument is stored as given, including the rawBytes and cornerPoints arrays, so later
     * changes the caller makes to those arrays show in this object.
     */
    public BarcodeParcel(int format, String displayValue, String rawValue, byte[] rawBytes, Point[] cornerPoints, int valueType, ContactInfo contactInfo, EmailInfo emailInfo, PhoneInfo phoneInfo, SmsInfo smsInfo,
                         WifiInfo wifiInfo, UrlBookmark urlBookmark, BarcodeResultParcel geoPoint, CalendarEvent calendarEvent, DriverLicense driverLicense) {
        this.format = format;
        this.displayValue = displayValue;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.contactInfo = contactInfo;
        this.emailInfo = emailInfo;
        this.phoneInfo = phoneInfo;
        this.smsInfo = smsInfo;
        this.wifiInfo = wifiInfo;
        this.urlBookmark = urlBookmark;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.driverLicense = driverLicense;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The marker returned here is handed to finishHeader after the last field, so every write
        // in this method has to sit between these two calls.
        int positionMarker = RequestMapper.beginHeader(dest, 20293);
        // Each value is written under its own id, 1 for format through 15 for driverLicense, in
        // field order; code reading the parcel has to use the same ids.
        RequestMapper.writeInt(dest, 1, this.format);
        RequestMapper.writeString(dest, 2, this.displayValue);
        RequestMapper.writeString(dest, 3, this.rawValue);
        RequestMapper.writeByteArray(dest, 4, this.rawBytes);
        RequestMapper.writeTypedArray(dest, 5, this.cornerPoints, flags);
        RequestMapper.writeInt(dest, 6, this.valueType);
        // The structured parts, ids 7 to 15, each go through writeParcelable with the caller's
        // flags passed on.
        RequestMapper.writeParcelable(dest, 7, this.contactInfo, flags);
        RequestMapper.writeParcelable(dest, 8, this.emailInfo, flags);
        RequestMapper.writeParcelable(dest, 9, this.phoneInfo, flags);
        RequestMapper.writeParcelable(dest, 10, this.smsInfo, flags);
        RequestMapper.writeParcelable(dest, 11, this.wifiInfo, flags);
        RequestMapper.writeParcelable(dest, 12, this.urlBookmark, flags);
        RequestMapper.writeParcelable(dest, 13, this.geoPoint, flags);
        RequestMapper.writeParcelable(dest, 14, this.calendarEvent, flags);
        RequestMapper.writeParcelable(dest, 15, this.driverLicense, flags);
        RequestMapper.finishHeader(dest, positionMarker);
    }
}
