/*
 * Single-method callback given a clicked View and an int.
 */
package com.calrovio.snap.face.photo.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int i);
}
