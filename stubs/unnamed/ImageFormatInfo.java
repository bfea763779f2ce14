// Stand-in for the host camera app's image reader format choice: the format and its sizes.
package unnamed;

import android.util.Size;

import java.util.List;

public class ImageFormatInfo {
    public final int format;
    public final List<Size> sizes;

    public ImageFormatInfo(int format, List<Size> sizes) {
        this.format = format;
        this.sizes = sizes;
    }

    @Override
    public String toString() {
        return "ImageFormatInfo{" + format + ", " + sizes + "}";
    }
}
