/*
 * Names which route end a pin marks, or NONE, with an index.
 */
package com.dravitix.core.map.models;

public enum Pin {
    NONE(-1),
    ORIGIN(0),
    DESTINATION(1);

    private final int position;

    Pin(int pos) {
        position = pos;
    }

}
