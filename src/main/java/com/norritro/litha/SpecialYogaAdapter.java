/*
 * Shows SpecialYoga entries in RecyclerView rows and opens a detail page when a row is tapped.
 * onBindViewHolder fills a row and stores its entry as the row view's tag. The click listener, set
 * once per holder, reads that tag, packs the entry into a Bundle and swaps a
 * SpecialYogaDescriptionFragment into fragment_container. The adapter keeps the caller's list
 * object itself, so entries the caller adds later appear once it calls notifyDataSetChanged.
 */
package com.norritro.litha;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

public class SpecialYogaAdapter extends RecyclerView.Adapter<SpecialYogaAdapter.ViewHolder> {
    private Context context;
    private List<SpecialYoga> sYoga;
    private HashMap<Integer, Bitmap> photoThumbnails = new HashMap<Integer, Bitmap>();

    /**
     * The raw List is stored unchecked; every element must be a SpecialYoga, or reading it in
     * onBindViewHolder throws ClassCastException.
     */
    public SpecialYogaAdapter(Context c, List syogaList) {
        this.context = c;
        this.sYoga = syogaList;
    }


    @Override
    public SpecialYogaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_list_item, parent, false);
        return new SpecialYogaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpecialYogaAdapter.ViewHolder holder, final int position) {
        // The tag is reset on every bind because holders are reused for other positions, so the
        // click listener reads the entry the row shows at tap time.
        holder.itemView.setTag(this.sYoga.get(position));
        final SpecialYoga yoga = this.sYoga.get(position);

        holder.pYogaNameSi.setText(yoga.getSName());
        holder.pYogaNameEn.setText(yoga.getEName());
        holder.pPic.setImageResource(yoga.getSPic());

    }

    @Override
    public int getItemCount() {
        return sYoga.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pYogaNameSi;
        public TextView pYogaNameEn;
        public ImageView pPic;
        public TextView pYogaDescription;

        public ViewHolder(final View itemView) {
            super(itemView);

            this.pYogaNameSi = itemView.findViewById(R.id.txtSiName);
            this.pYogaNameEn = itemView.findViewById(R.id.txtEnName);
            this.pPic = itemView.findViewById(R.id.userImg);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpecialYoga item = (SpecialYoga) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("sId", item.getSId());
                    // The detail page uses this joined value as its title; for example, eName "A"
                    // and sName "B" give "A B".
                    bundle.putString("sName", item.getEName()+" "+item.getSName());
                    bundle.putString("sDescription", item.getSDescription());
                    bundle.putString("picUrl", item.getPicUrl());


                    // The context must be an AppCompatActivity whose layout has
                    // fragment_container; addToBackStack lets the back button return to this list.
                    SpecialYogaDescriptionFragment detailYogaDescriptionFragment = new SpecialYogaDescriptionFragment();
                    detailYogaDescriptionFragment.setArguments(bundle);

                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, detailYogaDescriptionFragment).addToBackStack(null).commit();
                }
            });



        }
    }


}
