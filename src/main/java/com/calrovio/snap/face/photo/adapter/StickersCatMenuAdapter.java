/*
 * Shows the bottom menu of sticker categories, each row with an icon and a title, and tracks one
 * selected row in pos. A tap passes the row's position to the listener, stores it as the selection
 * and rebinds every row, so only the selected row gets the dark tint and shaded background. setSel
 * changes the selection the same way but does not call the listener.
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
import android.widget.TextView;

import com.calrovio.snap.face.photo.Interface.bottomMenuItemClickListener;
import com.calrovio.snap.face.photo.R;
import com.calrovio.snap.face.photo.model.BottomMenuModel;

import java.util.List;

public class StickersCatMenuAdapter extends RecyclerView.Adapter<StickersCatMenuAdapter.MenuViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    Context context;
    bottomMenuItemClickListener listener;
    /**
     * -1 matches no index, so no row is highlighted until the first tap or setSel call.
     */
    int pos = -1;

    public StickersCatMenuAdapter(Context context, List<BottomMenuModel> list, bottomMenuItemClickListener listener) {
        this.BottomMenuList = list;
        this.context=context;
        this.listener=listener;
    }

    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_item_bottom, viewGroup, false);
        final MenuViewHolder mViewHolder = new MenuViewHolder(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getPosition is read when the click happens, not when the holder is created, so a
                // recycled holder reports the row it shows now.
                StickersCatMenuAdapter.this.listener.onItemClick(view, mViewHolder.getPosition());
                StickersCatMenuAdapter.this.pos = mViewHolder.getPosition();
                // A full refresh is needed because the row that was selected before, wherever it
                // is, must be rebound to lose its highlight.
                StickersCatMenuAdapter.this.notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    public void onBindViewHolder(MenuViewHolder holder, int i) {
        holder.imageView.setImageResource(this.BottomMenuList.get(i).getImage());
        holder.txtview.setText(BottomMenuList.get(i).getTitle());
        // Both branches set the tint and the background, so a recycled view never keeps the
        // highlight of the row it showed earlier.
        if(pos==i){
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_87));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black_02));

        }else{
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_40));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
    }

    /**
     * Only taps reach the listener; a selection made here is visual only.
     */
    public void setSel(int pos){
        this.pos=pos;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.BottomMenuList.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout iv_bg;
        ImageView imageView;
        TextView txtview;

        public MenuViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_image);
            this.txtview = view.findViewById(R.id.iv_text);
            this.iv_bg= view.findViewById(R.id.iv_bg);
        }
    }
}
