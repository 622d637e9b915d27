package p.v;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

/** R8 merged Room's CursorUtil.getColumnIndexOrThrow into this class: the called member, handing on. */
public final class m {
    private m() {
    }

    public static int f(Cursor cursor, String name) { return CursorUtil.getColumnIndexOrThrow(cursor, name); }
}
