/*
 * Shows a grid of lens facts for one camera, chosen by the number after the last underscore in the
 * preference key. Each time the view is created, the list is rebuilt. It holds the stored lens
 * title and, when a camera object is found for that number, its focal length, aperture, angle of
 * view, sensor size and first raw size. A SimpleAdapter then maps each entry's "title" and
 * "summary" values onto the item layout's two text views.
 */
package android.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.Utils.Lens;
import com.Utils.Pref;
import com.lanlaren.Camera;
import com.lanlaren.Res;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraInfoPreference extends Preference {

    private Camera camera;
    /**
     * The same list is reused across view creations, so it is cleared before each refill to keep
     * rows from repeating.
     */
    private List<Map<String, String>> info = new ArrayList<>();

    public CameraInfoPreference(Context context) {
        super(context);
    }

    public CameraInfoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraInfoPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraInfoPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Map<String, String> getItemData(String title, String summary) {
        Map<String, String> item = new HashMap<>();
        item.put("title", title);
        item.put("summary", summary);
        return item;
    }

    private void initCamera() {
        info.clear();
        String[] keys = getKey().split("_");

        if (keys != null && keys.length > 0) {
            int id = 0;

            try {
                // A key such as "pref_lens_info_2" gives id 2; a last part that is not a number
                // falls back to id 0.
                id = Integer.parseInt(keys[keys.length - 1]);
            } catch (Exception e) {
                id = 0;
            }

            this.camera = Lens.getCamera(id);

            // The name row is added even when no camera is found, read from the lens title
            // preference with the same number.
            info.add(getItemData(Res.getString("lens_info_name"), Pref.getStringValue("pref_lens_title_key_" + id)));

            if (camera != null) {
                info.add(getItemData(Res.getString("lens_info_focal_length"), String.valueOf(camera.getFocalLength())));
                info.add(getItemData(Res.getString("lens_info_aperture"), String.valueOf(camera.getAperture())));
                // The cast truncates to whole degrees, so 77.9 shows as "77°".
                info.add(getItemData(Res.getString("lens_info_angle"), String.format("%d°", (int)camera.getAngleOfView())));
                info.add(getItemData(Res.getString("lens_info_sensor_size"), String.valueOf(camera.getSensorSize())));
                // Only the first raw size is shown; a null or empty array shows "--".
                info.add(getItemData(Res.getString("lens_info_raw_size"), (camera.getRawSizes() != null && camera.getRawSizes().length > 0 ? String.valueOf(camera.getRawSizes()[0]) : "--")));
            }
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The parent's view is built but not returned; only the layout inflated below is used.
        super.onCreateView(parent);
        // Rebuilding here makes the grid reflect the current lens title and camera each time the
        // row view is created.
        initCamera();

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(Res.layout.preference_camera_info, parent, false);
        GridView grid = view.findViewById(Res.id.agc_view);
        SimpleAdapter adapter = new SimpleAdapter(
                getContext(),
                info,
                Res.layout.preference_camera_info_item,
                new String[]{"title", "summary"},
                new int[]{Res.id.title, Res.id.summary}
        );

        grid.setAdapter(adapter);
        return view;
    }
}
