/*
 * Wraps the voice_player_view layout and exposes its action button, seek bar and two text labels
 * as final fields. inflate creates the view tree and hands it to bind. bind finds the four
 * children by ID in a fixed order and returns a binding only if all of them exist. The root must
 * be a ConstraintLayout, or the cast at construction fails.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class VoicePlayerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton actionBtn;

    @NonNull
    public final SeekBar progress;

    @NonNull
    public final TextView tvFileNotFound;

    @NonNull
    public final TextView tvVoiceDuration;

    private VoicePlayerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton actionBtn, @NonNull SeekBar progress,
            @NonNull TextView tvFileNotFound, @NonNull TextView tvVoiceDuration) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.progress = progress;
        this.tvFileNotFound = tvFileNotFound;
        this.tvVoiceDuration = tvVoiceDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoicePlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoicePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false gives the root layout params that suit
        // that parent. The explicit addView below attaches it only on request.
        View root = inflater.inflate(R.layout.voice_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoicePlayerViewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be named in the error.
        int id;
        // The lookups run in the order actionBtn, progress, tv_file_not_found, tv_voice_duration.
        // The first one that returns null breaks here with id still set to it, so only that view
        // is reported even if later ones are also absent.
        missingId: {
            id = R.id.actionBtn;
            ImageButton actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_file_not_found;
            TextView tvFileNotFound = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNotFound == null) {
                break missingId;
            }

            id = R.id.tv_voice_duration;
            TextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceDuration == null) {
                break missingId;
            }

            return new VoicePlayerViewBinding((ConstraintLayout) rootView, actionBtn, progress,
                    tvFileNotFound, tvVoiceDuration);
        }
        // Reached only through a break, so id names a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
