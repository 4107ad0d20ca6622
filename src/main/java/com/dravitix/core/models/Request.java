/*
 * Tracks where a ride is in a fixed cycle of stages and records the chosen car type and the
 * distance and time traveled. getNextStage steps through REQUEST, CAR_TYPE, DRIVER_INFO,
 * ROUTE_INFO, RATING_TRIP and END_TRIP, then wraps back to REQUEST.
 */
package com.dravitix.core.models;

import com.dravitix.core.viewmodels.MapViewModel;

public class Request
{
    /**
     * Multipliers relative to NORMAL, for example VAN at 1.5 times NORMAL.
     */
    public enum CarType { NORMAL(1.0), FAST(1.33), VAN(1.5);
        public final double rate;
        CarType(Double rate){ this.rate = rate; }
    }
    public enum Stage { REQUEST, CAR_TYPE, DRIVER_INFO, ROUTE_INFO, RATING_TRIP, END_TRIP}

    /**
     * END_TRIP wraps to REQUEST. A null stage throws NullPointerException at the switch.
     */
    public static Stage getNextStage(Stage stage) {
        Stage nextStage = Stage.REQUEST;
        switch (stage) {
            case REQUEST:
                nextStage = Stage.CAR_TYPE;
                break;

            case CAR_TYPE:
                nextStage = Stage.DRIVER_INFO;
                break;

            case DRIVER_INFO:
                nextStage = Stage.ROUTE_INFO;
                break;

            case ROUTE_INFO:
                nextStage = Stage.RATING_TRIP;
                break;

            case RATING_TRIP:
                nextStage = Stage.END_TRIP;
                break;

            case END_TRIP:
                nextStage = Stage.REQUEST;
                break;
        }

        return  nextStage;
    }


    public double traveledDistance = 0;
    public long traveledTime = 0;
    public CarType mCarType = CarType.NORMAL;


    private Stage mCurrentStage = Stage.REQUEST;

    public Stage getCurrentStage() {
        return mCurrentStage;
    }

    /**
     * Sets END_TRIP first, so a single forward step with getNextStage would land on REQUEST.
     */
    public void resetStage(MapViewModel model){
        mCurrentStage = Stage.END_TRIP;
        model.incrementStage(model, false);
    }

    public void setStage(Stage stage) {
        mCurrentStage = stage;
    }
}
