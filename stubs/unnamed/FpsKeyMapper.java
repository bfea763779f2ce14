// Stand-in for the host camera app's frame-rate mappers: keyMapper maps a frame rate to its option
// id, an instance maps it to that option of CameraSettings.fpsOptions.
package unnamed;

import java.util.function.Function;

public class FpsKeyMapper implements Function<Object, Object> {
    public static final Function<Object, Object> keyMapper = fps -> {
        switch ((Integer) fps) {
            case 24: return OptionId.FPS_24;
            case 30: return OptionId.FPS_30;
            case 60: return OptionId.FPS_60;
            default: return OptionId.FPS_AUTO;
        }
    };

    /** Which of the host's mappers this is. */
    public final int index;

    public FpsKeyMapper(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object fps) {
        return CameraSettings.fpsOptions.get(keyMapper.apply(fps));
    }
}
