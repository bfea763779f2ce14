/*
 * Dialog preference whose only addition is a positive button labelled "OK". Each constructor
 * chains to the four-argument one, passing null attributes or -1 for missing style values, and
 * that constructor runs init.
 */
package android.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PatchPreference extends DialogPreference {

    public PatchPreference(Context context) {
        this(context, null);
    }

    public PatchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PatchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public PatchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    void init(Context context) {
        this.setPositiveButtonText("OK");
    }
}
