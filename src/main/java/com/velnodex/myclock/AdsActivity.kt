/*
 * Shows a full-screen video or image ad described by the launching intent's extras, counts down a
 * required viewing time, and returns RESULT_REWARD once that time has been reached. onCreate reads
 * the extras through setInitialData, then either wires VideoView listeners that start the playback
 * and reward timers once the video is prepared, or loads the image with Glide and starts the
 * reward timer right away. The reward timer sets getReward, which triggers a single seeAd report
 * and decides whether back closes the screen or pauses and shows questionDialog. Link taps open
 * the link and report through linkClick. Both reports retry every RECALL_DELAY_MILLIS after a
 * failure.
 */
package com.velnodex.myclock

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velnodex.myclock.Dialogs.QuestionDialog
import com.velnodex.myclock.Utils.Utils
import com.velnodex.myclock.controller.AdsController
import com.velnodex.myclock.databinding.ActivityAdsBinding
import kotlin.properties.Delegates
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys read in setInitialData; the launcher must supply every key, since only
         * the force duration has a default.
         */
        const val KEY_FORCE_DURATION = "force"
        const val KEY_MEDIA_URL = "media"
        const val KEY_LINK = "link"
        const val KEY_LABEL = "label"
        const val KEY_ID = "id"
        const val KEY_ADVERTING_ID = "adverting"
        const val KEY_FILE_TYPE = "fileType"
        /**
         * Compared with the KEY_FILE_TYPE extra; any other value makes the ad an image.
         */
        const val VIDEO = "VIDEO"
        /**
         * Result code set only when back is pressed after the reward was earned.
         */
        const val RESULT_REWARD = 10
        const val RECALL_DELAY_MILLIS = 2000L
    }

    private val TAG = "Adverting_Activity"
    lateinit var binding: ActivityAdsBinding
    /**
     * Seconds the ad must be watched. A missing extra gives -1, so the reward timer grants the
     * reward on its first pass for both video and image.
     */
    var forceDuration by Delegates.notNull<Int>()
        private set
    private lateinit var uri: Uri
    private var video by Delegates.notNull<Boolean>()
    private lateinit var link: String
    private lateinit var linkText: String
    private lateinit var id: String
    private lateinit var advertingId: String
    /**
     * These two flags keep a report from being sent again once started; they are cleared only when
     * a request throws, so that the retry can run.
     */
    private var forceViewRequest = false
    private var linkClickRequest = false
    var getReward = false
    /**
     * Video position in ms saved in onPause and sought to in onResume; 0 means no seek.
     */
    var lastPositionTime = 0
    /**
     * Total ms of finished video loops, added to currentPosition so the reward count keeps growing
     * across loops. For example, with a 15 s video and forceDuration 30, after one loop this is
     * 15000 and the reward is reached at position 15000.
     */
    private var playedLoopsTime = 0
    /**
     * Moment the image became ready; while null, the image countdown stays at the full
     * forceDuration.
     */
    var imageDownLoadTime: Long? = null
    /**
     * True while the exit dialog is open after back was pressed without a reward; cleared when the
     * dialog is dismissed.
     */
    var pause = false
    lateinit var questionDialog: QuestionDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the lines below, which read the lateinit fields it fills.
        setInitialData()
        fullScreen()
        binding.cvAdsExit.setOnClickListener {
            onBackPressed()
        }
        binding.tvAdsLinkText.text = linkText
        binding.llAdsLink.setOnClickListener {
            Utils.openLink(this, link)
            linkClicked()
        }

        if (video) {
            binding.videoAds.isVisible = true
            binding.imageAds.isVisible = false

            binding.videoAds.setOnInfoListener { _, what, _ ->
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> stateLoading()
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> stateVideo()
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> stateVideo()
                }

                // Returning false reports the info event as not handled.
                false
            }

            binding.videoAds.setOnPreparedListener { mediaPlayer ->
                binding.pbAdsReward.setValue(0F)
                binding.videoAds.start()

                // Both bars use milliseconds, matching currentPosition, e.g. forceDuration 10
                // gives a reward max of 10000.
                binding.pbAds.max = binding.videoAds.duration
                binding.pbAdsReward.setMaxValue(forceDuration * 1000.toFloat())
                startVideoTimer()
                // Timers start only once prepared, so duration and currentPosition are valid.
                startRewardTimer(true)
            }
            binding.videoAds.setVideoURI(uri)
            binding.videoAds.requestFocus()

            binding.videoAds.setOnCompletionListener {
                // On each completion the loop's length is banked and playback restarts; a new
                // progress timer is needed because the previous one stops when position reaches
                // duration.
                playedLoopsTime += binding.videoAds.duration
                binding.videoAds.start()
                startVideoTimer()
            }
        } else {
            binding.imageAds.isVisible = true
            binding.pbAdsReward.setMaxValue(forceDuration * 1000.toFloat())
            binding.videoAds.isVisible = false
            Log.d(TAG, "onCreate: $uri")
            Glide.with(this)
                .load(uri.toString())
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        Log.e(TAG, "onLoadFailed: ", e)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Starting point of the image countdown in startRewardTimer.
                        imageDownLoadTime = System.currentTimeMillis()
                        binding.pbAdsLoading.isVisible = false
                        // Returning false lets Glide put the drawable into imageAds.
                        return false
                    }
                })
                .into(binding.imageAds)
            // Started before the image has loaded; it shows the full duration until
            // imageDownLoadTime is set.
            startRewardTimer(false)

        }

    }

    /**
     * Reports the click at most once per success: on an exception it clears the flag, waits
     * RECALL_DELAY_MILLIS and calls itself, repeating until the request succeeds.
     */
    private fun linkClicked() {
        if (!linkClickRequest) {
            linkClickRequest = true
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    AdsController.linkClick(id, advertingId)
                } catch (e: Exception) {
                    Log.e(TAG, "forceView: ", e)
                    linkClickRequest = false
                    delay(RECALL_DELAY_MILLIS)
                    linkClicked()
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only videos keep a position; for images lastPositionTime stays 0 and onResume does not
        // seek.
        if (video)
            lastPositionTime = binding.videoAds.currentPosition
    }

    override fun onResume() {
        super.onResume()
        if (lastPositionTime != 0)
            binding.videoAds.seekTo(lastPositionTime)

        Log.d("AdsActivity", "onResume: $pause")
        // If the exit dialog was open when the screen paused, the video is paused again 600 ms
        // after resuming.
        if (pause)
            CoroutineScope(Dispatchers.Main).launch {
                delay(600)
                binding.videoAds.pause()
            }

    }


    private fun setInitialData() {
        forceDuration = intent.getIntExtra(KEY_FORCE_DURATION, -1)
        uri = Uri.parse(intent.getStringExtra(KEY_MEDIA_URL))
        // The !! throws if any of these extras is missing.
        link = intent.getStringExtra(KEY_LINK)!!
        linkText = intent.getStringExtra(KEY_LABEL)!!
        id = intent.getStringExtra(KEY_ID)!!
        advertingId = intent.getStringExtra(KEY_ADVERTING_ID)!!
        video = intent.getStringExtra(KEY_FILE_TYPE)!! == VIDEO
        questionDialog = QuestionDialog(this)
            .setQuestion(getString(R.string.dontRewardClose))
            .setOptions(getString(R.string.exit), getString(R.string.continueAd))
            .setOnOptionSelectListener { index, d, s ->
                if (index == 0)
                    finish()
                d.dismiss()
            }
        questionDialog.build()

        // Dismissal resumes the video and clears pause, whichever option was chosen.
        questionDialog.setOnDismissListener {
            binding.videoAds.start()
            pause = false
        }


    }

    private fun fullScreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK

        // API 30+ uses the platform controller; older versions use the compat controller, which
        // also lets a swipe show the bars temporarily.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.root.windowInsetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, binding.root).run {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * Runs a 100 ms polling loop on the main thread until the reward is earned or the activity
     * finishes, then reports the view once through forceView() if the reward was earned.
     */
    private fun startRewardTimer(video: Boolean) {
        binding.tvAdsReward.isVisible = true
        CoroutineScope(Dispatchers.Main).launch {
            while (!isFinishing && !isDestroyed) {
                // Seconds left until the reward is granted
                val remainingTime: Int
                remainingTime = if (video) {
                    // Integer division on the total played ms, e.g. forceDuration 30, no loops,
                    // position 12500 gives 30 - 12 = 18.
                    forceDuration - (playedLoopsTime + binding.videoAds.currentPosition) / 1000
                } else if (imageDownLoadTime != null) {
                    (forceDuration - ((System.currentTimeMillis() - imageDownLoadTime!!) / 1000)).toInt()
                } else {
                    forceDuration
                }
                // Clamped to 0 so the label never shows a negative count.
                val rutTime = if (remainingTime < 0) 0 else remainingTime

                // Views are updated on the main thread.
                withContext(Dispatchers.Main) {
                    if (video) {
                        // The video reward is decided on exact ms, not on the rounded seconds
                        // shown.
                        if (playedLoopsTime + binding.videoAds.currentPosition >= forceDuration * 1000)
                            getReward = true
                    } else {
                        // The image reward uses whole seconds, e.g. forceDuration 10 with the
                        // image ready 10.9 s ago gives 10 - 10 = 0 and grants it.
                        if (rutTime <= 0)
                            getReward = true
                    }

                    if (!getReward) {
                        if (video)
                            // Fills the bar in ms; the image branch converts elapsed seconds to ms
                            // to match the same max.
                            binding.pbAdsReward.setValue((playedLoopsTime + binding.videoAds.currentPosition).toFloat())
                        else
                            binding.pbAdsReward.setValue(
                                (forceDuration - rutTime).toFloat() * 1000
                            )

                        binding.tvAdsReward.text =
                            "$rutTime ${getString(R.string.seconds_to_get_reward)}"
                    } else {
                        binding.tvAdsReward.isVisible = false
                        // Shows the bar full once the reward is earned.
                        binding.pbAdsReward.setValue(binding.pbAdsReward.maxValue)
                        binding.adsExitGift.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@AdsActivity,
                                R.drawable.ic_gift
                            )
                        )
                    }
                }
                if (getReward)
                    break
                delay(100)

            }
            // Reached with getReward false when the activity finishes first, in which case no view
            // is reported.
            if (getReward)
                forceView()
        }
    }

    /**
     * Same once-per-success retry as linkClicked, sending seeAd with the same ids.
     */
    fun forceView() {
        if (!forceViewRequest) {
            forceViewRequest = true
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    val result = AdsController.seeAd(id, advertingId)
                    Log.d(TAG, "forceView: ${result.data}")
                } catch (e: Exception) {
                    Log.e(TAG, "forceView: ", e)
                    forceViewRequest = false
                    delay(RECALL_DELAY_MILLIS)
                    forceView()
                }

            }
        }
    }

    /**
     * Updates pbAds with the playback position every 100 ms until the position reaches the
     * duration; the first update runs before the loop.
     */
    private fun startVideoTimer() {
        CoroutineScope(Dispatchers.Main).launch {
            binding.pbAds.post { binding.pbAds.progress = binding.videoAds.currentPosition }
            delay(100)
            // Stops at the end of each loop; the completion listener launches a new timer after
            // restarting playback.
            while (binding.videoAds.currentPosition < binding.videoAds.duration) {
                binding.pbAds.post { binding.pbAds.progress = binding.videoAds.currentPosition }
                delay(100)
            }
        }


    }

    private fun stateVideo() {
        binding.pbAdsLoading.isVisible = false
    }

    private fun stateLoading() {
        binding.pbAdsLoading.isVisible = true
    }

    /**
     * Also called by the exit button. Without the reward, back never closes directly; the dialog's
     * exit option finishes instead.
     */
    override fun onBackPressed() {
        if (getReward) {
            setResult(RESULT_REWARD)
            super.onBackPressed()
        } else {
            binding.videoAds.pause()
            pause = true
            questionDialog.show()
        }
    }

}
