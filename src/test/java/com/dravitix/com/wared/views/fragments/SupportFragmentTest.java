/*
 * Checks the support tab of the home screen. A complete message is stored by the backend's
 * contact-us handler, the form is cleared and the pager goes back to the first tab. An empty title
 * or message is flagged on its field, and nothing is sent. open logs in a phone number no other
 * test uses and selects tab 3.
 */
package com.dravitix.com.wared.views.fragments;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.FragmentSupportBinding;
import com.dravitix.com.wared.views.activities.HomeActivity;
import com.dravitix.com.wared.views.activities.Harness;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest extends Harness {

    private HomeActivity mHome;
    private FragmentSupportBinding mSupport;

    /**
     * Unlike the profile test, this waits for no data, because the support form needs nothing from
     * the server.
     */
    private void open(String phone) throws Exception {
        login(phone, "Omar");
        mHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mSupport = tab(mHome, 3);
    }

    @Test
    public void sentMessageReachesContactUsAndFormResets() throws Exception {
        open("966500000801");
        mSupport.title.setText("Late order");
        mSupport.message.setText("The water came two hours late");
        mSupport.btnSend.performClick();

        // The pager moving back to tab 0 marks that the send completed.
        waitFor(() -> mHome.getBinding().pager.getCurrentItem() == 0);
        assertEquals("", mSupport.title.getText().toString());
        assertEquals("", mSupport.message.getText().toString());
        List<JsonObject> sent = mBackend.contactMessages();
        // Only the last stored message is checked, since other tests may have sent messages before
        // this one.
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("Late order", last.get("title").getAsString());
        assertEquals("The water came two hours late", last.get("message").getAsString());
    }

    @Test
    public void emptyTitleOrMessageIsRefused() throws Exception {
        open("966500000802");
        int before = mBackend.contactMessages().size();
        String empty = mHome.getString(R.string.can_not_be_empty);

        mSupport.message.setText("Hello");
        mSupport.btnSend.performClick();
        // With only the title empty, only the title field carries the error.
        assertEquals(empty, mSupport.title.getError().toString());
        assertNull(mSupport.message.getError());

        mSupport.title.setText("Hi");
        mSupport.message.setText("");
        mSupport.btnSend.performClick();
        assertEquals(empty, mSupport.message.getError().toString());
        // An unchanged message count and a pager still on tab 3 show that both refusals stayed on
        // the device.
        assertEquals(before, mBackend.contactMessages().size());
        assertEquals(3, mHome.getBinding().pager.getCurrentItem());
    }
}
