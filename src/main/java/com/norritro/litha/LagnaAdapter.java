/*
 * Feeds a list of Lagna entries into a RecyclerView, one single_list_item cell per entry showing
 * the Sinhala name, English name and image. Each bound cell carries its entry as the view tag, and
 * a tap reads that tag to build a Bundle and replace the activity's fragment_container with a
 * detail fragment on the back stack. filterList swaps the backing list for search results.
 */
package com.norritro.litha;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LagnaAdapter extends RecyclerView.Adapter<LagnaAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied: the list the caller passes is the one shown until filterList
     * replaces it.
     */
    private List<Lagna> lagnaItems;
    public LagnaAdapter(Context context,List lagna) {
        // The context must be an AppCompatActivity, because the tap handler casts it to reach the
        // support fragment manager.
        this.context = context;
        this.lagnaItems = lagna;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.single_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener is created once per holder, so it cannot capture a position; it reads
        // the entry tagged here, which is replaced on every rebind when the cell is recycled.
        holder.itemView.setTag(lagnaItems.get(position));
        Lagna pItems= lagnaItems.get(position);
        holder.pDescSi.setText(pItems.getDescSi());
        holder.pDescEn.setText(pItems.getDescEn());
        holder.pPic.setImageResource(pItems.getPic());

    }

    @Override
    public int getItemCount() {
        return lagnaItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView pDescSi,pDescEn,pDateRange;
        public ImageView pPic;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pDateRange=itemView.findViewById(R.id.txtSiName);
            pDescSi = itemView.findViewById(R.id.txtSiName);
            pDescEn = itemView.findViewById(R.id.txtEnName);
            pPic = itemView.findViewById(R.id.userImg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The first two branches send only catId and typeId to YearPalapalaFragment;
                    // the final branch sends the names, date ranges and palapala texts to
                    // PalapalaBeforeFragment, with the cat string under the key lagnaImage.
                    Lagna catInfo=(Lagna) view.getTag();
                    if(catInfo.getType()== "Y")
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("catId", catInfo.getCat());
                        bundle.putString("typeId", catInfo.getType());

                        // Replacing the container and adding to the back stack lets the back
                        // button return to this list.
                        YearPalapalaFragment yearPalapalaFragment = new YearPalapalaFragment();
                        yearPalapalaFragment.setArguments(bundle);

                        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, yearPalapalaFragment).addToBackStack(null).commit();


                    }
                    else if(catInfo.getType()=="N")
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("catId", catInfo.getCat());
                        bundle.putString("typeId", catInfo.getType());

                        YearPalapalaFragment yearPalapalaFragment = new YearPalapalaFragment();
                        yearPalapalaFragment.setArguments(bundle);

                        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, yearPalapalaFragment).addToBackStack(null).commit();


                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("lagnaImage", catInfo.getCat());
                        bundle.putString("lagnaNameSi", catInfo.getDescSi());
                        bundle.putString("lagnaNameEn", catInfo.getDescEn());
                        bundle.putString("dateRange", catInfo.getDateRange());
                        bundle.putString("dateRangeEn", catInfo.getDateRangeEn());
                        bundle.putString("palapalaDesc", catInfo.getPalapalaDesc());
                        bundle.putString("palapalaDescEn", catInfo.getPalapalaDescEn());
                        bundle.putString("palapalaSummery", catInfo.getPalapalaSummery());
                        bundle.putString("palapalaSummeryEn", catInfo.getPalapalaSummeryEn());


                        PalapalaBeforeFragment palapalaBeforeFragment = new PalapalaBeforeFragment();
                        palapalaBeforeFragment.setArguments(bundle);

                        ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, palapalaBeforeFragment).addToBackStack(null).commit();

                    }
                }
            });
        }
    }

    public void filterList(ArrayList<Lagna> filterList)
    {
        // From here on the adapter shows this new list object; the caller's original list is seen
        // again only when it is passed back in, as LagnaFragment's resetSearch does.
        this.lagnaItems=filterList;
        notifyDataSetChanged();

    }

}
