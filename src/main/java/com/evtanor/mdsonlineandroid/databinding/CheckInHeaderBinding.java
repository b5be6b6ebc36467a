package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type of the vehicle header included by the check-in and checklist screens: registration
 * number and the two customers, filled by the screens themselves.
 */
public abstract class CheckInHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView owningCustomer;

    @NonNull
    public final TextView registrationNumber;

    @NonNull
    public final TextView usingCustomer;

    protected CheckInHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView owningCustomer
            , TextView registrationNumber
            , TextView usingCustomer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.owningCustomer = owningCustomer;
        this.registrationNumber = registrationNumber;
        this.usingCustomer = usingCustomer;
    }
}
