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

/**
 * Grid adapter for the stickers of one category, taken from assets under path.
 */
public class stickerItemsAdapter extends BaseAdapter {
    DisplayImageOptions options = Constants.optionsadapter;
    String path;
    int pos;
    private List<String> items;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    Context context;

    public stickerItemsAdapter(Context context2) {
        this.context = context2;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the shared ImageLoader without initialising it, so an initialised instance must
        // already exist before the first getView.
        imageLoader = ImageLoader.getInstance();
    }

    public int getCount() {
        // items stays null until addList is called, so the grid must not be shown before then.
        return this.items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        if (view2 == null) {
            ViewHolder viewHolder = new ViewHolder();
            // The view is inflated without a parent, so layout params from the item's root are not
            // applied.
            view2 = this.inflater.inflate(R.layout.sticker_item, null);
            viewHolder.image = view2.findViewById(R.id.ivSticker);
            view2.setTag(viewHolder);
        }
        Log.e("Shape Path", "assets://" + this.path + "/" + this.items.get(i));
        ViewHolder viewHolder2 = (ViewHolder) view2.getTag();
        this.imageLoader.displayImage("assets://" + this.path + "/" + this.items.get(i), viewHolder2.image, options, new ImageLoadingListener() {
            public void onLoadingCancelled(String str, View view) {
            }

            public void onLoadingComplete(String str, View view, Bitmap bitmap) {
            }

            public void onLoadingFailed(String str, View view, FailReason failReason) {
            }

            public void onLoadingStarted(String str, View view) {
            }
        });
        // The view's tag holds the file name so a click handler can tell which sticker was chosen.
        viewHolder2.image.setTag(this.items.get(i));
        return view2;
    }

    public void clear() {
        List<String> list = this.items;
        if (list != null && list.size() > 0) {
            this.items.clear();
        }
    }

    public List<String> getList() {
        return this.items;
    }

    /**
     * Replaces the current contents instead of appending and then refreshes the grid.
     */
    public void addList(List<String> list) {
        List<String> list2 = this.items;
        if (list2 == null || list2.size() <= 0) {
            this.items = new ArrayList();
        } else {
            this.items.clear();
        }
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return this.path;
    }

    public void setpath(String str) {
        this.path = str;
    }

    /**
     * Only stores the index; nothing here refreshes the grid or reads pos.
     */
    public void setSel(int pos){
        this.pos=pos;
    }

    static class ViewHolder {
        public ImageView image;

        ViewHolder() {
        }
    }
}
