/*
 * Shows one image full screen in a zoomable SubsamplingScaleImageView, loaded from a URI string
 * passed in the intent. Tapping the image shows or hides the tool overlay. When an image index is
 * supplied, a delete button appears; after the user confirms, the activity finishes with result
 * code DELETE_IMAGE and hands the same index back so the caller knows which image to remove.
 */
package com.velnodex.myclock;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velnodex.myclock.Dialogs.QuestionDialog;

import java.util.Objects;

public class FullscreenImageActivity extends ToolbarActivity {
    public static final String URI_EXTRA = "uri";
    public static final String IMAGE_INDEX = "index";

    /**
     * Used as a result code returned to the caller, not as a request code.
     */
    public static final int DELETE_IMAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen style is set before the layout is inflated so it takes effect.
        setTheme(R.style.fullscreenTheme);

        setContentView(R.layout.activity_fullscreen_image);

        super.onCreate(savedInstanceState);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        //set image
        final SubsamplingScaleImageView image = findViewById(R.id.iv_full);
        // requireNonNull makes a missing URI extra fail immediately with an exception instead of
        // leaving an empty view.
        image.setImage(ImageSource.uri(Objects.requireNonNull(getIntent().getStringExtra(URI_EXTRA))));

        //set listener
        final ViewGroup fl_tools = findViewById(R.id.fl_tools);
        final ViewGroup fl_fullscreen = findViewById(R.id.fl_fullscreen);
        image.setOnClickListener(v -> {
            // Animates the tool overlay fading in or out inside the fullscreen container.
            TransitionManager.beginDelayedTransition(fl_fullscreen);

            if (fl_tools.getVisibility() == View.VISIBLE)
                fl_tools.setVisibility(View.GONE);
            else
                fl_tools.setVisibility(View.VISIBLE);
        });

        //delete functionality
        final int index = getIntent().getIntExtra(IMAGE_INDEX, -1);
        final ImageView remove = findViewById(R.id.iv_remove);
        // Without an index (the default -1) there is nothing to delete, so the remove button stays
        // hidden.
        if (index > -1) {
            remove.setVisibility(View.VISIBLE);
            remove.setOnClickListener(v -> {
                // option 0 confirms the deletion
                final QuestionDialog.OnOptionSelectListener onOptionSelectListener = (option, dialog, cancelled) -> {
                    // Any answer other than option 0, including a cancel, only closes the dialog
                    // and keeps the image.
                    if (option != 0)
                        dialog.dismiss();
                    else {
                        // The index is returned unchanged so the caller can match the deletion to
                        // its own list.
                        setResult(DELETE_IMAGE, new Intent().putExtra(IMAGE_INDEX, index));
                        finish();
                    }
                };

                final QuestionDialog dialog = new QuestionDialog(this)
                        .setQuestion(getString(R.string.deleteThisImage))
                        .setOptions(0)
                        .setOnOptionSelectListener(onOptionSelectListener)
                        .setImportantOption(0)
                        .build();
                dialog.show();
            });
        } else remove.setVisibility(View.GONE);
    }

}
