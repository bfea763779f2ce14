/*
 * Callback that only refreshes a LibraryPreference's title and summary from submitted fields,
 * without storing them.
 */
package android.preference;

public class LibraryPreferenceCallBack implements LibraryPreference.CallBack{

    public final LibraryPreference owner;

    public LibraryPreferenceCallBack(LibraryPreference pref) {
        this.owner = pref;
    }

    @Override
    public void onSubmit(String title, String address, String value) {
        owner.setTitleSummary(title, address, value);
    }
}
