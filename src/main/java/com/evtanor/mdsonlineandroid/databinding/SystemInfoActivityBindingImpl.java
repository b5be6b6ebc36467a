/*
 * Binds a Dealer, a Market and a SystemInfoActivity to the system info screen. The market and
 * dealer rows show an id, then " - ", then a name; the two rows and the logout button call the
 * activity's onChangeMarket, onChangeDealer and onClickLogOut. Each setter stores its value, sets
 * its own bit in mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits
 * under the lock, then recomputes only the parts whose mask matches. Four views with no public
 * field are held privately, and three listener objects are created once and retargeted on each
 * pass.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.Dealer;
import com.evtanor.mdsonlineandroid.data.model.Market;
import com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity;

public class SystemInfoActivityBindingImpl extends SystemInfoActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 10 are found by id; slots 0 to 6 (root, rows, texts and the logout button)
        // are found through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.languageSpinner, 9);
        sViewsWithIds.put(R.id.checkVersion, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private OnChangeMarketClickListener mSystemInfoOnChangeMarketAndroidViewViewOnClickListener;
    @Nullable
    private OnLogOutClickListener mSystemInfoOnClickLogOutAndroidViewViewOnClickListener;
    @Nullable
    private OnChangeDealerClickListener mSystemInfoOnChangeDealerAndroidViewViewOnClickListener;

    public SystemInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SystemInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Clears the lookup tags of every tagged view, slots 0 to 6, once their references are
        // held.
        this.dealerLayout.setTag(null);
        this.marketLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.logoutButton.setTag(null);
        setRootTag(root);
        // Last in the constructor, so the first pass runs on a fully initialised object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 3 alone already matches all three masks, 0x9, 0xa
                // and 0xc, so everything is rebound.
                mDirtyFlags = 0x8L;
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
        // Variable ids 3, 4 and 2 go to systemInfo, market and dealer, and each setter fires
        // notifyPropertyChanged with the same id; any other id returns false.
        if (3 == variableId) {
            setSystemInfo((com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity) variable);
        }
        else if (4 == variableId) {
            setMarket((com.evtanor.mdsonlineandroid.data.model.Market) variable);
        }
        else if (2 == variableId) {
            setDealer((com.evtanor.mdsonlineandroid.data.model.Dealer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDealer(@Nullable Dealer Dealer) {
        this.dealer = Dealer;
        synchronized(this) {
            // Bit 2 is the dealer, and only the 0xc mask matches it, so setting a dealer redraws
            // the dealer text alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMarket(@Nullable Market Market) {
        this.market = Market;
        synchronized(this) {
            // Bit 1 is the market. Example: flags 0x2 give 0x2 & 0x9 = 0, 0x2 & 0xa = 0x2 and 0x2
            // & 0xc = 0, so only the market text is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSystemInfo(@Nullable SystemInfoActivity SystemInfo) {
        this.systemInfoActivity = SystemInfo;
        synchronized(this) {
            // Bit 0 is the activity, and only the 0x9 mask matches it, so just the three click
            // listeners are rebuilt.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked block as the read means a setter that runs meanwhile
            // sets a bit for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        java.lang.String marketMarketId = null;
        com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity systemInfo = this.systemInfoActivity;
        com.evtanor.mdsonlineandroid.data.model.Market market = this.market;
        java.lang.String marketMarketIdMarketName = null;
        com.evtanor.mdsonlineandroid.data.model.Dealer dealer = this.dealer;
        java.lang.String dealerDealerIdDealerName = null;
        OnChangeMarketClickListener systemInfoOnChangeMarketAndroidViewViewOnClickListener = null;
        OnLogOutClickListener systemInfoOnClickLogOutAndroidViewViewOnClickListener = null;
        java.lang.String dealerDealerName = null;
        java.lang.String marketMarketName = null;
        java.lang.String dealerDealerId = null;
        OnChangeDealerClickListener systemInfoOnChangeDealerAndroidViewViewOnClickListener = null;

        // 0x9 is bit 0 (activity) or bit 3 (invalidate all).
        if ((dirtyFlags & 0x9L) != 0) {



                // A null activity leaves all three locals null, so the rows and the logout button
                // lose their listeners below.
                if (systemInfo != null) {
                    // read systemInfo::onChangeMarket
                    if (mSystemInfoOnChangeMarketAndroidViewViewOnClickListener == null) {
                        mSystemInfoOnChangeMarketAndroidViewViewOnClickListener = new OnChangeMarketClickListener();
                    }
                    systemInfoOnChangeMarketAndroidViewViewOnClickListener = mSystemInfoOnChangeMarketAndroidViewViewOnClickListener.setValue(systemInfo);
                    // read systemInfo::onClickLogOut
                    if (mSystemInfoOnClickLogOutAndroidViewViewOnClickListener == null) {
                        mSystemInfoOnClickLogOutAndroidViewViewOnClickListener = new OnLogOutClickListener();
                    }
                    systemInfoOnClickLogOutAndroidViewViewOnClickListener = mSystemInfoOnClickLogOutAndroidViewViewOnClickListener.setValue(systemInfo);
                    // read systemInfo::onChangeDealer
                    if (mSystemInfoOnChangeDealerAndroidViewViewOnClickListener == null) {
                        mSystemInfoOnChangeDealerAndroidViewViewOnClickListener = new OnChangeDealerClickListener();
                    }
                    systemInfoOnChangeDealerAndroidViewViewOnClickListener = mSystemInfoOnChangeDealerAndroidViewViewOnClickListener.setValue(systemInfo);
                }
        }
        // 0xa is bit 1 (market) or bit 3. Example: a market with id 12 and name North yields the
        // text 12 - North.
        if ((dirtyFlags & 0xaL) != 0) {



                if (market != null) {
                    // read market.marketId
                    marketMarketId = market.getMarketId();
                    // read market.marketName
                    marketMarketName = market.getMarketName();
                }


                // read (market.marketId) + (" - ")
                marketMarketIdMarketName = (marketMarketId) + (" - ");


                // read ((market.marketId) + (" - ")) + (market.marketName)
                marketMarketIdMarketName = (marketMarketIdMarketName) + (marketMarketName);
        }
        // 0xc is bit 2 (dealer) or bit 3; the dealer text is built the same way: id, then " - ",
        // then name.
        if ((dirtyFlags & 0xcL) != 0) {



                if (dealer != null) {
                    // read dealer.dealerName
                    dealerDealerName = dealer.getDealerName();
                    // read dealer.dealerId
                    dealerDealerId = dealer.getDealerId();
                }


                // read (dealer.dealerId) + (" - ")
                dealerDealerIdDealerName = (dealerDealerId) + (" - ");


                // read ((dealer.dealerId) + (" - ")) + (dealer.dealerName)
                dealerDealerIdDealerName = (dealerDealerIdDealerName) + (dealerDealerName);
        }
        // Listeners are applied only when the activity or a full invalidation changed, so
        // text-only updates leave click handling alone.
        if ((dirtyFlags & 0x9L) != 0) {

            this.dealerLayout.setOnClickListener(systemInfoOnChangeDealerAndroidViewViewOnClickListener);
            this.marketLayout.setOnClickListener(systemInfoOnChangeMarketAndroidViewViewOnClickListener);
            this.logoutButton.setOnClickListener(systemInfoOnClickLogOutAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // mboundView3, slot 3, shows the market text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, marketMarketIdMarketName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // mboundView5, slot 5, shows the dealer text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dealerDealerIdDealerName);
        }
    }
    public static class OnChangeMarketClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity value;
        public OnChangeMarketClickListener setValue(com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity value) {
            this.value = value;
            // Returns null for a null activity so setOnClickListener clears the listener;
            // otherwise it returns this same reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is only ever assigned a non-null activity in executeBindings, so it is set
            // whenever this listener is attached.
            this.value.onChangeMarket(arg0); 
        }
    }
    public static class OnLogOutClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity value;
        public OnLogOutClickListener setValue(com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity value) {
            this.value = value;
            // Same contract as the market listener: a null activity returns null, and anything
            // else returns this instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked logout button to the activity.
            this.value.onClickLogOut(arg0); 
        }
    }
    public static class OnChangeDealerClickListener implements android.view.View.OnClickListener{
        private com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity value;
        public OnChangeDealerClickListener setValue(com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity value) {
            this.value = value;
            // Same null-in, null-out contract, so the dealer row's listener can be cleared the
            // same way.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChangeDealer(arg0); 
        }
    }
    // bit 0: systemInfo, bit 1: market, bit 2: dealer, bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
