/*
 * Runs a drawing screen where the user paints on a DrawView over an optional background photo
 * taken with the camera or picked from the gallery, changes colour, brush size and opacity, and
 * then saves the result. OK renders the drawing frame into a bitmap, scales it so its longer side
 * is 1100 pixels, writes it as a JPEG under the app's external pictures folder and returns that
 * file URI to the caller. Brush size and opacity share one seek bar; the two open flags decide
 * which value it edits. imageUri is kept across recreation because the camera writes into it while
 * another app is in front.
 */
package com.velnodex.myclock;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.divyanshu.draw.widget.DrawView;
import com.velnodex.myclock.Dialogs.MyDialog;
import com.velnodex.myclock.Dialogs.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import yuku.ambilwarna.AmbilWarnaDialog;

public class PaintActivity extends ToolbarActivity {

    private static final int SELECT_PHOTO_FROM_GALLERY_CODE = 3;
    private static final int REQUEST_CAMERA = 4;
    private static final int STORAGE_AND_CAMERA_PERMISSION_CODE = 1;

    /**
     * Last values chosen for each slider, restored into the shared seek bar whenever its panel
     * opens; 20 matches the initial stroke width set in onCreate.
     */
    int brushSize = 20, opacity = 100;
    boolean brushIsOpen = false;
    boolean opacityIsOpen = false;
    /**
     * Target file for the camera capture, set just before launching the camera and read back in
     * the takePicture callback.
     */
    private Uri imageUri = null;
    int courseColor1;
    Dialog cameraOrGalleryDialog;

    LinearLayout llSeekBar;

    ImageView ivBrushSize, ivOpacity;

    TextView tvSize;

    SeekBar sbSize;

    DrawView drawView;

    /**
     * Registered as a field initializer so registration happens at construction, before the
     * activity is started, as the result API requires.
     */
    ActivityResultLauncher<Intent> selectImageFromGallery = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri uri = result.getData().getData();
                    ImageView ivBackground = findViewById(R.id.iv_background);
                    ivBackground.setImageURI(uri);
                    // MATRIX with the default identity matrix draws the image at its own size from
                    // the top-left corner instead of fitting it to the view.
                    ivBackground.setScaleType(ImageView.ScaleType.MATRIX);
                }
            });

    /**
     * TakePicture writes the photo into the URI passed to launch and reports only success, so the
     * image is read back from imageUri.
     */
    ActivityResultLauncher<Uri> takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean success) {
                    if (success) {
                        ImageView ivBackground = findViewById(R.id.iv_background);
                        ivBackground.setImageURI(imageUri);
                        ivBackground.setScaleType(ImageView.ScaleType.MATRIX);
                    }
                }
            });

    View.OnTouchListener imagesTouch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            //imageView felor tabdil shavad
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ((ImageView) v).setColorFilter(getResources().getColor(R.color.blue_main), PorterDuff.Mode.SRC_ATOP);
                v.invalidate();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ((ImageView) v).clearColorFilter();
                v.invalidate();

                switch (v.getId()) {
                    case R.id.iv_undo:
                        drawView.undo();
                        break;
                    case R.id.iv_redo:
                        drawView.redo();
                        break;
                    case R.id.iv_clr:
                        drawView.clearCanvas();
                        break;
                    case R.id.iv_bcImage:
                        requestStoragePermission();
                        // Both the icon and the label of each option get the same listener, and
                        // both icons are tinted with the colour passed in by the caller.
                        View dialogView = getLayoutInflater().inflate(R.layout.gallery_or_camera_dialog, null);
                        cameraOrGalleryDialog = MyDialog.getRoundSheetDialog(PaintActivity.this, dialogView);
                        cameraOrGalleryDialog.show();
                        ImageView ivCamera = dialogView.findViewById(R.id.iv_camera);
                        ivCamera.setColorFilter(courseColor1);
                        TextView tvCamera = dialogView.findViewById(R.id.tv_camera);
                        ImageView ivGallery = dialogView.findViewById(R.id.iv_gallery);
                        ivGallery.setColorFilter(courseColor1);
                        TextView tvGallery = dialogView.findViewById(R.id.tv_gallery);
                        ivCamera.setOnClickListener(clickCamera);
                        tvCamera.setOnClickListener(clickCamera);
                        ivGallery.setOnClickListener(clickGallery);
                        tvGallery.setOnClickListener(clickGallery);
                }
            }
            return true;
        }
    };

    View.OnClickListener clickCamera = view -> {
        // requestPermissions returns before the user answers, so the second check passes only when
        // both permissions were already granted; after granting for the first time the user must
        // tap again.
        if (!isReadStorageAllowed() || !isCameraAccessAllowed()) {
            requestStoragePermission();
        }
        if (isReadStorageAllowed() && isCameraAccessAllowed()) {
            try {
                // imageUri is assigned before launch because the result callback reads the field,
                // not a value passed back; it can throw IOException, which keeps the dialog open
                // and shows an error toast.
                imageUri = ActivityAddFlashcard.getPhotoFileUri();
                takePicture.launch(imageUri);
                cameraOrGalleryDialog.dismiss();
            } catch (IOException e) {
                Log.e("getPhotoFileUri ", "onClick: ", e);
                Toast.makeText(PaintActivity.this, "خطا در خواندن حافظه. لطفا دوباره سعی نمایید و درصورت بروز دوباره این خطا، لطفا مشکل را به پشتیبانی گزارش نمایید", 1, 2).show();
            }
        }
    };

    View.OnClickListener clickGallery = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isReadStorageAllowed()) {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                selectImageFromGallery.launch(gallery);
                cameraOrGalleryDialog.dismiss();
            } else {
                requestStoragePermission();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme comes from the "themeID" extra, with NoActionBarTheme as the fallback, and is
        // applied before setContentView so the inflated layout uses it.
        setTheme(getIntent().getIntExtra("themeID", R.style.NoActionBarTheme));
        setContentView(R.layout.activity_paint);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending camera URI so a capture that finishes after the activity is
            // recreated still knows where the photo went.
            imageUri = savedInstanceState.getParcelable("imageUri");
        }


        drawView = findViewById(R.id.draw_view);
        drawView.setColor(getResources().getColor(R.color.GreyLight));
        findViewById(R.id.iv_clr).setOnTouchListener(imagesTouch);
        findViewById(R.id.iv_undo).setOnTouchListener(imagesTouch);
        findViewById(R.id.iv_redo).setOnTouchListener(imagesTouch);

        findViewById(R.id.iv_bcImage).setOnTouchListener(imagesTouch);

        llSeekBar = findViewById(R.id.ll_seekBar);
        drawView.setStrokeWidth(20);
        sbSize = findViewById(R.id.sb_size);
        tvSize = findViewById(R.id.tv_seekBar);

        ivBrushSize = findViewById(R.id.iv_brushSize);
        ivOpacity = findViewById(R.id.iv_opacity);
        // requireNonNull throws if the activity was started with no extras at all; a missing
        // "color" key yields 0.
        courseColor1 = Objects.requireNonNull(getIntent().getExtras()).getInt("color");
        findViewById(R.id.tb_activity).setBackgroundColor(courseColor1);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the same two outcomes as the launchers, keyed by request code: a picked gallery
        // URI, or the photo already written to imageUri.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PHOTO_FROM_GALLERY_CODE) {
                Uri uri = data.getData();
                ImageView ivBackground = findViewById(R.id.iv_background);
                ivBackground.setImageURI(uri);
                ivBackground.setScaleType(ImageView.ScaleType.MATRIX);
            } else if (requestCode == REQUEST_CAMERA) {
                ImageView ivBackground = findViewById(R.id.iv_background);
                ivBackground.setImageURI(imageUri);
                ivBackground.setScaleType(ImageView.ScaleType.MATRIX);
            }
        }
    }

    public void chooseCourse(View view) {

    }


    public void clr(View view) {
        drawView.clearCanvas();
    }


    public void setColor(View view) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.WHITE,
                new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Sets the stroke colour and tints the colour swatch icon so it shows the
                        // current choice.
                        drawView.setColor(color);
                        ((ImageView) findViewById(R.id.iv_chooseColor)).setColorFilter(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                });
        // The animation set here and the gravity and flag changes below all go into the dialog
        // window's layout params, applied together by setAttributes.
        Objects.requireNonNull(dialog.getDialog().getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        Window window = dialog.getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the canvas behind the picker undimmed while a colour is
        // chosen.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.show();

    }


    public void setBrushSize(View view) {
        // Toggles the brush panel; opening it takes over the shared seek bar from opacity.
        if (!brushIsOpen) {
            brushIsOpen = true;
            // The flags change before setProgress because setProgress fires whatever listener is
            // still attached. For example, with opacity at 60 and its panel open, tapping brush
            // calls setProgress(20) on the old opacity listener, which now sees opacityIsOpen
            // false and leaves opacity at 60.
            opacityIsOpen = false;
            llSeekBar.setVisibility(View.VISIBLE);
            sbSize.setProgress(brushSize);
            tvSize.setText(String.valueOf(brushSize));
            ivBrushSize.setColorFilter(getResources().getColor(R.color.blue_main));
            ivOpacity.clearColorFilter();
            // Each open replaces the listener, so only one mode's listener is attached at a time;
            // the flag check inside still guards against stray callbacks.
            sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (brushIsOpen) {
                        progress = sbSize.getProgress();
                        tvSize.setText(String.valueOf(progress));
                        brushSize = progress;
                        drawView.setStrokeWidth(progress);
                    }
                }
            });
        } else {
            // Closing hides the bar but keeps brushSize, so reopening restores the same value.
            llSeekBar.setVisibility(View.GONE);
            ivBrushSize.clearColorFilter();
            brushIsOpen = false;
        }
    }


    public void setOpacity(View view) {
        // Mirrors setBrushSize for opacity, starting at 100, and clears the brush flag first for
        // the same reason.
        if (!opacityIsOpen) {
            brushIsOpen = false;
            opacityIsOpen = true;
            llSeekBar.setVisibility(View.VISIBLE);
            sbSize.setProgress(opacity);
            tvSize.setText(String.valueOf(opacity));
            ivOpacity.setColorFilter(getResources().getColor(R.color.blue_main));
            ivBrushSize.clearColorFilter();
            sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (opacityIsOpen) {
                        progress = sbSize.getProgress();
                        tvSize.setText(String.valueOf(progress));
                        opacity = progress;
                        // The seek bar value is passed to the DrawView unchanged as its alpha
                        // setting.
                        drawView.setAlpha(progress);
                    }
                }
            });
        } else {
            llSeekBar.setVisibility(View.GONE);
            ivOpacity.clearColorFilter();
            opacityIsOpen = false;
        }
    }




    private void requestStoragePermission() {
        // Asks for read storage, write storage and camera in a single request under one request
        // code.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        String combinedPermissions = Arrays.toString(permissions);
        ActivityCompat.shouldShowRequestPermissionRationale(PaintActivity.this, combinedPermissions);
        ActivityCompat.requestPermissions(PaintActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, STORAGE_AND_CAMERA_PERMISSION_CODE);
    }


    private Uri getPhotoFileUri(String fileName) {

        // Builds a URI inside a FlashcardImages subfolder of the app's external pictures
        // directory; it does not create the folder or the file.
        File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FlashcardImages");

        return Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + fileName));
    }

    private boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isCameraAccessAllowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void OK(View view) {
        // Without read permission nothing is saved: it asks again, shows a toast and returns with
        // no result set.
        if (!isReadStorageAllowed()) {
            requestStoragePermission();
            Toast.makeText(this,"بدون مجوز دسترسی به حافظه نمیتونم نقاشی رو ذخیره کنم",0,2).show();
            return;
        }
        View v = findViewById(R.id.fl_drawingView);

        // The frame must already be laid out, since createBitmap throws for a zero width or
        // height.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        Drawable bgDrawable =v.getBackground();
        // When the frame has no background drawable the canvas is filled white first, so uncovered
        // areas come out white in the JPEG, which has no alpha channel.
        if (bgDrawable!=null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);
        v.draw(c);

        Intent intent = new Intent();
        float heightRatio = ((float) 1100) / returnedBitmap.getHeight();
        float widthRatio = ((float) 1100) / returnedBitmap.getWidth();
        // Taking the smaller ratio makes the longer side exactly 1100 pixels and keeps the aspect
        // ratio. For a 1080 by 1920 frame: heightRatio is 1100/1920 ≈ 0.573, widthRatio is
        // 1100/1080 ≈ 1.019, so the result is 619 by 1100. Smaller frames are scaled up the same
        // way, so 500 by 500 becomes 1100 by 1100.
        float ratio = Math.min(heightRatio, widthRatio);
        int width = Math.round(returnedBitmap.getWidth() * ratio);
        int height = Math.round(returnedBitmap.getHeight() * ratio);
        // Filtering is off, so scaling picks the nearest pixels instead of blending them.
        Bitmap bitmap = Bitmap.createScaledBitmap(returnedBitmap, width, height, false);
        Uri updatedUri = saveResizedBitmap(bitmap);
        if (updatedUri == null) {
            Toast.makeText(this, "خطا در خواندن حافظه. لطفا دوباره سعی نمایید و درصورت بروز دوباره این خطا، لطفا مشکل را به پشتیبانی گزارش نمایید", 1, 2).show();
            return;
        }
        // The caller receives the saved file's URI as the intent data together with RESULT_OK.
        intent.setData(updatedUri);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Uri saveResizedBitmap(Bitmap bitmap) {

        // The name uses whole seconds since the epoch, so two saves in the same second share a
        // name and the later write replaces the earlier file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/FlashcardImages/" + File.separator + "Image" + System.currentTimeMillis() / 1000 + ".jpg");
        // Creates the FlashcardImages folder on first use.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        try {
            if (!file.exists())
                file.createNewFile();

            // Try-with-resources closes the stream even when compress fails; a false from compress
            // is turned into an IOException so it takes the same null-returning path as a write
            // error.
            try (FileOutputStream ostream = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream))
                    throw new IOException("compress returned false");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("saveResizedBitmap", "saveResizedBitmap: ", e);
            return null;
        }
        // The URI is returned only if writing succeeded; on failure the result is null.
        return Uri.fromFile(file);
    }


}
