// Stand-in for the host camera app's setting: its type, title and description string ids, and
// its options.
package unnamed;

public class Setting implements SettingItem {
    public final SettingType type;
    public final int titleId;
    public final int descriptionId;
    public final OptionList<SettingOption> options;

    private Setting(SettingType type, int titleId, int descriptionId, OptionList<SettingOption> options) {
        this.type = type;
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.options = options;
    }

    public static Setting create(SettingType type, int titleId, int descriptionId, OptionList<SettingOption> options) {
        return new Setting(type, titleId, descriptionId, options);
    }
}
