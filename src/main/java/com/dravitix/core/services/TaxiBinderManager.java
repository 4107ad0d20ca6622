/*
 * Interface for a component that can hand out the taxi service's binder.
 */
package com.dravitix.core.services;

public interface TaxiBinderManager {
    TaxiIntentService.TaxiBinder getBinder();
}
