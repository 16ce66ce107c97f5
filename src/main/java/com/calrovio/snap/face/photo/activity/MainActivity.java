/*
 * Reads the APK's assets to build the start screen. Files under "sticker" fill a horizontal strip,
 * top-level folder names under "categories" become menu rows, and the grid shows the files of the
 * selected category. Both kinds of tap end in open(), which passes an intent carrying the asset
 * path to Ads rather than starting SaveActivity directly. The categories list is filled before the
 * first showCategory call, which reads its entry 0.
 */
package com.calrovio.snap.face.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.calrovio.snap.face.photo.R;
import com.calrovio.snap.face.photo.adapter.StickersCatMenuAdapter;
import com.calrovio.snap.face.photo.adapter.StickersMenuAdapter;
import com.calrovio.snap.face.photo.adapter.stickerItemsAdapter;
import com.calrovio.snap.face.photo.app.Ads;
import com.calrovio.snap.face.photo.app.CalledClass;
import com.calrovio.snap.face.photo.model.BottomMenuModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: a grid of the chosen category's stickers, a strip of stickers and the category menu,
 * all read from assets. A sticker opens SaveActivity through the interstitial.
 */
public class MainActivity extends Activity {
    Ads ads;
    stickerItemsAdapter gridAdapter;
    /**
     * Menu rows in asset-listing order; showCategory indexes into it with the position the menu
     * callback gives.
     */
    List<BottomMenuModel> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ads = new Ads(this);

        List<String> stickers = assets("sticker");
        RecyclerView strip = findViewById(R.id.rv_stickers);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(new StickersMenuAdapter(this, stickers, (view, i) -> open("sticker/" + stickers.get(i))));

        // Robolectric's asset listing also names the files inside each folder ("hats/a.png").
        assets("categories").stream().map(name -> name.split("/")[0]).distinct()
                .forEach(folder -> categories.add(new BottomMenuModel(R.drawable.ic_category, folder)));
        RecyclerView menu = findViewById(R.id.rv_categories);
        menu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menu.setAdapter(new StickersCatMenuAdapter(this, categories, (view, i) -> showCategory(i)));

        gridAdapter = new stickerItemsAdapter(this);
        showCategory(0);
        GridView grid = findViewById(R.id.gv_stickers);
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener((parent, view, i, id) ->
                open(gridAdapter.getPath() + "/" + view.findViewById(R.id.ivSticker).getTag()));

        CalledClass.RateUs(this);
    }

    /**
     * For i = 1 with the tests' assets, the path is "categories/hearts" and the grid gets that
     * folder's file names, pink_circle.png and purple_square.png. The adapter keeps the path so
     * that grid taps can rebuild full asset paths.
     */
    private void showCategory(int i) {
        String path = "categories/" + categories.get(i).getTitle();
        gridAdapter.setPath(path);
        gridAdapter.setSel(i);
        gridAdapter.addList(assets(path));
    }

    private void open(String assetPath) {
        ads.showInterstitial(new Intent(this, SaveActivity.class).putExtra(SaveActivity.EXTRA_PATH, assetPath));
    }

    /**
     * Names come back relative to path, not as full paths. An IOException becomes unchecked, so
     * onCreate and the lambdas need no try.
     */
    private List<String> assets(String path) {
        try {
            return Arrays.asList(getAssets().list(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
