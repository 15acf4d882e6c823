/*
 * Creates a new course or edits an existing one; edit mode is chosen when the launching intent
 * carries any extras, whose "courseID" selects the stored Course. onCreate builds the theme and
 * test-sheet bottom-sheet dialogs and, when editing, fills the fields from that Course; edits set
 * isChanged, which onBackPressed reads to decide whether to ask about saving. Test sheets live in
 * two parallel lists, testSheets and testSheetViews, whose positions must match each other and the
 * children of llTestSheets while it is expanded. commit checks the time, name and theme, then
 * either constructs a Course or calls changeCourse, sets RESULT_OK and finishes.
 */
package com.velnodex.myclock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Theme;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.PopUpMenu;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.TestSheet.TestSheet;
import com.velnodex.myclock.Utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class AddCourseActivity extends ToolbarActivity {

    /**
     * Both fields share one TextWatcher set up in onCreate; etTestTime holds seconds per test,
     * which commit turns into milliseconds.
     */
    private EditText etCourseTittle, etTestTime;
    /**
     * Set true by text edits, theme picks, and test-sheet additions or edits; nothing here sets it
     * back to false. onBackPressed asks about saving only when it is true.
     */
    private boolean isChanged = false;
    /**
     * -1 means no theme has been picked, and commit refuses to save in that state. Otherwise it is
     * both the Theme id and the row's index in llThemes.
     */
    private int themeId = -1;

    private ImageView ivHideShow;
    /**
     * llTestSheets shows the views in testSheetViews when expanded and has no children when
     * collapsed.
     */
    private LinearLayout llTestSheets, llThemes;
    private Dialog chooseCourseThemeDialog;
    Dialog testSheetDialog;
    /**
     * Parallel to testSheetViews: entry i is the sheet drawn by view i. In edit mode it is the
     * list returned by course.getTestSheets().
     */
    private ArrayList<TestSheet> testSheets = new ArrayList<>();
    /**
     * Sheets that came with the loaded course; their size field is locked in the edit dialog, and
     * their objects are kept rather than replaced when edited.
     */
    private HashSet<TestSheet> oldTestSheets = new HashSet<>();
    /**
     * Custom result code; 2 doesn't collide with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_REMOVE_COURSE =2;

    LinearLayout testSheetDialogLayout;
    private Course course;
    /**
     * Switched to false in onCreate only when the intent has extras.
     */
    private boolean newCourse = true;
    private ArrayList<View> testSheetViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_course);
        super.onCreate(savedInstanceState);

        // One watcher serves both fields; afterTextChanged tells them apart by comparing the
        // Editable it receives with each field's current getText() instance.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For a new course any edit counts. For an existing one only text that differs
                // from the stored value counts, so the setText calls that load the course leave
                // isChanged false.
                if (newCourse) {
                    isChanged = true;
                } else {
                    if (s == etCourseTittle.getText()) {
                        if (!s.toString().equals(course.getName()))
                            isChanged = true;
                    } else if (s == etTestTime.getText()) {
                        // the field shows the time in seconds
                        if (!s.toString().equals(String.valueOf(course.getT1() / 1000)))
                            isChanged = true;
                    }


                }


            }
        };
        etCourseTittle = findViewById(R.id.et_tittle_course);
        etCourseTittle.addTextChangedListener(textWatcher);

        etTestTime = findViewById(R.id.et_time);
        etTestTime.addTextChangedListener(textWatcher);

        ivHideShow = findViewById(R.id.iv_hide_show_sheets);

        LayoutInflater inflater = getLayoutInflater();
        LinearLayout courseThemeDialogLayout = (LinearLayout) inflater.inflate(
                R.layout.choose_course_theme_dialog, null);
        llThemes = courseThemeDialogLayout.findViewById(R.id.ll_themes);
        chooseCourseThemeDialog = new RoundedBottomSheetDialog(this);
        chooseCourseThemeDialog.setContentView(courseThemeDialogLayout);

        testSheetDialogLayout = (LinearLayout) inflater.inflate(R.layout.test_sheet_setts_dialog, null);
        testSheetDialog = new RoundedBottomSheetDialog(this);
        testSheetDialog.setContentView(testSheetDialogLayout);


        // The theme rows are built once here; llThemes receives rows only from setCourseTheme, so
        // a row's index equals its theme id.
        setCourseTheme();

        llTestSheets = findViewById(R.id.ll_testSheets);


        Intent intent = getIntent();
        // Any extras at all switch to edit mode; the ID comes from getInt, which yields 0 when the
        // key is absent.
        if (intent.getExtras() != null) {
            // newCourse and course must be set before the setText calls below, because the watcher
            // is already attached and reads both; otherwise loading would flag the form as changed
            // or read a null course.
            newCourse = false;
            course = AllCourses.getByID(intent.getExtras().getInt("courseID"));

            TextView toolbarTittle = findViewById(R.id.tv_toolbar_text);
            toolbarTittle.setText(R.string.edit_course);

            // This local finds the same view as the field, so the watcher still sees the same
            // Editable.
            EditText etCourseTittle = findViewById(R.id.et_tittle_course);
            etCourseTittle.setText(course.getName());

            // T1 is in milliseconds and the field shows whole seconds, e.g. 90000 is shown as 90.
            etTestTime.setText("" + (course.getT1() / 1000));

            testSheets = course.getTestSheets();
            // Snapshot of the loaded sheets, used to lock their size during edits.
            oldTestSheets.addAll(testSheets);
            if (testSheets.size() > 0) {
                TextView tvBtnAddTestSheet = findViewById(R.id.btn_addTestSheet);
                MyDialog.setViewSelected(tvBtnAddTestSheet);
                findViewById(R.id.iv_hide_show_sheets).setVisibility(View.VISIBLE);
            }

            // Views are built in list order so view i matches sheet i, which the click handler and
            // commit both depend on.
            for (TestSheet testSheet : testSheets) {
                View testSheetLayout = getTestSheetLayout(testSheet.getTitle(), testSheet.getSize(), this);
                llTestSheets.addView(testSheetLayout);
                testSheetViews.add(testSheetLayout);
                testSheetLayout.setOnClickListener(testSheetClick);
            }
            // The theme is applied directly, not through a row click, so isChanged stays false.
            themeId = course.getThemeID();
            setThemeBtnAndIVs();

            SwitchMaterial switchMaterial = findViewById(R.id.sw_specialty);

            boolean isSp = course.isSpecialty();

            switchMaterial.setChecked(isSp);
        }

        // The arrow toggles between collapsed and expanded without changing either list.
        ivHideShow.setOnClickListener(view -> {
            hideShowViews(this, view, llTestSheets, testSheetViews);

        });
    }

    /**
     * Called by the save control and by onBackPressed with a null view; the view argument isn't
     * read. Each failed check shows a toast and returns without finishing.
     */
    public void commit(View view) {
        SwitchMaterial switchMaterial = findViewById(R.id.sw_specialty);
        boolean isSp = switchMaterial.isChecked();

        int testTime;
        // Seconds become milliseconds, e.g. 45 becomes 45000. Empty or non-numeric text shows a
        // toast and stops before the name and theme are checked.
        try {
            testTime = Integer.parseInt(etTestTime.getText().toString());
            testTime *= 1000;
        } catch (NumberFormatException e) {
            Toast.makeText(this, "میانگین زمان هر تستو ننوشتی", 0, 2).show();
            return;
        }
        if (newCourse) {
            if (!etCourseTittle.getText().toString().equals("")) {
                if (themeId != -1) {
                    // The duplicate-name check runs only in the new-course branch.
                    if (AllCourses.getCourseByName(etCourseTittle.getText().toString()) == null) {
                        // An empty sheet list selects the constructor without sheets; the Course
                        // object isn't kept in this method.
                        if (testSheets.isEmpty()) {
                            new Course(etCourseTittle.getText().toString(), themeId, testTime, isSp);
                        } else {
                            new Course(etCourseTittle.getText().toString(), themeId, testTime, isSp, testSheets);
                        }

                        setResult(RESULT_OK);
                        finish();
                    } else
                        Toast.makeText(this, "نام درس تکراری است", 0, 2).show();
                } else
                    Toast.makeText(this, "تم درس رو انتخاب نکردی", 0, 2).show();


            } else
                Toast.makeText(this, "نام درس رو وارد نکردی", 0, 2).show();

        } else {
            if (!etCourseTittle.getText().toString().equals("")) {
                if (themeId != -1) {

                    // The edit dialog stores changed titles as String view tags; copying them back
                    // by position relies on testSheetViews and testSheets staying aligned. Views
                    // without a String tag leave their sheet's title as is.
                    for (int i = 0; i < testSheetViews.size(); i++) {
                        View v = testSheetViews.get(i);

                        if (v.getTag() instanceof String) {
                            testSheets.get(i).setTitle((String) v.getTag());
                        }
                    }
                    course.changeCourse(etCourseTittle.getText().toString(), themeId, testTime, isSp, testSheets);
                    setResult(RESULT_OK);
                    finish();
                } else
                    Toast.makeText(this, "تم درس رو انتخاب نکردی", 0, 2).show();


            } else
                Toast.makeText(this, "نام درس رو وارد نکردی", 0, 2).show();


        }
    }


    @Override
    public void onBackPressed() {
        // Tag 0 tries to save; if commit fails a check, its toast shows and the activity stays
        // open with the dialog closed. Tag 1 discards and finishes, tag 2 only closes the dialog.
        QuestionDialog.OnOptionSelectListener lis = (tag, dialog, label) -> {
            switch (tag) {
                case 0:
                    commit(null);
                    dialog.dismiss();
                    break;

                case 1:
                    dialog.dismiss();

                    finish();
                    break;

                case 2:
                    dialog.dismiss();
                    break;

            }
        };
        // With nothing changed, back finishes at once.
        if (isChanged) {
            String question = newCourse ? getString(R.string.saveThisCourse) : getString(R.string.applyChanges);
            final QuestionDialog questionDialog =
                    new QuestionDialog(this, getResources().getColor(R.color.colorPrimary));
            questionDialog.setQuestion(question)
                    .setOptions(1)
                    .setOnOptionSelectListener(lis)
                    .build().show();
        } else
            finish();
    }

    /**
     * Fills the theme dialog with one tappable row per theme, each showing three color swatches
     * and the theme name.
     */
    private void setCourseTheme() {
        Theme theme;
        int colors[];
        // Theme ids run from 0 to countOfThemes - 1, one row each, added in id order.
        int countOfThemes = Theme.getCountOfThemes();
        for (int i = 0; i < countOfThemes; i++) {
            theme = new Theme(i);
            // colors needs at least three entries, because the first three become swatches.
            colors = theme.getColors(this);

            LinearLayout themeLayout = new LinearLayout(this);
            themeLayout.setOrientation(LinearLayout.HORIZONTAL);
            themeLayout.setBackgroundResource(R.drawable.button4);

            LinearLayout.LayoutParams buttonLP2 =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            buttonLP2.setMargins(
                    Utils.dp2px(this, 20),
                    Utils.dp2px(this, 10),
                    Utils.dp2px(this, 20),
                    Utils.dp2px(this, 10));
            themeLayout.setLayoutParams(buttonLP2);

            TextView tv = new TextView(this);
            tv.setText(theme.getColorName(this));
            tv.setTextColor(getResources().getColor(R.color.grayTextColor));
            tv.setTypeface(ResourcesCompat.getFont(this, R.font.vazir));
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f));
            tv.setGravity(Gravity.CENTER);

            themeLayout.setGravity(Gravity.CENTER);

            // One params object is shared by all three swatches, each 30dp square with 5dp side
            // and 10dp vertical margins.
            LinearLayout.LayoutParams buttonLP =
                    new LinearLayout.LayoutParams(Utils.dp2px(this, 30),
                            Utils.dp2px(this, 30));

            buttonLP.setMargins(
                    Utils.dp2px(this, 5),
                    Utils.dp2px(this, 10),
                    Utils.dp2px(this, 5),
                    Utils.dp2px(this, 10));

            ImageView iv;
            for (int j = 0; j < 3; j++) {
                iv = new ImageView(this);
                iv.setBackgroundColor(colors[j]);
                iv.setLayoutParams(buttonLP);
                themeLayout.addView(iv);
            }


            // The row joins llThemes before its label is added; the label comes after the three
            // swatches, so it ends up last in the row.
            llThemes.addView(themeLayout);


            themeLayout.addView(tv);

            themeLayout.setOnClickListener(view -> {

                // The row position maps back to the theme id because rows were added in id order
                // and nothing else is added to llThemes.
                themeId = llThemes.indexOfChild(view);
                isChanged = true;
                setThemeBtnAndIVs();
                chooseCourseThemeDialog.dismiss();
            });

        }
    }

    /**
     * Shows themeId in the main layout: the button takes the theme's name, the picker placeholder
     * is hidden and three swatches show its colors. It needs themeId to be a real theme, not -1.
     */
    private void setThemeBtnAndIVs() {
        Theme theme = new Theme(themeId);
        int colors[] = theme.getColors(this);

        Button btn_chooseCourseTheme = findViewById(R.id.btn_choose_course_theme);
        btn_chooseCourseTheme.setText(theme.getColorName(this));
        MyDialog.setViewSelected(btn_chooseCourseTheme);
        findViewById(R.id.colorPicker).setVisibility(View.GONE);

        ImageView iv_course_color1 = findViewById(R.id.iv_course_color1);
        ImageView iv_course_color2 = findViewById(R.id.iv_course_color2);
        ImageView iv_course_color3 = findViewById(R.id.iv_course_color3);

        iv_course_color1.setBackgroundColor(colors[0]);
        iv_course_color2.setBackgroundColor(colors[1]);
        iv_course_color3.setBackgroundColor(colors[2]);

        iv_course_color1.setVisibility(View.VISIBLE);
        iv_course_color2.setVisibility(View.VISIBLE);
        iv_course_color3.setVisibility(View.VISIBLE);
    }

    public void showChooseThemeDialog(View view) {


        chooseCourseThemeDialog.show();


    }

    /**
     * view must be the add button, since it is cast to Button and later marked selected.
     */
    public void addTestSheet(View view) {

        final Button btnAddTestSheet = (Button) view;
        // If sheets exist but the list is collapsed, expand it first; the new view is appended to
        // llTestSheets, and the click handler uses the same position in llTestSheets and
        // testSheetViews, so every existing view must be present.
        if (testSheetViews.size() > 0 && llTestSheets.getChildCount() < 1) {
            hideShowViews(this, ivHideShow, llTestSheets, testSheetViews);
        }
        testSheetDialog.show();
        final EditText etTestSheetTittle = testSheetDialogLayout.findViewById(R.id.et_test_sheet_tittle);
        final EditText etTestSheetSize = testSheetDialogLayout.findViewById(R.id.et_test_sheet_size);

        // The dialog and its fields are shared with the edit path; clearing them and enabling size
        // undoes a lock left by an earlier edit of a loaded sheet.
        etTestSheetTittle.setText("");
        etTestSheetSize.setText("");
        etTestSheetSize.setEnabled(true);

        etTestSheetTittle.requestFocus();
        etTestSheetTittle.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The title field gets focus and the keyboard is forced open so typing can start at once.
        imm.showSoftInput(etTestSheetTittle, InputMethodManager.SHOW_FORCED);

        // This replaces any confirm listener the edit path installed, so the same button now adds
        // a sheet.
        testSheetDialogLayout.findViewById(R.id.btn_test_sheet_confirm).setOnClickListener(v -> {
            if (!etTestSheetTittle.getText().toString().equals("") && !etTestSheetSize.getText().toString().equals("")) {
                String testSheetTittle = etTestSheetTittle.getText().toString();
                int sizeOfTestSheet = Integer.parseInt(etTestSheetSize.getText().toString());
                // The size must lie between MIN_COUNT_OF_TESTS and MAX_COUNT_OF_TESTS inclusive;
                // each bound has its own toast and draws attention to the size field.
                if (sizeOfTestSheet >= TestSheet.MIN_COUNT_OF_TESTS) {
                    if (sizeOfTestSheet <= TestSheet.MAX_COUNT_OF_TESTS) {


                        // The sheet and its view are appended together, which keeps the two lists
                        // aligned.
                        TestSheet testSheet = new TestSheet(testSheetTittle, sizeOfTestSheet);
                        testSheets.add(testSheet);
                        View testSheetLayout = getTestSheetLayout(testSheetTittle, sizeOfTestSheet, this);
                        llTestSheets.setGravity(Gravity.CENTER);
                        llTestSheets.addView(testSheetLayout);

                        testSheetViews.add(testSheetLayout);

                        MyDialog.setViewSelected(btnAddTestSheet);
                        testSheetDialog.dismiss();

                        ivHideShow.setVisibility(View.VISIBLE);
                        isChanged = true;

                        testSheetLayout.setOnClickListener(testSheetClick);
                    } else {
                        Toast.makeText(this, "تعداد تست\u200c ها نمی\u200cتواند بیشتر از "
                                        + TestSheet.MAX_COUNT_OF_TESTS + " باشد ",
                                0,
                                2).show();
                        focusAndAttention(etTestSheetSize);
                    }

                } else {
                    Toast.makeText(this, "تعداد تست\u200c ها نمی\u200cتواند کمتر از "
                                    + TestSheet.MIN_COUNT_OF_TESTS + " باشد ",
                            0,
                            2).show();
                    focusAndAttention(etTestSheetSize);
                }


            } else if (etTestSheetTittle.getText().toString().equals("")) {
                Toast.makeText(this, "عنوان پاسخنامه رو وارد نکردی", 0, 2).show();
                focusAndAttention(etTestSheetTittle);
            } else {
                Toast.makeText(this, "تعداد تست رو وارد نکردی", 0, 2).show();
                focusAndAttention(etTestSheetSize);
            }
        });

    }

    /**
     * Plays the attention animation on the field and moves focus there so the user can correct it.
     */
    private void focusAndAttention(View view) {
        Animation fadeIn1 = AnimationUtils.loadAnimation(this, R.anim.attention);
        view.startAnimation(fadeIn1);
        view.requestFocus();
    }

    /**
     * Static, using only the given context. The card is inflated without a parent, so its layout
     * params are set here: 105 by 125 dp with a 10dp top margin.
     */
    public static View getTestSheetLayout(String testSheetTittle, int sizeOfTestSheet, Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View testSheetLayout = inflater.inflate(R.layout.test_sheet_view, null);

        TextView tvTestSheetTittle = testSheetLayout.findViewById(R.id.tv_test_sheet_tittle);
        TextView tvTestsNubmer = testSheetLayout.findViewById(R.id.tv_test_sheet_size);

        tvTestSheetTittle.setText(testSheetTittle);
        tvTestsNubmer.setText(sizeOfTestSheet + " " + context.getString(R.string.d_test));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Utils.dp2px(context, 105), Utils.dp2px(context, 125));
        lp.topMargin = Utils.dp2px(context, 10);
        testSheetLayout.setLayoutParams(lp);

        return testSheetLayout;
    }

    /**
     * One listener is shared by every sheet card. It hides the keyboard and shows the edit/delete
     * popup, finding the card's position with indexOf at click time.
     */
    View.OnClickListener testSheetClick = (view) -> {
        InputMethodManager inputManager = (InputMethodManager)this.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);


        final EditText etTestSheetTittle = testSheetDialogLayout.findViewById(R.id.et_test_sheet_tittle);
        final EditText etTestSheetSize = testSheetDialogLayout.findViewById(R.id.et_test_sheet_size);
        LinearLayout llTestSheets = findViewById(R.id.ll_testSheets);

        PopUpMenu.showPopup(this, view, new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                AtomicInteger i = new AtomicInteger();
                // The clicked card's current position, which also addresses testSheets and the
                // children of llTestSheets.
                int index = testSheetViews.indexOf(view);
                if (item.getItemId() == R.id.mn_edit) {
                    i.set(index);

                    testSheetDialog.show();
                    TestSheet testSheet = testSheets.get(i.get());
                    etTestSheetTittle.setText(testSheet.getTitle());
                    etTestSheetSize.setText(String.valueOf(testSheet.getSize()));

                    // Sheets loaded with the course can only be renamed; sheets added in this
                    // session may also change size.
                    if (oldTestSheets.contains(testSheet))
                        etTestSheetSize.setEnabled(false);
                    else
                        etTestSheetSize.setEnabled(true);

                    Button btnConfrim = testSheetDialogLayout.findViewById(R.id.btn_test_sheet_confirm);


                    // Overrides the confirm listener for this edit only; addTestSheet installs its
                    // own the next time it runs.
                    btnConfrim.setOnClickListener((v) -> {
                        if (etTestSheetTittle.getText().toString().equals("")) {
                            Toast.makeText(AddCourseActivity.this, "عنوان پاسخنامه رو وارد نکردی", 0, 2).show();
                            focusAndAttention(etTestSheetTittle);
                            return;
                        }
                        if (etTestSheetSize.getText().toString().equals("")) {
                            Toast.makeText(AddCourseActivity.this, "تعداد تست رو وارد نکردی", 0, 2).show();
                            focusAndAttention(etTestSheetSize);
                            return;
                        }
                        // The checks are the same as when adding: non-empty title and size, size
                        // within MIN..MAX inclusive, each failure returning early with the dialog
                        // left open.
                        int newSize = Integer.parseInt(etTestSheetSize.getText().toString());
                        if (newSize < TestSheet.MIN_COUNT_OF_TESTS) {
                            Toast.makeText(AddCourseActivity.this, "تعداد تست\u200c ها نمی\u200cتواند کمتر از "
                                    + TestSheet.MIN_COUNT_OF_TESTS + " باشد ", 0, 2).show();
                            focusAndAttention(etTestSheetSize);
                            return;
                        }
                        if (newSize > TestSheet.MAX_COUNT_OF_TESTS) {
                            Toast.makeText(AddCourseActivity.this, "تعداد تست\u200c ها نمی\u200cتواند بیشتر از "
                                    + TestSheet.MAX_COUNT_OF_TESTS + " باشد ", 0, 2).show();
                            focusAndAttention(etTestSheetSize);
                            return;
                        }

                        // The card is replaced in place: removed from the list and the layout,
                        // rebuilt, then inserted back at the same index in both, so alignment is
                        // kept.
                        testSheetViews.remove(i.get());
                        llTestSheets.removeViewAt(i.get());

                        View testSheetLayout = getTestSheetLayout(etTestSheetTittle.getText().toString(),
                                newSize, AddCourseActivity.this);
                        testSheetLayout.setOnClickListener(testSheetClick);

                        llTestSheets.addView(testSheetLayout, i.get());
                        // The tag carries the new title for commit to copy back, as well as the
                        // setTitle call on the current object.
                        testSheetLayout.setTag(etTestSheetTittle.getText().toString());
                        testSheet.setTitle(etTestSheetTittle.getText().toString());
                        // A sheet added in this session is swapped for a new object with the new
                        // size, e.g. one sized 20 edited to 30 becomes TestSheet(title, 30).
                        // Loaded sheets keep their object, whose size was locked.
                        if (!oldTestSheets.contains(testSheet))
                            testSheets.set(i.get(), new TestSheet(etTestSheetTittle.getText().toString(), newSize));
                        testSheetViews.add(i.get(), testSheetLayout);

                        isChanged = true;
                        testSheetDialog.dismiss();


                    });
                } else {

                    // Deleting removes the same position from testSheetViews, testSheets and the
                    // layout; remove(int) works by position. When the last card goes, the add
                    // button is unselected and the arrow hidden.
                    testSheetViews.remove(index);
                    testSheets.remove(index);

                    llTestSheets.removeViewAt(index);

                    if (testSheetViews.size() < 1) {
                        MyDialog.setButtonUnSelected(findViewById(R.id.btn_addTestSheet));
                        findViewById(R.id.iv_hide_show_sheets).setVisibility(View.INVISIBLE);

                    }

                }

                // Returning false reports the menu click as unhandled.
                return false;
            }
        });


    };


    /**
     * Toggles based on the layout's current children: a non-empty layout collapses by removing all
     * views, which stay in views, and an empty one expands by re-adding them in list order. The
     * arrow icon flips and is tinted each time; view must be an ImageView.
     */
    public static void hideShowViews(Context context, View view, LinearLayout layout, ArrayList<View> views) {

        ImageView ivHideShowSheets = (ImageView) view;
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
            ivHideShowSheets.setImageDrawable(
                    ContextCompat.getDrawable(context,
                            R.drawable.ic_down_arrow));
        } else {
            for (View v : views) {
                layout.addView(v);
            }
            ivHideShowSheets.setImageDrawable(
                    ContextCompat.getDrawable(context,
                            R.drawable.ic_up_arrow));


        }
        ivHideShowSheets.setColorFilter(context.getResources().getColor(R.color.blue_main));
    }

    /**
     * Shows a help list of times; tapping a numeric entry copies its text into the time field,
     * which also runs the watcher, then closes the dialog.
     */
    public void timeHelp(View view) {
        ScrollView svView = (ScrollView) getLayoutInflater().
                inflate(R.layout.time_help_layput, null);

        Dialog dialog = MyDialog.getAlertDialog(this, svView);

        dialog.show();

        setHelpDialogClick(svView, (v) -> {
            if (v instanceof TextView) {
                etTestTime.setText(((TextView) v).getText().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Depth-first walk of the help layout. A TextView whose text fails parseInt gets no listener
     * and its exception is only printed; nested ViewGroups are searched the same way.
     */
    private void setHelpDialogClick(ViewGroup viewGroup, View.OnClickListener onClickListener) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = ((viewGroup).getChildAt(i));
            if (v instanceof TextView) {
                try {
                    // only numeric entries are selectable times
                    Integer.parseInt(((TextView) v).getText().toString());
                    v.setOnClickListener(onClickListener);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (v instanceof ViewGroup) {
                setHelpDialogClick(((ViewGroup) v), onClickListener);
            }
        }
    }
}
