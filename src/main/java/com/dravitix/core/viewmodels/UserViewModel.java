/*
 * Wraps a User for data binding, exposing its name, image and phone as bindable read-only values
 * taken straight from the user each time they are read.
 */
package com.dravitix.core.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.dravitix.core.taxibroker.webservice.models.User;

public class UserViewModel extends BaseObservable {

    private final User mUser;

    public UserViewModel(User user) {
        mUser = user;
    }

    @Bindable
    public String getName() {
        return mUser.getName();
    }

    @Bindable
    public String getImage() {
        return mUser.getImage();
    }

    @Bindable
    public String getPhone() {

        return mUser.getPhone();
    }
}
