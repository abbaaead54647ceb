/*
 * Checks the app's resources under Robolectric by walking the nested classes of the generated R
 * class with reflection and reading each value through the application's Resources. The tests
 * check naming and numbering, the act_ strings, the string arrays, the drawables, the layouts and
 * the action bar menu, and they share no state beyond the context and Resources fields. Since R
 * fields are static ints, field.getInt(null) reads an id without any instance. Several tests
 * compare against the full field list, so adding a resource can require updating the expectations
 * here.
 */
package com.priberel.android.autostarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /** Fails when a resource is missing or aapt numbers it otherwise than R.java, as when strings.xml is reordered. */
    @Test
    public void everyFieldOfRResolvesToTheResourceOfItsOwnTypeAndName() throws Exception {
        // Each nested class is a resource type, so a field x in R.string is expected to resolve to
        // "<package>:string/x"; a mismatch means the id in R no longer points at that resource.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                String expected = context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName();
                assertEquals(expected, res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void eachActionHasATitleAndADetail() throws Exception {
        for (Field field : R.string.class.getFields()) {
            String name = field.getName();
            // Every act_ string that is not itself a detail must be non-empty and have a non-empty
            // partner named with the suffix _detail.
            if (name.startsWith("act_") && !name.endsWith("_detail")) {
                assertFalse(name, res.getString(field.getInt(null)).isEmpty());
                // getIdentifier returns 0 when the partner is missing, and getString then throws,
                // so a missing detail fails the test too.
                int detail = res.getIdentifier(name + "_detail", "string", context.getPackageName());
                assertFalse(name + "_detail", res.getString(detail).isEmpty());
            }
        }
    }

    @Test
    public void eachFaqHoldsAQuestionAndAnAnswer() throws Exception {
        // Every string array is taken as one FAQ entry: exactly two items, a question ending in
        // "?" and a non-empty answer.
        for (Field field : R.array.class.getFields()) {
            String[] faq = res.getStringArray(field.getInt(null));
            assertEquals(field.getName(), 2, faq.length);
            assertTrue(faq[0].endsWith("?"));
            assertFalse(faq[1].isEmpty());
        }
    }

    @Test
    public void eachDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
        // Beyond loading, this drawable must be a state list, holding different images for its
        // states.
        assertTrue(context.getDrawable(R.drawable.ic_dialog_info_btn) instanceof StateListDrawable);
    }

    @Test
    public void eachLayoutInflatesWithItsViews() {
        // Maps each layout to the ids it must contain; Map.of rejects duplicate keys, so each
        // layout appears once.
        Map<Integer, int[]> views = Map.of(
                R.layout.by_act_child_row, new int[] {R.id.icon, R.id.title, R.id.spinner},
                R.layout.by_act_group_row, new int[] {R.id.title, R.id.show_info},
                R.layout.by_pkg_child_row, new int[] {R.id.title, R.id.spinner, R.id.show_info},
                R.layout.by_pkg_group_row, new int[] {R.id.icon, R.id.title},
                R.layout.detail_toast, new int[] {R.id.root, R.id.info},
                R.layout.help, new int[] {R.id.faq_text, R.id.close},
                R.layout.list, new int[] {android.R.id.list, R.id.empty_text, R.id.sys_warning},
                R.layout.receiver_info_panel, new int[] {R.id.message});
        // Matching the count of R.layout fields makes the test fail until a newly added layout
        // gets an entry here.
        assertEquals(R.layout.class.getFields().length, views.size());
        for (Map.Entry<Integer, int[]> layout : views.entrySet()) {
            // Inflating with no parent is enough to find child views by id.
            View root = LayoutInflater.from(context).inflate(layout.getKey(), null);
            for (int id : layout.getValue()) {
                assertNotNull(res.getResourceName(layout.getKey()) + " " + res.getResourceName(id), root.findViewById(id));
            }
        }
        View list = LayoutInflater.from(context).inflate(R.layout.list, null);
        assertTrue(list.findViewById(android.R.id.list) instanceof ExpandableListView);
        // The empty view must show the no-receivers message, compared as plain text.
        assertEquals(res.getString(R.string.no_receivers), ((TextView) list.findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void theActionBarMenuInflatesWithItsItemsAndCheckableViewOptions() {
        // The PopupMenu only supplies an empty Menu for the inflater to fill; its anchor view is
        // never shown.
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(R.menu.actionbar, menu);
        int[] items = {R.id.search, R.id.grouping, R.id.view, R.id.expand, R.id.reload, R.id.help};
        // Checking the size as well as each position pins both the order and the absence of extra
        // items.
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getItemId());
            assertFalse(menu.getItem(i).getTitle().toString().isEmpty());
        }
        Menu view = menu.findItem(R.id.view).getSubMenu();
        // The three view options live in the view item's submenu and must all be checkable.
        int[] options = {R.id.view_hide_sys_apps, R.id.view_changed_only, R.id.view_hide_unknown};
        assertEquals(options.length, view.size());
        for (int i = 0; i < options.length; i++) {
            assertEquals(options[i], view.getItem(i).getItemId());
            assertTrue(view.getItem(i).isCheckable());
        }
    }
}
