/*
 * Robolectric tests that start MainActivity against the test assets. They check what it lists,
 * what taps select and open, and how Ads paces the interstitial. A fresh activity is built for
 * every test, since JUnit creates a new instance of the class per test method. Image loading and
 * ad closing finish on the main looper, which the helpers idle explicitly.
 */
package com.calrovio.snap.face.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovio.snap.face.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private ViewGroup view(int id) {
        return activity.findViewById(id);
    }

    private int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The image loader decodes on its own threads and posts to the paused main looper. */
    private static void waitForImage(ImageView image) throws InterruptedException {
        // Polls up to 200 times at 20 ms, about four seconds, before the assertion fails.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    /** Closes the ad that is showing and returns the screen opened after it. */
    private Intent closeAd() {
        // Dismissing runs the ad's dismiss listener, and idling lets the posted follow-up run;
        // only then can the started intent be read.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startFillsGridStripAndMenuFromAssets() {
        ViewGroup menu = view(R.id.rv_categories);
        // The test assets hold three category folders, with "hearts" listed second. The strip has
        // three stickers, and the first category has two files.
        assertEquals(3, menu.getChildCount());
        assertEquals("hearts", ((TextView) menu.getChildAt(1).findViewById(R.id.iv_text)).getText());
        assertEquals(3, view(R.id.rv_stickers).getChildCount());
        assertEquals(2, ((GridView) view(R.id.gv_stickers)).getChildCount());
    }

    @Test
    public void categoryTapFillsTheGridAndMovesTheHighlight() {
        ViewGroup menu = view(R.id.rv_categories);
        // Clicking the row is expected to reach the menu callback, which calls showCategory(1).
        menu.getChildAt(1).performClick();
        assertEquals(Arrays.asList("pink_circle.png", "purple_square.png"), activity.gridAdapter.getList());
        assertEquals(activity.getColor(R.color.black_02), background(menu.getChildAt(1)));
        assertEquals(activity.getColor(R.color.white), background(menu.getChildAt(0)));
    }

    @Test
    public void stripThumbnailOpensSaveActivityAfterTheAd() throws Exception {
        View row = view(R.id.rv_stickers).getChildAt(2);
        waitForImage(row.findViewById(R.id.iv_image));
        row.performClick();
        assertEquals(activity.getColor(R.color.Stickers_Background), background(row));
        assertEquals("sticker/" + activity.getAssets().list("sticker")[2], closeAd().getStringExtra(SaveActivity.EXTRA_PATH));
    }

    @Test
    public void gridCellShowsItsStickerAndOpensIt() throws Exception {
        GridView grid = (GridView) view(R.id.gv_stickers);
        ImageView image = grid.getChildAt(1).findViewById(R.id.ivSticker);
        waitForImage(image);
        // The cell's tag must equal the file name, because MainActivity's grid listener builds the
        // asset path from it.
        assertEquals(activity.gridAdapter.getList().get(1), image.getTag());
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertEquals(activity.gridAdapter.getPath() + "/" + image.getTag(), closeAd().getStringExtra(SaveActivity.EXTRA_PATH));
    }

    @Test
    public void adShowsOnEveryThirdCallAndTheScreenFinishes() {
        activity.ads.showInterstitial(SaveActivity.class);
        assertEquals(SaveActivity.class.getName(), closeAd().getComponent().getClassName());
        activity.ads.showInterstitial(activity);
        activity.ads.showInterstitial(activity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
        activity.ads.showInterstitial(activity);
        closeAd();
    }
}
