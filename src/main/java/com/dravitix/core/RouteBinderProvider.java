/*
 * Exposes the RouteService binder to whatever code holds the implementor.
 */
package com.dravitix.core;

public interface RouteBinderProvider {
    RouteService.RouteBinder getRouteServiceBinder();
}
