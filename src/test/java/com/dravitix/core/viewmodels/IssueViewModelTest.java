/*
 * Robolectric tests of IssueViewModel, the complaint form. The first test picks a complaint type,
 * attaches a picture through an ACTION_PICK result and submits, then finds the complaint among the
 * backend's complaints by its message text. The second checks which empty field gets marked. The
 * third checks that a file which is not an image throws on no thread.
 */
package com.dravitix.core.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dravitix.com.wared.views.activities.Harness;
import com.dravitix.core.R;
import com.dravitix.core.helpers.D;
import com.dravitix.core.models.Issue;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IssueViewModelTest extends Harness {

    private AppCompatActivity mActivity;
    private EditText mMessage;
    private Button mSubmit;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mMessage = new EditText(mActivity);
        mSubmit = new Button(mActivity);
    }

    @Test
    public void complaintGoesWithTypeMessageTripAndPicture() throws Exception {
        // A signed-in user and current trip 7; the submitted complaint must carry tripId 7.
        D.sSelf.setApiToken(mBackend.addUser("0599300001", "pass-1", "Complainer", true));
        D.sTripId = 7;
        Issue issue = new Issue();
        IssueViewModel vm = new IssueViewModel(mActivity, issue);

        Spinner types = new Spinner(mActivity);
        // The adapter is expected to fill in the background, so the test waits for all three
        // complaint types before binding it.
        ArrayAdapter<?> adapter = vm.getComplaintTypeAdapter();
        waitFor(() -> adapter.getCount() == 3);
        types.setAdapter(adapter);
        // Position 1, the second type, is expected to go out as complaintTypeId 2.
        types.setSelection(1);

        // A real 40 by 30 PNG in the cache directory, so the picked file can actually be decoded.
        File picture = new File(mActivity.getCacheDir(), "late.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The attach click must start an activity for result; the next such intent is taken from
        // the shadow and checked for ACTION_PICK.
        vm.onAttachClick(new Button(mActivity));
        ShadowActivity.IntentForResult pick = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file's Uri is fed back with the same request code, as the picker would return
        // it.
        vm.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), vm.getImagePath());
        // The path is set at once, but the attachment body appears only later, so the test waits
        // for it.
        waitFor(() -> issue.getAttachmentBody() != null);

        mMessage.setText("The driver came an hour late");
        // Here the second argument is the type Spinner; the other test passes an EditText title
        // instead.
        vm.onSubmitClick(mSubmit, types, mMessage);
        waitFor(() -> complaint() != null);
        JsonObject complaint = complaint();
        assertEquals("2", complaint.get("complaintTypeId").getAsString());
        assertEquals("7", complaint.get("tripId").getAsString());
        // hasImage shows the request carried the picture along with the text.
        assertTrue(complaint.get("hasImage").getAsBoolean());
    }

    @Test
    public void emptyTitleOrMessageIsMarked() {
        IssueViewModel vm = new IssueViewModel(mActivity, new Issue());
        EditText title = new EditText(mActivity);
        // Both fields are empty, and only the title is expected to be marked.
        vm.onSubmitClick(mSubmit, title, mMessage);
        assertEquals(mActivity.getString(R.string.data_empty), title.getError().toString());

        // With the title filled in, the empty message is marked next.
        title.setText("Lost bag");
        vm.onSubmitClick(mSubmit, title, mMessage);
        assertEquals(mActivity.getString(R.string.data_empty), mMessage.getError().toString());
    }

    @Test
    public void fileThatIsNoPictureDoesNotStopTheApp() throws Exception {
        File notes = new File(mActivity.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "not a picture".getBytes());
        // Makes Robolectric's BitmapFactory refuse data that is not an image, instead of giving a
        // bitmap for it.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on other threads reach the default handler, so it is swapped for one
        // that stores them in crash[0].
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            new Issue().setAttachment(Uri.fromFile(notes));
            // Half a second lets the background decode run; the old handler is restored in finally
            // either way.
            Thread.sleep(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    private JsonObject complaint() {
        // Matches on the message text and gives null until that complaint arrives, which is what
        // the wait above polls for.
        for (JsonObject c : mBackend.complaints()) {
            if ("The driver came an hour late".equals(c.get("complaintDescription").getAsString())) {
                return c;
            }
        }
        return null;
    }
}
