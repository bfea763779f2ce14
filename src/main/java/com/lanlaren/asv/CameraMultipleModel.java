/*
 * Holds one camera choice: whether it draws as text or image, its label or drawable, and the index
 * matched against the adapter's selection.
 */
package com.lanlaren.asv;

import com.lanlaren.Camera;

class CameraMultipleModel {

    Camera camera;
    int type;
    String id;
    String text;
    int drawableRes;
    int index;


    public CameraMultipleModel(Camera camera, int type, String id, String text, int drawableRes, int index) {
        this.camera = camera;
        this.type = type;
        this.id = id;
        this.text = text;
        this.drawableRes = drawableRes;
        this.index = index;
    }
}
