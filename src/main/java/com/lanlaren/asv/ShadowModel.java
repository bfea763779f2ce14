package com.lanlaren.asv;

/**
 * One shadow option: its icon, whether it is selected, and its value within min..max. The value
 * it starts with counts as the initial value.
 */
public class ShadowModel {
    private final int drawableRes;
    private boolean selected;
    private final float initProcess;
    private float process;
    private final float min;
    private final float max;

    public ShadowModel(int drawableRes, boolean selected, float process, float min, float max) {
        this.drawableRes = drawableRes;
        this.selected = selected;
        this.initProcess = process;
        this.process = process;
        this.min = min;
        this.max = max;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The value as a whole number. */
    public int getProcess() {
        return Math.round(process);
    }

    public void setProcess(float process) {
        this.process = process;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    /** True while the value is still the one it started with. */
    public boolean isInitValue() {
        return getProcess() == Math.round(initProcess);
    }

    /** Where the value lies between min and max, 0 to 100. */
    public float getProcess100Per() {
        return (process - min) * 100f / (max - min);
    }
}
