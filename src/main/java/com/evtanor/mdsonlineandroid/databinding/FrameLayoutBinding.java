/*
 * Abstract binding base for a layout holding a FrameLayout and an ImageView. It hands the binding
 * component, root and observable-field count to ViewDataBinding.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameLayout
            , ImageView backBtn2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
