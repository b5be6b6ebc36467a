/*
 * Hosts the landscape main screen: a collapsible side drawer whose tabs follow the user's
 * permissions, a container whose tab fragments are added hidden and shown one at a time, and a
 * stock-taking sync icon. onCreate builds menu items and fragments, then loads permissions online
 * through MainPresenter or offline from the MMKV cache; both paths end in setPermissions, which
 * builds the drawer on the first call and rebuilds it on later changed calls. A connectivity
 * receiver publishes network events and syncs pending stock-taking lines, and bus events end the
 * sync animation. Drawer clicks, new intents and activity results route through updateTitle and
 * switchTab.
 */
package com.evtanor.mdsonlineandroid.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.MenuItem2;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.SessionAdapter;
import com.evtanor.mdsonlineandroid.data.event.network.InternetConnectionEnabledEvent;
import com.evtanor.mdsonlineandroid.data.event.network.NoNetworkConnectionEvent;
import com.evtanor.mdsonlineandroid.data.language.LanguageManager;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.event.EventManager;
import com.evtanor.mdsonlineandroid.data.managers.network.NetworkManager;
import com.evtanor.mdsonlineandroid.data.managers.security.SecurityManager;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.model.Permission;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineResponseDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UserPermissionDto;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.base.BaseFragment;
import com.evtanor.mdsonlineandroid.ui.checkin.CheckInMainFragment;
import com.evtanor.mdsonlineandroid.ui.config.SystemInfoActivity;
import com.evtanor.mdsonlineandroid.ui.part.PartInquiryFragment;
import com.evtanor.mdsonlineandroid.ui.quotation.main.QuotationFragment;
import com.evtanor.mdsonlineandroid.ui.stocktaking.StockTakingFragment;
import com.evtanor.mdsonlineandroid.ui.view.SegmentControl;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.crossfader.util.UIUtils;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.MiniDrawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Set from LanguageManager in each onCreate; being static, it holds the locale of the last
     * created instance.
     */
    public static Locale currentLocale;
    private static final String TAG = MainActivity.class.getSimpleName();
    private MainPresenter presenter;
    /**
     * Set by the first connectivity broadcast, which the receiver then skips.
     */
    private boolean firstReceive = false;
    private BroadcastReceiver networkReceiver;
    /**
     * True until the first setPermissions call, which builds the drawer instead of rebuilding it.
     */
    private boolean initialLoad = true;
    private Toolbar toolbar;
    private Crossfader slidingPanel;
    /**
     * Kept from onCreate because the header, drawer and panel are built later, when permissions
     * arrive.
     */
    private Bundle savedState;
    private Drawer tabNavigator = null;
    private MiniDrawer tabController = null;
    private AccountHeader headerController = null;
    /**
     * Id of the tab last shown by switchTab; onRestart selects it again in both drawers.
     */
    private long currentTab = MenuItem2.CHECK_IN.id;
    /**
     * Fragment hidden at the next switchTab; it starts as an empty placeholder until a tab is
     * first shown.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Drawer items and tab fragments are keyed by the menu id as a string, e.g. CHECK_IN.id + "";
     * Settings has a menu item but no fragment.
     */
    private Map<String, PrimaryDrawerItem> menuItems;
    private Map<String, BaseFragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_main);
        // Order matters: the presenter, toolbar, menu items and fragments must exist before
        // loadPermissions, because the offline path calls setPermissions at once and uses all of
        // them.
        initPresenter();
        setupToolbar();
        registerNetworkReceiver();
        initMenuAndFragments();
        App.activities.add(this);
        currentLocale = LanguageManager.getLanguageLocale(this);

        setupSyncIcon();
        observeSyncEvents();
        loadPermissions();
    }

    private void initMenuAndFragments() {
        createMenuItems();
        createFragments();
    }

    private void setupSyncIcon() {
        // A tap starts a full sync. The animation disables the icon until showSyncError makes it
        // clickable again, so a second tap cannot start a parallel sync. It starts before the sync,
        // whose result may come at once (nothing to send) and must end the turn.
        findViewById(R.id.syncStatusIcon).setOnClickListener(view -> {
            startSyncAnimation(findViewById(R.id.syncStatusIcon));
            presenter.syncAllData();
        });
    }

    private void initPresenter() {
        presenter = new MainPresenter();
        presenter.attachView(this);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // toolbar navigation listener
        toolbar.setNavigationOnClickListener(v -> {
            if (slidingPanel != null) {
                slidingPanel.crossFade();
            }

            // Each toggle also refreshes permissions when online, so a changed list can rebuild
            // the drawer through setPermissions.
            if (NetworkManager.get().isNetworkAvailable()) {
                presenter.loadUserPermissions();
            }
        });
    }

    private void setupUserInfo() {
        TextView userInfo = findViewById(R.id.userInfo);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) userInfo.getLayoutParams();
        // Half the screen width, pinned to the end of the toolbar; e.g. on a 1920-pixel-wide
        // display the label gets 960 pixels.
        layoutParams.width = width / 2;
        layoutParams.gravity = GravityCompat.END;
        userInfo.setLayoutParams(layoutParams);
        // Shows the user as "userId, role, dealerId-dealerName".
        userInfo.setText(SecurityManager.get().getUserId() + ", " + ConfigDataManager.get().getLastUserRole() + ", " + ConfigDataManager.get().getLastDealerId() + "-" + ConfigDataManager.get().getLastDealerName());
    }

    /**
     * Builds the drawer as a standalone view, then wraps the full drawer and its generated mini
     * drawer in a Crossfader around the fragment container. Granted tabs are added in
     * MenuItem2.getIdStrings() order, whatever the order of the permission list, and Settings is
     * always appended last; e.g. check-in granted and stock taking denied give Check-in, Settings.
     */
    private void setupSlidingPanel(Bundle savedState, List<Permission> permissions) {
        View content = findViewById(R.id.fragment_container);

        // The header must exist before the builder takes it as its account header.
        setupHeader(false, savedState);
        DrawerBuilder builder = new DrawerBuilder();
        builder.withActivity(this);
        builder.withToolbar(toolbar);
        builder.withTranslucentStatusBar(false);
        builder.withAccountHeader(headerController);
        // Starts empty; items are added below once the builder has produced the drawer.
        builder.addDrawerItems(new IDrawerItem[0]);
        builder.withOnDrawerItemClickListener((view, position, drawerItem) -> {
            // Only named items switch tabs; returning false leaves the drawer's own click handling
            // in place.
            if (drawerItem instanceof Nameable) {
                updateTitle(drawerItem.getIdentifier());
                if (NetworkManager.get().isNetworkAvailable()) {
                    presenter.loadUserPermissions();
                }
            }
            return false;
        });
        builder.withHasStableIds(true);
        // The mini drawer is generated from the same items and fetched after they are added.
        builder.withGenerateMiniDrawer(true);
        builder.withSavedInstance(savedState);

        tabNavigator = builder.buildView();

        for (String idString : MenuItem2.getIdStrings()) {
            for (Permission permission : permissions) {
                if (idString.equals(permission.getId() + "") && permission.isHasPermission()) {
                    tabNavigator.addItem(menuItems.get(idString));
                }
            }
        }

        tabNavigator.addItem(menuItems.get(MenuItem2.SETTINGS.id + ""));
        tabController = tabNavigator.getMiniDrawer();
        tabController.withEnableSelectedMiniDrawerItemBackground(true);


        // Panel sizes converted to pixels for the screen density: 300 dp for the expanded drawer
        // and 72 dp for the mini drawer.
        int width = (int) UIUtils.convertDpToPixel(300.0F, this);
        int height = (int) UIUtils.convertDpToPixel(72.0F, this);
        Crossfader slidingPanel = new Crossfader<>();
        slidingPanel.withContent(content);
        slidingPanel.withFirst(tabNavigator.getSlider(), width);
        slidingPanel.withSecond(tabController.build(this), height);
        slidingPanel.withSavedInstance(savedState);
        slidingPanel.build();
        this.slidingPanel = slidingPanel;

        // The mini drawer needs the finished panel, so this comes after build().
        tabController.withCrossFader(new SessionAdapter(slidingPanel));

        slidingPanel.getFirst().setBackgroundColor(Color.WHITE);
        slidingPanel.getSecond().setBackgroundColor(Color.WHITE);

        // Clears any margins on the expanded drawer view and redraws it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slidingPanel.getFirst().getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        slidingPanel.getFirst().setLayoutParams(params);
        slidingPanel.getFirst().invalidate();

    }

    /**
     * showStatus is passed as the header's translucent-status-bar flag, and the only caller passes
     * false, matching the drawer. A null user id becomes an empty name, and the profile listener
     * returns false so the click is not consumed.
     */
    private void setupHeader(boolean showStatus, Bundle savedState) {
        String userId = SecurityManager.get().getUserId() != null ?
                SecurityManager.get().getUserId() : "";
        ProfileDrawerItem profileItem = new ProfileDrawerItem();
        profileItem.withName(userId);
        profileItem.withIcon(ContextCompat.getDrawable(this, R.drawable.avatar_small));

        AccountHeaderBuilder builder = new AccountHeaderBuilder();
        builder.withActivity(this);
        builder.withHeaderBackground(R.drawable.header_bg);
        builder.withTranslucentStatusBar(showStatus);
        builder.addProfiles(profileItem);
        builder.withOnAccountHeaderListener((view, count, profile) -> false);
        builder.withSavedInstance(savedState);
        headerController = builder.build();
    }

    /**
     * Stops the rotation, tints the icon with the error color and makes it clickable again so a
     * tap can retry. hideSyncIcon also calls it, so a hidden icon carries the error tint when it
     * next appears.
     */
    private void showSyncError(View view) {
        view.clearAnimation();
        ((ImageView) view).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.dataSyncError)));
        view.setClickable(true);
    }

    /**
     * Used after a successful update and when going offline; resetting through showSyncError lets
     * a later tap start a new sync.
     */
    public void hideSyncIcon() {
        findViewById(R.id.syncStatusIcon).setVisibility(View.INVISIBLE);
        showSyncError(findViewById(R.id.syncStatusIcon));
    }

    /**
     * Shows the icon only when online and the stock-taking fragment is not hidden; it never hides
     * the icon itself.
     */
    public void showSyncIconIfVisible() {
        if (NetworkManager.get().isNetworkAvailable() && !fragments.get(MenuItem2.STOCK_TAKING.id + "").isHidden())
            findViewById(R.id.syncStatusIcon).setVisibility(View.VISIBLE);
    }

    /**
     * Loads the rotate animation with a linear interpolator so the spin keeps a constant speed,
     * and tints the icon with the in-sync color.
     */
    private void startSyncAnimation(View view) {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.view_anim_rotate);
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
        } else {
            view.setAnimation(animation);
        }
        view.startAnimation(animation);
        ((ImageView) view).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.dataInSync)));
        view.setClickable(false);
    }

    /**
     * Brings the fragment manager in line with the permissions in one transaction: a granted
     * fragment not yet added is added under its id tag and hidden at once, so only switchTab shows
     * it; a revoked fragment that is added is removed by that tag. Already-added granted and
     * never-added revoked fragments are left alone. Every permission id must have an entry in
     * fragments.
     */
    private void updateFragmentVisibility(List<Permission> permissions) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Permission permission : permissions) {
            if (permission.isHasPermission() && !fragments.get(permission.getId() + "").isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, fragments.get(permission.getId() + ""), permission.getId() + "");
                fragmentTransaction.hide(fragments.get(permission.getId() + ""));
            } else if (!permission.isHasPermission() && fragments.get(permission.getId() + "").isAdded()) {
                fragmentTransaction.remove(fragmentManager.findFragmentByTag(permission.getId() + ""));
            }
        }
        // Allows state loss because permission results can arrive after the activity's state is
        // saved, when a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.i("onReceive");
                // the first broadcast received is ignored
                if (!firstReceive) {
                    firstReceive = true;
                    return;
                }
                if (NetworkManager.get().isNetworkAvailable()) {
                    InternetConnectionEnabledEvent event = new InternetConnectionEnabledEvent();
                    EventManager.publishEvent(TAG, event);
                    // A sync runs only when stock-taking lines wait in the local database; the
                    // icon is shown first, when the stock-taking tab is visible, then spun.
                    if (StockTakingDataManager.get().hasStockTakingLinesInDB()) {
                        showSyncIconIfVisible();
                        startSyncAnimation(findViewById(R.id.syncStatusIcon));
                        presenter.syncAllData();
                    }
                } else {
                    // Offline: the icon is hidden and reset before the event goes out.
                    hideSyncIcon();
                    NoNetworkConnectionEvent event = new NoNetworkConnectionEvent();
                    EventManager.publishEvent(TAG, event);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy.
        registerReceiver(networkReceiver, intentFilter);
    }

    private void loadPermissions() {
        setupUserInfo();
        // We are online.
        if (NetworkManager.get().isNetworkAvailable()) {
            // MainPresenter's UserPermissionEvent handler passes the fetched list to
            // setPermissions.
            presenter.loadUserPermissions();
        } else {
            // Offline path: reads the permission JSON cached under LDS_USER_PERMISSIONS.
            String permissionsJson = MMKV.defaultMMKV().decodeString("LDS_USER_PERMISSIONS", "");
            UserPermissionDto userPermissionDto = new Gson().fromJson(permissionsJson,
                    new com.google.gson.reflect.TypeToken<UserPermissionDto>() {
                    }.getType());
            // With no cached list (nothing stored yet) only Settings is shown, as for an empty list.
            List<Permission> permissions = userPermissionDto == null ? null : userPermissionDto.getPermissions();
            // isChanged is false, but initialLoad is still true here, so setPermissions builds the
            // drawer anyway.
            setPermissions(permissions == null ? new ArrayList<>() : permissions, false);
        }
    }

    /**
     * One instance per tab, created once and reused; the keys match the menu items and the
     * fragment tags.
     */
    private void createFragments() {
        fragments = new TreeMap<String, BaseFragment>();
        fragments.clear();
        fragments.put(MenuItem2.CHECK_IN.id + "", new CheckInMainFragment());
        fragments.put(MenuItem2.PART_INQUIRY.id + "", new PartInquiryFragment());
        fragments.put(MenuItem2.MANAGE_QUOTATION.id + "", new QuotationFragment());
        fragments.put(MenuItem2.STOCK_TAKING.id + "", new StockTakingFragment());
    }

    /**
     * Items for every possible tab plus Settings; setPermissions chooses which of them the drawer
     * shows.
     */
    private void createMenuItems() {
        menuItems = new TreeMap<String, PrimaryDrawerItem>();
        menuItems.put(MenuItem2.CHECK_IN.id + "", new PrimaryDrawerItem().withName(R.string.check_in).withIcon(R.drawable.ic_truck).withIdentifier(MenuItem2.CHECK_IN.id));
        menuItems.put(MenuItem2.PART_INQUIRY.id + "", new PrimaryDrawerItem().withName(R.string.part_inquiry).withIcon(R.drawable.icon_part_inquiry).withIdentifier(MenuItem2.PART_INQUIRY.id));
        menuItems.put(MenuItem2.MANAGE_QUOTATION.id + "", new PrimaryDrawerItem().withName(R.string.quotation).withIcon(R.drawable.ic_quotation).withIdentifier(MenuItem2.MANAGE_QUOTATION.id));
        menuItems.put(MenuItem2.STOCK_TAKING.id + "", new PrimaryDrawerItem()
                .withName(R.string.stock_taking).withIcon(R.drawable.ic_stock_taking).withIdentifier(MenuItem2.STOCK_TAKING.id));
        menuItems.put(MenuItem2.SETTINGS.id + "", new PrimaryDrawerItem()
                .withName(R.string.settings).withIcon(R.drawable.ic_settings).withIdentifier(MenuItem2.SETTINGS.id));
    }

    private void observeSyncEvents() {
        // Observed with this activity as lifecycle owner, so the handlers stop with it. A
        // successful update hides the icon; an error keeps it visible with the error tint and taps
        // enabled.
        LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_FROM_DB", UpdateStockTakingLineResponseDto.class)
                .observe(this, updateStockTakingLineResponseDto -> {
                    hideSyncIcon();
                });

        LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_FROM_DB_ERROR", UpdateStockTakingLineResponseDto.class)
                .observe(this, updateStockTakingLineResponseDto -> {
                    showSyncError(findViewById(R.id.syncStatusIcon));
                });
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Makes the overflow menu show its icons
        if (menu != null && menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder")) {
            // setOptionalIconsVisible is not public, so it is called by reflection; any failure is
            // printed and the menu opens without icons.
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onBackPressed() {
        // Back only collapses the expanded panel; with the panel collapsed or not yet built, the
        // press does nothing else.
        if (slidingPanel != null && slidingPanel.isCrossFaded()) {
            slidingPanel.crossFade();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result code of 1400 returns to the check-in tab and clears its form; other results
        // only reach super.
        if (1400 == resultCode) {
            updateTitle(MenuItem2.CHECK_IN.id);
            ((CheckInMainFragment) fragments.get(MenuItem2.CHECK_IN.id + "")).resetForm();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showLoading() {
        // Shows the progress HUD with the localized loading text; hideLoading dismisses it.
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    @Override
    public void setPermissions(List<Permission> permissions, boolean isChanged) {
        // Calls that are neither the first nor changed are ignored, so repeated refreshes with the
        // same permissions leave the drawer and the selected tab as they are.
        if (isChanged || initialLoad) {
            // if it's the first load, initialize everything according to the permissions
            if (initialLoad) {
                initialLoad = false;
                setupSlidingPanel(savedState, permissions);
                updateFragmentVisibility(permissions);
            } else if (isChanged) {
                // Rebuild the menu and the fragments for the changed permissions
                tabNavigator.removeAllItems();
                for (String idString : MenuItem2.getIdStrings()) {
                    for (Permission permission : permissions) {
                        if (idString.equals(permission.getId() + "") && permission.isHasPermission()) {
                            tabNavigator.addItem(menuItems.get(idString));
                        }
                    }
                }
                tabNavigator.addItem(menuItems.get(MenuItem2.SETTINGS.id + ""));
                // Refreshes the mini drawer from the rebuilt item list.
                tabController.createItems();
                updateFragmentVisibility(permissions);
            }

            // The first drawer item becomes the current tab. When it is Settings, no tab is
            // granted and only the title is cleared, because switchTab would open
            // SystemInfoActivity instead; e.g. an empty list leaves only Settings.
            if ((tabNavigator.getDrawerItems().get(0)).getIdentifier() == MenuItem2.SETTINGS.id) {
                toolbar.setTitle("");
            } else {
                updateTitle(tabNavigator.getDrawerItems().get(0).getIdentifier());
            }
        }
    }

    /**
     * Switches the tab first, then sets the matching title; Settings and unknown ids leave the
     * title unchanged.
     */
    public void updateTitle(long id) {
        switchTab(id + "");
        if (id == MenuItem2.CHECK_IN.id)
            toolbar.setTitle(R.string.check_in);
        else if (id == MenuItem2.PART_INQUIRY.id)
            toolbar.setTitle(R.string.part_inquiry);
        else if (id == MenuItem2.MANAGE_QUOTATION.id)
            toolbar.setTitle(R.string.quotation);
        else if (id == MenuItem2.STOCK_TAKING.id)
            toolbar.setTitle(R.string.stock_taking);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The drawers are null until permissions first arrive; otherwise the last tab is
        // reselected without firing its click handler.
        if (tabNavigator != null && tabController != null) {
            tabNavigator.setSelection(currentTab, false);
            tabController.setSelection(currentTab);
        }
        // Each restart refreshes permissions when online.
        if (NetworkManager.get().isNetworkAvailable()) {
            presenter.loadUserPermissions();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // NAVIGATION_TO holds the simple class name plus a target suffix; any other value, or no
        // extra, does nothing.
        if ((MainActivity.class.getSimpleName() + "ActiveQuotationList").equals(intent.getStringExtra("NAVIGATION_TO"))) {
            updateTitle(MenuItem2.MANAGE_QUOTATION.id);
        } else if ((MainActivity.class.getSimpleName() + "HistoryQuotationList").equals(intent.getStringExtra("NAVIGATION_TO"))) {
            updateTitle(MenuItem2.MANAGE_QUOTATION.id);
            // sc_status is looked up in the whole activity's views; index 1 selects its second
            // segment.
            SegmentControl statusSegment = findViewById(R.id.sc_status);
            statusSegment.setSelectedIndex(1);
        } else if ((MainActivity.class.getSimpleName() + "CheckInVehicle").equals(intent.getStringExtra("NAVIGATION_TO"))) {
            updateTitle(MenuItem2.CHECK_IN.id);
            ((CheckInMainFragment) fragments.get(MenuItem2.CHECK_IN.id + "")).resetForm();
        }
    }

    public void switchTab(String tabId) {
        // Settings is not a fragment: it opens SystemInfoActivity and leaves the current tab
        // unchanged. tabId must be a numeric id string with an entry in fragments.
        if (MenuItem2.SETTINGS.id == Integer.valueOf(tabId)) {
            startActivity(new Intent(this, SystemInfoActivity.class));
        } else {
            // show the selected fragment in place of the current one
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Hides the previous fragment and shows the chosen one in one faded transaction; tab
            // fragments stay added, so their state survives switches.
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.hide(currentFragment).show(fragments.get(tabId));
            fragmentTransaction.commit();
            currentFragment = fragments.get(tabId);
            currentTab = Long.valueOf(tabId);
            // Select again
            tabNavigator.setSelection(Long.valueOf(tabId), false);
            tabController.setSelection(Long.valueOf(tabId));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // nothing is saved
    }

    @Override
    protected void onDestroy() {
        // Clears the field after unregistering so a second pass cannot unregister twice.
        presenter.detachView();
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroy();
    }

}
