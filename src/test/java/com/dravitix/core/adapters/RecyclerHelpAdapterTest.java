/*
 * Tests the help-question adapter. Loading help from the backend fills a list whose rows open the
 * given screen with the question and answer. Adding issues with an id already present merges them
 * and keeps the longer answer. A plain AppCompatActivity hosts the list, so no app screen is
 * involved.
 */
package com.dravitix.core.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravitix.com.wared.views.activities.Harness;
import com.dravitix.core.App;
import com.dravitix.core.models.Issue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecyclerHelpAdapterTest extends Harness {

    private AppCompatActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void helpListShowsQuestionsAndOpensTheCallersScreen() throws Exception {
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.setContentView(list);
        // Activity.class is the screen a row should open, so the test can check the component of
        // the started intent.
        RecyclerHelpAdapter adapter = new RecyclerHelpAdapter(mActivity, App.WARED, App.Type.CLIENT, Activity.class);
        list.setAdapter(adapter);

        adapter.getHelp();
        // getHelp fills the adapter asynchronously; waiting for at least three items and then
        // asserting exactly three also catches extra rows.
        waitFor(() -> adapter.getItemCount() >= 3);
        assertEquals(3, adapter.getItemCount());

        // The second row of the laid-out list; its first child holds the question text.
        View row = list.getChildAt(1);
        assertEquals("How is the cost worked out?", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        // Clicking the row starts the target screen with title and subTitle extras.
        row.performClick();
        Intent opened = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("How is the cost worked out?", opened.getStringExtra("title"));
        assertTrue(opened.getStringExtra("subTitle").startsWith("A base fare"));
    }

    @Test
    public void sameIdKeepsTheLongerAnswer() {
        RecyclerHelpAdapter adapter = new RecyclerHelpAdapter(mActivity, App.WARED, App.Type.CLIENT, Activity.class);
        Issue first = answered("10", "short");
        adapter.add(first, answered("2", "kept"));
        // The second batch repeats both ids: id 10 comes with a longer answer, id 2 with an empty
        // one.
        adapter.add(answered("10", "a longer answer"), answered("2", ""));

        // Ordered by id as text
        assertSame(first, adapter.getItem(0));
        // Item 0 is the first object itself, because "10" sorts before "2" as text, and its answer
        // was replaced by the longer one.
        assertEquals("a longer answer", first.getAnswer());
        // The empty answer is shorter, so id 2 keeps its first answer.
        assertEquals("kept", adapter.getItem(1).getAnswer());
    }

    private static Issue answered(String id, String answer) {
        // The question text is built from the id, and the third argument is left empty.
        Issue issue = new Issue(id, "Question " + id, "");
        issue.setAnswer(answer);
        return issue;
    }
}
