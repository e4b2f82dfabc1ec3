/*
 * Shared by the pull-to-refresh stand-ins in stubs/ (XRefreshView, SmartRefreshLayout and the
 * cptr frame): finding the list inside a refresh view's content and telling whether it is at its end.
 */
package stubsupport;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ListEnds {

    private ListEnds() {
    }

    /** Whether the view is scrolled to its end; for a RecyclerView, whether its last row is fully shown. */
    public static boolean atEnd(View view) {
        if (!(view instanceof RecyclerView)) {
            return !view.canScrollVertically(1);
        }
        // RecyclerView estimates its scroll range from the average row height, which is off when
        // rows differ in height (a hidden footer has none), so the last row is checked instead.
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        int count = list.getChildCount();
        if (count == 0) {
            return false;
        }
        View last = list.getChildAt(count - 1);
        return list.getChildAdapterPosition(last) == adapter.getItemCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /** The given view when it is a RecyclerView, else the first RecyclerView inside it. */
    public static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
