/*
 * Holds the app's custom Maps receive permission name as a constant.
 */
package com.prirara.desun;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.prirara.desun.MAPS_RECEIVE";
    }
}
