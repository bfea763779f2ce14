// Stand-in for the host camera app's setting option: its id, icon and label/description (as
// string ids, or as text).
package unnamed;

public class SettingOption {
    public final OptionId id;
    public final int iconId;
    public final int labelId;
    public final int descriptionId;
    public final String label;
    public final String description;

    public SettingOption(OptionId id, int iconId, int labelId, int descriptionId) {
        this.id = id;
        this.iconId = iconId;
        this.labelId = labelId;
        this.descriptionId = descriptionId;
        this.label = null;
        this.description = null;
    }

    public SettingOption(OptionId id, String label, String description) {
        this.id = id;
        this.iconId = 0;
        this.labelId = 0;
        this.descriptionId = 0;
        this.label = label;
        this.description = description;
    }
}
