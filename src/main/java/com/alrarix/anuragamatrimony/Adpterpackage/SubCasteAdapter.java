/*
 * Binds a list of SubCaste items to checkbox rows from row_item1, each showing the item's name and
 * checked flag. getView inflates a row only when no recycled view is passed in and caches the name
 * and checkbox views in a ViewHolder kept as the view's tag. A recycled view reuses that holder
 * instead of looking the views up again.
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

import com.alrarix.anuragamatrimony.HelperClass.SubCaste;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;

public class SubCasteAdapter extends ArrayAdapter<SubCaste> {

    /**
     * Same list that is passed to ArrayAdapter, so getCount and getItem read the items the base
     * class holds.
     */
    private ArrayList<SubCaste> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView txtName;
        CheckBox checkBox;

    }

    public SubCasteAdapter(ArrayList<SubCaste> data, Context context) {
        super(context, R.layout.row_item1, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }



    @Override
    public SubCaste getItem(int v) {
        return dataSet.get(v);


    }




    @NonNull
    @Override
    public View getView( final int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position

        final ViewHolder craftViewHolder;

        if (convertView == null) {
            craftViewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_item1, parent, false);
            craftViewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            craftViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

            convertView.setTag(craftViewHolder);
        } else {
            // A recycled view carries the holder that was tagged onto it when it was inflated.
            craftViewHolder = (SubCasteAdapter.ViewHolder) convertView.getTag();
        }

        SubCaste item = getItem(position);

        craftViewHolder.txtName.setText(item.name);


        // Set on every bind, so a recycled row shows its new item's checked flag and not the
        // previous item's.
        craftViewHolder.checkBox.setChecked(item.checked);

        // Return the completed view to render on screen
        return convertView;


    }
}
