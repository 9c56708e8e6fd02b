package o0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ChangeNotifier;

/**
 * A RecyclerView.Adapter under the app's names: d() counts the rows, h() binds one, i() creates
 * one, g() is told the RecyclerView it is attached to; a notifies the list of changes.
 */
public abstract class o0_2 extends RecyclerView.Adapter<n1_2> {
    public final ChangeNotifier a = new ChangeNotifier(this);

    public abstract int d();

    public abstract void h(n1_2 holder, int position);

    public abstract n1_2 i(RecyclerView parent, int viewType);

    public void g(RecyclerView recyclerView) {
    }

    public final void f(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return d();
    }

    @Override
    public final void onBindViewHolder(n1_2 holder, int position) {
        h(holder, position);
    }

    @Override
    public final n1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return i((RecyclerView) parent, viewType);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        g(recyclerView);
    }
}
