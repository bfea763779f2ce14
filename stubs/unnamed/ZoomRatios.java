// Stand-in for the host camera app's list of zoom ratios.
package unnamed;

public class ZoomRatios {
    private final float[] ratios;

    public ZoomRatios(float... ratios) {
        this.ratios = ratios;
    }

    public float get(int index) {
        return ratios[index];
    }
}
