/*
 * Feeds a RecyclerView with promoted-app rows held in mDataList, each showing an icon loaded by
 * Picasso, a title and a shortened description. A null entry in the list stands for a loading row:
 * getItemViewType reports it as VIEW_TYPE_LOADING, onCreateViewHolder gives it a bare ProgressBar
 * holder, and onBindViewHolder leaves it alone because it fills only PromoViewHolder rows. New
 * items arrive through addAll, which appends them and notifies just the inserted range.
 */
package com.draterel.montessori.urdutextbook.PhyAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draterel.montessori.urdutextbook.R;
import com.draterel.montessori.urdutextbook.model.ItemsPromoList;
import com.draterel.montessori.urdutextbook.util.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForPromotion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ItemsPromoList> mDataList;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    Context context;

    public AdapterForPromotion(Context context) {
        mDataList = new ArrayList<>();
        this.context = context;
    }

    static class PromoViewHolder extends RecyclerView.ViewHolder {
        public TextView appTitle;
        public TextView appDescription;
        public ImageView imageViewAppicon;

        public PromoViewHolder(View v) {
            super(v);
            imageViewAppicon = v.findViewById(R.id.app_icon);
            appTitle = v.findViewById(R.id.app_title);
            appDescription = v.findViewById(R.id.app_desciption);
        }
    }

    /**
     * Appends after the current end and announces only the new range; with 10 rows and 5 added,
     * rows 10 to 14 are reported as inserted. An empty list makes ArrayList.addAll return false,
     * so no notification is sent.
     */
    public void addAll(ArrayList<ItemsPromoList> lst) {
        int previousLength = mDataList.size();
        if (mDataList.addAll(lst)) {
            notifyItemRangeInserted(previousLength, lst.size());
        }
    }

    public ItemsPromoList getCurrentItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        Log.i("promo size ad", String.valueOf(this.mDataList.size()));
        return (null == mDataList ? 0 : mDataList.size());

    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PromoViewHolder) {
            PromoViewHolder userViewHolder = (PromoViewHolder) viewHolder;
            ItemsPromoList obj = getCurrentItem(position);

            String imagestring_link=obj.getItemIcon();
            Log.i("promo imagelink",imagestring_link);

            // Spaces in the link are percent-encoded first, so "my icon.png" becomes
            // "my%20icon.png"; fit() scales to the ImageView, and the loading drawable shows both
            // while fetching and after a failed load.
            Picasso.get()
                    .load(imagestring_link.replaceAll(" ", "%20"))
                    .fit()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .into(userViewHolder.imageViewAppicon);

            // title is stored as "<shown title>_<second part>"
            String title=obj.getItemTitle();
            // split takes a regex, and "_" matches literally; the title needs an underscore or
            // parts[1] throws ArrayIndexOutOfBoundsException, and for "A_B_C" only "A" is shown.
            String[] parts = title.split("_");
            String bck = parts[0];
            String eng = parts[1];


            userViewHolder.appTitle.setText(bck);
            String desc=obj.getItemDesciption();
            // Keeps at most 69 characters: a 100-character description is cut to 69, while a
            // 40-character one stays whole.
            desc=desc.substring(0,Math.min(69,desc.length()));
            userViewHolder.appDescription.setText(desc+"\b...");


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns the two types below, so one branch always replaces this
        // null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.promo_list_items, viewGroup, false);
            Log.i("logItems", "items loading");

            viewHolder = new PromoViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            // Loading rows have no fields to bind, so an anonymous holder wraps a ProgressBar
            // built in code.
            viewHolder = new RecyclerView.ViewHolder(new ProgressBar(context)) {
            };
        }

        return viewHolder;
    }


    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }
}
