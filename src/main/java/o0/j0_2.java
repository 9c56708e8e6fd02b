package o0;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * A ListUpdateCallback under the app's names: a changed, h removed, k inserted, l moved.
 */
public interface j0_2 extends ListUpdateCallback {
    void a(int position, int count, Object payload);

    void h(int position, int count);

    void k(int position, int count);

    void l(int fromPosition, int toPosition);

    @Override
    default void onChanged(int position, int count, Object payload) {
        a(position, count, payload);
    }

    @Override
    default void onRemoved(int position, int count) {
        h(position, count);
    }

    @Override
    default void onInserted(int position, int count) {
        k(position, count);
    }

    @Override
    default void onMoved(int fromPosition, int toPosition) {
        l(fromPosition, toPosition);
    }
}
