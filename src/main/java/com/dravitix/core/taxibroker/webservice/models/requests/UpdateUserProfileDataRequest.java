/*
 * Profile update body holding token, name, email, coordinates and address, all passed through
 * unchanged as text.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class UpdateUserProfileDataRequest {
    private String apiToken;
    private String name;
    private String email;
    /**
     * Coordinates arrive as strings here; no number conversion is done.
     */
    private String latitude;
    private String longitude;
    private String address;

    public UpdateUserProfileDataRequest(String apiToken, String name, String email,
                                        String latitude, String longitude, String address) {
        this.apiToken = apiToken;
        this.name = name;
        this.email = email;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
