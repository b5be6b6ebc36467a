/*
 * Backs a fixed-size grid of photo cells. Each cell shows the image at its position in the item
 * list, or an add icon when the position lies past the end of the list. Clicks on any cell, filled
 * or empty, go to one registered listener with the position, so the listener decides between
 * adding and previewing. Images are drawn through the loader currently set on the shared
 * ImagePicker instance. The context is cast to Activity for that call.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.evtanor.mdsonlineandroid.R;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private List<ImageItem> items;
    private Context context;
    private int maxCount;
    private OnItemClickListener listener;

    public PhotoAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;

        setItems(items);
    }

    public List<ImageItem> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setItems(List<ImageItem> items) {
        // Only the reference is stored, so a caller that changes its own list and calls setItems
        // again sees the change here.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the capacity, not the list size: with maxCount 16 and 3 items, positions 3 to 15
        // are empty add cells.
        return maxCount;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_photo_list_item, parent, false);
        return new PhotoViewHolder(v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // The listener is read at click time, so one set after binding still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onItemClick(position);
                }
            });

            if(position < items.size()) {
                ImageItem imageItem = items.get(position);
                com.lzy.imagepicker.ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imageItem.path, imageView, 0, 0);
            } else {
                imageView.setImageResource(R.drawable.ic_image_add_small);
            }
        }
    }
}
