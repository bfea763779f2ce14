/*
 * Builds a sector menu whose buttons list camera zoom factors, fanning out between 90 and 180
 * degrees. The first button stands for the current camera and the rest for the first filtered
 * cameras; a tap stores the chosen camera's aux key and calls Globals.onRestart. Sizes are given
 * in dp and sp and converted to pixels once in init.
 */
package com.lanlaren.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.Globals;
import com.Utils.Lens;
import com.lanlaren.Camera;
import com.lanlaren.menu.ButtonData;
import com.lanlaren.menu.ButtonEventListener;
import com.lanlaren.menu.SectorMenuButton;

import java.util.ArrayList;
import java.util.List;

public class MenuButton extends SectorMenuButton {
    public MenuButton(Context context) {
        super(context);
        init(context);
    }

    public MenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void setListener(SectorMenuButton mSectorMenuButton) {
        mSectorMenuButton.setButtonEventListener(new ButtonEventListener() {
            public void onButtonClicked(int index) {
                // index is the tapped button's position, where 0 is the current camera and i
                // shows filtered camera i - 1. The restart applies the choice.
                Lens.setAuxKey(Lens.getAuxKey(Lens.getFilteredCameras().get(index - 1).getId()));
                Globals.onRestart();
            }
            public void onExpand() {}
            public void onCollapse() {}
        });
    }

    public void init(Context context) {
        startAngle = 90;
        endAngle = 180;
        mainButtonSizePx = dp2px(context, 36);
        subButtonSizePx = dp2px(context, 36);
        buttonGapPx = dp2px(context, 48);
        mainButtonTextSize = sp2px(context, 12);
        subButtonTextSize = sp2px(context, 12);
        mainButtonTextColor = Color.WHITE;
        subButtonTextColor = Color.WHITE;

        List<ButtonData> layoutButtonList = new ArrayList<>();
        String[] iconNames = {"agc_patch_profile_1", "agc_patch_profile_2", "agc_patch_profile_3", "agc_patch_profile_4", "agc_patch_profile_5"};

        //焦距
        List<Camera> cameras = Lens.getFilteredCameras();
        // The bound is inclusive, so there are at most five buttons: index 0 for the current
        // camera and up to four filtered cameras. With two filtered cameras, i runs from 0 to 2
        // and makes three buttons.
        for(int i=0;i<=Math.min(cameras.size(),4);i++){
            Camera camera = i==0 ? Lens.getCurrentCamera() : cameras.get(i-1);
            // Every button is built from the first icon name, but with icon mode turned off the
            // zoom text labels it, formatted to one decimal as in 2.0X.
            ButtonData buttonData = ButtonData.buildIconButton(context, getResources().getIdentifier(iconNames[0],"drawable", context.getPackageName()), 4);
            buttonData.setIsIconButton(false);
            buttonData.setText(String.format("%.1fX",camera.getZoomScale()));
            buttonData.setBackgroundColorId(context, 2131101336);
            layoutButtonList.add(buttonData);
        }
        setButtonDatas(layoutButtonList);
        setListener(this);
    }
}
