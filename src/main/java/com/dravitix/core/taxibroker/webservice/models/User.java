/*
 * Interface for one user's profile: getter and setter pairs for identity, contact, location,
 * token, rating, points, codes and payment method, so callers can read and update an account
 * without knowing how it is stored.
 */
package com.dravitix.core.taxibroker.webservice.models;

public interface User {
    String getName();

    String getId();

    String getPhone();

    String getApiToken();

    void setApiToken(String value);

    void setId(String value);

    void setPhone(String value);

    void setName(String value);

    void setLatitude(String value);

    void setAddress(String value);

    void setLongitude(String value);

    void setImage(String value);

    String getImage();

    void setEmail(String value);

    String getEmail();

    void setCode(String value);

    String getCode();

    void setRating(float value);

    float getRating();

    void setPoints(long value);

    long getPoints();

    void setActivationCode(Integer value);

    Integer getActivationCode();

    /**
     * Status has a getter only; nothing in this interface sets it.
     */
    String getStatus();

    void setPaymentMethod(int paymentMethodId);

    String getLatitude();

    String getLongitude();

    int getPaymentMethod();

    String getAddress();
}
