/*
 * Shows CategoryItems rows in a RecyclerView and opens a SubaDawasFragment for the tapped one.
 * onBindViewHolder fills a row and stores its item as the view's tag. The click listener, set once
 * per holder, reads that tag, puts two of the item's values into a Bundle and swaps the new
 * fragment into fragment_container on the back stack. filterList replaces the list being shown.
 */
package com.norritro.litha;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SubaMasaAdapter extends RecyclerView.Adapter<SubaMasaAdapter.ViewHolder> {
    private Context context;
    private List<CategoryItems>subaMasaItems;


    /**
     * Stored unchecked; every element must be a CategoryItems, or binding throws
     * ClassCastException.
     */
    public SubaMasaAdapter(Context c,List bList){
        this.context = c;
        this.subaMasaItems = bList;
    }


    @Override
    public SubaMasaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_list_item, parent, false);


        return new SubaMasaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubaMasaAdapter.ViewHolder holder, final int position) {
        // Reset on every bind because holders are reused, so the click listener sees the item the
        // row currently shows.
        holder.itemView.setTag(this.subaMasaItems.get(position));
        final CategoryItems item = this.subaMasaItems.get(position);

        holder.pSiName.setText(item.getSiName());
        holder.pEnName.setText(item.getEnName());
        holder.pPic.setImageResource(item.getPic());


    }


    @Override
    public int getItemCount() {
        return subaMasaItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pSiName;
        public TextView pEnName;
        public ImageView pPic;

        public ViewHolder(final View itemView) {
            super(itemView);

            this.pSiName = itemView.findViewById(R.id.txtSiName);
            this.pEnName = itemView.findViewById(R.id.txtEnName);
            this.pPic = itemView.findViewById(R.id.userImg);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryItems item = (CategoryItems) v.getTag();
                    Bundle bundle = new Bundle();
                    // getCat goes under "catId", which SubaDawasFragment turns into a month index,
                    // and getCatId goes under "mainCat", which picks good days, auspicious times
                    // or ritta there.
                    bundle.putString("catId", item.getCat());
                    bundle.putString("mainCat", item.getCatId());

                    SubaDawasFragment subaDawasFragment = new SubaDawasFragment();
                    subaDawasFragment.setArguments(bundle);

                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, subaDawasFragment).addToBackStack(null).commit();
                }
            });



        }
    }

    /**
     * Keeps the given list object itself rather than a copy and redraws every row; later changes
     * to that list appear on the next notify.
     */
    public void filterList(ArrayList<CategoryItems> filterItems) {

        subaMasaItems = filterItems;
        notifyDataSetChanged();

    }

}
