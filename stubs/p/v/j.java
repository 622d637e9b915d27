package p.v;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

/** R8's short name for androidx.preference.PreferenceManager: the called static member, handing on. */
public final class j {
    private j() {
    }

    public static SharedPreferences a(Context context) { return PreferenceManager.getDefaultSharedPreferences(context); }
}
