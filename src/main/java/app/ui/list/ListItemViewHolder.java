package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.welvotec.todo.R;

import navmodel.NavItem;

import recycler.ViewHolderBase;

import vectorgraphics.VectorImage;
import vectorgraphics.VectorPath;

import vectorloader.SqliteOpenHelper;

public final class ListItemViewHolder extends ViewHolderBase
{
	public final Context context;
	public final ImageView imageView;
	public final TextView titleView;

	public ListItemViewHolder(Context context, View itemView)
	{
		super(itemView);
		this.context = context;
		imageView = itemView.findViewById(R.id.list_image_view);
		titleView = itemView.findViewById(R.id.list_text_view);
	}

	/**
	 * Binds one row: the view id becomes the item id, and the row gets its title, icon tint and a
	 * background chosen by selection state.
	 */
	public final void bind(NavItem itemModel, int adapterPosition, boolean isSelected)
	{
		int itemId = itemModel.id;
		itemView.setId(itemId);

		SqliteOpenHelper sqliteHelper = new SqliteOpenHelper(context, adapterPosition, imageView);
		// Tint the "circle" path of the icon with the item's colour, if the icon has one.
		VectorPath circle = (VectorPath) ((VectorImage) sqliteHelper.drawable).state.renderer.targets.get("circle");
		if (circle != null)
		{
			circle.fillColor = itemModel.color;
		}

		String title = itemModel.title;
		titleView.setText(title);

		itemView.setBackgroundColor(-1);
		int drawableResId = isSelected ? R.color.nav_item_selected_background
				: R.color.nav_item_background;
		// This resource replaces the colour that was set just above.
		itemView.setBackgroundResource(drawableResId);

		// Padding is cleared on every bind, after the background is set, so any padding the
		// background brings is dropped.
		itemView.setPadding(0, 0, 0, 0);
	}
}
