/*
 * Drives the online interview screen end to end under Robolectric, from the profile or from a
 * position detail, through questions of each kind, to the server-side position state it leaves
 * behind. Each test reaches an InterViewActivity through the screen that starts it, confirms the
 * start dialog with start, then answers through question, click and answerText, which locate
 * widgets in the newest chat row. answers and chat read the result back from the chat list.
 * StandIn.server() is asked for the position state, "5" after a completed interview and "1" while
 * one is unfinished. The helpers shared with PositionJobsTest build the user, the main screen and
 * the detail screens.
 */
package com.cyrevan.naren;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrevan.naren.model.ContentItem;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.frame.fragment.MyResumeFragment;
import com.cyrevan.naren.view.frame.fragment.ProfilePostionFragment;
import com.cyrevan.naren.view.position.InterViewActivity;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.cyrevan.naren.PositionJobsTest.allText;
import static com.cyrevan.naren.PositionJobsTest.await;
import static com.cyrevan.naren.PositionJobsTest.fragment;
import static com.cyrevan.naren.PositionJobsTest.follow;
import static com.cyrevan.naren.PositionJobsTest.mainScreen;
import static com.cyrevan.naren.PositionJobsTest.newUser;
import static com.cyrevan.naren.PositionJobsTest.openDetail;
import static com.cyrevan.naren.PositionJobsTest.recyclerOf;
import static com.cyrevan.naren.PositionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The online interview (view/position/InterViewActivity): a questionnaire answered group by group
 * until its end moves the application to "awaiting review"; the career-fit test through the same
 * screen; a question that runs out of time; an interview left and taken up again.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

    @After
    public void settle() {
        // Runs main-looper tasks due within the next 100 ms after each test, so work posted by the
        // last click still runs before the test ends.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void careerFitTestFromTheProfileRunsToTheEnd() throws Exception {
        String user = newUser();
        MainTabViewPagerActivity main = mainScreen();
        fragment(main, MyResumeFragment.class).getView().findViewById(R.id.rl_my_profile).performClick();
        MyProfileInfoActivity profile = follow(main, MyProfileInfoActivity.class);
        // The click sits inside the condition, so every check clicks the entry again until an
        // activity start is recorded; peekNextStartedActivity only looks at it and leaves it for
        // follow.
        await(() -> {
            profile.findViewById(R.id.person_vocation_fitness).performClick();
            return org.robolectric.Shadows.shadowOf(profile).peekNextStartedActivity() != null;
        });
        InterViewActivity interview = follow(profile, InterViewActivity.class);
        start(interview);

        // group 1: single choice, then a slider
        click(question(interview, RadioButton.class, 1));
        // question waits until the second group's slider shows, so the radio click above must have
        // moved the chat on first.
        SeekBar slider = question(interview, SeekBar.class, 0);
        slider.setProgress(80);
        interview.findViewById(R.id.btnConfirm).performClick();
        // group 2 (after the first is sent): multiple choice, then text
        CheckBox first = question(interview, CheckBox.class, 0);
        click(first);
        click(question(interview, CheckBox.class, 2));
        interview.findViewById(R.id.btnConfirm).performClick();
        // The last question of this run takes free text, so answerText waits for the input field
        // and sends it.
        answerText(interview, "做有意义的产品");

        await(() -> "5".equals(StandIn.server().positionState(user, "1005")));
        await(() -> allText(chat(interview)).contains("您已完成本次在线面试"));
        // Radio index 1 appears as a bubble naming the second option, and the slider and the
        // checkboxes each give the same fixed bubble instead of their values, so four answers make
        // four ';'-terminated entries.
        assertEquals("我选择了第2项;已作答;已作答;做有意义的产品;", answers(interview));
        // Once the interview is finished, both the confirm button and the text input are hidden.
        assertEquals(View.GONE, interview.findViewById(R.id.btnConfirm).getVisibility());
        assertEquals(View.GONE, interview.findViewById(R.id.edtInput).getVisibility());
    }

    @Test
    public void interviewForAPositionEndsAwaitingReview() throws Exception {
        String user = newUser();
        MainTabViewPagerActivity main = mainScreen();
        PositionDetailActivity detail = openDetail(main, "Java开发工程师");
        detail.findViewById(R.id.btnOK).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        InterViewActivity interview = follow(detail, InterViewActivity.class);
        start(interview);

        // The first question of this position takes a number, typed as text into the shared input.
        answerText(interview, "5");
        click(question(interview, RadioButton.class, 0));
        // an over-long answer is refused and the question stays open
        answerText(interview, new String(new char[1100]).replace('\0', '长'));
        assertEquals("回答内容过长", ShadowToast.getTextOfLatestToast());
        // The refused answer left the same question open, so this text goes to it and not to a new
        // one.
        answerText(interview, "优化了一个慢查询");

        await(() -> "5".equals(StandIn.server().positionState(user, "1001")));
        // The detail screen that started the interview shows the new status on its button and in
        // its action history once the state has changed.
        await(() -> "已完成在线面试，等待审核".equals(text(detail, R.id.btnOK)));
        assertTrue(allText(detail.findViewById(R.id.postionActionHistoryLL)).contains("已完成在线面试，等待审核"));
        final RecyclerView applied = recyclerOf(fragment(main, ProfilePostionFragment.class));
        // Reads the applied list from the main screen's ProfilePostionFragment and expects a row
        // with position, company and status text.
        await(() -> allText(applied).contains("Java开发工程师;示例公司;审核中;"));
    }

    @Test
    public void aQuestionThatRunsOutOfTimeIsMarkedTimedOut() throws Exception {
        String user = newUser();
        PositionDetailActivity detail = openDetail(mainScreen(), "Android开发工程师");
        detail.findViewById(R.id.btnOK).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        InterViewActivity interview = follow(detail, InterViewActivity.class);
        start(interview);

        // the 30 s limit of the first question runs out on its countdown
        final EditText input = (EditText) interview.findViewById(R.id.edtInput);
        // Waits for the input to show first, so the countdown of the first question is already
        // running when the clock is advanced.
        await(() -> input.getVisibility() == View.VISIBLE);
        // Moves the main looper 32 s ahead, past the 30 s limit, so the countdown's posted tasks
        // fire.
        ShadowLooper.idleMainLooper(32, TimeUnit.SECONDS);
        answerText(interview, "3");
        // The typed "3" makes no bubble of its own; only the timeout entry is recorded for that
        // question.
        assertEquals("答题超时;", answers(interview));
        // the interview goes on with the next question
        click(question(interview, RadioButton.class, 1));
        assertEquals("答题超时;我选择了第2项;", answers(interview));
        // The application state stays "1" because the interview has not reached its end.
        assertEquals("1", StandIn.server().positionState(user, "1002"));
    }

    @Test
    public void anInterviewLeftHalfWayIsTakenUpAtTheUnansweredGroup() throws Exception {
        String user = newUser();
        PositionDetailActivity detail = openDetail(mainScreen(), "职业适配测评");
        detail.findViewById(R.id.btnOK).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        InterViewActivity interview = follow(detail, InterViewActivity.class);
        start(interview);
        click(question(interview, RadioButton.class, 0));
        // a slider left alone: the first confirm only asks, the second takes the middle value
        question(interview, SeekBar.class, 0);
        interview.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        interview.findViewById(R.id.btnConfirm).performClick();
        // Waiting for a checkbox confirms the second group is now showing before Back is pressed.
        question(interview, CheckBox.class, 0);

        // back in the middle of the second group: "come back later"
        interview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Choosing the dialog's no option closes the interview without finishing it, so the server
        // state stays "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.noLL).performClick();
        assertTrue(interview.isFinishing());
        assertEquals("1", StandIn.server().positionState(user, "1005"));

        // the detail offers to go on; the interview opens at the group not yet answered
        TextView goOn = (TextView) detail.findViewById(R.id.btnOK);
        // The detail button's text changes to the continue offer once the unfinished application
        // is known.
        await(() -> "已申请了该职位，立即进入在线考评".equals(goOn.getText().toString()));
        goOn.performClick();
        InterViewActivity again = follow(detail, InterViewActivity.class);
        // The reopened interview starts at the second group, so checkbox index 3 and the text
        // question are all that remain.
        click(question(again, CheckBox.class, 3));
        again.findViewById(R.id.btnConfirm).performClick();
        answerText(again, "稳定");
        await(() -> "5".equals(StandIn.server().positionState(user, "1005")));
        // The chat of the new activity holds only this session's two answers, so earlier groups
        // are not replayed into it.
        assertEquals("已作答;稳定;", answers(again));
    }

    // ---- help ------------------------------------------------------------------------------

    /** Confirms the start prompt and waits for the first question. */
    static void start(InterViewActivity interview) throws Exception {
        // The start prompt is a dialog; its isLL option begins the interview.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.isLL).performClick();
        // lastQuestion turns non-null only once a question row with answer widgets is laid out.
        await(() -> lastQuestion(interview) != null);
    }

    /** The user's answer bubbles, oldest first. */
    static String answers(InterViewActivity interview) {
        StringBuilder all = new StringBuilder();
        ListView list = chat(interview);
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Only items marked "send" count, so questions and other received rows are skipped;
            // each tip gets a trailing ';', and an empty chat gives "".
            if (item instanceof ContentItem && "send".equals(((ContentItem) item).send_or_receive)) {
                all.append(((ContentItem) item).tip).append(';');
            }
        }
        return all.toString();
    }

    static ListView chat(InterViewActivity interview) {
        return (ListView) interview.findViewById(R.id.lstChat);
    }

    /** The answer area of the newest question row, scrolled into view as the user would. */
    static ViewGroup lastQuestion(InterViewActivity interview) {
        ListView list = chat(interview);
        // Selects the last row before any footer; with 7 items and 1 footer that is position 5, so
        // the newest row is laid out among the children.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        // Lets the list lay out the new selection before its children are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Children are searched from the bottom, so the first visible llContent with at least one
        // child is the newest question; null if none shows yet.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View content = list.getChildAt(i).findViewById(R.id.llContent);
            if (content != null && content.getVisibility() == View.VISIBLE && ((ViewGroup) content).getChildCount() > 0) {
                return (ViewGroup) content;
            }
        }
        return null;
    }

    /** The n-th view of the type in the newest question, waiting until such a question shows. */
    static <T extends View> T question(InterViewActivity interview, Class<T> type, int n) throws Exception {
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        final Object[] found = new Object[1];
        await(() -> {
            ViewGroup q = lastQuestion(interview);
            // A fresh counter is made on each try, so a failed search does not use up n for the
            // next one.
            found[0] = q == null ? null : find(q, type, new int[]{n});
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static View find(View v, Class<?> type, int[] n) {
        // Depth-first in view order; the counter in the array is shared across the recursion and
        // drops on every match, so for n = 2 the first match takes it to 1, the second to 0, and
        // the third is returned.
        if (type.isInstance(v) && n[0]-- == 0) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, n);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(View v) {
        v.performClick();
        // Runs what the click posted to the main looper before the caller checks the chat.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Types the answer to a number or text question once its input shows, and sends it. */
    static void answerText(InterViewActivity interview, String answer) throws Exception {
        final EditText input = (EditText) interview.findViewById(R.id.edtInput);
        await(() -> input.getVisibility() == View.VISIBLE);
        input.setText(answer);
        interview.findViewById(R.id.btnSend).performClick();
        // Gives the send handler 20 ms of main-looper time to add the answer bubble.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
}
