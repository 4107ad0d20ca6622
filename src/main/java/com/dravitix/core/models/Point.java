/*
 * A serializable holder for a user's points, discounts, free rides, promo and invite codes,
 * money-back amount and dates. It is made only of getters and setters with no validation or
 * conversion. The date fields are kept as unparsed strings.
 */
package com.dravitix.core.models;

import java.io.Serializable;

public class Point implements Serializable
{

    private int pointNeed;
    private int discount;
    private int freeRides;
    private String pointDate;
    private String promoLink;

    /**
     * The int fields start at 0.
     */
    private int  MoneyBack;
    private String InviteCode;
    /**
     * The only String field with a default; the other strings start as null.
     */
    private String PromoCode = "";
    private String ExpirationDate;

    private int userDiscount ;
    private int userPoint ;
    private int freeRidesSize;


    public int getPointNeed() {
        return pointNeed;
    }

    public void setPointNeed(int pointNeed) {
        this.pointNeed = pointNeed;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getFreeRides() {
        return freeRides;
    }

    public void setFreeRides(int freeRides) {
        this.freeRides = freeRides;
    }

    public String getPointDate() {
        return pointDate;
    }

    public void setPointDate(String pointDate) {
        this.pointDate = pointDate;
    }

    public String getPromoLink() {
        return promoLink;
    }

    /**
     * Unlike the other setters, it returns the value just stored, so it can be used inside an
     * expression.
     */
    public String setPromoLink(String promoLink) {
        this.promoLink = promoLink;
        return promoLink;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public int getMoneyBack() {
        return MoneyBack;
    }

    public void setMoneyBack(int moneyBack) {
        MoneyBack = moneyBack;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

    public int getFreeRidesSize() {
        return freeRidesSize;
    }

    public void setFreeRidesSize(int freeRidesSize) {
        this.freeRidesSize = freeRidesSize;
    }

    public int getUserDiscount() {
        return userDiscount;
    }

    public void setUserDiscount(int userDiscount) {
        this.userDiscount = userDiscount;
    }
}
