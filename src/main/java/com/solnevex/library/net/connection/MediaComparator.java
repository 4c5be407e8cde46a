/*
 * Orders MultiMedia by getIndex alone, ascending. Equal indexes compare as 0, so a stable sort
 * keeps their arrival order.
 */
package com.solnevex.library.net.connection;

import com.solnevex.library.bean.MultiMedia;

import java.util.Comparator;

/**
 * 上传结果排序: orders uploaded media by the index they had in the caller's list, so results that
 * arrive in completion order come back in input order.
 */
public class MediaComparator implements Comparator<MultiMedia> {

    @Override
    public int compare(MultiMedia o1, MultiMedia o2) {
        // Comparing instead of subtracting the indexes keeps far-apart values from overflowing
        // into the wrong sign.
        if (o1.getIndex() < o2.getIndex()) {
            return -1;
        } else if (o1.getIndex() > o2.getIndex()) {
            return 1;
        }
        return 0;
    }
}
