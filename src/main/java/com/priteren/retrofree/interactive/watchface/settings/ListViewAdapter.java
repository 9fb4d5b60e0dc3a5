/*
 * Turns a list of ListViewItem into rows of a WearableListView. Each row is a bare TextView built
 * in code. Binding sets the row's text to the item's name and its left drawable to the item's icon
 * resource. The constructor keeps the caller's list itself, and getItemCount reads its size on
 * each call.
 */
package com.priteren.retrofree.interactive.watchface.settings;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each ListViewItem as one row: its icon beside its name.
 */
public class ListViewAdapter extends WearableListView.Adapter {
    private final Context context;
    private final List<ListViewItem> items;

    public ListViewAdapter(Context context, List<ListViewItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes raw pixels, so these gaps do not scale with screen density.
        row.setPadding(24, 16, 24, 16);
        row.setCompoundDrawablePadding(16);
        return new WearableListView.ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        ListViewItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever makes TextView rows.
        TextView row = (TextView) holder.itemView;
        row.setText(item.name);
        // A resource id of 0 means no drawable, so top, right and bottom stay empty, and an item
        // whose iconRes is 0 gets no icon.
        row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
