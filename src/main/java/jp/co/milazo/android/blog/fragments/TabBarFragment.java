/*
 * Static tab bar: inflates the tab_bar layout into its container without attaching it, and holds
 * no state, listeners or data of its own.
 */
package jp.co.milazo.android.blog.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.milazo.android.blog.R;

/**
 * タブバーフラグメント
 */
public class TabBarFragment extends Fragment {

    public TabBarFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_bar, container, false);
    }
}
