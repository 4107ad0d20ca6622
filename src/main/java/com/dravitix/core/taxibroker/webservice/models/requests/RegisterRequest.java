/*
 * Registration body built in two shapes: phone and password only, or a full profile with a friend
 * code.
 */
package com.dravitix.core.taxibroker.webservice.models.requests;

public class RegisterRequest {

    private String phone;
    private String password;
    private String name;
    private String email;
    private String friendCode;

    /**
     * Leaves name, email and friend code null.
     */
    public RegisterRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public RegisterRequest(String name, String phone, String email, String pass, String friend_code) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        // The pass argument fills password.
        this.password = pass;
        this.friendCode = friend_code;
    }
}
