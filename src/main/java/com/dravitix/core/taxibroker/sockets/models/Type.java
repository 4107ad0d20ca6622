package com.dravitix.core.taxibroker.sockets.models;

/**
 * types in sent socket data
 */
class Type {
    /**
     * Numeric type tag read from socket data; it has no setter.
     */
    private int type;

    public int getType() {
        return type;
    }
}
