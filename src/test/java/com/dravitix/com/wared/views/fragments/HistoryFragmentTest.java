/*
 * Tests the History tab, index 2 of HomeActivity. Eleven orders are placed through the service at
 * a point with no car in reach, so all of them end finished with the status "no-available-cars".
 * The list's item count then goes 11, 12 and back to 11 as the load-more control in the last row
 * is pressed twice, after which the last row has no load-more view. Switching to open orders, of
 * which there are none, empties the list and shows the no_history1 snackbar. A failing getHistory
 * shows the same message and is asked exactly once.
 */
package com.dravitix.com.wared.views.fragments;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentHistoryBinding;
import com.dravitix.com.wared.databinding.RecHistoyItemBinding;
import com.dravitix.com.wared.views.activities.HomeActivity;
import com.dravitix.com.wared.views.activities.Harness;
import com.dravitix.core.App;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestWaterRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest extends Harness {

    @Test
    public void finishedOrdersPageByLoadMoreAndEmptyOpenOrdersSayNoHistory() throws Exception {
        // Here login's returned token is kept to place orders directly through the service.
        String token = login("966500000701", "Huda");
        // Eleven orders where no car is in reach: all finished
        for (int i = 0; i < 11; i++) {
            TaxiBroker.getService(App.WARED).requestWared(new RequestWaterRequest(token, 26.42, 50.08, "Dammam", "Dammam")).execute();
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentHistoryBinding history = tab(home, 2);
        RecyclerView list = history.historyList;
        int white = ContextCompat.getColor(home, R.color.white);
        // btnOld's text is white when the tab opens; after the click below, btnCurrent's text is
        // white.
        assertEquals(white, history.btnOld.getCurrentTextColor());

        waitFor(() -> list.getAdapter().getItemCount() == 11);
        RecHistoyItemBinding first = DataBindingUtil.getBinding(row(list, 0));
        // Each of these orders finished because no car was available, and the first row shows that
        // status.
        assertEquals("no-available-cars", first.editText5.getText().toString());
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // After the second load more, row 10 is the last row and has no load-more view, so there
        // is nothing more to load.
        assertNull(row(list, 10).findViewById(R.id.tv_loadmore));

        history.btnCurrent.performClick();
        waitFor(() -> snackbar(home) != null);
        assertEquals(home.getString(R.string.no_history1), snackbar(home));
        // The open-orders view replaces the finished list with an empty one rather than adding to
        // it.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(white, history.btnCurrent.getCurrentTextColor());
    }

    @Test
    public void serverErrorSaysNoHistoryAndAsksOnce() throws Exception {
        login("966500000702", "Sami");
        int before = mBackend.count("getHistory");
        mBackend.setFailing("getHistory", 500);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            FragmentHistoryBinding history = tab(home, 2);
            RecyclerView list = history.historyList;
            // Even when the request fails, the list settles at zero items.
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            assertEquals(home.getString(R.string.no_history1), snackbar(home));
            // The failed request is not retried: exactly one getHistory call is made after the
            // count taken before.
            assertEquals(1, mBackend.count("getHistory") - before);
        } finally {
            mBackend.setFailing("getHistory", 0);
        }
    }

    /**
     * Scrolls first and waits, because a view holder exists only after the row has been laid out.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void loadMore(RecyclerView list) throws InterruptedException {
        // Presses the load-more view in the current last row, so it must be called only while that
        // row has one.
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_loadmore).performClick();
    }
}
