/*
 * Shows a short toast for a message and passes the same level and message to Log.log, returning
 * its result.
 */
package com.lanlaren;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

public class Toast {

    public static int show(String level, String message) {
        // The toast is posted to the main looper, so callers on any thread can use it. Level "w"
        // tints it yellow, "e" tints it red, and any other level shows plain text.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                CharSequence text = message;
                String color = null;
                switch (level) {
                    case "w":
                        color = "yellow";
                        break;
                    case "e":
                        color = "red";
                        break;
                }
                // The message is HTML-escaped before wrapping, so markup in it shows as plain
                // text.
                if (color != null) text = Html.fromHtml("<font color='" + color + "'>" + Html.escapeHtml(text) + "</font>");

                android.widget.Toast.makeText(Log.getAppContext(), text, android.widget.Toast.LENGTH_SHORT).show();
            }
        });


        // Logging runs at once on the caller's thread and does not wait for the posted toast.
        return Log.log(level, message);
    }

}
