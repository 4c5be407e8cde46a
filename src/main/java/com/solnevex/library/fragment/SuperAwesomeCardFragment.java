/*
 * Placeholder fragment that builds its view in code: a full-size frame holding a centered grey
 * no-data text. newInstance stores the tab position in the arguments bundle, which the framework
 * restores when it recreates the fragment; onCreateView never reads it.
 */
package com.solnevex.library.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 通用占位页: the page a tab pager shows for a type it has no list screen for. It shows a plain
 * "no data" note; its tab position travels in the arguments.
 */
public class SuperAwesomeCardFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    /**
     * Use this factory rather than the constructor, because a recreated fragment is rebuilt
     * through its no-argument constructor and keeps only its arguments.
     */
    public static Fragment newInstance(int position) {
        SuperAwesomeCardFragment fragment = new SuperAwesomeCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity serves as the view context, so this runs only while the fragment is
        // attached.
        FrameLayout layout = new FrameLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        // With no unit given, setTextSize treats 14 as scaled pixels (sp).
        text.setTextSize(14);
        text.setTextColor(0xFF999999);
        text.setText("暂无数据");
        layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return layout;
    }
}
