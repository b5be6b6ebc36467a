// Stand-in for mikepenz Crossfader (not served): puts a panel beside the content that shows either the first (wide) or the second (narrow) view, switched by crossFade().
package com.mikepenz.crossfader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * T is the library's two-pane layout type; this stand-in lays the panes out in LinearLayouts.
 */
public class Crossfader<T extends ViewGroup> {

    private View mContent;
    private View mFirst;
    private int mFirstWidth;
    private View mSecond;
    private int mSecondWidth;
    private LinearLayout mPanel;
    private boolean mCrossFaded;

    /** The view that the panel goes beside; it must already be in a parent. */
    public Crossfader<T> withContent(View content) {
        this.mContent = content;
        return this;
    }

    /** Shown, at this width in pixels, while cross-faded. */
    public Crossfader<T> withFirst(View first, int width) {
        this.mFirst = first;
        this.mFirstWidth = width;
        return this;
    }

    /** Shown, at this width in pixels, while not cross-faded (the start state). */
    public Crossfader<T> withSecond(View second, int width) {
        this.mSecond = second;
        this.mSecondWidth = width;
        return this;
    }

    /** Nothing here saves the cross-faded state, so a restored panel starts as a new one. */
    public Crossfader<T> withSavedInstance(Bundle savedInstance) {
        return this;
    }

    /**
     * Replaces the content in its parent by a horizontal row of the panel (holding first and
     * second) and the content, which takes the remaining width.
     */
    public Crossfader<T> build() {
        ViewGroup parent = (ViewGroup) mContent.getParent();
        int index = parent.indexOfChild(mContent);
        ViewGroup.LayoutParams contentParams = mContent.getLayoutParams();
        parent.removeView(mContent);

        LinearLayout root = new LinearLayout(mContent.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(root, index, contentParams);

        mPanel = new LinearLayout(mContent.getContext());
        mPanel.setOrientation(LinearLayout.HORIZONTAL);
        mPanel.addView(mFirst, new LinearLayout.LayoutParams(mFirstWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        mPanel.addView(mSecond, new LinearLayout.LayoutParams(mSecondWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        show(false);
        return this;
    }

    private void show(boolean crossFaded) {
        mCrossFaded = crossFaded;
        mFirst.setVisibility(crossFaded ? View.VISIBLE : View.GONE);
        mSecond.setVisibility(crossFaded ? View.GONE : View.VISIBLE);
    }

    /** Switches between the first and the second view. */
    public void crossFade() {
        show(!mCrossFaded);
    }

    public boolean isCrossFaded() {
        return mCrossFaded;
    }

    public View getFirst() {
        return mFirst;
    }

    public View getSecond() {
        return mSecond;
    }
}
