/*
 * Base fragment declaring subscriber methods for the two network events; both handlers are empty,
 * and this class itself never registers on EventBus.
 */
package com.evtanor.mdsonlineandroid.ui.base;

import androidx.fragment.app.Fragment;

import com.evtanor.mdsonlineandroid.data.event.network.InternetConnectionEnabledEvent;
import com.evtanor.mdsonlineandroid.data.event.network.NoNetworkConnectionEvent;

import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment {

    private final String className = getClass().getSimpleName();


    @Subscribe
    public void onEvent(NoNetworkConnectionEvent anEvent) {
    }

    @Subscribe
    public void onEvent(InternetConnectionEnabledEvent anEvent) {
    }
}
