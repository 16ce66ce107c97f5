package com.calrovio.snap.face.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrovio.snap.face.photo.R;
import com.calrovio.snap.face.photo.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    String path;
    int pos;
    private List<String> items;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    Context context;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only getInstance is called here, so the shared loader must already be initialised
        // elsewhere.
        imageLoader = ImageLoader.getInstance();
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * There is no item object or id; the file name is kept on the ImageView's tag instead.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is built only when there is no view to reuse; a reused view already carries
        // its ViewHolder tag.
        if (view == null) {
            ViewHolder viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.sticker_item, null);
            viewHolder.image = view.findViewById(R.id.ivSticker);
            view.setTag(viewHolder);
        }
        Log.e("Shape Path", "assets://" + this.path + "/" + this.items.get(i));
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Every listener callback is empty, so loading results change nothing beyond what the
        // display options do.
        this.imageLoader.displayImage("assets://" + this.path + "/" + this.items.get(i), viewHolder.image, options, new ImageLoadingListener() {
            public void onLoadingCancelled(String str, View view) {
            }

            public void onLoadingComplete(String str, View view, Bitmap bitmap) {
            }

            public void onLoadingFailed(String str, View view, FailReason failReason) {
            }

            public void onLoadingStarted(String str, View view) {
            }
        });
        // The tag is reset on every bind, so a recycled view names the item it shows now, not the
        // earlier one.
        viewHolder.image.setTag(this.items.get(i));
        return view;
    }

    public void clear() {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change what the
     * adapter shows.
     */
    public List<String> getList() {
        return this.items;
    }

    /**
     * An empty or null list is replaced by a new ArrayList, so after clear() the list once
     * returned by getList is no longer the one in use; otherwise the same list is emptied. Either
     * way it ends up holding only the new entries, e.g. addList([a,b]) then addList([c]) leaves
     * [c].
     */
    public void addList(List<String> list) {
        if (this.items == null || this.items.size() <= 0) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSel(int pos){
        this.pos=pos;
    }

    static class ViewHolder {
        public ImageView image;
    }
}
