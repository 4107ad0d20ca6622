/*
 * Drives a history screen where two toggle buttons choose which list a RecyclerView shows, and
 * also exposes one history entry's fields. The three-argument constructor applies the type 0 state
 * at once. request and requestOld re-run isClickableChanged with the drawables and colors swapped
 * and type 1 or 0. That method loads the resources, notifies the bindings and then rebuilds the
 * adapter. Toggling needs the RecyclerView from the first constructor, and the entry getters need
 * mHistory from the second.
 */
package com.dravitix.com.wared.viewmodels;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.adapters.RecycleHistoryAdapter;
import com.dravitix.com.wared.models.HistoryModel;
import com.dravitix.com.wared.views.fragments.HistoryFragment;

public class HistoryViewModel extends BaseObservable {
    public int colorReleas;
    HistoryFragment view;
    RecyclerView mRecyclerView;
    RecycleHistoryAdapter mRecycleHistoryAdapter;
    HistoryModel mHistory;
    public int colorClick;
    public Drawable firstButtonColor;
    public Drawable secondButonColor;
    private Context mContext;

    public HistoryViewModel(HistoryFragment view, Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        this.view = view;
        // Starts in the type 0 state: the first button gets the released style and the second gets
        // the pressed style.
        isClickableChanged(R.drawable.releasebutomstyle, R.drawable.clickbuttonstyle,R.color.white,R.color.black,0);

    }
    /**
     * Entry-only constructor: mRecyclerView and view stay null, so request, requestOld and
     * isClickableChanged must not be called on this instance.
     */
    public HistoryViewModel(Context context,HistoryModel historyModel){
        mContext = context;
        mHistory = historyModel;
    }
    /**
     * Replaces the layout manager and adapter on every toggle, so the list is rebuilt from scratch
     * each time; type is passed through to the adapter unchanged.
     */
    private void historyAdapter(int type){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleHistoryAdapter = new RecycleHistoryAdapter(view,mContext,type);
        mRecyclerView.setAdapter(mRecycleHistoryAdapter);
        mRecycleHistoryAdapter.notifyDataSetChanged();
    }
    public  void request(View v){
        // Type 1 is the mirror of the initial state. Example: the first button gets
        // clickbuttonstyle with black text, and the second gets releasebutomstyle with white text.
        isClickableChanged(R.drawable.clickbuttonstyle, R.drawable.releasebutomstyle,R.color.black,R.color.white,1);

    }
    public void requestOld(View view){
        isClickableChanged( R.drawable.releasebutomstyle,R.drawable.clickbuttonstyle,R.color.white,R.color.black,0);

    }
    /**
     * Swaps the two button backgrounds and text colors together so exactly one button looks
     * pressed; type selects the adapter's list (0 or 1 here).
     */
    private void isClickableChanged(@DrawableRes int color1, @DrawableRes int color2,@ColorRes int clickColor,@ColorRes  int releaseColor,int type){
        firstButtonColor = ContextCompat.getDrawable(mContext, color1);
        secondButonColor=  ContextCompat.getDrawable(mContext, color2);
        colorClick = ContextCompat.getColor(mContext,clickColor);
        colorReleas = ContextCompat.getColor(mContext, releaseColor);
        // notifyChange marks every property as changed, so one call refreshes all four bound
        // getters before the list is rebuilt.
        notifyChange();
        historyAdapter(type);

    }
    @Bindable
    public int getColorcurent(){
        return colorClick;
    }
    @Bindable
    public int getColorold(){
        return colorReleas;
    }
    @Bindable
    public Drawable getFirstButtonColor() {
        return firstButtonColor;
    }

    @Bindable
    public Drawable getSecondButonColor() {
        return secondButonColor;
    }

    @Bindable
    public String getHistoryDriverName(){
        return mHistory.getName();
    }
    public String getHistoryStatues(){
        return mHistory.Status;
    }
    @Bindable
    public String getHistoryDate(){
        return mHistory.date;
    }
}
