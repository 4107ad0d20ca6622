/*
 * Holds process-wide static state that the rest of the app reads and writes directly: extra key
 * strings, the current and other user, account status and type, trip points, directions, favourite
 * places and car info. UserUtils changes the account fields and sSelf during login and persists
 * several of them, and the help adapter reads the API token from sSelf. The private constructor
 * keeps the class from being instantiated.
 */
package com.dravitix.core.helpers;

import com.google.maps.GeoApiContext;
import com.dravitix.core.map.models.Directions;
import com.dravitix.core.map.models.LocPoint;
import com.dravitix.core.taxibroker.sockets.models.LocationUpdate;
import com.dravitix.core.taxibroker.webservice.models.Place;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.responses.CarInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class D {

    /**
     * Key names, namespaced to avoid clashes.
     */
    public static final String SELF = "com.dravitix.core.SELF";
    public static final String OTHER = "com.dravitix.core.OTHER";

    public static final String CAR = "com.dravitix.core.CAR";
    public static final String TRIP_ID = "com.dravitix.core.TRIP_ID";
    public static final String ORIGIN = "com.dravitix.core.ORIGIN";
    public static final String DESTINATION = "com.dravitix.core.DESTINATION";
    public static final String CURRENT = "com.dravitix.core.CURRENT";

    public static final String DIRECTIONS = "com.dravitix.core.DIRECTIONS", ACCOUNT_TYPE = "com.dravitix.core.ACCOUNT_TYPE", ACCOUNT_STATUS = "com.dravitix.core.ACCOUNT_STATUS";
    private D() {
    }

    @SuppressWarnings("AccessStaticViaInstance,FieldNamingConvention")
    public static boolean sRemeberMe;

    /**
     * Set from server status strings by the login callbacks in UserUtils; LOGGED_OUT is the
     * default and the state after a reset.
     */
    public enum AccountStatus {
        LOGGED_OUT,
        NOT_REGISTERED,
        NOT_ACTIVATED,
        NOT_ACTIVATED_SOCIAL,
        LOGGED_IN
    }

    public enum AccountType {
        FACEBOOK,
        GOOGLE,
        PLAIN
    }

    @SuppressWarnings("AccessStaticViaInstance")
    public static double sTravelTime;

    /**
     * Login replaces this object only when the status is LOGGED_IN; otherwise its fields are
     * updated in place, so it must not be null when a login starts.
     */
    public static User sSelf;
    public static User sOther;
    public static GeoApiContext sGeoApiContext;
    public static LocationUpdate sLastPosition;

    public static final List<Place> sFavoritePlaces = new ArrayList<>();
    public static final Directions sDirections = new Directions();

    /**
     * These points start as empty objects, not null, and can be read before any trip is set.
     */
    public static LocPoint sOrigin = new LocPoint();
    public static LocPoint sDestination = new LocPoint();
    public static LocPoint sCurrent = new LocPoint();

    public static AccountType sAccountType = AccountType.PLAIN;
    public static AccountStatus sAccountStatus = AccountStatus.LOGGED_OUT;

    @SuppressWarnings("AccessStaticViaInstance")
    public static int sTripId;

    public static Map<Integer, Place> mPlaceRequests = new HashMap<>();

    /**
     * Starts as an object built from three empty strings rather than null.
     */
    public static CarInfoResponse sCar = new CarInfoResponse("", "", "");
}
