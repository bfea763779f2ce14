/*
 * Shows an entry made of a title, an address and a value, each stored as its own string under the
 * preference key plus "_title", "_address" or "_value", with an on/off switch stored under
 * "_enabled". Tapping the row opens NearDialog, a three-field dialog that shows the number
 * Agc.extractValue reads from the value as the user types. Confirming stores all fields and turns
 * the entry on only when the address is non-empty; the delete button submits three empty strings.
 * Title and summary are rebuilt from the stored fields on attach and after each submit.
 */
package android.preference;

import agc.Agc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanlaren.Res;

public class LibraryPreference extends Preference implements View.OnClickListener,
        Preference.OnPreferenceClickListener, CompoundButton.OnCheckedChangeListener {

    String hint = "";
    String hint1 = "";
    String hint2 = "";

    /**
     * These keep the title and summary as declared, so setTitleSummary can fall back to the title
     * and reuse the summary as a template after setTitle and setSummary overwrite them.
     */
    String defaultTitle = "";
    String defaultSummary = "";

    public LibraryPreference(Context context) {
        this(context, null);
    }

    public LibraryPreference(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LibraryPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public LibraryPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // These hints label the dialog's three fields. A missing attribute gives null; a
        // preference built in code keeps them empty.
        if (attrs != null) {
            hint = attrs.getAttributeValue(null, "hint");
            hint1 = attrs.getAttributeValue(null, "hint1");
            hint2 = attrs.getAttributeValue(null, "hint2");
        }

        init(context);
    }

    private static String formatExtractedValue(String value) {
        // A non-zero result is formatted with %g, so 0.5 becomes "(0.500000)"; a result of zero
        // shows nothing.
        return Agc.extractValue(value) != 0 ? String.format("(%g)", Agc.extractValue(value)) : "";
    }

    /**
     * With key "lib_1" and "address", this reads "lib_1_address". A missing field gives "", which
     * the rest of this class treats as not set.
     */
    private String getString(String key) {
        return getSharedPreferences().getString(getKey() + "_" + key, "");
    }

    void init(Context context) {
        // This must run in the constructor, before onAttachedToHierarchy replaces the title and
        // summary with stored fields.
        defaultTitle = getTitle() != null ? getTitle().toString() : "";
        defaultSummary = getSummary() != null ? getSummary().toString() : "";
        setOnPreferenceClickListener(this);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // This runs once the preference manager is attached, because getString needs the shared
        // preferences.
        setTitleSummary(getString("title"), getString("address"), getString("value"));
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // A tap on the row passes the row itself to show, so the switch in it can be updated on
        // submit; onPreferenceClick passes null instead.
        view.setOnClickListener(this);
        Switch switchWidget = view.findViewWithTag("agc_library_switch");

        if (switchWidget != null) {
            // The listener is detached while the stored state is applied, so rebinding a row does
            // not write "enabled" back.
            switchWidget.setOnCheckedChangeListener(null);
            switchWidget.setChecked(getString("enabled").equals("1"));
            switchWidget.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the enabled flag is written; title, address and value stay as they are.
        persistString("enabled", isChecked ? "1" : "0");
    }

    @Override
    public void onClick(View v) {
        show(v);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LinearLayout convertView = (LinearLayout) super.onCreateView(parent);
        final Switch switchWidget = new Switch(getContext());
        switchWidget.setTag("agc_library_switch");
        // The switch starts from the stored flag; onBindView re-applies it each time the row is
        // bound.
        switchWidget.setChecked(getString("enabled").equals("1"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;

        // the last child is the widget frame that holds the switch
        LinearLayout widgetFrame = (LinearLayout) convertView.getChildAt(convertView.getChildCount() - 1);
        widgetFrame.addView(switchWidget, params);
        widgetFrame.setVisibility(View.VISIBLE);

        final TextView summary = convertView.findViewById(android.R.id.summary);
        if (summary != null) summary.setMaxLines(2);
        return convertView;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        show(null);
        // Returning false reports the click as not handled.
        return false;
    }

    protected void persistString(String key, String value) {
        // commit writes synchronously, so the field is saved before the caller goes on.
        getEditor().putString(getKey() + "_" + key, value).commit();
    }

    public void setTitleSummary(String title, String address, String value) {
        setTitle(title.isEmpty() ? defaultTitle : title);
        // If both fields are empty, as after the delete button, the summary is cleared. Otherwise
        // %1$s, %2$s and %3$s in the template take the address, the value and the bracketed
        // extracted number.
        if (address.isEmpty() && value.isEmpty()) {
            setSummary("");
        } else {
            setSummary(defaultSummary.replace("%1$s", address).replace("%2$s", value).replace("%3$s", formatExtractedValue(value)));
        }
    }

    public void show(final View view) {
        NearDialog.show(getContext(), defaultTitle, getString("title"), hint, getString("address"), hint1,
                getString("value"), hint2, true, new CallBack() {
                    @Override
                    public void onSubmit(String title, String address, String value) {
                        persistString("title", title);
                        persistString("address", address);
                        persistString("value", value);
                        // An empty address turns the entry off, so deleting, which submits all
                        // fields empty, also disables it.
                        persistString("enabled", address.isEmpty() ? "0" : "1");

                        // view is null when the dialog opened through onPreferenceClick; the
                        // switch then picks up the stored flag on its next bind.
                        if (view != null) {
                            Switch switchWidget = view.findViewWithTag("agc_library_switch");
                            if (switchWidget != null) {
                                switchWidget.setChecked(!address.isEmpty());
                            }
                        }

                        setTitleSummary(title, address, value);
                    }
                }, null);
    }

    public interface CallBack {
        void onSubmit(String title, String address, String value);
    }

    public static class NearDialog {

        /**
         * Inflates a new dialog layout on every call. The three fields start with the given text
         * and hints, and the label under the value follows each edit.
         */
        public static void show(final Context ctx, String dlgTitle, String title, String titleHint, String address, String addressHint, String value, String valueHint, boolean hasDeleteBtn, final CallBack cb, DialogInterface.OnClickListener cbCancel) {
            View dlgNearView = LayoutInflater.from(ctx).inflate(Res.layout.agc_library_preference_dialog, null);

            final EditText titleEt = dlgNearView.findViewById(Res.getIdID("et_library_title"));
            final EditText addressEt = dlgNearView.findViewById(Res.getIdID("et_library_address"));
            final EditText valueEt = dlgNearView.findViewById(Res.getIdID("et_library_value"));
            final TextView extractValueTv = dlgNearView.findViewById(Res.getIdID("et_library_extract_value"));

            titleEt.setHint(titleHint);
            titleEt.setText(title);

            addressEt.setHint(addressHint);
            addressEt.setText(address);

            valueEt.setHint(valueHint);
            valueEt.setText(value);

            extractValueTv.setText(formatExtractedValue(value));

            valueEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (extractValueTv != null) {
                        extractValueTv.setText(formatExtractedValue(charSequence.toString()));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            final AlertDialog.Builder dialog = new AlertDialog.Builder(ctx)
                    .setTitle(dlgTitle)
                    .setView(dlgNearView)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // The field contents are handed over as typed, including empty strings.
                        public void onClick(DialogInterface dialogInterface, int which) {
                            cb.onSubmit(titleEt.getText().toString(), addressEt.getText().toString(), valueEt.getText().toString());
                        }
                    })
                    .setNegativeButton("取消", null);

            if (hasDeleteBtn) {
                dialog.setNeutralButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface p12, int p22) {
                        // All three fields are empty, which the callback in show treats as delete:
                        // it clears the summary and disables the entry.
                        cb.onSubmit("", "", "");
                    }
                });
            }

            AlertDialog dlg = dialog.create();
            dlg.show();
            Window dialogWindow = dlg.getWindow();
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The dialog is sized to 85% of the display width, so a 1080-pixel display gives 918
            // pixels.
            params.width = (int) (d.getWidth() * 0.85);
            dialogWindow.setAttributes(params);

            titleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Posting waits until the field has focus before asking for the keyboard.
                    titleEt.post(new Runnable() {

                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(titleEt, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });

            // Focus is requested after the focus listener is attached, so the listener fires and
            // the keyboard opens with the dialog.
            titleEt.requestFocus();
        }
    }
}
