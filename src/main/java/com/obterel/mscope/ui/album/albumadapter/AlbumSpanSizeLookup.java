/*
 * Span sizes for a two-column album grid: with a GridLayoutManager of span count 2, position 0
 * fills a whole row and every later item fills half a row.
 */
package com.obterel.mscope.ui.album.albumadapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The "all" album at position 0 spans both columns; the others take one each.
 */
public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
