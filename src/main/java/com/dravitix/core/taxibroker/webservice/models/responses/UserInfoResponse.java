/*
 * Profile reply wrapping one User that holds address, name, email, picture, phone and latitude and
 * longitude as doubles.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import java.io.Serializable;

public class UserInfoResponse extends StatusResponse {

    public User user;

    public class User implements Serializable {
        public String address;
        public String name;
        public String email;
        public String profilePicture;
        public String phone;
        public double longitude;
        public double latitude;
    }
}
