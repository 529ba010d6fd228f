/*
 * Nearby club row whose getters return stored text as is, except distance, which is formatted anew
 * on every call.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

/**
 * Nearby club for display. Distance comes in km and is exposed only as a formatted string.
 */
public class dmnear_club extends dmObject {
    protected String name;
    protected String address;
    protected String owner_name;
    protected String icon_url;
    protected float distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getDistance() {
        // From 1 km up it rounds to whole km, below that to whole metres: 1.4 gives "1km", 0.25
        // gives "250m", and 0.9996 gives "1000m".
        if (distance >= 1.0f) {
            return Math.round(distance) + "km";
        } else {
            return Math.round(distance * 1000) + "m";
        }
    }
}
