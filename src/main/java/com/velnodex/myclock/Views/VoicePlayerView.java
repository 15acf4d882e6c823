/*
 * Wraps a MediaPlayer in an inflated layout with a play/pause button, a seek bar and a countdown
 * label. setAudio replaces the player and primes the seek bar's max and the label with the clip
 * length in milliseconds. The button toggles play and pause through the playing flag. While
 * playing, a runnable posted on the view refreshes progress and remaining time each second, and
 * the completion listener returns the controls to the start. Colors are kept in fields and applied
 * by updateColors at init and on setColors.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.velnodex.myclock.R;

import me.mutasem.simplevoiceplayer.PlayerView;

public class VoicePlayerView extends RelativeLayout {

    private static final String TAG = "PlayerView";
    ImageButton actionBtn;
    int audioResId = 0;
    MediaPlayer mediaPlayer;
    private Drawable icPlay, icPause;
    SeekBar progress;
    private TextView tvDuration;

    private TextView tvFileNotFound;
    private int durationInMillis;
    PlayerView.MediaListener mediaListener;

    private int textColor, actionColor, backColor, seekColor;

    /**
     * Reschedules itself every 1000 ms only while the player is playing, so pausing, stopping or
     * completion ends the loop with no explicit cancel; a 125000 ms clip at position 20000 shows
     * 01:45.
     */
    Runnable handler = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int remaining = (durationInMillis - currentPosition);
                progress.setProgress(mediaPlayer.getCurrentPosition());
                tvDuration.setText(durationToString(remaining));
                postDelayed(this, 1000);
            }
        }
    };


    /**
     * Colors are stored before init because init calls updateColors, which reads them.
     */
    public VoicePlayerView(Context context, int seekColor, int backColor, int actionColor, int textColor) {
        super(context);
        this.seekColor = seekColor; this.backColor = backColor;
        this.actionColor = actionColor; this.textColor = textColor;
        init(context, null);
    }


    /**
     * Tracks what the action button does next, kept in step with the play and pause icons.
     */
    private boolean playing = false;


    private SeekBar.OnSeekBarChangeListener seekParchangeListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek the player; the tick runnable's setProgress calls also arrive
            // here and are ignored.
            if (fromUser && mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
                // Remaining time is the max, which setAudio sets to the clip length, minus the new
                // position.
                tvDuration.setText(durationToString(seekBar.getMax() - progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void init(Context context, AttributeSet attr) {
        // Inflates the layout into this view; the findViewById lookups below depend on it running
        // first.
        inflate(getContext(), R.layout.voice_player_view, this);
        icPlay = ContextCompat.getDrawable(context, R.drawable.ic_circular_play);
        icPause = ContextCompat.getDrawable(context, R.drawable.ic_circular_pause);
        progress = findViewById(R.id.progress);
        progress.setOnSeekBarChangeListener(seekParchangeListner);
        actionBtn = findViewById(R.id.actionBtn);
        tvDuration = findViewById(R.id.tv_voice_duration);
        tvFileNotFound = findViewById(R.id.tv_file_not_found);
        actionBtn.setImageDrawable(icPlay);
        updateColors();

        playing = false;
        // The only constructor passes null, so this block is skipped and the player comes from
        // setAudio.
        if (attr != null) {

            try {
                actionBtn.setImageDrawable(icPlay);
                if (audioResId != 0) {
                    mediaPlayer = MediaPlayer.create(context, audioResId);
                }
                if (mediaPlayer == null) {
                    actionBtn.setEnabled(false);

                }
            } catch (Exception e) {
                Log.e(TAG, "init: ", e);
            }
        }

        // Starts with the seek bar and duration shown and the not-found text hidden, the same
        // state setAudio restores on success.
        progress.setVisibility(VISIBLE);
        tvDuration.setVisibility(VISIBLE);
        tvFileNotFound.setVisibility(GONE);

        actionBtn.setOnClickListener(v -> {
            if (playing)
                pause();
            else
                play();
        });
    }

    private void updateColors(){
        // The seek bar drawables are wrapped before tinting so the seek color applies to both the
        // track and the thumb.
        DrawableCompat.setTint(DrawableCompat.wrap(progress.getProgressDrawable()), seekColor);
        DrawableCompat.setTint(DrawableCompat.wrap(progress.getThumb()), seekColor);
        DrawableCompat.setTint(DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.voice_player_back)), backColor);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.voice_player_back));
        actionBtn.setColorFilter(actionColor);
        tvDuration.setTextColor(textColor);
    }


    /**
     * Stops and releases any current player before replacing it. MediaPlayer.create returns null
     * on failure, and the resulting exception lands in the catch, which swaps the seek bar and
     * duration for the not-found text. A later clip that loads swaps them back.
     */
    public void setAudio(String uri) {
        try {
            stop();
            release();
            mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(uri));
            mediaPlayer.setOnCompletionListener(completeListener);
            durationInMillis = mediaPlayer.getDuration();
            progress.setMax(durationInMillis);
            tvDuration.setText(durationToString(durationInMillis));
            actionBtn.setEnabled(true);
            progress.setVisibility(VISIBLE);
            tvDuration.setVisibility(VISIBLE);
            tvFileNotFound.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
            progress.setVisibility(GONE);
            tvDuration.setVisibility(GONE);
            tvFileNotFound.setVisibility(VISIBLE);
        }
    }

    private MediaPlayer.OnCompletionListener completeListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playing = false;
            actionBtn.setImageDrawable(icPlay);
            progress.setProgress(0);
            tvDuration.setText(durationToString(durationInMillis));
        }
    };

    /**
     * Converts milliseconds to zero-padded minutes and seconds, dropping fractions: 125500 gives
     * 125 s, which prints as "02:05"; minutes past 99 print with more digits.
     */
    private String durationToString(int duration) {
        int second = duration / 1000;
        int min = second / 60;
        second -= min * 60;
        return String.format("%02d:%02d", min, second);
    }

    /**
     * The whole Uri is passed on, so a content Uri keeps its scheme and authority.
     */
    public void setAudio(Uri file) {
        setAudio(file.toString());
    }

    /**
     * Resets the button, seek bar and label to the start even if the player was not playing; an
     * IllegalStateException is only printed.
     */
    private void stop() {
        try {
            if (mediaPlayer == null)
                return;
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            playing = false;
            actionBtn.setImageDrawable(icPlay);
            progress.setProgress(0);
            tvDuration.setText(durationToString(durationInMillis));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike stop, this leaves the seek bar and label where they are, so play resumes from the
     * same point.
     */
    private void pause() {

        try {
            if (mediaPlayer == null)
                return;
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
            playing = false;
            actionBtn.setImageDrawable(icPlay);


        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void play() {

        // Returns early with no player or while already playing, so a tap during playback posts no
        // second tick runnable.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        // Queues the first tick on the UI thread, which starts the once-per-second refresh.
        post(handler);
        playing = true;
        actionBtn.setImageDrawable(icPause);

    }

    /**
     * Stops and frees the player and clears the field, so later calls see no player and return
     * early; setAudio relies on this before it creates a new one.
     */
    public void release() {
        if (mediaPlayer == null)
            return;
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;

    }

    public PlayerView.MediaListener getMediaListener() {
        return mediaListener;
    }

    public void setMediaListener(PlayerView.MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * The parameter order matches the constructor: seek, background, action, text.
     */
    public void setColors(int seekColor, int backgroundColor, int actionColor, int textColor) {
        this.seekColor = seekColor;
        this.backColor = backgroundColor;
        this.textColor = textColor;
        this.actionColor = actionColor;
        updateColors();
        invalidate();
    }


    public interface MediaListener {
        void onProgress(int progress);
    }
}
