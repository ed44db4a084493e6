// Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (com.google.firebase:firebase-dynamic-links),
// which the package registry here does not serve. It holds the link that opened the app.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }

    /** The link's utm_* query parameters (utm_campaign, utm_source, ...), each under its own name. */
    public Bundle getUtmParameters() {
        Bundle utm = new Bundle();
        if (link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                if (name.startsWith("utm_")) {
                    utm.putString(name, link.getQueryParameter(name));
                }
            }
        }
        return utm;
    }
}
