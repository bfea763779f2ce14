// Stand-in for the host camera app's list builder: collects items for an OptionList.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OptionListBuilder {
    private final List<SettingOption> items = new ArrayList<>();

    public OptionListBuilder add(SettingOption item) {
        items.add(item);
        return this;
    }

    public OptionList<SettingOption> build() {
        return OptionList.copyOf(items);
    }
}
