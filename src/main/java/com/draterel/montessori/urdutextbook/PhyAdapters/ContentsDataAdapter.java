/*
 * Shows chapter cards in a RecyclerView from a list of DataPhysicsContents, one
 * fragment_main_cardview card per item with the chapter name, the thumbnail drawable and the
 * number from getChpno.
 */
package com.draterel.montessori.urdutextbook.PhyAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draterel.montessori.urdutextbook.R;
import com.draterel.montessori.urdutextbook.model.DataPhysicsContents;

import java.util.List;

public class ContentsDataAdapter extends RecyclerView.Adapter<ContentsDataAdapter.DataViewHolder> {

    private final List<DataPhysicsContents> mItems;

    public ContentsDataAdapter(List<DataPhysicsContents> items) {

        // Kept by reference, not copied, so the adapter reads the caller's own list.
        this.mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(DataViewHolder viewHolder, int position) {
        viewHolder.mUnit_Name.setText(mItems.get(position).getChapName());
        viewHolder.mUnit.setImageResource(mItems.get(position).getThumbnail());
        // The int is turned into text because setText(int) would treat it as a string resource id.
        viewHolder.munit_no.setText(Integer.toString(mItems.get(position).getChpno()));

        // Tagging the card with its position lets whoever handles its clicks read back which item
        // was chosen.
        viewHolder.mView.setTag(position);

    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_main_cardview, viewGroup, false);

        return new DataViewHolder(itemView);

    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mUnit;
        public final TextView mUnit_Name;
        public final TextView munit_no;


        public DataViewHolder(View view) {
            super(view);
            mView = view;
            mUnit = view.findViewById(R.id.unit_id);
            mUnit_Name = view.findViewById(R.id.unit_name);
            munit_no=view.findViewById(R.id.unit_pos);

        }
    }
}
