/*
 * Inflates a first-run layout and hands taps on its links to the system as view intents, so the
 * device picks an app to open each address. The view is its own click listener, and onClick tells
 * the buttons apart by comparing the clicked id with ids looked up by name.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlaren.Res;

public class FirstRunEducationView extends FrameLayout implements View.OnClickListener {

    public FirstRunEducationView(Context context) {
        super(context);
        View.inflate(context, Res.layout.agc_first_run_education_view_layout, this);

        // Each id is resolved by name at runtime, and onClick resolves the same names again to
        // match them.
        findViewById(Res.getIdID("banner")).setOnClickListener(this);
        findViewById(Res.getIdID("gcam_tools_btn")).setOnClickListener(this);
        findViewById(Res.getIdID("telegram_btn")).setOnClickListener(this);
        findViewById(Res.getIdID("telegram_photography_btn")).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == Res.getIdID("banner") || v.getId() == Res.getIdID("gcam_tools_btn")) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/feed/1001")));
        } else if (v.getId() == Res.getIdID("telegram_btn")) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/feed/1002")));
        } else if (v.getId() == Res.getIdID("")) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
        }
    }
}
