/*
 * Covers the settings, onboarding and about screens, each opened through the options menu of a
 * live MainActivity. Settings are checked both in SharedPreferences and in the task list's headers
 * and order. Onboarding is timed with the main looper's clock, both for its first automatic
 * showing and for its later absence. The about screen's buttons are checked through the intents
 * they start, with the package manager taught to resolve one of them.
 */
package io.github.welvotec.todo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.tasklist.TaskAdapter;
import app.todo.ui.OnboardingFragment;

import io.github.welvotec.todo.ui.activities.MainActivity;

import java.time.Duration;
import java.util.List;

import model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import settings.SettingsRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    MainActivity activity;

    void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
    }

    /**
     * Sends the menu item straight to onMenuItemSelected, so no real menu needs to be inflated.
     */
    void menu(int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        TestSupport.settle();
    }

    Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    boolean checked(int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    /**
     * Missing keys read as false, so a setting that was never written counts as off.
     */
    boolean stored(String key) {
        return SettingsRepository.getInstance(activity).preferences.sharedPreferences.getBoolean(key, false);
    }

    @Test
    public void eachSettingRowTogglesItsOwnSettingAndTheListFollows() {
        Task done = TestSupport.addTask("done", -1, 0, false);
        done.finished = true;
        // The finished flag only counts once this write has stored the changed task.
        new app.tasks.TaskWriteJob(new repository.TaskRepository(2), done, 1).run();
        TestSupport.addTask("open", -1, 0, false);
        open();
        menu(R.id.menu_item_settings);

        // Clicking the row, not its check box, must toggle the setting and also tick the box.
        activity.findViewById(R.id.item_move_finished_tasks_down).performClick();
        TestSupport.settle();
        assertTrue(stored("move_finished_tasks_down"));
        assertTrue(checked(R.id.check_box_move_finished_tasks_down));
        assertFalse(checked(R.id.check_box_sort_in_reverse) || checked(R.id.check_box_sort_in_reverse_finished));
        TaskAdapter tasks = (TaskAdapter) ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // With finished tasks moved down, the open task is first and the second group is headed
        // "Finished".
        assertEquals("open", ((Task) tasks.items.get(0)).text);
        assertEquals("Finished", tasks.headers.get(1));

        // This time the check box itself is clicked, so both ways of toggling a setting are
        // tested.
        activity.findViewById(R.id.check_box_sort_in_reverse).performClick();
        TestSupport.settle();
        assertTrue(stored("sort_in_reverse"));
        assertTrue(checked(R.id.check_box_sort_in_reverse));
        activity.findViewById(R.id.item_sort_in_reverse_finished).performClick();
        TestSupport.settle();
        assertTrue(stored("sort_in_reverse_finished"));
        assertTrue(checked(R.id.check_box_sort_in_reverse_finished));

        // Turning the first setting off again must leave the sort-in-reverse setting on, which
        // shows that each row changes only its own key.
        activity.findViewById(R.id.item_move_finished_tasks_down).performClick();
        TestSupport.settle();
        assertFalse(stored("move_finished_tasks_down"));
        assertFalse(checked(R.id.check_box_move_finished_tasks_down));
        assertTrue(checked(R.id.check_box_sort_in_reverse));
    }

    @Test
    public void onboardingOpensOnceAfterTheFirstStartAndPagesToTheEnd() {
        open();
        // Advancing the main looper's clock by two seconds runs work that was posted with a delay,
        // so an onboarding screen that opens late shows up here.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        assertTrue(top() instanceof OnboardingFragment);
        TextView button = activity.findViewById(R.id.btn_skip);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The button reads "Next" on the first of the two pages and "Skip" on the last.
        assertEquals("Next", button.getText().toString());
        button.performClick();
        TestSupport.animate(activity);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Skip", button.getText().toString());
        // On the last page, the same button closes onboarding.
        button.performClick();
        TestSupport.settle();
        assertFalse(top() instanceof OnboardingFragment);

        open();
        // The wait is longer than the first one, so a delayed showing could not be missed, and
        // onboarding must still not appear.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.settle();
        assertFalse("only once", top() instanceof OnboardingFragment);
        menu(R.id.menu_item_instruction);
        assertTrue(top() instanceof OnboardingFragment);
    }

    @Test
    public void aboutShowsTheVersionAndMailsRatesAndShares() {
        open();
        menu(R.id.menu_item_about);
        // The version text is compared as the literal "2.5".
        assertEquals("2.5", ((TextView) activity.findViewById(R.id.version)).getText().toString());

        activity.findViewById(R.id.item_email).performClick();
        // Mail goes out as a chooser that wraps a SENDTO intent. The scheme-specific part of its
        // data is the address in R.string.email.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        String web = "https://play.google.com/store/apps/details?id=org.example.todo";
        // With activity checks on, Robolectric throws for intents that no activity resolves. That
        // is why the rate intent's view target is registered first.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        activity.findViewById(R.id.item_rate).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData().toString());

        // Checks are turned off again, so the share intent starts without a registered handler.
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.findViewById(R.id.item_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the same store address that the rate button opens.
        assertEquals(web, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
