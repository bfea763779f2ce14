// Stand-in for the host camera app's options menu: the bar's items and the settings added.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OptionsMenu {
    public final List<Object> optionsBar = new ArrayList<>();

    public void addSetting(ChoiceConfig config, SelectedValue value, SettingItem item, boolean visible) {
        optionsBar.add(new Object[]{config, value, item, visible});
    }
}
