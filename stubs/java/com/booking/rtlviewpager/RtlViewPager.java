// Stand-in for com.booking.rtlviewpager.RtlViewPager (Booking's rtl-viewpager library, not served):
// a ViewPager whose pages run right to left when its layout direction is RTL. Callers keep using
// page positions in adapter order; inside, the pager's positions are reversed while RTL.
package com.booking.rtlviewpager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends ViewPager {

    private final Map<OnPageChangeListener, OnPageChangeListener> mListeners = new HashMap<>();
    private ReversingAdapter mAdapter;
    private boolean mReversed;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The direction is known once the view is attached; a change re-places the pages through the
     * adapter's item positions, keeping the page that is showing.
     */
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean reversed = layoutDirection == LAYOUT_DIRECTION_RTL;
        if (reversed != mReversed) {
            int current = getCurrentItem();
            mReversed = reversed;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                // Pages not placed yet keep no position: set the shown page again
                setCurrentItem(current, false);
            }
        }
    }

    private int flip(int position) {
        return mAdapter == null ? position : mAdapter.flip(position);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter == null ? null : new ReversingAdapter(adapter);
        super.setAdapter(mAdapter);
        if (mReversed) {
            setCurrentItem(0, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return mAdapter == null ? null : mAdapter.mInner;
    }

    @Override
    public int getCurrentItem() {
        return flip(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(flip(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(flip(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener reversing = new ReversingListener(listener);
        mListeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        OnPageChangeListener reversing = mListeners.remove(listener);
        if (reversing != null) {
            super.removeOnPageChangeListener(reversing);
        }
    }

    /** Hands the caller's adapter positions in adapter order. */
    private final class ReversingAdapter extends PagerAdapter {

        final PagerAdapter mInner;
        /** Adapter-order position of each page object the pager holds. */
        private final Map<Object, Integer> mPositions = new HashMap<>();

        ReversingAdapter(PagerAdapter adapter) {
            mInner = adapter;
        }

        int flip(int position) {
            return mReversed ? getCount() - 1 - position : position;
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mInner.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = mInner.instantiateItem(container, flip(position));
            mPositions.put(page, flip(position));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mPositions.remove(object);
            mInner.destroyItem(container, flip(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mInner.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mInner.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mInner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = mInner.getItemPosition(object);
            if (position == POSITION_UNCHANGED && mPositions.containsKey(object)) {
                position = mPositions.get(object);
            }
            return position < 0 ? position : flip(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mInner.getPageTitle(flip(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mInner.getPageWidth(flip(position));
        }

        @Override
        public Parcelable saveState() {
            return mInner.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mInner.restoreState(state, loader);
        }
    }

    /** Hands a listener positions in adapter order. */
    private final class ReversingListener implements OnPageChangeListener {

        private final OnPageChangeListener mListener;

        ReversingListener(OnPageChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Reversed, the pager scrolls from a page towards the one before it in adapter order.
            if (mReversed && positionOffset > 0) {
                mListener.onPageScrolled(flip(position + 1), 1 - positionOffset, getWidth() - positionOffsetPixels);
            } else {
                mListener.onPageScrolled(flip(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mListener.onPageSelected(flip(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
