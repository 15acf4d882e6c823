/*
 * Shows the user's flashcards (notes) in swipeable tabs: one for all cards, one for favorites, and
 * one for each course that has cards. `buildViewPager` rebuilds the adapter and the tab titles
 * from the database after each change. A speed dial offers import from a zip, today's cards, and
 * adding a card after choosing a course. Long selection mode swaps the toolbar for delete, move
 * and share actions, which all act on the adapter's `selectedNotes`. Tutorial mode fills the tabs
 * with fake notes until `endTutorial` reloads the real ones, and a `DatabaseException` sends the
 * user to `MainActivity` with the action "exception".
 */
package com.velnodex.myclock.litner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.velnodex.myclock.ActivityAddFlashcard;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.Setting;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Dialogs.ChooseCourseDialog;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Exceptions.DatabaseException;
import com.velnodex.myclock.MainActivity;
import com.velnodex.myclock.R;
import com.velnodex.myclock.ToolbarActivity;
import com.velnodex.myclock.Tutorial;
import com.velnodex.myclock.Utils.CleanStorageThread;
import com.velnodex.myclock.Utils.FileUtil;
import com.velnodex.myclock.Utils.PermissionRequest;
import com.velnodex.myclock.Utils.Process;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LitnerBoxActivity extends ToolbarActivity {
    private static final int ADD_COURSE_REQUEST = 1;
    /**
     * Passed to `startActivityForResult` for the today's-cards screen and checked again in
     * `onActivityResult`, so a RESULT_OK from that screen refreshes the adapter.
     */
    private static final int SEE_TODAY_CARD_REQUEST = 3;
    /**
     * Sent with the storage permission request and matched in `onRequestPermissionsResult`, so a
     * grant goes on to start the import the user asked for.
     */
    private static final int FILE_PERMISSION_REQUEST = 0;
    TabLayout tabLayout;
    ViewPager2 viewPager;
    TabLayoutMediator tabLayoutMediator;
    /**
     * Registered in `onCreate` and launched by `startImporting`; its callback runs the import in
     * the background and rebuilds the pager on success.
     */
    ActivityResultLauncher<Intent> importLauncher;
    public SpeedDialView moreDial;
    /**
     * Replaced on every `buildViewPager` and `addFakeNotes` call. The click handlers read this
     * field when they run rather than keeping an old adapter, so they always act on the adapter
     * currently shown.
     */
    public ViewPagerAdaptor viewPagerAdaptor;
    /**
     * True from `startTutorial` until `endTutorial`; while it is set, `onBackPressed` sends back
     * presses to the tutorial instead of closing the screen.
     */
    public boolean inTutorial;
    Tutorial tutorial;
    ChooseCourseDialog chooseCourseDialog;
    /**
     * Loaded from the "noteReminder" preference in `onCreate`.
     */
    Boolean notification=true;
    private static int ADD_FLASHCARD_REQUEST=2;
    Setting setting=new Setting(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int layoutID=R.layout.litner_box_layout;
        setContentView(layoutID);
        super.onCreate(savedInstanceState);
        Tutorial.setFakeViewIfInTutorial(this,"litner");
        Glide.with(this).load(R.drawable.leitner_system_animation)
                .into((ImageView) findViewById(R.id.leitner_system_gif));
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout chooseCoursePopView = (LinearLayout) layoutInflater.inflate(R.layout.choose_course_dialog, null);
        // The same chooser is used for adding a card and for moving selected cards. Building its
        // buttons reads the courses, so a `DatabaseException` here hands over to `MainActivity`
        // and returns before any view that depends on the data is wired up.
        try {
            chooseCourseDialog = new ChooseCourseDialog((Button) findViewById(R.id.btn_choose_course), this
                    , chooseCoursePopView,R.layout.choose_course_dialog);
            chooseCourseDialog.setCoursesButtons();
        } catch (DatabaseException databaseException) {
            Log.e("DatabaseException", "onCreate: ",databaseException );
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setAction("exception");
            startActivity(intent);
           finish();
           return;
        }
        // Fills the pager from the database first; the dial and toolbar handlers set up below
        // expect `viewPagerAdaptor` to exist.
        buildViewPager();
        moreDial=findViewById(R.id.moreDial);
        SpeedDialView cancelDial = findViewById(R.id.cancelDial);
        SpeedDialOverlayLayout overlayLayout = findViewById(R.id.overlay);
        // Alpha 70 out of 255 keeps the overlay behind the opened dial mostly see-through.
        overlayLayout.getBackground().setAlpha(70);


        setToolbarActionsListener();



        // Starts outside selection mode: the main dial is visible and the normal toolbar group is
        // shown.
        toggleToolbar(false);
        // Items appear in the order they are added; their ids are the cases matched in the
        // selection listener below.
        moreDial.addActionItem(new SpeedDialActionItem.Builder(R.id.importFloating, R.drawable.ic_import)
                .create());
        SharedPrefManager sharedPrefManager=new SharedPrefManager(this);
        notification=sharedPrefManager.getBoolean("noteReminder");
        moreDial.addActionItem(new SpeedDialActionItem.Builder(R.id.seeTodayCard, R.drawable.today_flash_cards)
                .create());
        moreDial.addActionItem(new SpeedDialActionItem.Builder(R.id.addFloating, R.drawable.plus_pic)
                .setFabImageTintColor(Color.WHITE).create());
        
        // The picker returns no data when the user backs out, and then only a log line is written.
        // Otherwise the URI is copied to a local file by `FileUtil.from` and imported off the UI
        // thread. The task returns 1 on success and -1 on `IOException`, and `onPostExecute` turns
        // that into an error toast or a success toast plus a pager rebuild.
        importLauncher= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Log.d("NoteExport", "onResult: "+result.toString());
                if (result.getData()!=null) {
                    Uri uri=result.getData().getData();
                    Log.d("NoteExport", "DocFile path: "+uri.getPath());
                    new AsyncTask<Void,Void,Integer>() {
                        Process process;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // Created and started on the UI thread, then handed to `importNote` so
                            // the background step can report progress; `onPostExecute` ends it in
                            // both outcomes.
                            process=new Process(getString(R.string.importing_cards));
                            process.start(LitnerBoxActivity.this);
                        }
                        @Override
                        protected Integer doInBackground(Void... voids) {
                            try {
                                File file = FileUtil.from(LitnerBoxActivity.this, uri);
                                ImportExportNotes.importNote(LitnerBoxActivity.this,file,process);
                            } catch (IOException e) {
                                Log.e("NoteExport", "doInBackground: ",e );
                                return -1;
                            }
                            return 1;
                        }

                        @Override
                        protected void onPostExecute(Integer resCode) {
                            super.onPostExecute(resCode);
                            process.end();
                            if (resCode==-1){
                                Toast that = Toast.makeText(LitnerBoxActivity.this, getString(R.string.error_importing_files), 0, 2);
                                that.show();
                            }else {
                                Toast that = Toast.makeText(LitnerBoxActivity.this, getString(R.string.cards_imported), 0, 3);
                                that.show();
                                // Rebuilding gives the imported cards their tabs and updated
                                // counts.
                                buildViewPager();
                            }
                        }
                    }.execute();
                } else {
                    Log.d("NoteExport", "onActivityResult: intent is null:/");
                }
            }
        });


        // Returning true keeps the dial open while the course chooser is shown; the other actions
        // return false so the dial closes.
        moreDial.setOnActionSelectedListener(speedDialActionItem -> {
            switch (speedDialActionItem.getId()){
                case R.id.addFloating:
                    chooseCourseDialog.start();
                    // Set after `start()` so it is attached to the dialog that is now showing. It
                    // only continues when a course was picked and the chooser reports complete; it
                    // then opens the add screen with that course's theme and id and marks this
                    // screen's result as OK so the caller can refresh.
                    chooseCourseDialog.getDialog().setOnDismissListener(dialog -> {
                      Course course=chooseCourseDialog.getCourse();
                      if (course==null ||!chooseCourseDialog.isComplete())return;
                      Intent intent=new Intent(this,ActivityAddFlashcard.class);
                      intent.putExtra("themeID", course.getThemeID());
                      intent.putExtra("course", course.getSelf_ID());
                      startActivityForResult(intent,ADD_FLASHCARD_REQUEST);
                      LitnerBoxActivity.this.setResult(Activity.RESULT_OK);
                    });

                    return true;

                case R.id.importFloating:
                    // When `storage` returns true the picker opens at once. Otherwise the import
                    // starts in `onRequestPermissionsResult`, once a grant arrives with
                    // `FILE_PERMISSION_REQUEST`.
                    if (PermissionRequest.storage(this,FILE_PERMISSION_REQUEST)) {
                        startImporting();
                    }
                    return false;

                case R.id.seeTodayCard:
                    // The today's-cards screen opens only when `MainActivity.checkCoin` passes.
                    if (MainActivity.checkCoin(this)) {
                        startActivityForResult(new Intent(this, SeeTodayCardsActivity.class), SEE_TODAY_CARD_REQUEST);
                        setResult(Activity.RESULT_OK);
                    }
                    return false;
            }
            return false;
        });
        // Pressing the cancel dial clears the adapter's selection and swaps the cancel dial back
        // for the main dial.
        cancelDial.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                viewPagerAdaptor.setSelecting(false);
                cancelDial.setVisibility(View.GONE);
                moreDial.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onToggleChanged(boolean b) {

            }
        });
        tutorial=new Tutorial(this,"litner");
        // Starts the tutorial on its own only when it has not been shown before.
        if (!tutorial.hasAlreadyShown()){
            startTutorial(null);

        }
    }

    /**
     * Asks for one openable zip document through a system chooser; the chosen URI comes back
     * through `importLauncher`'s callback.
     */
    private void startImporting() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/zip");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent2= Intent.createChooser(intent,getString(R.string.select));
        importLauncher.launch(intent2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // `grantResults` can be empty if the request was interrupted, so the length is checked
        // before the first entry is read.
        if (requestCode==FILE_PERMISSION_REQUEST && grantResults.length > 0 &&
                grantResults[0]== PackageManager.PERMISSION_GRANTED)
            startImporting();
    }

    private void setToolbarActionsListener() {
        // Delete action. It asks for confirmation with the count, for example "3" for three
        // selected cards. Option 0 removes each note, leaves selection mode, rebuilds the pager
        // and starts `CleanStorageThread`.
        findViewById(R.id.iv_litner_remove_card).setOnClickListener(view -> {
            if (viewPagerAdaptor.selectedNotes.isEmpty()) {
                Toast that = Toast.makeText(this, getString(R.string.no_cards_selected), 0, 2);
                that.show();
            } else {
                // Taken from the adapter now showing, before the dialog opens; `buildViewPager`
                // later replaces that adapter, but this set is still the one the user selected
                // from.
                HashSet<Note> selectedNotes = viewPagerAdaptor.selectedNotes;
                String question = String.format(getString(R.string.deleteNCard),selectedNotes.size());
                QuestionDialog questionDialog = new QuestionDialog(this);
                questionDialog.setImportantOption(0).setOptions(0).setQuestion(question).setOnOptionSelectListener((option, dialog, isImportant) -> {
                    if (option==0){
                        for (Note selectedNote:selectedNotes){
                            AllNotes.removeByNote(selectedNote);
                        }
                        // Runs before the rebuild, so selection is cleared on the old adapter and
                        // the toolbar is reset before a new adapter takes its place.
                        backToUnselecting();
                        buildViewPager();
                        new CleanStorageThread(LitnerBoxActivity.this).start();
                    }
                    dialog.dismiss();
                }).show();
            }
        });
        // Move-to-course action. After a course is chosen, a confirmation names it, and option 0
        // moves every selected note with `AllNotes.changeCourse`. Nothing happens if the chooser
        // closes without a course.
        findViewById(R.id.iv_litner_edit_course).setOnClickListener(v -> {
            if (viewPagerAdaptor.selectedNotes.isEmpty()) {
                Toast that = Toast.makeText(this, getString(R.string.no_cards_selected), 0, 2);
                that.show();
            } else {
                chooseCourseDialog.start();
                chooseCourseDialog.getDialog().setOnDismissListener(dialog -> {
                    Course course = chooseCourseDialog.getCourse();
                    if (course != null) {
                        String question = String.format(getString(R.string.changeCardCourse), course.getName());
                        new QuestionDialog(this).setQuestion(question)
                                .setOptions(getString(R.string.changeCourse), getString(R.string.cancel))
                                .setOnOptionSelectListener((option, dialog1, isImportantOption) -> {
                                    if (option == 0) {
                                        for (Note selectedNote : viewPagerAdaptor.selectedNotes) {
                                            AllNotes.changeCourse(selectedNote, course);
                                        }
                                        Toast that = Toast.makeText(LitnerBoxActivity.this, getString(R.string.changeCourseSuccessful), 0, 3);
                                        that.show();
                                        // Here the rebuild comes first, so `backToUnselecting`
                                        // turns off selection on the new adapter.
                                        buildViewPager();
                                        backToUnselecting();
                                    }
                                    dialog1.dismiss();
                                }).show();
                    }
                });
            }
        });

        // Share action: exports the selected cards in the background with `ExportFlashcards`,
        // which offers to share the resulting file.
        findViewById(R.id.iv_litner_share_card).setOnClickListener(view -> {
            if (viewPagerAdaptor.selectedNotes.isEmpty()) {
                Toast that = Toast.makeText(this, getString(R.string.no_cards_selected), 0, 2);
                that.show();
            } else {
                new ExportFlashcards(this).execute(viewPagerAdaptor.selectedNotes);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10 carries "newFlashcardID". That card is loaded by id and added to the
        // adapter under its course name without rebuilding the whole pager.
        if (resultCode==10){
            int newCardId=data.getIntExtra("newFlashcardID",-1);
            Note newNote=AllNotes.getByID(newCardId);
            String course=newNote.getCourse().getName();
            viewPagerAdaptor.addNewCard(newNote,course);
            setResult(Activity.RESULT_OK);
           }
        // After today's cards, or request code 111, returns OK, the current adapter is only told
        // its data changed.
        if (resultCode==RESULT_OK && (requestCode==SEE_TODAY_CARD_REQUEST || requestCode==111)) {
            viewPagerAdaptor.notifyDataSetChanged();
            setResult(Activity.RESULT_OK);
        }



    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whether the flip dialog was open and at which position, so
        // `onRestoreInstanceState` can reopen it.
        outState.putBoolean("isFlip",viewPagerAdaptor.isFlipSavedDialog());
        outState.putInt("openingPos",viewPagerAdaptor.getOpeningPos());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int openingPos=savedInstanceState.getInt("openingPos");
        viewPagerAdaptor.setFlipSavedDialog(savedInstanceState.getBoolean("isFlip"));
        // A position above -1 means a dialog was open, so the adapter is told to reopen it there.
        if (openingPos>-1)
            ((ViewPagerAdaptor)viewPager.getAdapter()).setOpenSavedDialog(true,openingPos);
    }

    /**
     * Public and takes a View so it can serve as a layout click handler; `onCreate` calls it with
     * null. It creates the tutorial if needed, puts the pager in tutorial mode and closes the
     * dial.
     */
    public void startTutorial(View view) {
        inTutorial=true;
        if (tutorial==null){
            tutorial=new Tutorial(this,"litner");
        }
        tutorial.setTutorialMode(viewPager,true);
        moreDial.close();
    }

    /**
     * Shows the first-step overlay, its fake layer and its close button together;
     * `hideFirstStepTutorial` hides the same three views.
     */
    public void showFirstStepTutorial(){
        findViewById(R.id.tutorial_container).setVisibility(View.VISIBLE);
        findViewById(R.id.fakeLayer1).setVisibility(View.VISIBLE);
        findViewById(R.id.litner_close_tutorial_button).setVisibility(View.VISIBLE);
    }
    public void hideFirstStepTutorial(){
        findViewById(R.id.tutorial_container).setVisibility(View.GONE);
        findViewById(R.id.fakeLayer1).setVisibility(View.GONE);
        findViewById(R.id.litner_close_tutorial_button).setVisibility(View.GONE);
    }

    /**
     * Uses the tutorial's own close handler, so closing from the first step behaves the same as
     * tapping its close button.
     */
    public void firstStepEndTutorial(View view){
        tutorial.getCloseOnclick().onClick(view);
    }

    /**
     * Expects index 0 to hold all notes and index 1 the favorites; from index 2 on, list i belongs
     * to fake course i-2. For example, a list of size 4 maps indexes 2 and 3 to fake courses 0 and
     * 1. The adapter gets no search view, and the old tab mediator is detached before a new one is
     * attached.
     */
    public void addFakeNotes(ArrayList<ArrayList<Note>> fakeNotes) {
        viewPagerAdaptor=new ViewPagerAdaptor(this,null);
        if (tabLayoutMediator != null) tabLayoutMediator.detach();

        ArrayList<Note>allNotes=fakeNotes.get(0);
        viewPagerAdaptor.addGroupOfCard(getString(R.string.all),allNotes);

        ArrayList<Note> favoriteNotes=fakeNotes.get(1);
        viewPagerAdaptor.addGroupOfCard(getString(R.string.faveriot),favoriteNotes);
        viewPager.setAdapter(viewPagerAdaptor);
        
        List<Course> courses=Tutorial.getFakeCourses();
        
        for (int i = 2; i < fakeNotes.size(); i++) {
            ArrayList<Note>courseNotes=new ArrayList<>(fakeNotes.get(i));
            // Empty course lists get no tab; the index still moves on, so later lists stay matched
            // to their courses.
            if (courseNotes.size()==0)continue;
            String courseName=courses.get(i-2).getName();
            viewPagerAdaptor.addGroupOfCard(courseName,courseNotes);
        }
        // Each tab reads "name (count)", for example "Math (5)" for a group of five cards.
        tabLayoutMediator=new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> {
            tab.setText(viewPagerAdaptor.getGroupNames().get(position)+" ("+viewPagerAdaptor.getGroupSize(position)+")");
        });
        tabLayoutMediator.attach();
    }

    /**
     * Leaves tutorial mode, hides the first-step overlay and reloads the real cards in place of
     * the fake ones.
     */
    public void endTutorial() {
        inTutorial=false;
        hideFirstStepTutorial();
        buildViewPager();
        moreDial.close();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: tutorial first, then selection mode, then the normal back
        // behaviour.
        if (inTutorial){
            // At step 0 back acts like the first-step close button; at any later step it stops the
            // tutorial.
            if (tutorial.getStep()==0){
                firstStepEndTutorial(findViewById(R.id.litner_close_tutorial_button));
            }else tutorial.stop();
            return;
        }
        if (selecting){
            backToUnselecting();
            return;
        }
        super.onBackPressed();

    }

    /**
     * Leaves selection mode both here and in the adapter, and restores the normal toolbar and main
     * dial.
     */
    public void backToUnselecting() {
        selecting=false;
        viewPagerAdaptor.setSelecting(false);
        toggleToolbar(false);
    }

    private boolean selecting=false;
    /**
     * In selection mode the main dial is hidden, the navigation icon becomes a cross, and the
     * selection toolbar group replaces the normal one; false reverses all of this.
     */
    public void toggleToolbar(boolean selecting) {
        this.selecting=selecting;
        if (selecting){
            moreDial.setVisibility(View.GONE);
            Toolbar toolbar = findViewById(R.id.tb_activity);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_cross));
            findViewById(R.id.group_litner_select_tb).setVisibility(View.VISIBLE);
            findViewById(R.id.group_litner_tb).setVisibility(View.GONE);
        }else {
            moreDial.setVisibility(View.VISIBLE);
            Toolbar toolbar = findViewById(R.id.tb_activity);
            setNavIcon(toolbar,this);
            findViewById(R.id.group_litner_select_tb).setVisibility(View.GONE);
            findViewById(R.id.group_litner_tb).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter with a fresh set of groups on every call.
     */
    private void buildViewPager(){
        try {
            SearchView searchView=findViewById(R.id.searchBar);
            viewPagerAdaptor = new ViewPagerAdaptor(this,searchView);
            boolean firstBuild = viewPager == null;
            viewPager = findViewById(R.id.viewPagerForLitner);
            // `viewPager` is null only on the first build, so the page callback is registered once
            // instead of being stacked on each rebuild. The callback reads the `viewPagerAdaptor`
            // field, so it refreshes whichever adapter is current when the user swipes during
            // selection.
            if (firstBuild) viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (selecting){
                        Log.d("viewPager", "onPageScrollStateChanged: ");
                        viewPagerAdaptor.notifyDataSetChanged();
                        viewPagerAdaptor.flashcardRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
            // The old mediator must be detached before a new one is attached to the same tab
            // layout and pager.
            if (tabLayoutMediator != null) tabLayoutMediator.detach();
            tabLayout = findViewById(R.id.tabsForLitner);
            viewPager.setAdapter(viewPagerAdaptor);
            viewPagerAdaptor.addGroupOfCard(getString(R.string.all),  AllNotes.getAllNotes());
            viewPagerAdaptor.addGroupOfCard(getString(R.string.faveriot),AllNotes.getFavoriteNotes());
            List<Course> allCourses = AllCourses.getAllCourses(true);
            for (Course course : allCourses) {
                ArrayList<Note> notes = course.getNotes();
                // Courses with no notes get no tab, so tab positions follow only the groups that
                // were added.
                if (notes.size()==0)
                    continue;
                String name = course.getName();
                viewPagerAdaptor.addGroupOfCard(name,notes);
            }
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, (tab, position) -> {
                tab.setText(viewPagerAdaptor.getGroupNames().get(position)+" ("+viewPagerAdaptor.getGroupSize(position)+")");
            });
            tabLayoutMediator.attach();
        } catch (DatabaseException e) {
            Log.e("DatabaseException", "onCreate: ",e);
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setAction("exception");
            startActivity(intent);
            finish();
        }

    }

     /**
      * Exports a set of notes in the background while a `Process` shows progress. It produces the
      * exported file, or null after an `IOException`; the UI step then offers to share that file
      * or shows an error toast.
      */
     class ExportFlashcards extends AsyncTask<HashSet<Note>,Void,File>{
        Process process;
        Activity activity;

         public ExportFlashcards(Activity activity) {
             this.activity = activity;
         }
         @Override
         protected void onPreExecute() {
             super.onPreExecute();
             process=new Process(getString(R.string.saving_cards));
             process.start(activity);
         }

         @Override
         protected File doInBackground(HashSet<Note>... args) {

             try {
                 // Only the first argument set is exported; it is copied into a list for
                 // `ImportExportNotes.export`.
                 return ImportExportNotes.export(new ArrayList<>(args[0]),process);
             } catch (IOException e) {
                 return null;
             }

         }

         @Override
         protected void onPostExecute(File file) {
             super.onPostExecute(file);
             process.end();
             if (file != null) {
                 QuestionDialog questionDialog = new QuestionDialog(activity).setOptions(getString(R.string.share),getString(R.string.cancel)).setQuestion(LitnerBoxActivity.this.getString(R.string.cardsExported) +file.getAbsolutePath()+ LitnerBoxActivity.this.getString(R.string.sharing)).setOnOptionSelectListener((option, dialog, isImportantOption) -> {
                     if (option == 0) {
                         // Reset the VM policy so a file:// URI can be passed to other apps
                         StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                         StrictMode.setVmPolicy(builder.build());
                         Intent intent = new Intent(Intent.ACTION_SEND);
                         Uri uri = Uri.fromFile(file);
                         intent.setType("*/*");
                         intent.putExtra(Intent.EXTRA_STREAM, uri);
                         activity.startActivity(Intent.createChooser(intent, getString(R.string.share_flash_cards_with)));

                     }
                     dialog.dismiss();
                 });
                 questionDialog.show();
                 // Set after `show()`; selection mode ends when the dialog closes, whether the
                 // user shared or cancelled.
                 questionDialog.setOnDismissListener(d->backToUnselecting());
             }else {
                 Toast that = Toast.makeText(activity, getString(R.string.error_in_save_cards_try_again), 1, 2);
                 that.show();
             }
         }
     }

}
