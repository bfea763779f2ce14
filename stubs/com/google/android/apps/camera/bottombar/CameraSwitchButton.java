// Stand-in for the host camera app's bottom-bar lens switch button: an image button that is told
// whether the front camera is in use.
package com.google.android.apps.camera.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CameraSwitchButton extends ImageButton {
    public boolean frontFacing;

    public CameraSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }
}
