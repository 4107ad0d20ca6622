/*
 * Test harness piece, standing in for the Google Maps host and API key that GeoApiContext
 * reaches: a Robolectric shadow (named in robolectric.properties) that points each context the
 * app keys with setApiKey at the geocoding of BackendStandIn, through the library's
 * package-private base URL setter. The stand-in's key has the form the library checks for; the
 * app's own key text is a placeholder that the library refuses.
 */
package com.dravitix.stubs.backend;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.maps.GeoApiContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = GeoApiContext.class, isInAndroidSdk = false)
public class ShadowGeoApiContext {

    /** System properties that BackendStandIn.pointApp sets. */
    static final String BASE_URL = "GoogleMaps.baseUrl";
    static final String API_KEY = "GoogleMaps.apiKey";

    @RealObject
    private GeoApiContext mRealContext;

    /**
     * The apiKey argument is ignored; the library's setApiKey keeps the key it is given.
     */
    @Implementation
    protected GeoApiContext setApiKey(String apiKey) {
        GeoApiContextReflector context = reflector(GeoApiContextReflector.class, mRealContext);
        context.setBaseUrlForTesting(System.getProperty(BASE_URL));
        return context.setApiKey(System.getProperty(API_KEY));
    }

    @ForType(GeoApiContext.class)
    interface GeoApiContextReflector {
        @Direct
        GeoApiContext setApiKey(String apiKey);

        GeoApiContext setBaseUrlForTesting(String baseUrl);
    }
}
