/*
 * Lets a component supply an API key string on request.
 */
package com.dravitix.core;

public interface ApiKeyProvider {
    String getApiKey();
}
