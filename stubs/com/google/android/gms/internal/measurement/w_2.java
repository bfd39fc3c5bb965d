// Stands in for the EES evaluator: it applies an app's rules to an event and keeps the outcome in c.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public class w_2 {
    public final M0_2 a;
    public c_2 c;

    public w_2(M0_2 config) {
        this.a = config;
    }

    /** True when a rule matched: rename edits the current event, create adds one, keep leaves it. */
    public boolean b(d_2 event) throws zzc {
        c = new c_2(event);
        boolean applied = false;
        for (String[] rule : a.a) {
            if (!rule[0].equals(c.b.a)) {
                continue;
            }
            applied = true;
            if ("rename".equals(rule[1])) {
                c.b = new d_2(rule[2], c.b.b, c.b.c);
            } else if ("create".equals(rule[1])) {
                c.c.add(new d_2(rule[2], event.b, new HashMap<>(event.c)));
            } else if (!"keep".equals(rule[1])) {
                throw new zzc("Unknown EES action " + rule[1]);
            }
        }
        return applied;
    }
}
