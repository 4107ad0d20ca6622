/*
 * Drives the profile tab of the home screen under Robolectric against the harness backend. The
 * tests check that user details load, that edits are validated and saved, that a picked picture
 * and a picked place reach the server, and that a changed phone number is confirmed by an SMS
 * code. Each test calls open first. open logs in a phone number no other test here uses, builds
 * the home activity and waits until the tab shows that number. Failures are injected with
 * mBackend.setFailing and reset in a finally block, so the backend works again even when a wait
 * throws. Results are checked both on screen and by reading the user back from the server.
 */
package com.dravitix.com.wared.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;

import com.dravitix.com.wared.R;
import com.dravitix.com.wared.databinding.AlertDialogActivateCodeBinding;
import com.dravitix.com.wared.databinding.AlertDialogUpdatePhoneBinding;
import com.dravitix.com.wared.databinding.FragmentProBinding;
import com.dravitix.com.wared.viewmodels.ProfileFragmentVM;
import com.dravitix.com.wared.views.activities.HomeActivity;
import com.dravitix.com.wared.views.activities.Harness;
import com.dravitix.core.App;
import com.dravitix.core.helpers.D;
import com.dravitix.core.taxibroker.webservice.TaxiBroker;
import com.dravitix.core.taxibroker.webservice.models.requests.RequestApiToken;
import com.dravitix.core.taxibroker.webservice.models.responses.UserInfoResponse;
import com.google.android.gms.location.places.ui.PlacePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends Harness {

    /**
     * Kept so a test can pause and resume the activity around a delivered result.
     */
    private ActivityController<HomeActivity> mController;
    private HomeActivity mHome;
    private FragmentProBinding mProfile;
    /**
     * The API token returned by login, which serverUser uses to query the server as this user.
     */
    private String mToken;

    /**
     * Must run before the other helpers and steps, because it sets mHome, mProfile and mToken.
     */
    private void open(String phone) throws Exception {
        mToken = login(phone, "Sara");
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mHome = mController.get();
        // Tab index 1 is the profile page; pickedPlaceBecomesTheAddress later checks that the
        // pager is still on item 1.
        mProfile = tab(mHome, 1);
        // The phone field is filled after the activity starts, so reading the binding any earlier
        // could find it empty.
        waitFor(() -> phone.equals(mProfile.phone.getText().toString()));
    }

    /**
     * Calls the user-info endpoint directly and synchronously, bypassing the UI, so assertions see
     * what the server actually stored.
     */
    private UserInfoResponse.User serverUser() throws Exception {
        return TaxiBroker.getService(App.WARED).waredUserInfo(new RequestApiToken(mToken)).execute().body().user;
    }

    /** A picture in the device's media store, as the gallery picks it. */
    private Uri picture(byte[] bytes) throws Exception {
        // The insert only creates the media row; the file at the row's DATA path is written next,
        // so that opening the returned Uri yields exactly these bytes.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picked = mHome.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor file = mHome.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The query targets the Uri just inserted, so the first row holds that entry's file
            // path.
            file.moveToFirst();
            Path path = Paths.get(file.getString(0));
            // The folder for the path may not exist yet, and Files.write would fail without it.
            Files.createDirectories(path.getParent());
            Files.write(path, bytes);
        }
        return picked;
    }

    @Test
    public void failedUserInfoKeepsCachedUser() throws Exception {
        // Counted before the failure is switched on, so the wait below measures only requests made
        // during this test.
        int before = mBackend.count("userInfo");
        mBackend.setFailing("userInfo", 500);
        try {
            open("966500000607");
            // Waits until at least three more user-info requests have failed, then 300 ms longer,
            // so any late change to the name field happens before the assertion.
            waitFor(() -> mBackend.count("userInfo") >= before + 3);
            long end = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // Reset in finally so the failure cannot leak into later tests if open or a wait
            // throws.
            mBackend.setFailing("userInfo", 0);
        }
        // The name still shows the value from login, so the failed refreshes left the cached user
        // on screen.
        assertEquals("Sara", mProfile.name.getText().toString());
    }

    @Test
    public void showsUserAndSavesEditedNameAndEmail() throws Exception {
        open("966500000601");
        assertEquals("Sara", mProfile.name.getText().toString());
        assertEquals(mHome.getString(R.string.location), mProfile.location.getText().toString());
        // Fields start read-only until the edit button is pressed.
        assertFalse(mProfile.name.isEnabled());

        mProfile.btnEdit.performClick();
        waitFor(() -> mProfile.name.isEnabled());
        // In edit mode button5 is shown, and clicking it saves, as the steps below use it.
        assertTrue(mProfile.button5.isShown());
        mProfile.name.setText("Sara Ali");
        mProfile.email.setText("sara@mail");
        mProfile.button5.performClick();
        // The address "sara@mail" is refused with the email-error toast, and the fields stay
        // editable for the retry.
        assertEquals(mHome.getString(R.string.toast_email_error), ShadowToast.getTextOfLatestToast());

        mProfile.email.setText("sara@example.com");
        mProfile.button5.performClick();
        // The fields turning read-only again marks the end of the save round trip.
        waitFor(() -> !mProfile.name.isEnabled());
        // Checks the server record rather than the screen, so a change that only reached the UI
        // fails here.
        assertEquals("Sara Ali", serverUser().name);
        assertEquals("sara@example.com", serverUser().email);
    }

    @Test
    public void savesPickedPictureThatServerServesBack() throws Exception {
        open("966500000602");
        mProfile.btnEdit.performClick();
        waitFor(() -> mProfile.name.isEnabled());
        mProfile.image.performClick();
        // Clicking the picture must start a pick-for-result; its intent is needed to deliver the
        // result back.
        ShadowActivity.IntentForResult pick = shadowOf(mHome).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Arbitrary bytes, including 0 and 0xff, so any lossy handling on the way to the server
        // breaks the comparison below.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        // Delivers the media-store Uri as the gallery's answer; the fragment reads the image from
        // the file that picture wrote.
        shadowOf(mHome).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(bytes)));
        // A valid email is needed for the save to go through.
        mProfile.email.setText("pic@example.com");
        mProfile.button5.performClick();
        waitFor(() -> !mProfile.name.isEnabled());

        String served = serverUser().profilePicture;
        // Downloads the URL the server reports and compares it byte for byte with the original,
        // proving the picture was uploaded unchanged.
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(served).build()).execute().body().bytes());
    }

    @Test
    public void unreadableOrUnsavedPictureIsReported() throws Exception {
        open("966500000608");
        mProfile.btnEdit.performClick();
        waitFor(() -> mProfile.name.isEnabled());
        mProfile.image.performClick();
        Intent pick = shadowOf(mHome).getNextStartedActivityForResult().intent;
        // A Uri with no provider behind it cannot be opened, and this must give the cannot-read
        // toast.
        shadowOf(mHome).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gone/1")));
        assertEquals(mHome.getString(R.string.cannot_read_image), ShadowToast.getTextOfLatestToast());

        // Reuses the same pick intent to deliver a readable two-byte picture, so the save below
        // includes an image upload.
        shadowOf(mHome).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(new byte[]{1, 2})));
        mProfile.email.setText("failed@example.com");
        mBackend.setFailing("updateData", 500);
        try {
            mProfile.button5.performClick();
            // With the update endpoint failing, the save reports the generic submit-failure toast.
            waitFor(() -> mHome.getString(R.string.unable_to_submit_request).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            mBackend.setFailing("updateData", 0);
        }
    }

    @Test
    public void pickedPlaceBecomesTheAddress() throws Exception {
        open("966500000603");
        mProfile.location.performClick();
        // While the profile is not being edited, clicking the location opens no picker.
        assertNull("not editing: no picker", shadowOf(mHome).getNextStartedActivity());
        mProfile.btnEdit.performClick();
        waitFor(() -> mProfile.location.isEnabled());
        mProfile.location.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(mHome).getNextStartedActivityForResult();
        // The request code must match the constant the view model uses for place-picker results.
        assertEquals(ProfileFragmentVM.PLACE_PICKER_REQUEST, pick.requestCode);

        // The result is delivered while the activity is paused, as when returning from the picker;
        // after resuming it must still be applied.
        mController.pause();
        shadowOf(mHome).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, 24.7).putExtra(PlacePicker.EXTRA_LONGITUDE, 46.7)
                .putExtra(PlacePicker.EXTRA_ADDRESS, "Olaya, Riyadh"));
        mController.resume();
        waitFor(() -> "Olaya, Riyadh".equals(mProfile.location.getText().toString()));
        // The pager stays on the profile tab after the activity resumes.
        assertEquals(1, mHome.getBinding().pager.getCurrentItem());

        mProfile.email.setText("place@example.com");
        mProfile.button5.performClick();
        waitFor(() -> !mProfile.name.isEnabled());
        assertEquals("Olaya, Riyadh", serverUser().address);
        // The picker's latitude extra is stored on the server; the 1e-9 tolerance allows for
        // floating-point conversion.
        assertEquals(24.7, serverUser().latitude, 1e-9);
    }

    @Test
    public void changedPhoneIsConfirmedByCode() throws Exception {
        // Registers a second account holding 966500000605, so switching to that number must be
        // refused as already taken.
        mBackend.addUser("966500000605", "secret1", "Taken", true);
        open("966500000604");
        mProfile.btnEdit.performClick();
        waitFor(() -> mProfile.phone.isEnabled());
        mProfile.phone.setText("966500000605");
        mProfile.email.setText("phone@example.com");
        mProfile.button5.performClick();
        // A changed number opens the update-phone dialog instead of saving directly; the wait ends
        // when the newest dialog contains bt_update.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_update) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog's binding is reached through a view inside its layout.
        AlertDialogUpdatePhoneBinding phone = DataBindingUtil.findBinding(update.findViewById(R.id.phone));
        // The dialog is prefilled with the number typed in the profile.
        assertEquals("966500000605", phone.phone.getText().toString());
        String failed = mHome.getString(R.string.unable_to_submit_request);
        mBackend.setFailing("updatePhone", 500);
        try {
            phone.btUpdate.performClick();
            // The first attempt hits the server error and shows the generic failure toast.
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            mBackend.setFailing("updatePhone", 0);
        }

        phone.btUpdate.performClick();
        // Waits for a different toast to replace the failure one, then checks that it reports the
        // number as already registered.
        waitFor(() -> !failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mHome.getString(R.string.toast_mobile_exist), ShadowToast.getTextOfLatestToast());

        phone.phone.setText("966500000606");
        phone.btUpdate.performClick();
        // A free number gets a code sent; the wait ends when the code dialog appears, and by then
        // the update dialog must be closed.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.code) != null);
        assertFalse(update.isShowing());
        Dialog activate = ShadowDialog.getLatestDialog();
        AlertDialogActivateCodeBinding code = DataBindingUtil.findBinding(activate.findViewById(R.id.code));
        // Uses the code the backend generated for this number, as a user would read it from the
        // SMS.
        code.code.setText(mBackend.lastCode("966500000606"));
        mBackend.setFailing("validateSMS", 500);
        try {
            code.btVerfiy.performClick();
            waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            mBackend.setFailing("validateSMS", 0);
        }
        // A failed validation leaves the code dialog open so the user can try again.
        assertTrue(activate.isShowing());
        code.btVerfiy.performClick();
        waitFor(() -> !activate.isShowing());
        // After success, both the in-memory user and the server record hold the new number.
        assertEquals("966500000606", D.sSelf.getPhone());
        assertEquals("966500000606", serverUser().phone);
    }
}
