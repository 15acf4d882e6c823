/*
 * Builds the screen for creating or editing a flashcard whose body is an ordered mix of text,
 * images, voice clips and word tables, then saves it as a Note of a Course. Body content lives in
 * three parallel lists, views, data and typeOfView, whose entries share an index. The field index
 * marks where the next item goes, both in those lists and in the images layout. Each place that
 * adds an image, voice clip or table goes through addViewToViews and then adds a trailing
 * EditText. Deleting such an item merges the text fields that then meet, through removeEditText.
 * Images from camera, gallery or the paint screen pass through the cropper and a resize before
 * they are stored; addFlashCard compacts the lists into what a Note keeps, and finish starts a
 * storage clean-up thread.
 */
package com.velnodex.myclock;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.google.gson.Gson;
import com.velnodex.myclock.Database.AllCourses;
import com.velnodex.myclock.Database.AllNotes;
import com.velnodex.myclock.Database.Course;
import com.velnodex.myclock.Database.Note;
import com.velnodex.myclock.Database.SharedPrefManager;
import com.velnodex.myclock.Database.WordsTable;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.QuestionDialog;
import com.velnodex.myclock.Dialogs.Toast;
import com.velnodex.myclock.Utils.CleanStorageThread;
import com.velnodex.myclock.Utils.Utils;
import com.velnodex.myclock.Views.TableView;
import com.velnodex.myclock.Views.VoicePlayerView;
import com.velnodex.myclock.litner.FlashcardRecyclerAdapter;
import com.velnodex.myclock.litner.LitnerBox_Back;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ActivityAddFlashcard extends ToolbarActivity {
    /**
     * When the picker returns RESULT_OK, the chosen image's uri goes straight to the cropper. The
     * crop result comes back through onActivityResult under CropImage's request code.
     */
    ActivityResultLauncher<Intent> selectImageFromGallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            CropImage.activity(result.getData().getData()).start(this);
        }
    });
    /**
     * TakePicture writes into imageUri, which clickCamera sets just before launching. A true
     * result means the file was written, and that same uri is then cropped. imageUri is saved in
     * onSaveInstanceState so it survives the activity being recreated while the camera app is
     * open.
     */
    ActivityResultLauncher<Uri> takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            if (result) {
                CropImage.activity(imageUri).start(ActivityAddFlashcard.this);

            }
        }
    });
    /**
     * Type codes stored per entry in typeOfView and passed on to the Note. The data entry at the
     * same index is a text string, a file path (image or voice) or a table's JSON.
     */
    public static final byte IMAGE = 1, VOICE = 0, TEXT = 2, TABLE = 3;
    /**
     * Request codes for the startActivityForResult paths that onActivityResult checks.
     */
    private static final int SELECT_PHOTO_FROM_GALLERY_CODE = 3, REQUEST_CAMERA = 4, PAINT_CODE = 5, FULLSCREEN_IMAGE = 6;
    public static final String EXTRA_NOTE = "note";
    public static final String EXTRA_COURSE = "course";
    /**
     * Result extra carrying the Note's id, sent with RESULT_ADD for a new card or RESULT_EDIT for
     * an edited one.
     */
    public static final String RESULT_NOTE = "newFlashcardID";
    public static final int RESULT_ADD = 10, RESULT_EDIT = 11;
    private static final int STORAGE_AND_CAMERA_PERMISSION_CODE = 1, RECORD_PERMISSION_CODE = 2;
    EditText etFlashcardText;
    FrameLayout flIcons;
    RecordButton recordButton;
    SharedPrefManager sharedPrefManager = new SharedPrefManager(this);
    /**
     * Values of the shared preference "always", which remembers whether new cards are added to
     * LitnerBox_Back without asking.
     */
    public static int YES = 1, NO = -1, NOT_SET = 0;
    /**
     * views[i], data[i] and typeOfView[i] describe the same body item. etFlashcardText, the first
     * text field, is not in these lists until addFlashCard inserts it at position 0.
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * data holds a placeholder, text, a file path or table JSON per item. deletedFiles collects
     * the paths of images and voice clips the user removed.
     */
    private ArrayList<String> data = new ArrayList<>(), deletedFiles = new ArrayList<>();
    private ArrayList<Byte> typeOfView = new ArrayList<>();
    /**
     * One recorder is reused for every clip. Each take ends with reset() so the recorder can be
     * configured again, and it is released only in onDestroy.
     */
    private MediaRecorder recorder = new MediaRecorder();
    private boolean isRecording = false;
    private Uri imageUri = null;
    /**
     * index is the insertion position for the next item in both the lists and imagesLayout; focus
     * changes and each insertion move it. The three colours are entries 0 to 2 of
     * course.getColors.
     */
    private int index = 0, courseColor, courseColorAlpha, courseColorAlpha2;
    private Note editingNote;
    private LinearLayout imagesLayout;
    private String voicePath;
    private Course course;
    /**
     * isEditing is fixed in onCreate from the intent. isChanged is set by any text edit, added
     * text field or merge, and it drives the save prompt in onBackPressed.
     */
    private boolean isEditing = false, isChanged = false;
    private RoundedBottomSheetDialog cameraOrGalleryDialog;
    /**
     * Full physical display width, read from system resources and used as the target width when
     * scaling images.
     */
    private final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();

        // A course id extra means a new card in that course. Without it, the note id extra selects
        // an existing card and its course.
        int courseIntent = intent.getIntExtra(EXTRA_COURSE, -1);
        if (courseIntent != -1) {//You want to add a card
            course = AllCourses.getByID(courseIntent);
            isEditing = false;
        } else {//You want to edit a card
            isEditing = true;
            editingNote = AllNotes.getByID(intent.getIntExtra(EXTRA_NOTE, -1));
            course = editingNote.getCourse();
        }
        // The course theme is set before setContentView so the inflated views pick up its style.
        setTheme(course.getStyleResource());
        setContentView(R.layout.activity_add_flashcard);
        super.onCreate(savedInstanceState);
        // Restores the camera target uri, so a takePicture result after recreation still knows
        // which file to crop.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // replace the VM policy so file:// uris are not reported
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        imagesLayout = findViewById(R.id.ll_flashcard_images);
        RecordView recordView = findViewById(R.id.record_view);
        recordButton = findViewById(R.id.record_button);
        recordButton.setSoundEffectsEnabled(false);
        recordView.setSoundEnabled(false);
        recordView.setSoundEffectsEnabled(false);
        etFlashcardText = findViewById(R.id.et_flashcard_text);
        etFlashcardText.setOnFocusChangeListener(etOnFocusChange);
        flIcons = findViewById(R.id.fl_icons);
        RecordButton fakeRecordButton = findViewById(R.id.record_button_fake);
        // The fake button is shown while RECORD_AUDIO is missing. Touching it only asks for the
        // permission, and returning false leaves the touch unconsumed.
        fakeRecordButton.setOnTouchListener((v, event) -> {
            requestRecordPermission();
            return false;
        });
        // Picks which of the two record buttons is visible from the current permission state.
        setRecordButtons();
        recordButton.setRecordView(recordView);
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                // Ignores a second start while a take is running. Without permission the gesture
                // is cancelled and the permission is requested instead.
                if (!isRecording) {
                    if (isRecordAllowed()) {
                        setIconsVisibility(false);
                        // setAudioSource throws IllegalStateException when the recorder is not in
                        // its initial state. Resetting returns it there so the next press can try
                        // again, and the icons come back because this take is abandoned.
                        try {
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        } catch (IllegalStateException e) {
                            recorder.reset();
                            setIconsVisibility(true);
                            return;
                        }
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                        // The file name carries the current time in whole seconds and goes into
                        // the app's own music folder. voicePath keeps the full path for onFinish,
                        // onCancel and the player view.
                        String fileName = "Voice" + System.currentTimeMillis() / 1000 + ".amr";
                        File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                        File file = new File(musicDir.getAbsolutePath() + File.separator + fileName);
                        voicePath = file.getAbsolutePath();
                        recorder.setOutputFile(voicePath);
                        try {
                            // prepare can fail with IOException, for example when the output path
                            // cannot be opened. The recorder is then reset and no take starts.
                            recorder.prepare();
                        } catch (IOException e) {
                            recorder.reset();
                            setIconsVisibility(true);
                            return;
                        }
                        // isRecording is set only after prepare succeeds, so onCancel and onFinish
                        // act only on a take that really started.
                        isRecording = true;
                        recorder.start();
                    } else {
                        onCancel();
                        requestRecordPermission();
                    }
                }
            }

            @Override
            public void onCancel() {
                // stop throws a RuntimeException when no valid audio was captured. On both paths
                // the recorder is reset and the partial file removed, and finally clears the flag
                // whatever happens.
                try {
                    if (isRecording) {
                        setIconsVisibility(true);
                        recorder.stop();
                        recorder.reset();
                        File file = new File(voicePath);
                        file.delete();
                    }
                } catch (RuntimeException stopException) {
                    stopException.printStackTrace();
                    recorder.reset();
                    new File(voicePath).delete();
                } finally {
                    isRecording = false;
                }
            }

            @Override
            public void onFinish(long recordTime) {
                // A finished take becomes a voice item at the current insertion point, followed by
                // a new empty text field. addViewByUri reads voicePath rather than the parsed uri.
                if (isRecording) {
                    isRecording = false;
                    setIconsVisibility(true);
                    recorder.stop();
                    recorder.reset();
                    addViewByUri(Uri.parse(voicePath), VOICE);
                    addEditText("");
                }
            }

            @Override
            public void onLessThanSecond() {
                onCancel();
            }
        });
        Toolbar toolbar = findViewById(R.id.tb_activity);
        // Both branches colour the toolbar; the edit branch then rebuilds the body from the note.
        if (!isEditing) {
            setColors(toolbar);
            TextView toolbarTV = findViewById(R.id.tv_toolbar_tittle);
            toolbarTV.setText(R.string.addFlashcard);
        } else {
            TextView toolbarTV = findViewById(R.id.tv_toolbar_tittle);
            toolbarTV.setText(R.string.edit_flashcard);
            setColors(toolbar);
            ArrayList<String> data = editingNote.getData();
            ArrayList<Byte> typeOfViews = editingNote.getTypeOfViews();
            ((EditText) findViewById(R.id.et_flashcard_tittle)).setText(editingNote.getTitle());
            // A note with no items leaves the body empty. Returning here ends onCreate, since
            // nothing else follows.
            if (typeOfViews.size() == 0)
                return;
            int i = 0;
            // A leading non-empty text item goes into the fixed first field instead of a new
            // EditText, and the loop starts after it.
            if (typeOfViews.get(0) == TEXT && !data.get(0).equals("")) {
                etFlashcardText.setText(data.get(0));
                i = 1;
            }
            // Each media or table item is rebuilt, then paired with the text that follows it, or
            // with an empty field if none does. Example: types [TEXT, IMAGE, TEXT, VOICE] give
            // main text, image, its text, voice, then an empty field, and the loop body runs for i
            // = 1 and i = 3.
            for (int k = typeOfViews.size(); i < k; i++) {
                Byte type = typeOfViews.get(i);
                if (type == VOICE) {
                    // voicePath must be set first, because addViewByUri builds the player from
                    // that field.
                    voicePath = data.get(i);
                    addViewByUri(Uri.parse(data.get(i)), VOICE);
                } else if (type == IMAGE)
                    addViewByUri(Uri.parse(data.get(i)), IMAGE);
                else if (type == TABLE) {
                    // Tables are stored as JSON of a WordsTable and rebuilt through Gson.
                    WordsTable table = new Gson().fromJson(data.get(i), WordsTable.class);
                    addTableViewByWordsTable(table);
                }
                if ((i + 1 < k && typeOfViews.get(i + 1) == TEXT)) {
                    addEditText(data.get(i + 1));
                    i++;
                } else
                    addEditText("");
            }
        }
    }

    /**
     * Reads the course's three colours into fields that later views and dialogs use. onCreate
     * calls it before any item is loaded, and that order must be kept.
     */
    private void setColors(Toolbar toolbar) {
        int[] colors = course.getColors(this);
        courseColor = colors[0];
        courseColorAlpha = colors[1];
        courseColorAlpha2 = colors[2];
        toolbar.setBackgroundColor(courseColor);
        findViewById(R.id.v_line).setBackgroundColor(courseColorAlpha);
        flIcons.setBackgroundColor(courseColor);
    }

    /**
     * false switches the bar into recording mode: the other tool icons are hidden, the background
     * turns white, the record icon takes the course colour and the bar grows from 40 to 60 dp.
     * true restores the normal bar.
     */
    private void setIconsVisibility(boolean visibility) {
        ImageView iconCamera = findViewById(R.id.iv_camera);
        ImageView iconTable = findViewById(R.id.iv_table);
        ImageView iconPaint = findViewById(R.id.iv_paint);
        if (visibility) {
            iconCamera.setVisibility(View.VISIBLE);
            iconTable.setVisibility(View.VISIBLE);
            iconPaint.setVisibility(View.VISIBLE);
            recordButton.setColorFilter(getResources().getColor(R.color.white));
            flIcons.setBackgroundColor(courseColor);
            flIcons.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 40)));
        } else {
            iconCamera.setVisibility(View.INVISIBLE);
            iconTable.setVisibility(View.INVISIBLE);
            iconPaint.setVisibility(View.INVISIBLE);
            recordButton.setColorFilter(courseColor);
            flIcons.setBackgroundColor(getResources().getColor(R.color.white));
            flIcons.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 60)));

        }
    }

    /**
     * Counts voice items before the insertion point. Example: types [VOICE, TEXT, VOICE, TEXT]
     * with index 3 give 2.
     */
    private int getVoiceIndex() {
        int out = 0;
        for (int i = index - 1; i > -1; i--) {
            if (typeOfView.get(i) == VOICE)
                out++;
        }
        return out;
    }

    /**
     * Called after a media item at indexOfView has been removed from the lists. The items now on
     * either side of that gap may both be text, and if so the later one is merged into the
     * earlier. Example: the main field holds "a" and the lists are [IMAGE, TEXT "b"]. Removing the
     * image leaves TEXT "b" at 0, which is appended to the main field as "a\nb" and removed. The
     * lists become empty, and focus returns to the main field with index 0.
     */
    private void removeEditText(int indexOfView) {
        isChanged = true;
        EditText prev = null, nextEditText = null;
        if (indexOfView == 0 && typeOfView.get(indexOfView) == TEXT) {
            prev = etFlashcardText;
            nextEditText = (EditText) views.get(indexOfView);
        } else {
            int prevIndex = indexOfView - 1;
            if (prevIndex > 0 && typeOfView.get(prevIndex) == TEXT && typeOfView.get(indexOfView) == TEXT) {
                prev = (EditText) views.get(prevIndex);
                nextEditText = (EditText) views.get(indexOfView);
            }
        }
        // The lists are touched only when a mergeable pair was found. A newline separates the two
        // texts unless the earlier one is empty.
        if (prev != null && nextEditText != null) {
            if (prev.getText().toString().equals(""))
                prev.append(nextEditText.getText().toString());
            else
                prev.append("\n" + nextEditText.getText().toString());
            ((ViewManager) nextEditText.getParent()).removeView(nextEditText);
            views.remove(indexOfView);
            typeOfView.remove(indexOfView);
            data.remove(indexOfView);
            // Focus moves to the last item, which is cast to EditText because each media item is
            // followed by a text field. With fewer than two items left, the main field takes
            // focus.
            if ((index = views.size() - 1) > 0)
                setETFocus((EditText) views.get(index), false);
            else
                setETFocus(etFlashcardText, false);
        }
    }

    /**
     * Creates a body text field and inserts it one past the current index through addViewToViews.
     * It starts at 1 sp, so an untouched empty field takes almost no space.
     */
    private void addEditText(String content) {
        isChanged = true;
        final EditText editText = new EditText(this);
        editText.setText(content);
        editText.setBackgroundColor(getResources().getColor(R.color.transparent));
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 1);
        editText.setTypeface(Typeface.createFromAsset(getAssets(), "yekan.ttf"));
        editText.setTextColor(getResources().getColor(R.color.noteTextColor));
        editText.setOnFocusChangeListener(etOnFocusChange);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit restores the readable 20 sp size before the change lands.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//do for every change of text
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//shrink when edittext is empty and unfocused
                isChanged = true;
                if (editText.getText().toString().equals("")) {
                    if (!editText.isFocused()) {
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0);
                    }
                }
            }
        });
        // Once a further text field exists, the main field no longer shows its hint.
        etFlashcardText.setHint("");
        addViewToViews(editText, "", TEXT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Gallery, camera and paint results are all routed into the cropper; only the crop result
        // produces an image item.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PHOTO_FROM_GALLERY_CODE) {
                CropImage.activity(returnedIntent.getData()).start(this);
            } else if (requestCode == REQUEST_CAMERA) {
                CropImage.activity(imageUri).start(this);
            }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(returnedIntent);
                // The crop output is decoded and scaled so its longer side is 1100 px, whether
                // that means shrinking or enlarging. Example: 2200x1100 gives ratio min(1100/1100,
                // 1100/2200) = 0.5 and a 1100x550 bitmap, while 550x550 gives ratio 2 and
                // 1100x1100.
                Bitmap bitmap = BitmapFactory.decodeFile(result.getUri().getPath());
                // imageUri is cleared once a crop returns, whichever source the image came from.
                imageUri = null;
                int maxSize = 1100;
                int inWidth = bitmap.getWidth();
                int inHeight = bitmap.getHeight();
                float ratio = Math.min((float) maxSize / inHeight, (float) maxSize / inWidth);
                int width = Math.round(bitmap.getWidth() * ratio);
                int height = Math.round(ratio * bitmap.getHeight());
                // With filter set to false the bitmap is scaled without bilinear filtering.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                Uri savedUri = saveResizedBitmap(bitmap);
                // A failed save shows an error toast and adds nothing.
                if (savedUri != null) {
                    addViewByUri(savedUri, IMAGE);
                    addEditText("");
                } else {
                    com.velnodex.myclock.Dialogs.Toast.makeText(this, getString(R.string.io_exception), 1, 2).show();
                }
            } else if (requestCode == PAINT_CODE) {
                CropImage.activity(returnedIntent.getData()).start(this);
            }
        } else if (resultCode == 2) {
            int index = returnedIntent.getIntExtra("index", -1);
            removeImageByIndex(index);
        }
    }

    /**
     * Builds a voice player or an image view and inserts it at index. For VOICE the uri argument
     * is ignored and voicePath is used; for IMAGE the uri's path is what data keeps.
     */
    private void addViewByUri(Uri uri, int type) {
        View newView = null;
        switch (type) {
            case VOICE:
                // The player is coloured with the course's second colour, white, the main course
                // colour and gray.
                VoicePlayerView vpv = new VoicePlayerView(this, course.getColors(this)[1], Color.WHITE, courseColor, getResources().getColor(R.color.Gray));
                vpv.setAudio(voicePath);
                vpv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                vpv.setGravity(Gravity.CENTER);
                vpv.setOnLongClickListener(voiceLongClick);
                newView = vpv;
                addViewToViews(newView, voicePath, VOICE);
                break;
            case IMAGE:
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                imageView.setLayoutParams(lp);
                String part = uri.getPath();
                imageView.setImageURI(uri);
                imageView.setOnLongClickListener(ivLongClick);
                try {
                    // The image width is fitted to the screen width minus 10 dp. Tapping opens the
                    // full-screen view with the path and its current position in data.
                    FlashcardRecyclerAdapter.setScale(imageView, SCREEN_WIDTH - Utils.dp2px(this, 10), Utils.dp2px(this, 5), Utils.dp2px(this, 10));
                    imageView.setOnClickListener(view -> startActivityForResult(new Intent(this, FullscreenImageActivity.class).putExtra("uri", part).putExtra("index", data.indexOf(part)), FULLSCREEN_IMAGE));
                } catch (NullPointerException e) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.image_not_found));
                    FlashcardRecyclerAdapter.setScale(imageView, SCREEN_WIDTH - Utils.dp2px(this, 10), Utils.dp2px(this, 5), Utils.dp2px(this, 10));

                }
                newView = imageView;
                addViewToViews(newView, part, IMAGE);
                break;
        }


    }

    /**
     * Inserts one item at index in imagesLayout and at the same position in all three lists. For
     * TEXT, index is advanced first so the field lands right after the item before it. Example: on
     * an empty body with index 0, an image goes to 0, its trailing field goes to 1, and setETFocus
     * then moves index to 2.
     */
    private void addViewToViews(View newView, String data, Byte type) {
        if(type==TEXT)
            index++;
        try {
            // Removing the view first keeps a retry from failing because the view already has this
            // parent.
            imagesLayout.removeView(newView);
            imagesLayout.addView(newView, index);
            typeOfView.add(index, type);
            views.add(index, newView);
            this.data.add(index, data);
            // A new text field shrinks earlier empty fields and takes focus, which also moves
            // index past it.
            if (type == TEXT) {
                checkEts();
                setETFocus((EditText) newView, false);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            if(type==TEXT)
                index=views.size()-2;
            else
                index = views.size()-1;
            addViewToViews(newView, data, type);
        }
    }

    /**
     * Shrinks every empty text item to 0 sp except the last entry in the lists.
     */
    private void checkEts() {
        for (int i = 0; i < typeOfView.size() - 1; i++) {
            if (typeOfView.get(i) == TEXT) {
                EditText editText = (EditText) views.get(i);
                if (editText.getText().toString().equals("")) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0);
                }
            }
        }
    }

    /**
     * Focuses a field, restores its 20 sp size and moves index just past it. For etFlashcardText,
     * which is not in views, indexOf gives -1, so index becomes 0.
     */
    private void setETFocus(EditText editText, boolean showKeyboard) {
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        if (showKeyboard) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        index = views.indexOf(editText) + 1;
    }

    View.OnFocusChangeListener etOnFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A focused main field sends new items to the very top; any other field sends them
            // right after itself.
            if (v.hasFocus()) {
                checkEts();
                if (v == etFlashcardText)
                    index = 0;
                else
                    index = views.indexOf(v) + 1;
                EditText editText = (EditText) v;
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
    };
    View.OnLongClickListener ivLongClick = view -> {
        // Option 0 deletes the long-pressed image, and every choice closes the dialog.
        QuestionDialog.OnOptionSelectListener onOptionSelectListener = (selectedOptionID, dialog, checkBoxState) -> {
            switch (selectedOptionID) {
                case 0:
                    removeImageByView(view);
                    break;
            }
            dialog.dismiss();
        };
        new QuestionDialog(this, courseColor).setQuestion(getString(R.string.deleteThisImage)).setOptions(0).setOnOptionSelectListener(onOptionSelectListener).setImportantOption(0).build().show();
        // Returning false leaves the long press unconsumed.
        return false;
    };

    /**
     * Detaches the view and drops its entry from all three lists. Its path is kept in
     * deletedFiles, and the text fields that now meet are merged.
     */
    private void removeImageByView(View v) {
        ((ViewManager) v.getParent()).removeView(v);
        int indexOfView = views.indexOf(v);
        views.remove(indexOfView);
        typeOfView.remove(indexOfView);
        deletedFiles.add(data.get(indexOfView));
        data.remove(indexOfView);
        removeEditText(indexOfView);
    }

    /**
     * Handles delete requests from the full-screen view, which identifies the image by its
     * position in the lists.
     */
    private void removeImageByIndex(int indexOfView) {
        removeImageByView(views.get(indexOfView));
    }

    /**
     * Asks for storage and camera permission, then shows a bottom sheet with camera and gallery
     * choices tinted with the course colour. Tapping either the icon or its label starts that
     * choice.
     */
    public void addImage(View view) {
        requestStoragePermission();
        cameraOrGalleryDialog = new RoundedBottomSheetDialog(this);
        View viewD = getLayoutInflater().inflate(R.layout.gallery_or_camera_dialog, null);
        cameraOrGalleryDialog.setContentView(viewD);
        cameraOrGalleryDialog.show();
        ImageView IVCamera = viewD.findViewById(R.id.iv_camera);
        int[] colors = course.getColors(this);
        IVCamera.setColorFilter(colors[0]);
        TextView TVCamera = viewD.findViewById(R.id.tv_camera);
        ImageView IVGallery = viewD.findViewById(R.id.iv_gallery);
        IVGallery.setColorFilter(colors[0]);
        TextView TVGallery = viewD.findViewById(R.id.tv_gallery);
        IVCamera.setOnClickListener(clickCamera);
        TVCamera.setOnClickListener(clickCamera);
        IVGallery.setOnClickListener(clickGallery);
        TVGallery.setOnClickListener(clickGallery);
    }

    View.OnClickListener clickCamera = view -> {
        // Permission requests return asynchronously, so the second check normally fails on the
        // first tap. The camera opens only once the permissions are already granted.
        if (!isReadStorageAllowed() || !isCameraAllowed())
            requestStoragePermission();
        if (isReadStorageAllowed() && isCameraAllowed())
            try {
                // The target file is created before launch and kept in imageUri for the
                // takePicture callback.
                imageUri = getPhotoFileUri();
                takePicture.launch(imageUri);
                cameraOrGalleryDialog.dismiss();
            } catch (IOException e) {
                com.velnodex.myclock.Dialogs.Toast.makeText(ActivityAddFlashcard.this, getString(R.string.io_exception), 1, 2).show();
            }
    };
    View.OnClickListener clickGallery = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without read permission the tap only requests it, and the picker opens on a later
            // tap.
            if (isReadStorageAllowed()) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                selectImageFromGallery.launch(photoPickerIntent);
                cameraOrGalleryDialog.dismiss();
            } else {
                requestStoragePermission();
            }
        }
    };

    /**
     * Creates an empty JPEG file in the public Pictures folder, named with a timestamp prefix plus
     * the random part createTempFile adds, and returns it as a file: uri.
     */
    public static Uri getPhotoFileUri() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return Uri.parse("file:" + image.getAbsolutePath());
    }

    /**
     * Saves into the app's own pictures folder at JPEG quality 100. On a write failure the
     * partial file is deleted and null is returned.
     */
    private Uri saveResizedBitmap(Bitmap bmp) {
        // Each save is named with the current time in whole seconds and goes into the app's own
        // external pictures folder, which is created if needed.
        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String imageName = "Image" + System.currentTimeMillis() / 1000 + ".jpg";
        File file = new File(directory + File.separator + imageName);
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            file.createNewFile();
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out))
                throw new IOException("compress failed");
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * Same delete flow as for images, with delete and cancel options. The removed clip's path goes
     * to deletedFiles, and the neighbouring text fields are merged.
     */
    View.OnLongClickListener voiceLongClick = view -> {
        QuestionDialog.OnOptionSelectListener onOptionSelectListener = (selectedOptionID, dialog, checkBoxState) -> {
            switch (selectedOptionID) {
                case 0:
                    ((ViewManager) view.getParent()).removeView(view);
                    int indexOfView = views.indexOf(view);
                    views.remove(indexOfView);
                    typeOfView.remove(indexOfView);
                    deletedFiles.add(data.get(indexOfView));
                    data.remove(indexOfView);
                    dialog.dismiss();
                    removeEditText(indexOfView);
                    break;
            }
            dialog.dismiss();
        };
        new QuestionDialog(this, courseColor).setQuestion(getString(R.string.deleteThisVoice)).setOptions(getString(R.string.deleteVoice), getString(R.string.cancel)).setOnOptionSelectListener(onOptionSelectListener).setImportantOption(0).build().show();
        return false;
    };

    private boolean isReadStorageAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isCameraAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isRecordAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests read storage, write storage and camera together under one request code. An
     * IllegalArgumentException from the request is shown as an error toast.
     */
    private void requestStoragePermission() {
        try {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Arrays.toString(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}));
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, STORAGE_AND_CAMERA_PERMISSION_CODE);
        } catch (IllegalArgumentException e) {
            com.velnodex.myclock.Dialogs.Toast.makeText(this, getString(R.string.unknown_error), 1, 2).show();
        }
    }

    /**
     * Requests microphone access; the answer is handled in onRequestPermissionsResult.
     */
    private void requestRecordPermission() {
        try {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Arrays.toString(new String[]{Manifest.permission.RECORD_AUDIO}));
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_CODE);
        } catch (IllegalArgumentException e) {
            com.velnodex.myclock.Dialogs.Toast.makeText(this, getString(R.string.premission_generate), 1, 2).show();
        }
    }

    /**
     * Every permission result, whatever its code, refreshes which record button is shown, so the
     * real one appears as soon as RECORD_AUDIO is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        setRecordButtons();
    }

    /**
     * Only one of the two record buttons is visible at a time: the fake one while the permission
     * is missing, the real one otherwise.
     */
    private void setRecordButtons() {
        if (isRecordAllowed()) {
            findViewById(R.id.record_button_fake).setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.record_button_fake).setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a sheet for a new table's title and word count, tinted with the course colour. Confirm
     * adds the table and a trailing text field only for a positive count. Zero or a negative count
     * shakes the count field, and non-numeric input shows a toast.
     */
    public void addTable(View view) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.table_setts_layout, null);
        Dialog dialog = MyDialog.getRoundSheetDialog(this, linearLayout);
        dialog.show();
        ((EditText) linearLayout.findViewById(R.id.et_Table_tittle)).getBackground().setColorFilter(courseColor, PorterDuff.Mode.SRC_ATOP);
        EditText etWordsCount = linearLayout.findViewById(R.id.et_table_size);
        etWordsCount.getBackground().setColorFilter(courseColor, PorterDuff.Mode.SRC_ATOP);
        Button btnConfirm = linearLayout.findViewById(R.id.btn_table_confirm);
        Drawable btnBg = AppCompatResources.getDrawable(this, R.drawable.button2_colorize);
        btnBg = DrawableCompat.wrap(btnBg);
        DrawableCompat.setTint(btnBg, courseColor);
        btnConfirm.setBackground(btnBg);
        btnConfirm.setOnClickListener(view2 -> {
            try {
                if (Integer.parseInt(etWordsCount.getText().toString()) > 0) {
                    addTableViewByLayout(linearLayout);
                    addEditText("");
                    dialog.dismiss();
                } else {
                    Toast.makeText(this, getString(R.string.words_zero), 0, 2).show();
                    focusAndAttention(etWordsCount);
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, getString(R.string.enter_words_count), 0, 2).show();
            }

        });
    }

    /**
     * Plays the attention animation on a field and then focuses it.
     */
    private void focusAndAttention(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.attention));
        view.requestFocus();
    }

    /**
     * Builds a new table from the settings sheet, which is handed to the TableView.
     */
    private void addTableViewByLayout(LinearLayout tableSetts) {
        TableView tableView = new TableView(this, getApplication(), courseColor, tableSetts, courseColorAlpha2);
        addTableByTableView(tableView);

    }

    /**
     * Rebuilds a table from a stored WordsTable when an existing card is loaded.
     */
    private void addTableViewByWordsTable(WordsTable wordsTable) {
        TableView tableView = new TableView(wordsTable, getApplication(), this, courseColor, courseColorAlpha2);
        addTableByTableView(tableView);
    }

    /**
     * Wraps the table in a right-to-left horizontal scroller and inserts it with an empty data
     * entry. The table's JSON is produced only at save time, from the table view's tag.
     */
    private void addTableByTableView(TableView tableView) {
        HorizontalScrollView HSView = new HorizontalScrollView(this);
        HSView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        HSView.addView(tableView.getView());
        // Delete removes the scroller from its parent and its entry from the lists, then merges
        // the text fields around it. Nothing is added to deletedFiles for a table.
        View.OnLongClickListener longClickListener = v -> {
            QuestionDialog.OnOptionSelectListener onOptionSelectListener = (selectedOptionID, dialog, checkBoxState) -> {
                switch (selectedOptionID) {
                    case 0:
                        ((ViewManager) HSView.getParent()).removeView(HSView);
                        int indexOfView = views.indexOf(HSView);
                        views.remove(indexOfView);
                        data.remove(indexOfView);
                        typeOfView.remove(indexOfView);
                        dialog.dismiss();
                        removeEditText(indexOfView);
                        break;
                }
                dialog.dismiss();
            };
            new QuestionDialog(this).setQuestion(getString(R.string.deleteThisTable)).setOptions(getString(R.string.deleteTable), getString(R.string.cancel)).setOnOptionSelectListener(onOptionSelectListener).setImportantOption(0).build().show();

            return false;
        };
        HSView.setOnLongClickListener(longClickListener);
        // The same long-press listener is set on every descendant, so a press on any cell offers
        // deletion.
        setRemoveTableForChildren(HSView, longClickListener);

        addViewToViews(HSView, "", TABLE);
    }

    /**
     * Walks the tree recursively and sets the listener on each child of every nested group.
     */
    private void setRemoveTableForChildren(ViewGroup viewGroup, View.OnLongClickListener listener) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setOnLongClickListener(listener);
            if (child instanceof ViewGroup)
                setRemoveTableForChildren((ViewGroup) child, listener);
        }
    }

    /**
     * Opens the paint screen in the course colour and theme. Its result returns under PAINT_CODE
     * and is cropped like other images.
     */
    public void startPaint(View view) {
        Intent intent = new Intent(this, PaintActivity.class);
        intent.putExtra("color", courseColor);
        intent.putExtra("themeID", course.getStyleResource());
        startActivityForResult(intent, PAINT_CODE);
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving when anything changed, or when a new card has body or title text.
        // Because addEditText sets isChanged, a loaded card with any media or table already counts
        // as changed. Option 0 saves and option 1 discards.
        if (isChanged || (!isEditing && (etFlashcardText.length() > 0
                || ((EditText) findViewById(R.id.et_flashcard_tittle)).length() > 0))) {
            QuestionDialog.OnOptionSelectListener onOptionSelectListener = (selectedOptionID, dialog, checkBoxState) -> {
                switch (selectedOptionID) {
                    case 0:
                        addFlashCard(null);
                        break;
                    case 1:
                        finish();
                        break;
                }
                dialog.dismiss();
            };
            QuestionDialog questionDialog = new QuestionDialog(this, courseColor).setOptions(1).setOnOptionSelectListener(onOptionSelectListener);
            if (!isEditing)
                questionDialog.setQuestion(getString(R.string.saveThisCard)).build().show();
            else
                questionDialog.setQuestion(getString(R.string.applyChanges)).build().show();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit, saved or not, starts the storage clean-up after finishing.
        super.finish();
        cleanStorage();
    }

    /**
     * Builds the stored form of the card. The main field comes first if it is non-empty, then each
     * list item follows, with empty text fields dropped, tables turned into JSON from the table
     * view's tag, and images and voices kept as paths. Example: main "a", then [IMAGE p, TEXT "",
     * TABLE] gives types [TEXT, IMAGE, TABLE] and data ["a", p, json].
     */
    public void addFlashCard(View view) {
        ArrayList<Byte> updatedTypeOfViews = new ArrayList<>();
        ArrayList<String> updatedData = new ArrayList<>();
        int start = 0;
        // The main field is inserted into the lists at 0, and start = 1 makes the loop below skip
        // it.
        if (!etFlashcardText.getText().toString().equals("")) {
            views.add(0, etFlashcardText);
            typeOfView.add(0, TEXT);
            data.add(0, etFlashcardText.getText().toString());
            updatedTypeOfViews.add(TEXT);
            updatedData.add(data.get(0));
            start = 1;
        }

        for (int i = start; i < typeOfView.size(); i++) {
            Byte currentTypeOfView = typeOfView.get(i);
            if (currentTypeOfView == TEXT) {
                EditText str = (EditText) views.get(i);
                String data = str.getText().toString();
                if (!data.equals("")) {
                    this.data.set(i, data);
                    updatedData.add(data);
                    updatedTypeOfViews.add(TEXT);
                }
            } else if (currentTypeOfView == TABLE) {
                HorizontalScrollView tableSCView = (HorizontalScrollView) views.get(i);
                Object wordsTable = tableSCView.getChildAt(0).getTag();
                String toJson = new Gson().toJson(wordsTable);
                this.data.set(i, toJson);
                updatedData.add(this.data.get(i));
                updatedTypeOfViews.add(TABLE);
            } else {
                updatedData.add(data.get(i));
                updatedTypeOfViews.add(typeOfView.get(i));
            }
        }
        // The compacted lists replace typeOfView and data before the note is built.
        typeOfView = updatedTypeOfViews;
        data = updatedData;

        if (!isEditing) {
            // The note is added to the course before the LitnerBox_Back question, so it is kept
            // whichever answer is given.
            Note newNote = new Note(((EditText) findViewById(R.id.et_flashcard_tittle)).getText().toString(), typeOfView, data, course);
            course.addNote(newNote);
            int always = sharedPrefManager.getInt("always", NOT_SET);
            // With no remembered choice the user is asked, and the check box stores the answer as
            // YES or NO. YES adds each new card to LitnerBox_Back without asking, and NO skips it.
            if (always == NOT_SET) {
                QuestionDialog.OnOptionSelectListener onOptionSelectListener = (selectedOptionID, dialog, checkBoxState) ->
                {
                    if (selectedOptionID == 0) {
                        LitnerBox_Back.addNote(newNote);
                        if (checkBoxState) {
                            sharedPrefManager.putInt("always", YES);
                        }
                    } else if (checkBoxState) {
                        sharedPrefManager.putInt("always", NO);
                    }
                    dialog.dismiss();
                    setResult(RESULT_ADD, new Intent().putExtra(RESULT_NOTE, newNote.getSelf_ID()));
                    finish();
                };
                QuestionDialog questionDialog = new QuestionDialog(this, courseColor).setQuestion(getString(R.string.addCardToLietner)).setOptions(getString(R.string.addToBox), getString(R.string.notNow)).setCheckBox(getString(R.string.DoAlways)).setOnOptionSelectListener(onOptionSelectListener).build();
                // Dismissing the question without choosing still returns RESULT_ADD and finishes.
                questionDialog.getDialog().setOnDismissListener(dialogInterface -> {
                    setResult(RESULT_ADD, new Intent().putExtra(RESULT_NOTE, newNote.getSelf_ID()));
                    finish();
                });
                questionDialog.show();

            } else if (always == YES) {
                LitnerBox_Back.addNote(newNote);
                setResult(RESULT_ADD, new Intent().putExtra(RESULT_NOTE, newNote.getSelf_ID()));
                finish();
            } else {
                setResult(RESULT_ADD, new Intent().putExtra(RESULT_NOTE, newNote.getSelf_ID()));
                finish();
            }
        } else {
            // Editing updates the existing note through changeNote and returns its id with
            // RESULT_EDIT.
            Note newNote = editingNote.changeNote(((EditText) findViewById(R.id.et_flashcard_tittle)).getText().toString(), typeOfView, data);
            setResult(RESULT_EDIT, new Intent().putExtra(RESULT_NOTE, newNote.getSelf_ID()));
            finish();
        }
    }

    /**
     * Runs the storage clean-up on a separate thread.
     */
    private void cleanStorage() {
        new CleanStorageThread(this).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target uri across recreation.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onDestroy() {
        // This is the only place the shared recorder is released.
        recorder.release();
        super.onDestroy();
    }

}
