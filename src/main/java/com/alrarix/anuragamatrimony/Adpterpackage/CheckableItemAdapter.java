/*
 * Backs a list view with checkbox rows for any CheckableItem subtype. getView inflates row_item1
 * only when there is no row to recycle, keeps its two child views in a holder stored as the row's
 * tag, and on every call just rewrites the text and tick for the item at that position.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.CheckableItem;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;

/**
 * One checkbox row per item (row_item1), ticked as the item's checked field says.
 */
public class CheckableItemAdapter<T extends CheckableItem> extends ArrayAdapter<T> {

    private static class ViewHolder {
        TextView txtName;
        CheckBox checkBox;
    }

    public CheckableItemAdapter(ArrayList<T> data, Context context) {
        super(context, R.layout.row_item1, data);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse; attachToRoot is false because the
        // list view adds the returned row itself.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item1, parent, false);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = getItem(position);
        holder.txtName.setText(item.name);
        // Set on every bind, ticked or not, because a recycled row would otherwise keep the
        // previous item's tick.
        holder.checkBox.setChecked(item.checked);
        return convertView;
    }
}
