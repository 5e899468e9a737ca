/*
 * Bundles several unrelated single-method callbacks into one class, so one type can serve as an
 * ID3 frame predicate, a corner-size operator, a text length counter, an OAID listener, a
 * window-insets listener and a mapper/resolver. Every callback except map() forwards its arguments
 * to a static method elsewhere and returns that result. Only map() reads the selector fixed at
 * construction, so the int given to the constructor decides how an instance maps.
 */
package androidx.media3.extractor.mp3;

import android.database.Cursor;
import android.text.Editable;
import android.util.Base64;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.jm.qsy.MyApp;
import com.jm.qsy.ui.wm.WmNoTitleBarInsets;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.ArrayList;
import java.util.Objects;

import events.EventRecord;
import mapping.Mapper;
import encoding2.Priority;
import prioritymap.PriorityMapper;
import resolution.Resolver;

public final class OooO00o_2 implements Id3Decoder.FramePredicate, Mapper, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, OnGetOaidListener, OnApplyWindowInsetsListener, Resolver {
    // Selects which of the merged callbacks map() runs.
    public final int OooO0O0;

    /**
     * The selector is read only by map(); the other callbacks ignore it.
     */
    public OooO00o_2(int i) {
        this.OooO0O0 = i;
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.OooO00o(cornerSize);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public final int countLength(Editable editable) {
        return TextInputLayout.OooO00o(editable);
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return Mp3Extractor.OooO0O0(i, i2, i3, i4, i5);
    }

    @Override // mapping.Mapper, resolution.Resolver
    public final Object map(Object obj) {
        // Selectors 1 and 2 treat obj as a Track or a CuesWithTiming, while 8, 9 and every other
        // value treat it as a Cursor, so an object of the wrong type for the selector fails with
        // ClassCastException.
        switch (this.OooO0O0) {
            case 1:
                return Mp4Extractor.OooO00o((Track) obj);
            case 2:
                return CuesWithTimingSubtitle.OooO00o((CuesWithTiming) obj);
            case 8:
                // Case 8 walks every remaining row of the cursor. It reads column 1 as a name,
                // column 2 as a priority code and column 3 as an optional Base64 string, and
                // returns an empty list if no row remains.
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(1);
                    // A null name stops the loop with NullPointerException, and the records
                    // already built are lost.
                    Objects.requireNonNull(string, "Null backendName");
                    Priority fromCode = PriorityMapper.fromCode(cursor.getInt(2));
                    String string2 = cursor.getString(3);
                    // A null column 3 gives a record with null bytes instead of being decoded;
                    // flag 0 is Base64.DEFAULT.
                    arrayList.add(new EventRecord(string, string2 == null ? null : Base64.decode(string2, 0), fromCode));
                }
                return arrayList;
            case 9:
                Cursor cursor2 = (Cursor) obj;
                // Case 9 reads column 0 of only the next row, as a boxed Long, and returns null
                // when no row remains.
                if (cursor2.moveToNext()) {
                    return Long.valueOf(cursor2.getLong(0));
                }
                return null;
            default:
                // Every other selector, including 0, reports whether the cursor has at least one
                // row; getCount() does not depend on the cursor position.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    @Override // com.umeng.commonsdk.listener.OnGetOaidListener
    public final void onGetOaid(String str) {
        // The OAID string is handed unchanged to the application class.
        MyApp.onOaidReceived(str);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return WmNoTitleBarInsets.applyWindowInsets(view, windowInsetsCompat);
    }
}
