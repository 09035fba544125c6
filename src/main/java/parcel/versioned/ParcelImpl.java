/*
 * Stores versioned fields in an Android Parcel, each as a size int, a field id int, then the
 * field's data. When writing, setOutputField remembers where the size slot sits, and closeField
 * later patches it with the byte count from that slot to the current end. When reading, readField
 * walks from position toward endOffset, skipping whole fields by their size until it reaches the
 * wanted id. Sub-parcels share the same Parcel and the three caches, differing only in their
 * bounds and a longer prefix.
 */
package parcel.versioned;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelImpl extends VersionedParcel {

    public final Parcel parcel;

    public final int startOffset;

    public final int endOffset;

    public final String prefix;

    /**
     * Maps field id to the data position of its size slot, which closeField reads back to patch
     * it.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();

    /**
     * -1 means no field is open, so the first closeField writes nothing.
     */
    public int fieldStart = -1;

    /**
     * Read cursor at the start of the next unread field header.
     */
    public int position = 0;

    /**
     * -1 until the first header is read.
     */
    public int currentField = -1;

    /** Parcel constructor. */
    public ParcelImpl(Parcel parcel) {
        // Covers the parcel from its current position to its data end.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new d.e.a<String, Method>(),
                new d.e.a<String, Method>(), new d.e.a<String, Class>());
    }

    /** Constructor for sub-Parcels. */
    public ParcelImpl(Parcel parcel, int offset, int end, String prefix,
            d.e.a<String, Method> readMethodCache,
            d.e.a<String, Method> writeMethodCache,
            d.e.a<String, Class> readClassCache) {
        super(readMethodCache, writeMethodCache, readClassCache);
        this.parcel = parcel;
        startOffset = offset;
        endOffset = end;
        position = startOffset;
        this.prefix = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // If nothing has been read yet, the sub-parcel may run to this parcel's end; otherwise it
        // stops at position, which readField left at the end of the field just found.
        return new ParcelImpl(parcel, parcel.dataPosition(),
                position == startOffset ? endOffset : position, prefix + "  ", mReadCache,
                mWriteCache, mParcelizerCache);
    }

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        fieldStart = fieldId;
        // Save the position of the int containing this field#'s size
        fieldPositions.put(fieldStart, parcel.dataPosition());
        parcel.writeInt(0);

        // The id follows the size slot, matching the order readField reads them.
        parcel.writeInt(fieldId);
    }

    @Override
    public void closeField() {
        if (fieldStart >= 0) {
            int currentPos = fieldPositions.get(fieldStart);
            int pos = parcel.dataPosition();
            // overwrite the 0 we previously put for the size with the real size
            parcel.setDataPosition(currentPos);
            // The size counts from the size slot itself: slot at 100, id and 8 data bytes ending
            // at 116 give 16, which readField adds to position to reach the next header.
            parcel.writeInt(pos - currentPos);
            // return writing pointer to the parcel's end position
            parcel.setDataPosition(pos);
        }
    }


    @Override
    public boolean readField(int fieldId) {
        while (position < endOffset) {
            if (currentField == fieldId) {
                return true;
            }
            // Compares ids by decimal string form, e.g. current 5 against wanted 3 gives "5" > "3"
            // and returns false without scanning further.
            if (String.valueOf(this.currentField).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            // Seeks back to the header, since reading field data may have moved the parcel's
            // position.
            parcel.setDataPosition(position);
            int size = parcel.readInt();
            currentField = parcel.readInt();
            // Skips the whole field, header included, because the size counts from the size slot.
            position += size;
        }
        // Reached when the scan hits endOffset; true only if the last header read matched.
        return currentField == fieldId;
    }

}
