/*
 * Shows success stories in a RecyclerView, one story per index of nine parallel string lists, with
 * the couple's IDs, their photos and an expandable message. Each bind picks one of two photo
 * layouts. It uses separate bride and groom pictures when both names are present, else a single
 * shared picture, else neither. The message stays collapsed until the read link is tapped, and it
 * is collapsed again whenever a holder is rebound.
 */
package com.alrarix.anuragamatrimony.Adpterpackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SuccessStoryResultAdpter extends RecyclerView.Adapter<SuccessStoryResultAdpter.ViewHolder> {

    Context context;
    /**
     * Entry i of each list belongs to the same story; the row count comes from the ID list, so the
     * other lists read here must be at least as long.
     */
    private ArrayList<String> s_id = new ArrayList<>();
    private ArrayList<String> s_brideid = new ArrayList<>();
    private ArrayList<String> s_groomid = new ArrayList<>();
    private ArrayList<String> s_bridepicture = new ArrayList<>();
    private ArrayList<String> s_groompicture = new ArrayList<>();
    private ArrayList<String> s_message = new ArrayList<>();
    private ArrayList<String> s_timestamp = new ArrayList<>();
    private ArrayList<String> s_status = new ArrayList<>();
    private ArrayList<String> s_commanpicture = new ArrayList<>();

    /**
     * Keeps references to the caller's lists rather than copies, so later changes to them are read
     * at the next bind.
     */
    public SuccessStoryResultAdpter(Context applicationContext, ArrayList<String> s_ID,ArrayList<String> s_BrideId,ArrayList<String> s_GroomId,
                                    ArrayList<String> s_Bridepicture,ArrayList<String> s_Groompicture,ArrayList<String> s_Message,
                                    ArrayList<String> s_Timestamp,ArrayList<String> s_Status,ArrayList<String> s_commanpicture) {
        this.context = applicationContext;
        this.s_id = s_ID;
        this.s_brideid = s_BrideId;
        this.s_groomid = s_GroomId;
        this.s_bridepicture = s_Bridepicture;
        this.s_groompicture = s_Groompicture;
        this.s_message = s_Message;
        this.s_timestamp = s_Timestamp;
        this.s_status = s_Status;
        this.s_commanpicture=s_commanpicture;
    }

    @Override
    public SuccessStoryResultAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.successstoryadpter, parent, false);

        SuccessStoryResultAdpter.ViewHolder vh = new SuccessStoryResultAdpter.ViewHolder(itemLayoutView);

        return vh;
    }

    @Override
    public void onBindViewHolder(SuccessStoryResultAdpter.ViewHolder viewHolder, final int position) {


        try {


            // Both layouts are hidden first so a recycled holder never keeps the previous story's
            // photos when this story has none.
            viewHolder.linPh1.setVisibility(View.GONE);
            viewHolder.linPh2.setVisibility(View.GONE);

            // Both pair pictures must be present. For example, a bride picture with no groom
            // picture falls through to the shared picture check.
            if((s_bridepicture.get(position)!=null && !s_bridepicture.get(position).isEmpty())
                    && (s_groompicture.get(position)!=null && !s_groompicture.get(position).isEmpty())){

                viewHolder.linPh1.setVisibility(View.VISIBLE);
                viewHolder.linPh2.setVisibility(View.GONE);

                Picasso.with(context).load("https://www.profiles.example/success_story/" + s_bridepicture.get(position)).into(viewHolder.femaleimg);
                Picasso.with(context).load("https://www.profiles.example/success_story/" + s_groompicture.get(position)).into(viewHolder.maleimg);
            }else if(s_commanpicture.get(position)!=null && !s_commanpicture.get(position).isEmpty()){
                viewHolder.linPh1.setVisibility(View.GONE);
                viewHolder.linPh2.setVisibility(View.VISIBLE);

                String photoCom= s_commanpicture.get(position);

                // Loads the shared picture by appending its name to the success story folder
                // address.
                Picasso.with(context).load("https://www.profiles.example/success_story/" + photoCom).into(viewHolder.commansss);
            }


            // &nbsp;&&nbsp; renders as " & " between the two IDs. For example, IDs A12 and B34
            // show as "A12 & B34", with the bare & inside it.
            String html = s_brideid.get(position) + "<b>&nbsp;&&nbsp;</b> " + s_groomid.get(position);
            viewHolder.txtuseId.setText(Html.fromHtml(html));

            // Collapsing on every bind stops a reused holder from showing another story's expanded
            // message.
            viewHolder.readmove.setVisibility(View.GONE);

        // The read link appears only when there is a message to show.
        if(s_message.get(position)!=null && !s_message.get(position).isEmpty()){

            viewHolder.txtread.setVisibility(View.VISIBLE);
        }else{
            viewHolder.txtread.setVisibility(View.GONE);
        }
       viewHolder.txtread.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The message is checked again at tap time and read at the position captured at
               // bind. A second tap keeps it expanded, since nothing in this listener collapses
               // it.
               if (s_message.get(position)!=null && !s_message.get(position).isEmpty()){


                   viewHolder.readmove.setVisibility(View.VISIBLE);

                   viewHolder.txtmessa.setText(s_message.get(position));
               } else {
                   viewHolder.readmove.setVisibility(View.GONE);

               }

           }
       });


        } catch (Exception e) {
            // Any failure while binding, such as an index missing from a shorter list, is printed
            // and leaves the row partly bound.
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return s_id.size();
    }



    /**
     * Holds the row's views; txtmessa is looked up by the id txtuseIdmss and txtuseId by txtmale.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView maleimg, femaleimg,commansss;
        public TextView txtuseId, txtread;
        public TextView txtmessa;
        public LinearLayout linPh1,linPh2,readmove;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            maleimg = (ImageView) itemLayoutView.findViewById(R.id.maleimg);
            femaleimg = (ImageView) itemLayoutView.findViewById(R.id.femaleimg);
            commansss=(ImageView)itemLayoutView.findViewById(R.id.commansss);

            txtmessa=(TextView)itemLayoutView.findViewById(R.id.txtuseIdmss);
            txtuseId = (TextView) itemLayoutView.findViewById(R.id.txtmale);
            txtread = (TextView) itemLayoutView.findViewById(R.id.txtread);

            linPh1 = (LinearLayout) itemLayoutView.findViewById(R.id.linPh1);
            linPh2 = (LinearLayout) itemLayoutView.findViewById(R.id.linPh2);

            readmove = (LinearLayout) itemLayoutView.findViewById(R.id.readmove);


        }
    }
}
