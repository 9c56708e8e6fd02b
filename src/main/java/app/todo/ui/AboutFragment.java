/*
 * Builds the About screen: inflates its layout, writes a fixed version label and binds each of the
 * five rows to its own AboutClickListener.
 */
package app.todo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseFragment;

import io.github.welvotec.todo.R;

public final class AboutFragment extends BaseFragment {
    public static final int NO_VALUE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((TextView)view.findViewById(R.id.version)).setText("2.5");
        // The codes 0 to 4 must stay in step with the switch in AboutClickListener, so reordering
        // rows means renumbering both.
        view.findViewById(R.id.item_email).setOnClickListener(new AboutClickListener(this, 0));
        view.findViewById(R.id.item_rate).setOnClickListener(new AboutClickListener(this, 1));
        view.findViewById(R.id.item_share).setOnClickListener(new AboutClickListener(this, 2));
        view.findViewById(R.id.item_more).setOnClickListener(new AboutClickListener(this, 3));
        view.findViewById(R.id.item_privacy).setOnClickListener(new AboutClickListener(this, 4));
        return view;
    }

    static {
        NO_VALUE = 0;
    }
}
