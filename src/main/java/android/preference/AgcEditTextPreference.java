/*
 * Stores the summary given at construction as a template and, each time the text is set, shows
 * that template with every "%s" replaced by the new text. When the dialog opens, the cursor goes
 * after the existing text.
 */
package android.preference;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

class AgcEditTextPreference extends EditTextPreference {

    /**
     * Stays empty when no summary was declared; setText then sets an empty summary.
     */
    private String defaultValueSummary = "";
    
    public AgcEditTextPreference(Context context) {
        super(context);
        initView(context);
    }

    public AgcEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AgcEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AgcEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        final CharSequence sum = getSummary();

        if (sum != null) {
            // The template is captured once, here, so later summary changes made through
            // setSummary do not alter it.
            defaultValueSummary = sum.toString();
        }
    }

    /**
     * The summary argument is ignored; the result always comes from the stored template, so "Size:
     * %s" with value "4" shows "Size: 4".
     */
    public void setSummary(CharSequence summary, String currentValue) {
        String sum = defaultValueSummary;

        if (sum.contains("%s")) {
            sum = sum.replace("%s", currentValue);
        }

        super.setSummary(sum);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        setSummary(getSummary(), text);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // set cursor at the end of the String
        getEditText().setSelection(getEditText().getText().length());
    }
}
