// Stand-in for the host camera app's selected value of an options menu setting.
package unnamed;

public class SelectedValue {
    public final int value;

    public SelectedValue(int value) {
        this.value = value;
    }
}
