/*
 * Works the course screen (AddCourseActivity) as a user would: opened new from the flashcard
 * sheet's add button, or for editing through settings, filled with a name, seconds and a theme,
 * given answer sheets through the sheet dialog and saved with AppRun.commit. After each save,
 * reload builds a fresh DatabaseAdapter and loads it, so the checks on AllCourses and
 * AllTestSheets read what was stored, not objects still in memory. sheets turns a course's sheets
 * into "title size" strings for short comparisons, and courseButton finds a course's button in the
 * settings dialog by its text.
 */
package com.velnodex.myclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllTestSheets;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.DatabaseAdapter;
import com.velnodex.myclock.TestSheet.TestSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Job 6: a course with answer sheets, added and edited through the course sheet (ChooseCourseDialog). */
@RunWith(RobolectricTestRunner.class)
public class CourseJobTest {

    @Test
    public void addCourseWithSheetsThenEditIt() throws Exception {
        // Each test begins with a first start, so the home screen and the stored courses are
        // there.
        MainActivity main = AppRun.firstStart();
        AddCourseActivity add = openNew(main);

        // 45 seconds and the third row (index 2) of the theme list.
        fill(add, "Chemistry X", "45", 2);
        addSheet(add, "S1", "20");
        addSheet(add, "S2", "30");
        // commit clicks the layout's last view, the save button, and the activity then finishes
        // with RESULT_OK.
        AppRun.commit(add);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        reload();
        Course course = AllCourses.getCourseByName("Chemistry X");
        assertNotNull(course);
        // The seconds field is stored in milliseconds: 45 becomes 45000 in T1.
        assertEquals(45000, course.getT1());
        // Theme row index 2 is stored as theme ID 2.
        assertEquals(2, course.getThemeID());
        assertEquals("[S1 20, S2 30]", sheets(course));

        // Settings -> edit courses -> the course's button opens it with its id.
        AddCourseActivity edit = openForEdit(main, "Chemistry X");
        // The edit screen gets the stored id as the "courseID" extra; the default -1 would show a
        // missing extra.
        assertEquals(course.getSelf_ID(), edit.getIntent().getIntExtra("courseID", -1));
        assertEquals("Chemistry X", ((EditText) edit.findViewById(R.id.et_tittle_course)).getText().toString());
        // The stored 45000 ms shows again as 45.
        assertEquals("45", ((EditText) edit.findViewById(R.id.et_time)).getText().toString());
        ViewGroup shown = edit.findViewById(R.id.ll_testSheets);
        assertEquals(2, shown.getChildCount());

        // The first sheet's id is taken before the edit, so the check after reload can show the
        // removed sheet left the store.
        int droppedID = course.getTestSheets().get(0).getSelf_ID();
        ((EditText) edit.findViewById(R.id.et_tittle_course)).setText("Chemistry Y");
        // Clicking a sheet row opens a popup menu; choosePopupItem picks the remove entry by its
        // menu id.
        shown.getChildAt(0).performClick();
        AppRun.choosePopupItem(item -> ((MenuItem) item).getItemId() == R.id.mn_remove);
        assertEquals(1, shown.getChildCount());
        AppRun.commit(edit);
        assertTrue(edit.isFinishing());

        reload();
        assertNull(AllCourses.getCourseByName("Chemistry X"));
        Course edited = AllCourses.getCourseByName("Chemistry Y");
        // Renaming keeps the course id, so an edit updates the course and does not add one.
        assertEquals(course.getSelf_ID(), edited.getSelf_ID());
        assertEquals("[S2 30]", sheets(edited));
        assertNull("the dropped sheet is removed from the store", AllTestSheets.getByID(droppedID));
    }

    @Test
    public void refusesDuplicateNameAndSheetSizesOutOfRange() throws Exception {
        MainActivity main = AppRun.firstStart();
        reload();
        // The count and a taken name are read after a reload; get(0) needs the first start to have
        // stored at least one course.
        int before = AllCourses.getAllCourses().size();
        String taken = AllCourses.getAllCourses().get(0).getName();
        AddCourseActivity add = openNew(main);

        // Sizes of MAX_COUNT_OF_TESTS + 1 and of 0 are both refused, so neither sheet gets a row.
        addSheet(add, "big", String.valueOf(TestSheet.MAX_COUNT_OF_TESTS + 1));
        addSheet(add, "none", "0");
        assertEquals("no sheet outside 1..500", 0, ((ViewGroup) add.findViewById(R.id.ll_testSheets)).getChildCount());

        // A name already in use: the save is refused with a toast, the screen stays open and the
        // course count is unchanged.
        fill(add, taken, "60", 1);
        AppRun.commit(add);
        assertFalse(add.isFinishing());
        assertEquals("نام درس تکراری است", AppRun.lastToast());
        reload();
        assertEquals(before, AllCourses.getAllCourses().size());
    }

    @Test
    public void editRenamesAKeptSheetResizesANewOneAndBackAsksToSave() throws Exception {
        MainActivity main = AppRun.firstStart();
        reload();
        // The first course gets one sheet (T1 of 10) and is saved, so the second edit starts with
        // a stored sheet.
        Course course = AllCourses.getAllCourses(true).get(0);
        AddCourseActivity edit = openForEdit(main, course.getName());
        addSheet(edit, "T1", "10");
        AppRun.commit(edit);
        // The stored sheet's id, checked at the end to show that renaming keeps the same sheet.
        int keptID = AllCourses.getByID(course.getSelf_ID()).getTestSheets().get(0).getSelf_ID();

        edit = openForEdit(main, course.getName());
        ((ViewGroup) edit.findViewById(R.id.ll_testSheets)).getChildAt(0).performClick();
        AppRun.choosePopupItem(item -> ((MenuItem) item).getItemId() == R.id.mn_edit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A sheet already stored can only be renamed; its size field is disabled.
        assertFalse("a stored sheet keeps its size", sheet.findViewById(R.id.et_test_sheet_size).isEnabled());
        ((EditText) sheet.findViewById(R.id.et_test_sheet_tittle)).setText("T1b");
        sheet.findViewById(R.id.btn_test_sheet_confirm).performClick();
        addSheet(edit, "T2", "5");
        ((ViewGroup) edit.findViewById(R.id.ll_testSheets)).getChildAt(1).performClick();
        AppRun.choosePopupItem(item -> ((MenuItem) item).getItemId() == R.id.mn_edit);
        EditText size = ShadowDialog.getLatestDialog().findViewById(R.id.et_test_sheet_size);
        size.setText("");
        sheet.findViewById(R.id.btn_test_sheet_confirm).performClick();
        // An empty size is refused with a toast; the size of 7 that follows is taken.
        assertEquals("تعداد تست رو وارد نکردی", AppRun.lastToast());
        size.setText("7");
        sheet.findViewById(R.id.btn_test_sheet_confirm).performClick();
        // Back with unsaved changes asks first; option 0 saves and closes the screen.
        edit.onBackPressed();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_option0).performClick();
        AppRun.settle();
        assertTrue(edit.isFinishing());

        reload();
        Course stored = AllCourses.getByID(course.getSelf_ID());
        // The rename and the new size are both stored: T1 became T1b and T2 has 7.
        assertEquals("[T1b 10, T2 7]", sheets(stored));
        assertEquals(keptID, stored.getTestSheets().get(0).getSelf_ID());
    }

    /** Home menu -> add a flashcard -> the course sheet's "add course". */
    private static AddCourseActivity openNew(MainActivity main) throws Exception {
        // The flashcard entry opens the course sheet, whose add button starts AddCourseActivity.
        main.findViewById(R.id.nav_add_flashcard).performClick();
        AppRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_add_course).performClick();
        return AppRun.next(main, AddCourseActivity.class);
    }

    /** Home menu -> settings -> edit courses -> the course's button. */
    private static AddCourseActivity openForEdit(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.nav_setting).performClick();
        SettingActivity setting = AppRun.next(main, SettingActivity.class);
        setting.findViewById(R.id.ll_edit_courses).performClick();
        AppRun.settle();
        // Settings shows the courses as buttons in a dialog; the course's button starts the edit
        // screen from SettingActivity.
        courseButton(ShadowDialog.getLatestDialog(), name).performClick();
        return AppRun.next(setting, AddCourseActivity.class);
    }

    private static void fill(AddCourseActivity activity, String name, String seconds, int themeRow) throws Exception {
        ((EditText) activity.findViewById(R.id.et_tittle_course)).setText(name);
        ((EditText) activity.findViewById(R.id.et_time)).setText(seconds);
        activity.findViewById(R.id.btn_choose_course_theme).performClick();
        AppRun.settle();
        ViewGroup themes = ShadowDialog.getLatestDialog().findViewById(R.id.ll_themes);
        // themeRow is the child index in the theme dialog's list.
        themes.getChildAt(themeRow).performClick();
    }

    private static void addSheet(AddCourseActivity activity, String title, String size) throws Exception {
        activity.findViewById(R.id.btn_addTestSheet).performClick();
        AppRun.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_test_sheet_tittle)).setText(title);
        ((EditText) dialog.findViewById(R.id.et_test_sheet_size)).setText(size);
        dialog.findViewById(R.id.btn_test_sheet_confirm).performClick();
        AppRun.settle();
    }

    private static Button courseButton(Dialog dialog, String name) {
        // Searches the public group, then the specialty group; the first button whose text equals
        // the name wins, and every child is taken to be a Button.
        for (int id : new int[]{R.id.ll_public_courses, R.id.ll_specialty_courses}) {
            ViewGroup group = dialog.findViewById(id);
            for (int i = 0; i < group.getChildCount(); i++)
                if (((Button) group.getChildAt(i)).getText().toString().equals(name))
                    return (Button) group.getChildAt(i);
        }
        throw new AssertionError("no button for " + name);
    }

    static void reload() {
        // A new adapter's load fills the static stores again from what was saved.
        new DatabaseAdapter(RuntimeEnvironment.getApplication()).load();
    }

    private static String sheets(Course course) {
        ArrayList<String> out = new ArrayList<>();
        // Keeps the order of getTestSheets, so the expected strings also check the sheets' order.
        for (TestSheet sheet : course.getTestSheets())
            out.add(sheet.getTitle() + " " + sheet.getSize());
        return out.toString();
    }
}
