/*
 * Holds a list row's icon and title views, looked up once in the constructor, and fills them for
 * one NavItem in bind.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.welvotec.todo.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import model.NavItem;

public final class ListItemViewHolder extends RecyclerView.ViewHolder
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

	public final void bind(NavItem itemModel, int adapterPosition, boolean isSelected)
	{
		int itemId = itemModel.id;
		// The row's view id is set to the item's id.
		itemView.setId(itemId);

		// Tint the icon, whose one path is the "circle", with the item's colour.
		Drawable icon = AppCompatResources.getDrawable(context, adapterPosition).mutate();
		icon.setTint(itemModel.color);
		imageView.setImageDrawable(icon);

		String title = itemModel.name;
		titleView.setText(title);

		itemView.setBackgroundColor(-1);
		// The plain colour set just before is replaced by this resource, chosen by whether the row
		// is selected.
		int drawableResId = isSelected ? R.color.nav_item_selected_background
				: R.color.nav_item_background;
		itemView.setBackgroundResource(drawableResId);

		// Padding is cleared after the background has been set.
		itemView.setPadding(0, 0, 0, 0);
	}
}
