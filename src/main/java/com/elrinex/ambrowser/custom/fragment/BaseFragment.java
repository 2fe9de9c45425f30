/*
 * Support-library fragment base that keeps the context it receives on attach and the root view
 * made by inflateLayout. findView and getContentView work only after the subclass has called
 * inflateLayout.
 */
package com.elrinex.ambrowser.custom.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A support Fragment that keeps its inflated root view and its context.
 */
public class BaseFragment extends Fragment {

    protected View rootView;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, int layoutRes) {
        // attachToRoot is false; the fragment framework attaches the view once onCreateView
        // returns it.
        rootView = inflater.inflate(layoutRes, container, false);
        return rootView;
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    public View getContentView() {
        return rootView;
    }

    /**
     * Does nothing here; a subclass may override it to react to a night-mode change.
     */
    public void updateTheme(boolean nightModeEnabled) {
    }
}
