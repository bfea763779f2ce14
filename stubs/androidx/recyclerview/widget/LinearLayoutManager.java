// Stand-in for androidx LinearLayoutManager: RecyclerView's stand-in always lists vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
