/*
 * Wraps a Crossfader so it can be passed where the drawer library expects an ICrossfader,
 * forwarding both calls to it.
 */
package com.evtanor.mdsonlineandroid.util;

import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.materialdrawer.interfaces.ICrossfader;

public class SessionAdapter implements ICrossfader {
    private Crossfader panel;

    public SessionAdapter(Crossfader panel) {
        this.panel = panel;
    }

    @Override
    public void crossfade() {
        panel.crossFade();
    }

    @Override
    public boolean isCrossfaded() {
        return panel.isCrossFaded();
    }
}
