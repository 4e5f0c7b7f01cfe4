/*
 * Constant holder exposing one permission name string, MAPS_RECEIVE.
 */
package com.quarinix.travelmania;

public final class Manifest {

    public static final class permission {

        public static final String MAPS_RECEIVE = "com.quarinix.shitmaster.permission.MAPS_RECEIVE";

    }

}
