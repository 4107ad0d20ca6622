/*
 * Backs an issue or complaint form bound to an Issue. It loads complaint types into a spinner
 * adapter and lets the user pick an image, whose result the host Activity must forward to
 * onActivityResult. On submit it copies the title and message into the Issue and calls submit.
 * When the title view is a Spinner, onSubmitClick reads the complaint-type map filled by
 * getComplaintTypeAdapter, so the types must have loaded before a spinner submit can succeed.
 */
package com.dravitix.core.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravitix.core.App;
import com.dravitix.core.BR;
import com.dravitix.core.R;
import com.dravitix.core.helpers.Util;
import com.dravitix.core.models.Issue;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.responses.ComplaintTypeResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssueViewModel extends BaseObservable {
    /**
     * Generated once when the class loads by View.generateViewId, so it matches only picker
     * results started by this class.
     */
    private static final int FILE_PICKER_REQUEST_CODE = View.generateViewId();

    /**
     * Maps complaint name to server id; a repeated name keeps the last id, while the adapter lists
     * that name twice.
     */
    private final Map<String, Integer> mComplaintTypes;
    private final Issue mIssue;
    private final Activity mActivity;
    private ArrayAdapter<String> mAdapter;

    public IssueViewModel(@NonNull Activity activity, @NonNull Issue issue) {
        mComplaintTypes = new HashMap<>();
        mActivity = activity;
        mIssue = issue;
    }

    public void onAttachClick(View view) {
        mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                FILE_PICKER_REQUEST_CODE);
    }

    /**
     * Each call builds a fresh adapter and sends a new request; the adapter is returned empty and
     * fills when the reply arrives.
     */
    public ArrayAdapter getComplaintTypeAdapter() {
        mAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        TaxiBroker.getService(App.CARGO).getComplaintTypes()
                .enqueue(new Callback<ComplaintTypeResponse>() {
                    @Override
                    public void onResponse(Call<ComplaintTypeResponse> call,
                                           Response<ComplaintTypeResponse> response) {
                        ComplaintTypeResponse r = response.body();

                        // Items are added only when TaxiBroker.getBody returns non-null; each type
                        // goes into both the map and the adapter, in reply order.
                        if (TaxiBroker.getBody(this, call, response) != null) {
                            for (ComplaintTypeResponse.ComplaintType type : r.complaints) {
                                mComplaintTypes.put(type.name, type.id);
                                mAdapter.add(type.name);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ComplaintTypeResponse> call, Throwable throwable) {
                        // Failure logs through TaxiBroker and shows a snackbar, and the adapter
                        // stays empty.
                        TaxiBroker.log(throwable);
                        Util.snackbar(mActivity, R.string.unable_to_get_complaint_types);
                    }
                });

        return mAdapter;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored; on success the picked URI from data
        // becomes the attachment, and BR.imagePath is notified so getImagePath is read again.
        if (FILE_PICKER_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            mIssue.setAttachment(data.getData());
            notifyPropertyChanged(BR.imagePath);
        }
    }

    @Bindable
    @NonNull
    public String getImagePath() {
        return mIssue.getAttachmentPath();
    }

    @Bindable
    @NonNull
    public String getTitle() {
        return mIssue.getTitle();
    }

    @Bindable
    @NonNull
    public String getAnswer() {
        return mIssue.getAnswer();
    }

    @Bindable
    @NonNull
    public String getBody() {
        return mIssue.getBody();
    }

    /**
     * A plain text title must be non-empty; if it is empty, its error returns early, so the
     * message is not checked and nothing is sent.
     */
    public void onSubmitClick(@NonNull View view, @NonNull View title, @NonNull EditText message) {
        String mailTitle = "";

        if (title instanceof TextView) {
            mailTitle = ((EditText) title).getText().toString();

            if (mailTitle.isEmpty()) {
                ((EditText) title).setError(mActivity.getString(R.string.data_empty));
                return;
            }
        } else if (title instanceof Spinner) {
            // The spinner title becomes the numeric complaint id as text; with no type loaded or
            // selected nothing is sent.
            Integer type = mComplaintTypes.get(((Spinner) title).getSelectedItem());
            if (type == null) {
                Util.snackbar(mActivity, R.string.unable_to_get_complaint_types);
                return;
            }
            // For a selected type mapped to 3 the title becomes "3"; any other kind of view leaves
            // the title empty.
            mailTitle += String.valueOf(type);
        }

        final String body = message.getText().toString();

        // An empty message sets an error and leaves the Issue untouched; otherwise title and body
        // are set before submit so that it sends them.
        if (body.isEmpty()) {
            message.setError(mActivity.getString(R.string.data_empty));
        } else {
            mIssue.setTitle(mailTitle);
            mIssue.setBody(body);
            mIssue.submit();
        }
    }
}
