/*
 * Shows a user's history as a paged list that loads from the network as rows are bound. The
 * adapter starts empty on page 1 with one loading row. Binding that row calls
 * historyCurrentListRetrofit, whose callback turns each response entry into a HistoryModel,
 * appends it to list and advances page. The fields page, loadMore, isButton and loading decide how
 * many rows exist and whether the trailing row is a spinner or a load-more button. getItemCount
 * and getItemViewType must agree with the changes the callback makes to those fields.
 */
package com.dravitix.com.wared.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.RecHistoyItemBinding;
import com.dravitix.com.wared.models.HistoryModel;
import com.dravitix.com.wared.viewmodels.HistoryViewModel;
import com.dravitix.com.wared.views.fragments.HistoryFragment;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.User;
import com.dravitix.core.taxibroker.webservice.models.requests.WaredHistoryRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.WaredHistoryResponse;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecycleHistoryAdapter extends RecyclerView.Adapter {


    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Compared against the total list size, not one page's size: while the list holds 9 or fewer
     * entries after a response, no trailing row is offered.
     */
    private static final int MIN_TRIP_SIZE = 9;
    private final int VIEW_LOAD_ITEM = 1;
    private final int VIEW_CLICK_ITEM = 2;
    private final Context mContext;
    /**
     * When true, the trailing row past page 1 is a tap-to-load button. ClickHolder clears it so
     * the row becomes a loading row, and each non-empty response sets it back.
     */
    private boolean isButton = true;
    /**
     * Decides whether a trailing row follows the items once page is not 1. It is cleared by an
     * empty, failed or short response and never set back to true.
     */
    private boolean loadMore = true;
    private List<HistoryModel> list = new ArrayList<>();
    User mUser;
    /**
     * Next page to request; bumped after each non-empty response and set to 0 when a page comes
     * back empty or fails.
     */
    private int page = 1;
    /**
     * History kind sent with each request, as given to the constructor.
     */
    private int type = 1;
    private RecHistoyItemBinding binding;
    HistoryViewModel viewModel;
    private HistoryFragment view;
    ProgressLoading progressHolder;
    /** Set while a page request is pending, so a second bind of the loading row does not ask again. */
    private boolean loading;

    public RecycleHistoryAdapter(HistoryFragment view, Context context, int type) {
        mContext = context;
        this.type = type;
        // The user is read once here, and every request uses this user's API token.
        mUser = D.sSelf;
        this.view = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.rec_histoy_item, parent, false);
            holder = new BindingHolderItem(binding);
        } else if (viewType == VIEW_LOAD_ITEM) {

            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            holder = new ProgressLoading(viewItem);
        } else if (viewType == VIEW_CLICK_ITEM) {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_click_item, parent, false);
            holder = new ClickHolder(viewItem, this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each bind creates a new HistoryViewModel for the item at this position, so the binding
        // and viewModel fields hold the most recent one.
        if (holder instanceof BindingHolderItem) {
            binding = ((BindingHolderItem) holder).mBinding;
            viewModel = new HistoryViewModel(mContext, list.get(position));
            binding.setItem(viewModel);
        }

        // Binding the loading row is what triggers the network fetch, so a bind of this row
        // issues a request unless one is pending.
        if (holder instanceof ProgressLoading) {

            progressHolder = (ProgressLoading) holder;
            if (!loading)
                historyCurrentListRetrofit();
            ((ProgressLoading) holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {

        // On page 1 there is always one extra row for the spinner, even when the list is empty.
        // Later pages add it only while loadMore holds. After a first response of 10 entries, page
        // is 2 and loadMore stays true, so the count is 11. After 5 entries, loadMore is false and
        // the count is 5.
        return page == 1 ? list.size() + 1 : list.size() + (loadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {

        // Must match getItemCount. Every position at or past list.size() is the single trailing
        // row: a loading row on page 1, and otherwise a button or loading row depending on
        // isButton.
        if (page == 1) {
            return position < list.size() ? VIEW_TYPE_ITEM : VIEW_LOAD_ITEM;
        } else if (position >= list.size()) {
            if (isButton) {
                return VIEW_CLICK_ITEM;
            } else return VIEW_LOAD_ITEM;
        }
        return VIEW_TYPE_ITEM;
    }

    public static class BindingHolderItem extends RecyclerView.ViewHolder {
        final RecHistoyItemBinding mBinding;

        public BindingHolderItem(RecHistoyItemBinding binding) {
            super(binding.historyCard);
            mBinding = binding;
        }

    }

    public static class ProgressLoading extends RecyclerView.ViewHolder {

        final ProgressBar progressBar;

        public ProgressLoading(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public static class ClickHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final RecycleHistoryAdapter parent;
        final TextView click;

        public ClickHolder(View itemView, RecycleHistoryAdapter adapter) {
            super(itemView);
            parent = adapter;
            click = itemView.findViewById(R.id.tv_loadmore);
            click.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Turning the trailing row into a loading row and refreshing makes the adapter rebind
            // it as ProgressLoading, which starts the next page request.
            parent.isButton = false;
            parent.notifyDataSetChanged();

        }
    }

    public void historyCurrentListRetrofit() {
        // Each request asks for the current value of page, which only changes in the callback.
        final Call<WaredHistoryResponse> call = TaxiBroker.getService(App.WARED).getUserHistory(new WaredHistoryRequest(mUser.getApiToken(), type, page));
        loading = true;

        call.enqueue(new Callback<WaredHistoryResponse>() {

            @Override
            public void onResponse(Call<WaredHistoryResponse> call, Response<WaredHistoryResponse> response) {
                loading = false;
                WaredHistoryResponse historyResponse = response.body();
                // A response without a body (an HTTP error) goes to the failure branch below.
                if (historyResponse != null && historyResponse.status == HttpURLConnection.HTTP_OK) {
                    int arrayLength = historyResponse.history.size();
                    if (arrayLength != 0) {
                        for (int i = 0; i < arrayLength; i++) {
                            WaredHistoryResponse.History history = historyResponse.history.get(i);
                            HistoryModel historyModel = new HistoryModel();
                            historyModel.setStatus(history.Status);
                            historyModel.setDate(dateFromTimeStamp(history.date));
                            historyModel.setName(history.driverName);
                            list.add(historyModel);
                        }

                        // Advances only after a non-empty page. isButton is reset so the next
                        // trailing row waits for a tap instead of fetching at once.
                        page++;
                        isButton = true;
                        notifyDataSetChanged();
                    } else {
                        page = 0;
                        loadMore = false;
                        notifyDataSetChanged();
                    }
                    // With 9 or fewer entries in total, no further pages are offered, even if this
                    // page was non-empty.
                    if (list != null) {
                        if (list.size() <= MIN_TRIP_SIZE) {
                            loadMore = false;
                        }
                    }
                    // An empty list here means no history has been received. The user is told only
                    // if the fragment is visible, and the spinner is hidden either way.
                    if (list.size() == 0) {
                        if (view.getUserVisibleHint()) {
                            Util.snackbar(mContext, R.string.no_history1);
                        }
                        // progressHolder is the loading row bound most recently, as recorded in
                        // onBindViewHolder.
                        progressHolder.progressBar.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                } else {
                    // Page 0 drops the loading row, as for an empty page, so it is not bound again.
                    page = 0;
                    loadMore = false;
                    notifyDataSetChanged();
                    if (view.getUserVisibleHint()) {
                        Util.snackbar(mContext, R.string.no_history1);
                    }
                    progressHolder.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<WaredHistoryResponse> call, Throwable t) {
                // A transport failure leaves page unchanged, so if the loading row is bound again,
                // the same page is requested.
                loading = false;
                t.printStackTrace();
                if (view.getUserVisibleHint()) {
                    Util.snackbar(mContext, R.string.no_internet_connection);
                }
                progressHolder.progressBar.setVisibility(View.GONE);
            }
        });
    }

    private String dateFromTimeStamp(long timeStamp) {
        // Timestamp is read as milliseconds; hh with "a" gives 12-hour time followed by the AM/PM
        // marker.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy hh:mm a", Locale.getDefault());
        return sdf.format(new Date(timeStamp));

    }

}
