package com.dravitix.core.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

import com.dravitix.core.models.Request;

/**
 * View model for handling the views under the map.
 */
public class BottomButtonViewModel extends BaseObservable {
    private final Request mRequest;
    private final MapViewModel mModel;

    /**
     * Creates a new instance.
     *
     * @param model   the main map view model to refer to.
     * @param request the current {@link Request} instance.
     */
    public BottomButtonViewModel(@NonNull MapViewModel model, @NonNull Request request) {
        mRequest = request;
        mModel = model;
    }

    /**
     * Default bottom bar action for increasing the stage of the visual process.
     *
     * @param v the bottom bar.
     */
    public void onBottomBarClick(View v) {
        // Passes the model to itself with false; the flag meaning lives in MapViewModel.
        mModel.incrementStage(mModel, false);
    }

    /**
     * Gets the text in the bottom bar.
     *
     * @return the text to be shown at the bottom bar, currently always empty.
     */
    @Bindable
    @NonNull
    public String getBottomBarText() {
        return "";
    }

    /**
     * Attempts to see if the next button with the arrow should be visible or not. The arrow is
     * visible only when the current {@link Request.Stage} is something except: {@link
     * Request.Stage#ROUTE_INFO} and {@link Request.Stage#DRIVER_INFO}.
     *
     * @return an int denoting the visibility of the next button.
     */
    @Bindable
    public int getNextButtonVisibility() {
        int out;

        // Read on every bind; call notifyPropertyChanged after a stage change so this is read
        // again.
        switch (mRequest.getCurrentStage()) {
            case ROUTE_INFO:
            case DRIVER_INFO:
                // INVISIBLE rather than GONE keeps the button's space so the bar layout does not
                // shift.
                out = View.INVISIBLE;
                break;
            default:
                out = View.VISIBLE;
                break;
        }
        return out;
    }
}
