/*
 * Binds a list of Star_list items to checkbox rows from row_item1, each showing the item's name
 * and checked flag. getView inflates a row only when no recycled view is given and caches its two
 * views in a ViewHolder stored as the view's tag. Otherwise it reuses that cached holder.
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

import com.alrarix.anuragamatrimony.HelperClass.Star_list;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;

public class StarAdapter extends ArrayAdapter<Star_list> {

    /**
     * Same list that is handed to ArrayAdapter, so getCount and getItem read the items the base
     * class holds.
     */
    private ArrayList<Star_list> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView txtName;
        CheckBox checkBox;

    }

    public StarAdapter(ArrayList<Star_list> data, Context context) {
        super(context, R.layout.row_item1, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }



    @Override
    public Star_list getItem(int position) {
        return dataSet.get(position);


    }




    @NonNull
    @Override
    public View getView( final int position, View view1, @NonNull ViewGroup parent) {
        // Get the data item for this position

        final ViewHolder craftViewHolder;

        if (view1 == null) {
            craftViewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view1 = inflater.inflate(R.layout.row_item1, parent, false);
            craftViewHolder.txtName = (TextView) view1.findViewById(R.id.txtName);
            craftViewHolder.checkBox = (CheckBox) view1.findViewById(R.id.checkBox);

            view1.setTag(craftViewHolder);
        } else {
            // A recycled view carries the holder that was tagged onto it when it was inflated.
            craftViewHolder = (StarAdapter.ViewHolder) view1.getTag();
        }

        Star_list item = getItem(position);

        craftViewHolder.txtName.setText(item.name);


        // The box is set on every bind, so a recycled row shows its new item's state rather than
        // the old one's.
        craftViewHolder.checkBox.setChecked(item.checked);

        // Return the completed view to render on screen
        return view1;


    }
}
