/*
 * Keeps help questions in a TreeMap keyed by issue id and shows each one as a card in a
 * RecyclerView, so list positions follow the sorted id order. getHelp asks the service for help,
 * using the client or the driver endpoint depending on the app type, and merges every returned
 * question through add. onBindViewHolder looks up an item by position through getItem, binds a
 * fresh IssueViewModel to the row and wires the card tap to open the configured activity with the
 * issue's title and body.
 */
package com.dravitix.core.adapters;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitix.core.App;
import com.dravitix.core.R;
import com.dravitix.core.databinding.CommonHelpListItemBinding;
import com.dravitix.core.helpers.D;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.models.Issue;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.TaxiBrokerService;
import com.dravitix.core.taxibroker.webservice.models.requests.GetHelpRequest;
import com.dravitix.core.taxibroker.webservice.models.responses.HelpResponse;
import com.dravitix.core.viewmodels.IssueViewModel;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerHelpAdapter extends RecyclerView.Adapter<RecyclerHelpAdapter.BH> {

    private final App mApp;
    /**
     * Ids are sorted as strings, so "10" comes before "2", and getItem positions follow that
     * order.
     */
    private final Map<String, Issue> mIssues;

    private final Activity mActivity;
    private final Class mClass;
    private final App.Type mType;

    public RecyclerHelpAdapter(Activity activity, App app, App.Type type, Class helpClass) {
        mIssues = new TreeMap<>();
        mActivity = activity;
        mApp = app;
        mType = type;
        mClass = helpClass;
    }

    /**
     * Merges by id: an unseen id is inserted, and a repeated id keeps its existing object. For
     * example, an existing answer of length 5 is replaced by a new one of length 12, but a new one
     * of length 3 is ignored.
     */
    public void add(Issue... issues) {
        if (issues == null || issues.length == 0) return;
        for (Issue issue : issues) {
            if (!mIssues.containsKey(issue.getId()))
                mIssues.put(issue.getId(), issue);
            else if (mIssues.get(issue.getId()).getAnswer().length() < issue.getAnswer().length()) {
                // keep the existing entry but take the longer answer
                Issue i = mIssues.get(issue.getId());
                i.setAnswer(issue.getAnswer());
                mIssues.put(issue.getId(), i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike add, an entry with the same id is overwritten whatever its answer length, and the
     * adapter is not notified, so the caller must refresh the list.
     */
    public void putAll(Map<String, Issue> issues) {
        if (issues == null || issues.isEmpty()) return;

        mIssues.putAll(issues);
    }

    /**
     * Returns the live map rather than a copy, so changes the caller makes show up in the adapter.
     */
    public Map<String, Issue> getItems() {
        return mIssues;
    }

    @Override
    public BH onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonHelpListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity), R.layout.common_help_list_item, parent, false);
        return new BH(binding);
    }

    @Override
    public void onBindViewHolder(BH holder, int position) {
        Issue issue = getItem(position);
        IssueViewModel viewModel = new IssueViewModel(mActivity, issue);
        holder.mBinding.setVm(viewModel);

        // The tap passes the issue body under the "subTitle" key to the activity class given at
        // construction.
        holder.mBinding.card.setOnClickListener(view -> mActivity.startActivity(
                new Intent(mActivity, mClass)
                        .putExtra("title", issue.getTitle())
                        .putExtra("subTitle", issue.getBody())
        ));
    }

    @Override
    public int getItemCount() {
        return mIssues.size();
    }

    /**
     * Copies all the values into a new array on each call, so every bind costs time in proportion
     * to the map size.
     */
    public Issue getItem(int position) {
        return mIssues.values().toArray(new Issue[mIssues.size()])[position];
    }

    public void getHelp() {
        TaxiBrokerService service = TaxiBroker.getService(mApp);
        Call<HelpResponse> call;
        // Reads the API token from D.sSelf, so a user must be loaded before this is called.
        GetHelpRequest request = new GetHelpRequest(D.sSelf.getApiToken(), 1);
        if (mType.equals(App.Type.CLIENT))
            call = service.getUserHelp(request);
        else
            call = service.getDriverHelp(request);

        call.enqueue(new Callback<HelpResponse>() {
            @Override
            public void onResponse(Call<HelpResponse> call, Response<HelpResponse> response) {
                HelpResponse r = response.body();
                // A missing body is sent through onFailure, so it logs and shows the same snackbar
                // as a network error.
                if (r == null){
                    onFailure(call, new Throwable(""));
                } else switch (r.getStatus()) {
                    // Global questions are merged before the type-specific ones, so if an id
                    // appears in both, the longer answer wins according to add.
                    case "done":
                        for (HelpResponse.Question q : r.global)
                            add(new Issue(q.id, q.title, q.answer));
                        for (HelpResponse.Question q : r.questions)
                            add(new Issue(q.id, q.title, q.answer));
                        notifyDataSetChanged();
                        break;

                    // An empty help set leaves the list unchanged and shows no message.
                    case "there is no help":
                        break;

                        default:
                            Util.snackbar(mActivity, R.string.unable_to_get_help);
                }
            }

            @Override
            public void onFailure(Call<HelpResponse> call, Throwable t) {
                TaxiBroker.log(t);
                Util.snackbar(mActivity, R.string.unable_to_get_help);
            }
        });
    }

    /**
     * Holds the row binding so that onBindViewHolder can set a new view model on a recycled row;
     * the card is the holder's item view.
     */
    public static class BH extends RecyclerView.ViewHolder {
        final CommonHelpListItemBinding mBinding;

        public BH(CommonHelpListItemBinding binding) {
            super(binding.card);
            mBinding = binding;
        }
    }
}
