/*
 * Reads and writes VersionedParcel data on an Android Parcel. Each field is framed as a header of
 * two ints, the field's size in bytes and its id, followed by its payload. On the write side,
 * setOutputField opens a field and closeField back-fills the size of the field before it, so the
 * last field needs one more closeField call after its data. On the read side, readField hops from
 * header to header via readOffset until the wanted id turns up, which leaves the parcel positioned
 * at that field's payload.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.activity.e_2;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Exclusive limit for the header scan in readField; scanning stops once readOffset reaches it.
     */
    public final int endOffset;
    public final String indent;
    public final Parcel parcel;
    public final int startOffset;
    /**
     * Maps each written field id to the position of its size slot; a repeated id overwrites the
     * earlier entry, and closeField uses the latest one.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Position of the next field header to read; it starts at startOffset and grows by each
     * field's stored size.
     */
    public int readOffset;
    /**
     * Id of the field being written, or -1 while none is open, in which case closeField does
     * nothing.
     */
    public int currentFieldId = -1;
    /**
     * Id found in the last header read, or -1 before any header has been read.
     */
    public int currentFieldNumber = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position up to its data size, with an empty indent
        // and new cache objects.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new m1.a_2<String, Method>(), new m1.a_2<String, Method>(), new m1.a_2<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int startOffset, int endOffset, String indent, m1.a_2<String, Method> readCache, m1.a_2<String, Method> writeCache, m1.a_2<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.readOffset = startOffset;
        this.indent = indent;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public ParcelVersionedParcel createSubParcel() {
        // The child starts at the parcel's current position. Its end is this parcel's readOffset
        // once a header has been read, which is the start of the next field; otherwise it is this
        // parcel's own end. The caches are shared with the child.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(), this.readOffset == this.startOffset ? this.endOffset : this.readOffset, e_2.e(new StringBuilder(), this.indent, "  "), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public byte[] readByteArray() {
        int readInt = this.parcel.readInt();
        // A negative count is the -1 that writeByteArray stores for null.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public boolean readField(int fieldId) {
        // Skips over stored fields until the requested one is found or passed.
        while (this.readOffset < this.endOffset) {
            int fieldNumber = this.currentFieldNumber;
            if (fieldNumber == fieldId) {
                return true;
            }
            // The ids are compared as decimal strings, so the order is textual: with current 3 and
            // wanted 12, "3" sorts after "12" and the method returns false.
            if (String.valueOf(fieldNumber).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // The header is read at readOffset. After its two ints the data position sits at the
            // field's payload, and readOffset jumps by the stored size, which includes the header,
            // to reach the next header.
            this.parcel.setDataPosition(this.readOffset);
            int readInt = this.parcel.readInt();
            this.currentFieldNumber = this.parcel.readInt();
            this.readOffset += readInt;
        }
        return this.currentFieldNumber == fieldId;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public String readString() {
        return this.parcel.readString();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void setOutputField(int fieldId) {
        // The previous field is closed first so that its size slot is filled before a new header
        // is written.
        closeField();
        this.currentFieldId = fieldId;
        this.offsets.put(fieldId, this.parcel.dataPosition());
        // Placeholder size, overwritten by closeField once the field's data has been written.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else {
            // -1 marks null, so readByteArray returns null rather than an empty array.
            this.parcel.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public void writeString(String str) {
        this.parcel.writeString(str);
    }

    // Writes the size of the current field into the placeholder at its start.
    public final void closeField() {
        int fieldId = this.currentFieldId;
        if (fieldId >= 0) {
            int fieldStart = this.offsets.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            // Example: with a size slot at position 100 and the data position now at 140, this
            // stores 40 at position 100, then restores 140 so writing continues after the field.
            this.parcel.setDataPosition(fieldStart);
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
