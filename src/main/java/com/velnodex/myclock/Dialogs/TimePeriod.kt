/*
 * Wraps a `TimeRangePicker` in an alert dialog so the user can pick a start and end time within
 * one day, labelled as study or testing time. Every picker change first clamps the range so it
 * cannot cross midnight, then copies both times into the text labels. Dragging a single thumb
 * animates the matching label layout. Callers open the dialog through `popUp`, which seeds the
 * range from the current clock until the user first confirms. Confirming stores the range in
 * seconds, sets `completed`, writes the range onto the caller's button and closes the dialog.
 */
package com.velnodex.myclock.Dialogs

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.velnodex.myclock.AddDonePlansActivity
import com.velnodex.myclock.R
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import nl.joery.timerangepicker.TimeRangePicker

/**
 * When `hasTestCount` is true, `context` must be an `AddDonePlansActivity`, because confirming
 * casts it to reveal `testCountWrapper`.
 */
class TimePeriod(timePeriodLayout: View, context: Context, button: Button, hasTestCount : Boolean): MyDialog() {

    private val picker: TimeRangePicker = timePeriodLayout.findViewById(R.id.picker)
    private val startTime = timePeriodLayout.findViewById<TextView>(R.id.start_time)
    private val endTime = timePeriodLayout.findViewById<TextView>(R.id.end_time)
    private val bedtimeLayout: LinearLayout = timePeriodLayout.findViewById(R.id.bedtime_layout)
    private val wakeLayout: LinearLayout = timePeriodLayout.findViewById(R.id.wake_layout)
    /**
     * Only the confirm button sets this to true. Until then, `startTimeInSeconds` and
     * `endTimeInSeconds` stay at -1.
     */
    var completed = false
        private set

    /**
     * Stays true until the first confirm. After that, `popUp` no longer resets the picker, so
     * reopening keeps the user's choice.
     */
    private var firstTime = true
    private var studyOrTest = ""
    var startTimeInSeconds = -1
        private set
    var endTimeInSeconds = -1
        private set

    init {
        studyOrTest = if(hasTestCount)
            context.getString(R.string.testing) else context.getString(R.string.study)
        timePeriodLayout.findViewById<TextView>(R.id.title).text = String.format(
            context.getString(R.string.chooseRange),
            studyOrTest
        )
        timePeriodLayout.findViewById<TextView>(R.id.time_period_hint).text = String.format(
            context.getString(R.string.startAndEndTime),
            studyOrTest
        )
        buildAlertDialog(context, timePeriodLayout)

        // Fills the labels once before any listener fires.
        updateTimes()
        picker.setOnTimeChangeListener(object : TimeRangePicker.OnTimeChangeListener {
            override fun onStartTimeChange(startTime: TimeRangePicker.Time) {
                // The clamp must run before `updateTimes`, so the labels show the corrected value.
                checkTimeIsInDay(true)
                updateTimes()
            }

            override fun onEndTimeChange(endTime: TimeRangePicker.Time) {
                checkTimeIsInDay(false)
                updateTimes()
            }
            override fun onDurationChange(duration: TimeRangePicker.TimeDuration) {

            }
        })

        picker.setOnDragChangeListener(object : TimeRangePicker.OnDragChangeListener {

            // Only a single-thumb drag animates. For `BOTH` the method returns false and nothing
            // moves.
            override fun onDragStart(thumb: TimeRangePicker.Thumb): Boolean {
                if (thumb != TimeRangePicker.Thumb.BOTH) {
                    animate(thumb, true)
                    return true
                }
                return false
            }

            override fun onDragStop(thumb: TimeRangePicker.Thumb) {
                if (thumb != TimeRangePicker.Thumb.BOTH) {
                    animate(thumb, false)
                }
            }

        })

        timePeriodLayout.findViewById<Button>(R.id.setPeriod).setOnClickListener {
            firstTime = false//Because user set its own time period
            // Start and end texts are joined with no separator.
            MyDialog.setViewSelected(button,
                ""+startTime.text+""+endTime.text)
            getTimeInMinutes().apply {
                // Picker minutes become seconds, e.g. 540 becomes 32400.
                startTimeInSeconds = this["startTime"]!! * 60
                endTimeInSeconds = this["endTime"]!! * 60
            }
            completed = true
            if(hasTestCount){
                (context as AddDonePlansActivity).findViewById<View>(R.id.testCountWrapper).visibility = View.VISIBLE
            }
            dialog.cancel()
        }
    }

    private fun updateTimes() {
        endTime.text = picker.endTime.toString()
        startTime.text = picker.startTime.toString()
    }

    /**
     * If start ends up after end, the thumb that moved is reset. Example: with end at 600, moving
     * start to 700 resets start to 0. Moving end below start sets end to 1435.
     */
    private fun checkTimeIsInDay(isStartTimeChange : Boolean) {
        if(picker.startTime.totalMinutes > picker.endTime.totalMinutes){
            if(isStartTimeChange) picker.startTimeMinutes = 0
            else picker.endTimeMinutes = 1435
        }
    }

    /**
     * A START drag shifts the bedtime layout down by half its height and fades out the wake
     * layout. An END drag does the mirror image, with an upward shift. Releasing the thumb
     * restores both over 300 ms.
     */
    private fun animate(thumb: TimeRangePicker.Thumb, active: Boolean) {
        val animateView = if (thumb == TimeRangePicker.Thumb.START) bedtimeLayout else wakeLayout
        val inactiveView = if (thumb == TimeRangePicker.Thumb.START) wakeLayout else bedtimeLayout
        val amount = if (thumb == TimeRangePicker.Thumb.START) 1 else -1
        animateView.animate().translationY(if (active) (animateView.measuredHeight / 2f) * amount else 0f).setDuration(300).start()
        inactiveView.animate().alpha(if (active) 0f else 1f).setDuration(300).start()
    }


    /**
     * The `!!` lookups in the confirm handler depend on these two exact keys.
     */
    private fun getTimeInMinutes(): Map<String, Int> {
        val timePeriodMap = mapOf("startTime" to picker.startTimeMinutes, "endTime" to picker.endTimeMinutes)
        return timePeriodMap
    }

    fun popUp(){
        if(firstTime){
            // Takes the time part after the space in the short date-time and splits it on the
            // colon. Example: 14:30 gives start 870 and end 990.
            PersianCalendar().persianShortDateTime.split(' ')[1].split(':').also {
                val hr = it[0].toInt()
                val min = it[1].toInt()
                picker.startTimeMinutes = hr * 60 + min
                picker.endTimeMinutes = (hr + 2) * 60 + min
                checkTimeIsInDay(false)
            }
        }
        updateTimes()
        showDialog()
    }
}
