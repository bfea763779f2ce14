// Stand-in for the host camera app's manual white balance settings: a mode and the gains.
package unnamed;

import java.util.Collection;

public class AwbSettings {
    public final int mode;
    public final Collection<Float> gains;

    public AwbSettings(int mode, Collection<Float> gains) {
        this.mode = mode;
        this.gains = gains;
    }

    @Override
    public String toString() {
        return "AwbSettings{" + mode + ", " + gains + "}";
    }
}
