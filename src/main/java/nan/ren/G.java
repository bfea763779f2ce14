package nan.ren;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanlaren.Res;

/**
 * Helpers for the option popup.
 */
public class G {
    /** Shows the drawable of that name; a missing name clears the image. */
    public static void initIcon(ImageView iv, String icon) {
        iv.setImageResource(Res.getDrawableID(icon));
    }

    /** Filters the popup's touches: a touch outside it closes it. */
    public static void popWinFilter(final PopupWindow window) {
        window.setTouchInterceptor((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_OUTSIDE) return false;
            window.dismiss();
            return true;
        });
    }
}
