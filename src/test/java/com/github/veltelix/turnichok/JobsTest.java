/*
 * Robolectric tests that drive the app's screens in the order the app chains them. Each test seeds
 * the shared preferences with a plan position (period, result, week, day), a training date or the
 * TrainingSuccess flag, then launches a screen and clicks its buttons by their label text. It then
 * checks two things: which activity was started next, read from the shadow application's queue of
 * started intents, and what the screen wrote back to the preferences. Several screens read and
 * advance a count held by ApproachesBuilder, so launching ApproachActivity repeatedly walks
 * through one day's approaches.
 */
package com.github.veltelix.turnichok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.veltelix.turnichok.activity.AllApproachesCompleteActivity;
import com.github.veltelix.turnichok.activity.ApproachActivity;
import com.github.veltelix.turnichok.activity.DateIsCommingActivity;
import com.github.veltelix.turnichok.activity.InformationActivity;
import com.github.veltelix.turnichok.activity.LastPostWaitActivity;
import com.github.veltelix.turnichok.activity.PostTestActivity;
import com.github.veltelix.turnichok.activity.PostWaitActivity;
import com.github.veltelix.turnichok.activity.TestActivity;
import com.github.veltelix.turnichok.activity.WaitActivity;
import com.github.veltelix.turnichok.sturct.ApproachesBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** The jobs of the app, each through its screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * One hour in milliseconds, 3,600,000, used to put the stored date an hour ahead of or behind
     * the clock.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getString(R.string.APP_PREFERENCES), Context.MODE_PRIVATE);
        // Resets the approach count kept by ApproachesBuilder, so each test's first approach
        // screen shows 1/5.
        ApproachesBuilder.removeIterator();
    }

    /**
     * commit writes synchronously, so a screen launched on the next line already reads the new
     * position.
     */
    private void storePosition(int period, int result, int week, int day) {
        prefs.edit().putInt("period", period).putInt("result", result)
                .putInt("week", week).putInt("day", day).commit();
    }

    /**
     * setup() takes the activity through create, start and resume, so any routing done in onCreate
     * has already queued its intent by the time this returns.
     */
    private static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    private void assertOpened(Class<?> screen) {
        // getNextStartedActivity removes the oldest queued intent, so repeated calls check
        // launches in order. If nothing was started it yields null and the next line fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static void click(Activity screen, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, and only the first
        // match is clicked. performClick returns true only when a click listener ran, so the
        // assertion also proves the button is wired.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The stored date must come from a clock reading taken during the call. For example, with
     * before = 1000 and the check running at 1500, it must lie between 1000 + TRAINING_DELAY and
     * 1500 + TRAINING_DELAY.
     */
    private void assertDateAbout48HoursAhead(long before) {
        long date = prefs.getLong("date", 0);
        assertTrue(date >= before + Constants.TRAINING_DELAY);
        assertTrue(date <= System.currentTimeMillis() + Constants.TRAINING_DELAY);
    }

    @Test
    public void launchRoutesByStoredDateAndDay() {
        // A false TrainingSuccess with no stored date sends the launch to the test, and the launch
        // itself sets the flag back to true.
        prefs.edit().putBoolean("TrainingSuccess", false).commit();
        launch(MainActivity.class);
        assertOpened(TestActivity.class);
        assertTrue(prefs.getBoolean("TrainingSuccess", false));

        // A date still ahead routes to the countdown screen.
        prefs.edit().putLong("date", System.currentTimeMillis() + HOUR).commit();
        launch(MainActivity.class);
        assertOpened(DateIsCommingActivity.class);

        prefs.edit().putLong("date", System.currentTimeMillis() - HOUR).commit();
        // Once the date has passed, a real position (day 2) opens the approach screen.
        storePosition(1, 1, 1, 2);
        launch(MainActivity.class);
        assertOpened(ApproachActivity.class);

        // A day of -1 sends the user back to the test even though the date has passed.
        storePosition(-1, 1, -1, -1);
        launch(MainActivity.class);
        assertOpened(TestActivity.class);
    }

    @Test
    public void entryTestStoresThePlanPosition() {
        TestActivity screen = launch(TestActivity.class);
        // The first click, with the field still empty, and the click with 150 after it must both
        // start nothing.
        click(screen, R.string.test_button);
        ((EditText) screen.findViewById(R.id.testResult)).setText("150");
        click(screen, R.string.test_button);
        // 150 lies above the top result range, which ends at 100 in ApproachesTest.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // getInt falls back to 0, so 0 proves no period was written.
        assertEquals(0, prefs.getInt("period", 0));
        ((EditText) screen.findViewById(R.id.testResult)).setText("15");
        click(screen, R.string.test_button);
        // 15 falls in the range that getAddress maps to period 2, result 1, as getAddress(11)
        // shows in ApproachesTest. The position starts at week 1, day 1.
        assertEquals(2, prefs.getInt("period", 0));
        assertEquals(1, prefs.getInt("result", 0));
        assertEquals(1, prefs.getInt("week", 0));
        assertEquals(1, prefs.getInt("day", 0));
        assertOpened(PostTestActivity.class);
    }

    @Test
    public void postTestSetsTheFirstTrainingDate() {
        long before = System.currentTimeMillis();
        click(launch(PostTestActivity.class), R.string.next_button);
        assertDateAbout48HoursAhead(before);
        assertOpened(DateIsCommingActivity.class);
    }

    @Test
    public void countdownShowsTheDateAndMovesOnWhenItPasses() {
        long date = System.currentTimeMillis() + HOUR;
        prefs.edit().putLong("date", date).commit();
        DateIsCommingActivity screen = launch(DateIsCommingActivity.class);
        // The label is expected in the default locale's "dd MMMM HH:mm:ss" form of the stored
        // date.
        String expected = new SimpleDateFormat("dd MMMM HH:mm:ss", Locale.getDefault()).format(new Date(date));
        assertEquals(expected, text(screen, R.id.Date));
        // While the date is ahead, the countdown screen stays put.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A date in the past makes the countdown hand straight back to MainActivity as it opens.
        prefs.edit().putLong("date", System.currentTimeMillis() - HOUR).commit();
        launch(DateIsCommingActivity.class);
        assertOpened(MainActivity.class);
    }

    @Test
    public void approachShowsTheCountAndRoutesTheButtons() {
        storePosition(1, 1, 1, 1);
        ActivityController<ApproachActivity> controller = Robolectric.buildActivity(ApproachActivity.class).setup();
        // Day 1,1,1,1 starts with 2 repetitions, the first value that
        // iteratorWalksTheApproachesOfOneDay checks.
        assertEquals("2", text(controller.get(), R.id.amountApproach));
        assertEquals("Повторения", text(controller.get(), R.id.raz));
        assertEquals("1/5", text(controller.get(), R.id.counter));
        // Recreating the activity must keep the same approach and count rather than advance to the
        // next one.
        ApproachActivity rotated = controller.recreate().get();
        assertEquals("2", text(rotated, R.id.amountApproach));
        assertEquals("1/5", text(rotated, R.id.counter));
        click(rotated, R.string.success_button);
        assertOpened(WaitActivity.class);

        ApproachActivity last = null;
        // Each further launch advances the shared count, so four more launches reach approach 5 of
        // 5.
        for (int i = 2; i <= 5; i++) {
            last = launch(ApproachActivity.class);
        }
        assertEquals("5/5", text(last, R.id.counter));
        assertEquals("Повторения", text(last, R.id.raz));
        // Failing the last approach ends the session and records the training as unsuccessful.
        click(last, R.string.failure_button);
        assertOpened(AllApproachesCompleteActivity.class);
        // The fallback is true, so reading false proves the flag was written.
        assertFalse(prefs.getBoolean("TrainingSuccess", true));
    }

    @Test
    public void approachWithoutAPositionOpensTheTest() {
        // With no stored position there is nothing to train, so the screen opens the test.
        launch(ApproachActivity.class);
        assertOpened(TestActivity.class);
    }

    @Test
    public void restCountsDownKeepsItsEndOnRotationAndOpensTheNextScreen() {
        storePosition(1, 1, 1, 1);
        // Starts the count at 1/5 so the rest screen has an approach behind it.
        launch(ApproachActivity.class);
        ActivityController<WaitActivity> controller = Robolectric.buildActivity(WaitActivity.class).setup();
        // The first tick comes a few milliseconds after the start, so it shows 59.
        assertEquals("59 секунд", text(controller.get(), R.id.timer));
        // After 37 more seconds the display reads 59 − 37 = 22.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(37));
        // The unit word changes with the number. 22, 21 and 20 each take a different Russian
        // plural form.
        assertEquals("22 секунды", text(controller.get(), R.id.timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("21 секунду", text(controller.get(), R.id.timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("20 секунд", text(controller.get(), R.id.timer));

        // The end is saved from the whole seconds shown, so the rotated screen goes on from 20 s.
        WaitActivity rotated = controller.recreate().get();
        assertEquals("19 секунд", text(rotated, R.id.timer));
        // The remaining 19 seconds plus a margin let the countdown reach zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertOpened(PostWaitActivity.class);
        // Exactly one screen was opened over the whole rest, across both instances of the
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Three more launches bring the count to 4 of 5. That is the prelast approach in the
        // iterator test, so this rest leads to the last-rest screen instead.
        for (int i = 2; i <= 4; i++) {
            launch(ApproachActivity.class);
        }
        // Drops anything started so far, so the next assertion sees only what the rest screen
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        launch(WaitActivity.class);
        // Sixty seconds covers the full rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertOpened(LastPostWaitActivity.class);
    }

    @Test
    public void afterTheRestTheApproachScreenTakesTheNextCount() {
        storePosition(1, 1, 1, 1);
        // Puts the count at 1/5, so the next approach launched after the rest shows 2/5.
        launch(ApproachActivity.class);
        click(launch(PostWaitActivity.class), R.string.start_button);
        assertOpened(ApproachActivity.class);
        assertEquals("2/5", text(launch(ApproachActivity.class), R.id.counter));
        click(launch(LastPostWaitActivity.class), R.string.start_button);
        assertOpened(ApproachActivity.class);
    }

    @Test
    public void sessionEndSchedulesTheNextTrainingAndMovesThePlanOnlyOnSuccess() {
        long before = System.currentTimeMillis();
        // Day 3 is the last day of week 1, so success moves the position to week 2, day 1.
        storePosition(1, 1, 1, 3);
        prefs.edit().putBoolean("TrainingSuccess", true).putLong("date", before - HOUR).commit();
        ActivityController<AllApproachesCompleteActivity> controller =
                Robolectric.buildActivity(AllApproachesCompleteActivity.class).setup();
        // The button is clicked on a recreated screen. The plan still moves by one day, not two,
        // so the extra creation does not move it again.
        click(controller.recreate().get(), R.string.next_button);
        assertOpened(DateIsCommingActivity.class);
        assertDateAbout48HoursAhead(before);
        assertEquals(2, prefs.getInt("week", 0));
        assertEquals(1, prefs.getInt("day", 0));

        // On failure the session is still rescheduled, but the position stays at week 2, day 1.
        prefs.edit().putBoolean("TrainingSuccess", false).putLong("date", before - HOUR).commit();
        // No click here: the launch alone already stores the new date.
        launch(AllApproachesCompleteActivity.class);
        assertDateAbout48HoursAhead(before);
        assertEquals(2, prefs.getInt("week", 0));
        assertEquals(1, prefs.getInt("day", 0));
    }

    @Test
    public void informationFromTheMenuShowsTheDaysLeft() {
        storePosition(1, 1, 1, 1);
        ApproachActivity screen = launch(ApproachActivity.class);
        RoboMenu menu = new RoboMenu(screen);
        // Builds the options menu by hand; its first item is the information entry.
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.getItem(0));
        assertOpened(InformationActivity.class);
        // The expected count comes from the same builder calls the information screen makes.
        int days = ApproachesBuilder.getRemaingDaysCount(
                ApproachesBuilder.buildApproachAddress(prefs, app.getResources()), app.getResources());
        assertEquals(app.getString(R.string.remaining_days) + " " + days,
                text(launch(InformationActivity.class), R.id.remainingDays));

        // With day -1 the screen shows only the label, with no number.
        storePosition(-1, 1, -1, -1);
        assertEquals(app.getString(R.string.remaining_days),
                text(launch(InformationActivity.class), R.id.remainingDays));
    }
}
