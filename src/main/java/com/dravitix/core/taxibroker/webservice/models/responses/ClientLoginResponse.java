/*
 * Implements the User accessors over the fields of the login reply, so after login the same object
 * serves as the stored, editable profile. Each getter or setter reads or writes one field with no
 * checks. Some User names map to other fields: getId and setId use userId, getImage and setImage
 * use profilePicture, and getCode and setCode use userCode.
 */
package com.dravitix.core.taxibroker.webservice.models.responses;

import com.dravitix.core.taxibroker.webservice.models.User;

import java.io.Serializable;

/**
 * The login reply and the signed-in user in one: Gson fills the fields from the reply, and D.sSelf
 * keeps the object, saved to a private file by UserUtils. The keys follow the register and user-info
 * replies (userId, userCode, profilePicture); coordinates stay Strings as User wants them. The
 * status inherited from StatusResponse is not serialized, since StatusResponse is not Serializable.
 */
public class ClientLoginResponse extends LoginResponse implements User, Serializable {
    /**
     * Kept fixed so a saved user file still reads back after this class changes in a compatible
     * way. An incompatible change makes deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String apiToken;
    private String userCode;
    private String name;
    private String phone;
    private String email;
    private String profilePicture;
    private String address;
    /**
     * Stored as Strings, so a coordinate missing from the reply reads as null rather than 0.
     */
    private String latitude;
    private String longitude;
    /**
     * rating and points stay 0 when the reply leaves them out.
     */
    private float rating;
    private long points;
    private int paymentMethod;
    /**
     * Boxed, unlike the other numbers, so a missing activation code stays null rather than 0.
     */
    private Integer activationCode;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns userId, the key the reply uses, under User's name for it.
     */
    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getApiToken() {
        return apiToken;
    }

    @Override
    public void setApiToken(String value) {
        apiToken = value;
    }

    @Override
    public void setId(String value) {
        userId = value;
    }

    @Override
    public void setPhone(String value) {
        phone = value;
    }

    @Override
    public void setName(String value) {
        name = value;
    }

    @Override
    public void setLatitude(String value) {
        latitude = value;
    }

    @Override
    public void setAddress(String value) {
        address = value;
    }

    @Override
    public void setLongitude(String value) {
        longitude = value;
    }

    /**
     * Writes profilePicture, the field that getImage reads.
     */
    @Override
    public void setImage(String value) {
        profilePicture = value;
    }

    @Override
    public String getImage() {
        return profilePicture;
    }

    @Override
    public void setEmail(String value) {
        email = value;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setCode(String value) {
        userCode = value;
    }

    @Override
    public String getCode() {
        return userCode;
    }

    @Override
    public void setRating(float value) {
        rating = value;
    }

    @Override
    public float getRating() {
        return rating;
    }

    @Override
    public void setPoints(long value) {
        points = value;
    }

    @Override
    public long getPoints() {
        return points;
    }

    @Override
    public void setActivationCode(Integer value) {
        activationCode = value;
    }

    @Override
    public Integer getActivationCode() {
        return activationCode;
    }

    /**
     * Stores the id as given; nothing here checks it against known methods.
     */
    @Override
    public void setPaymentMethod(int paymentMethodId) {
        paymentMethod = paymentMethodId;
    }

    @Override
    public String getLatitude() {
        return latitude;
    }

    @Override
    public String getLongitude() {
        return longitude;
    }

    @Override
    public int getPaymentMethod() {
        return paymentMethod;
    }

    @Override
    public String getAddress() {
        return address;
    }
}
