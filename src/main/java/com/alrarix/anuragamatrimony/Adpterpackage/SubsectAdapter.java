/*
 * Binds a list of SubSectCaste items to checkbox rows from row_item1, each showing the item's name
 * and checked flag. getView inflates a row only when the list passes no recycled view, keeping the
 * name and checkbox views in a ViewHolder set as the view's tag. Later binds of a recycled view
 * read that holder back.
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

import com.alrarix.anuragamatrimony.HelperClass.SubSectCaste;
import com.alrarix.anuragamatrimony.R;

import java.util.ArrayList;

public class SubsectAdapter extends ArrayAdapter<SubSectCaste> {

    /**
     * Same list that is given to ArrayAdapter, so getCount and getItem read the items the base
     * class holds.
     */
    private ArrayList<SubSectCaste> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView txtName;
        CheckBox checkBox;

    }

    public SubsectAdapter(ArrayList<SubSectCaste> data, Context context) {
        super(context, R.layout.row_item1, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }



    @Override
    public SubSectCaste getItem(int v) {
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
            // A recycled view carries the holder tagged onto it when it was first inflated.
            craftViewHolder = (SubsectAdapter.ViewHolder) convertView.getTag();
        }

        SubSectCaste item = getItem(position);

        craftViewHolder.txtName.setText(item.name);


        // Applied on every bind, so a reused row reflects its new item's checked flag rather than
        // the one it showed before.
        craftViewHolder.checkBox.setChecked(item.checked);

        // Return the completed view to render on screen
        return convertView;


    }
}
