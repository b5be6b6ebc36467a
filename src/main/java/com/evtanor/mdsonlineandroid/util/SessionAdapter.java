package com.evtanor.mdsonlineandroid.util;

import d.g.d.q.a;

/**
 * Both interface calls go straight to the wrapped panel, which must be non-null.
 */
public class SessionAdapter implements a {
    private d.g.a.a panel;

    public SessionAdapter(d.g.a.a panel) {
        this.panel = panel;
    }

    @Override
    public void a() {
        panel.b();
    }

    @Override
    public boolean b() {
        return panel.h();
    }
}
