/*
 * Connects the sign-in layout to a LoginActivity. The constructor locates six views, and
 * setActivity stores the activity, sets a dirty bit and asks for a rebind. On the rebind,
 * executeBindings takes and clears mDirtyFlags under the lock, then sets or clears the sign-in
 * button's click listener. That listener is one reusable OnClickSignInListener pointed at the
 * current activity, so a click reaches that activity's onClickSignIn.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.login.LoginActivity;

/**
 * Binds the sign-in form. The activity supplies the click handler of the sign-in button.
 */
public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by id and slots 0 and 1 by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_background, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.password, 4);
        sViewsWithIds.put(R.id.login_message, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created on the first bind with a non-null activity and kept for later rebinds, where
     * setValue only re-points it at the current activity.
     */
    @Nullable
    private OnClickSignInListener mActivityOnClickSignInAndroidViewViewOnClickListener;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 6 slots, one per view
        // listed in sViewsWithIds or tagged in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        // Slot 0, the root FrameLayout, is kept here because LoginBinding has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signInButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings applies the button listener even
        // if setActivity is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the activity variable; any other id leaves the binding unchanged and
        // returns false.
        if (3 == variableId) {
            setActivity((com.evtanor.mdsonlineandroid.ui.login.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Set under the same lock that executeBindings holds while it copies and clears the
            // flags, so this bit is not lost during a rebind that is already running.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtanor.mdsonlineandroid.ui.login.LoginActivity activity = mActivity;
        OnClickSignInListener activityOnClickSignInAndroidViewViewOnClickListener = null;

        // Example: right after construction the flags are 0x2, and a later setActivity makes them
        // 0x3; in both cases the 0x3 mask is nonzero and the listener is rebuilt. With flags at 0
        // the button is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // read activity::onClickSignIn
                    if (mActivityOnClickSignInAndroidViewViewOnClickListener == null) {
                        mActivityOnClickSignInAndroidViewViewOnClickListener = new OnClickSignInListener();
                    }
                    activityOnClickSignInAndroidViewViewOnClickListener = mActivityOnClickSignInAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the local listener is still null here, which removes any
            // earlier click handler.
            this.signInButton.setOnClickListener(activityOnClickSignInAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickSignInListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.login.LoginActivity value;
        public OnClickSignInListener setValue(com.evtanor.mdsonlineandroid.ui.login.LoginActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener as no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSignIn(arg0); 
        }
    }
    // bit 0: activity, bit 1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
