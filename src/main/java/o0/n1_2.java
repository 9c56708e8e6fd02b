package o0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder under the app's names: a is the row view, c() its adapter position.
 */
public class n1_2 extends RecyclerView.ViewHolder {
    public final View a;

    public n1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int c() {
        return getAdapterPosition();
    }
}
