/*
 * Shows sticker thumbnails loaded from the assets "sticker" folder through Universal Image Loader,
 * with one selectable row tracked in pos. Tapping a row reports its position to the listener,
 * stores it as selected and refreshes the whole list, so only that row gets the sticker background
 * colour. setSel selects a row without calling the listener, and pos starts at -1 so nothing is
 * highlighted at first.
 */
package com.calrovio.snap.face.photo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrovio.snap.face.photo.Interface.stickersMenuItemClickListener;
import com.calrovio.snap.face.photo.R;
import com.calrovio.snap.face.photo.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.MenuViewHolder> {
    Context context;
    /**
     * The display options come from Constants, so every thumbnail here is shown with the same
     * options.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    private List<String> stickerList;
    private ImageLoader imageLoader;
    stickersMenuItemClickListener listener;
    int pos = -1;

    public StickersMenuAdapter(Context context, List<String> list, stickersMenuItemClickListener listener) {
        this.stickerList = list;
        this.context = context;
        this.listener = listener;
        // ImageLoader is a process-wide singleton, so this configures the shared instance;
        // stickerItemsAdapter only calls getInstance and relies on an init like this one having
        // run.
        this.imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_item_stickers, viewGroup, false);
        final MenuViewHolder mViewHolder = new MenuViewHolder(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StickersMenuAdapter.this.listener.onItemClick(view, mViewHolder.getPosition());
                // The position is read when the click happens, so a recycled holder reports its
                // current row.
                StickersMenuAdapter.this.pos = mViewHolder.getPosition();
                StickersMenuAdapter.this.notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    public void onBindViewHolder(MenuViewHolder holder, int i) {
        imageLoader.displayImage("assets://sticker/"+this.stickerList.get(i), holder.imageView,options);

        // Both branches set the background, so a recycled row never keeps an old highlight.
        if (pos == i) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));

        } else {
           holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    public void setSel(int pos){
        this.pos=pos;
        notifyDataSetChanged();
    }
    /**
     * The count comes from the list given to the constructor, so changes to that list show up
     * after a refresh.
     */
    public int getItemCount() {
        return this.stickerList.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout iv_bg;
        ImageView imageView;

        public MenuViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_image);
            this.iv_bg= view.findViewById(R.id.iv_bg);
        }
    }
}
