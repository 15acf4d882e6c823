/*
 * Lets the user record a study range and/or a test range already done on a past day for a chosen
 * course, and pays for it in coins. Two TimePeriod dialogs, a course dialog and a Persian date
 * picker feed shared state: theDate, theDay, price and haveAnError. Each dismissal or accepted
 * date reruns updateErrors, which rebuilds the error labels, and calcPriceAndUpdateTv, which
 * refreshes the cost. commit reruns the checks, deducts the last computed price, builds a Plan,
 * stores it for the selected day through DailyInformationHandler and then finishes with RESULT_OK.
 */
package com.velnodex.myclock

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.velnodex.myclock.Database.Coin
import com.velnodex.myclock.Database.Course
import com.velnodex.myclock.Database.DailyInformation
import com.velnodex.myclock.Database.DailyInformationHandler
import com.velnodex.myclock.Database.GetDay
import com.velnodex.myclock.Database.Plan
import com.velnodex.myclock.Dialogs.ChooseCourseDialog
import com.velnodex.myclock.Dialogs.MyDialog
import com.velnodex.myclock.Dialogs.PersianEnglishDatePickerDialog
import com.velnodex.myclock.Dialogs.QuestionDialog
import com.velnodex.myclock.Dialogs.TimePeriod
import com.velnodex.myclock.Dialogs.Toast
import com.velnodex.myclock.Utils.PersianEnglishCalender
import com.velnodex.myclock.Utils.Utils
import com.velnodex.myclock.databinding.ActivityAddDonePlansBinding

import ir.hamsaa.persiandatepicker.Listener
import ir.hamsaa.persiandatepicker.util.PersianCalendar

import java.util.Locale

import kotlin.math.roundToInt

/**
 * The methods that take a View are the screen's entry points; the private ones keep the error
 * labels, price and stored day in step with the current inputs.
 */
class AddDonePlansActivity : ToolbarActivity() {
    /**
     * Study range dialog; its completed flag and its start and end seconds are read by every check
     * and by the price and commit logic.
     */
    private lateinit var studyTimePeriodDialog: TimePeriod
    /**
     * Test range dialog; only after it is completed does the test count field accept typing.
     */
    private lateinit var testTimePeriodDialog: TimePeriod
    private lateinit var chooseCourseDialog: ChooseCourseDialog
    /**
     * Stored data for the selected day, reloaded by updateDate; its existing plan starts are
     * checked for overlap and it is passed to the price calculation.
     */
    private lateinit var theDay: DailyInformation
    private lateinit var theDate: PersianEnglishCalender
    /**
     * Built at the end of onCreate; shown by showDatePicker and reopened at theDate after an
     * out-of-range pick.
     */
    private lateinit var PersianEnglishDatePickerDialog: PersianEnglishDatePickerDialog
    private lateinit var coin: Coin
    private lateinit var binding: ActivityAddDonePlansBinding
    private var buyCoinQuestion: QuestionDialog? = null
    /**
     * Set only by addError and reset only by clearError, so commit reads it right after calling
     * updateErrors.
     */
    private var haveAnError = false

    companion object {
        // Intent extra key for the default date (in millis)
        const val EXTRA_TIME_IN_MILLIS = "timeMillis"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddDonePlansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        coin = Coin(this)
        // With an activated coin the label stays hidden and calcPriceAndUpdateTv returns early, so
        // price keeps its initial 0.
        if (coin.isActivated()) binding.tvPlanPrice.visibility = View.INVISIBLE
        val studyPeriodDialogView =
            LayoutInflater.from(this).inflate(R.layout.time_period_dialog, null)
        // Each range dialog gets its own inflated layout and the TextView it writes the chosen
        // range into; the last argument is false for study and true for test.
        studyTimePeriodDialog =
            TimePeriod(studyPeriodDialogView, this, binding.studyPeriodTime, false)

        val testPeriodDialogView =
            LayoutInflater.from(this).inflate(R.layout.time_period_dialog, null)
        testTimePeriodDialog =
            TimePeriod(testPeriodDialogView, this, binding.testPeriodTime, true)

        val chooseCourseDialogView =
            layoutInflater.inflate(R.layout.choose_course_dialog, null) as LinearLayout
        chooseCourseDialog = ChooseCourseDialog(
            findViewById(R.id.btn_choose_course),
            this,
            chooseCourseDialogView,
            R.layout.choose_course_dialog
        )
        chooseCourseDialog.setCoursesButtons()
        chooseCourseDialogView.findViewById<ImageView>(R.id.iv_add_course).visibility = View.GONE

        // Both cost and errors depend on the ranges, so closing either range dialog recomputes
        // both.
        studyTimePeriodDialog.dialog.setOnDismissListener {
            calcPriceAndUpdateTv()
            updateErrors()
        }
        // Input type 0 blocks typing a test count until a test range is completed; the test
        // dialog's dismiss listener then switches it to numeric, and nothing here sets it back.
        binding.testCount.setInputType(0)
        testTimePeriodDialog.dialog.setOnDismissListener {
            updateErrors()
            calcPriceAndUpdateTv()
            if (testTimePeriodDialog.completed) binding.testCount.inputType = InputType.TYPE_CLASS_NUMBER
        }
        updateDate(intent.getLongExtra(EXTRA_TIME_IN_MILLIS, -1))

        val listener = object : Listener {
            override fun onDateSelected(persianCalendar: PersianCalendar?) {
                // The !! assumes the picker always passes a calendar.
                val selectedTime = persianCalendar!!.timeInMillis
                val minTime = GetDay.getStartDate().timeInMillis
                val maxTime = System.currentTimeMillis()
                // Only days from GetDay's start date up to now are accepted; a pick of tomorrow
                // fails the upper bound, shows the cantAddToFuture toast and reopens the picker at
                // the unchanged theDate.
                if (selectedTime in minTime..maxTime) {
                    updateDate(selectedTime)
                    updateErrors()
                    calcPriceAndUpdateTv()
                } else {
                    if (selectedTime < minTime) Toast.makeText(
                        this@AddDonePlansActivity,
                        getString(R.string.access_to_before_install_date),
                        0,
                        2
                    ).show()
                    else Toast.makeText(
                        this@AddDonePlansActivity, getString(R.string.cantAddToFuture),
                        0, 2
                    ).show()
                    PersianEnglishDatePickerDialog.setInitDate(theDate)
                    PersianEnglishDatePickerDialog.show()
                }
            }

            override fun onDismissed() {}
        }

        // Built after updateDate so that theDate is set for setInitDate; selectable years end at
        // the start date's Persian year plus three.
        PersianEnglishDatePickerDialog = PersianEnglishDatePickerDialog(this)
            .setPositiveButtonString(getString(R.string.confirm))
            .setNegativeButton(getString(R.string.cancel)).setTodayButton(getString(R.string.today))
            .setTodayButtonVisible(true).setMaxYear(GetDay.getStartDate().persianYear + 3)
            .setInitDate(theDate).setActionTextColor(Color.GRAY).setShowInBottomSheet(true)
            .setTitleType(2)
            .setTitleColor(resources.getColor(R.color.backTittle))
            .setTypeFace(ResourcesCompat.getFont(this, R.font.vazir))
            .setPickerBackgroundColor(resources.getColor(R.color.peach))
            .setActionTextColor(resources.getColor(R.color.backTittle)).setListener(listener)
        // Sets the initial price state; with no range completed it only hides the label.
        calcPriceAndUpdateTv()
    }

    /**
     * Replaces the selected day and reloads its DailyInformation; errors are rebuilt here, but the
     * caller must refresh the price, which also depends on theDay.
     */
    private fun updateDate(timeInMillis: Long) {
        theDate = PersianEnglishCalender(this, timeInMillis)
        theDay = DailyInformationHandler.getByDate(theDate)
        // Formats as day, month name, year; Locale.ENGLISH keeps the numbers in ASCII digits.
        binding.tvDate.text = String.format(Locale.ENGLISH,"%d %s %d",
            theDate.persianDay,theDate.persianMonthName,theDate.persianYear)
        updateErrors()
    }

    fun chooseCourse(view: View) {
        chooseCourseDialog.start()
    }

    /**
     * Appends one bullet message to the error label of each flagged range, gives those range views
     * a red border of width 2 and sets haveAnError. With both flags false nothing changes, and
     * messages pile up until clearError.
     */
    private fun addError(studyError: Boolean, testError: Boolean, error: String) {
        val border = Utils.setBorderColor(
            this, R.drawable.rec_border_bg_clock_bac, resources.getColor(R.color.red), 2
        ) as Drawable

        val textViews = ArrayList<TextView>()
        val periodViews = ArrayList<TextView>()

        if (studyError) {
            periodViews.add(binding.studyPeriodTime)
            textViews.add(binding.tvStudyErr)
            haveAnError = true
        }

        if (testError) {
            periodViews.add(binding.testPeriodTime)
            textViews.add(binding.tvTestErr)
            haveAnError = true
        }

        for (textView in periodViews) textView.background = border
        for (textView in textViews) {
            // The first message gets no leading newline.
            if (textView.text.isEmpty()) textView.text = "• $error"
            else textView.text = "${textView.text}\n• $error"
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Resets all error output before a recompute; completed range views get their selected style
     * back, which replaces any red border.
     */
    private fun clearError() {
        haveAnError = false
        binding.tvStudyErr.text = ""
        binding.tvTestErr.text = ""
        binding.tvTestErr.visibility = View.GONE
        binding.tvStudyErr.visibility = View.GONE
        if (studyTimePeriodDialog.completed) MyDialog.setViewSelected(binding.studyPeriodTime as TextView)
        if (testTimePeriodDialog.completed) MyDialog.setViewSelected(binding.testPeriodTime as TextView)
    }

    /**
     * Rebuilds every error from scratch: a study/test clash when both are set, a future-time check
     * when the date is today, and an overlap check of each range against every existing plan start
     * of the day. Each failing check adds its own line.
     */
    private fun updateErrors() {
        clearError()
        var studyStart = studyTimePeriodDialog.startTimeInSeconds
        var studyEnd = studyTimePeriodDialog.endTimeInSeconds
        var testStart = testTimePeriodDialog.startTimeInSeconds
        var testEnd = testTimePeriodDialog.endTimeInSeconds
        // The study/test clash is checked only when both ranges are set.
        if (testTimePeriodDialog.completed && studyTimePeriodDialog.completed) {
            studyStart = studyTimePeriodDialog.startTimeInSeconds
            studyEnd = studyTimePeriodDialog.endTimeInSeconds
            testStart = testTimePeriodDialog.startTimeInSeconds
            testEnd = testTimePeriodDialog.endTimeInSeconds
            if (!checkInterference(studyStart, studyEnd, testStart, testEnd)) {
                val interferencing = getString(R.string.studing_testing_confilict)
                addError(true, true, interferencing)
            }
        }

        // Only the current day can have a range that ends after now. Seconds since midnight are
        // compared with each end: at 10:00 (36000), a study range ending at 11:00 (39600) is
        // flagged.
        val currentDay: Long = GetDay.getDay()
        if (currentDay == GetDay.getDay(theDate)) {
            val currentTimeInClock: Int = GetDay.calcPassedSecondsFrom0Clock()
            addError(
                (currentTimeInClock < studyEnd),
                (currentTimeInClock < testEnd),
                getString(R.string.cantAddToFuture)
            )
        }

        // Each existing entry gives a start second and a duration, so its end is start plus
        // duration.
        val plans = theDay.getAllStartPlanTimes(this)
        if (studyTimePeriodDialog.completed) {
            for (plan in plans) {
                val planEndTime = plan.startTimeInSecond + plan.duration
                if (!checkInterference(
                        plan.startTimeInSecond,
                        planEndTime,
                        studyStart,
                        studyEnd
                    )
                ) {
                    // The message names the clashing plan's start and end in HH:MM form and flags
                    // only the study side; the loop below does the same for the test side.
                    addError(
                        true, false,
                        "در این تاریخ از ${
                            Utils.convertTimeInSecondToHHMM(
                                plan.startTimeInSecond
                            )
                        } تا " +
                                "${Utils.convertTimeInSecondToHHMM(planEndTime)} درس خوانده\u200cاید"
                    )
                }
            }
        }

        if (testTimePeriodDialog.completed) {
            for (plan in plans) {
                val planEndTime = plan.startTimeInSecond + plan.duration
                if (!checkInterference(
                        plan.startTimeInSecond,
                        planEndTime,
                        testStart,
                        testEnd
                    )
                ) {
                    addError(
                        false, true,
                        "در این تاریخ از ${
                            Utils.convertTimeInSecondToHHMM(
                                plan.startTimeInSecond
                            )
                        } تا " +
                                "${Utils.convertTimeInSecondToHHMM(planEndTime)} درس خوانده\u200cاید"
                    )
                }
            }
        }
    }

    fun openTestTimePeriodDialog(view: View) {
        testTimePeriodDialog.popUp()
    }

    fun openStudyTimePeriodDialog(view: View) {
        studyTimePeriodDialog.popUp()
    }

    // if no plan time set, hide tvPlanPrice, otherwise show the tvPlanPrice
    private fun calcPriceAndUpdateTv() {
        // With an activated coin nothing is computed or shown, so price stays at its last value.
        if (coin.isActivated()) return

        if (!testTimePeriodDialog.completed && !studyTimePeriodDialog.completed)
            binding.tvPlanPrice.visibility = View.INVISIBLE
        else {
            binding.tvPlanPrice.visibility = View.VISIBLE
            val course0StudyAnd1TestTotal = get0Study1Test2Total()
            // Key 2 holds study plus test seconds; the integer division by 60 drops partial
            // minutes, so 1830 s becomes 30 minutes.
            val total = course0StudyAnd1TestTotal[2]!!
            price = coin.calcPriceOfPlan(total / 60, theDay)
            // Rounds to one decimal: 12.37 gives 123.7, rounds to 124, then divides back to 12.4.
            val decimalPrice = ((price * 10).roundToInt().toFloat() / 10).toFloat() // convert to xxx.x
            binding.tvPlanPrice.text = String.format(
                Locale.ENGLISH, getString(R.string.thisPlanDecreaseCoin), decimalPrice
            )
        }
    }

    /**
     * This is the price last computed; commit deducts exactly this value, so it must be recomputed
     * after every change of range or day.
     */
    private var price = 0f

    /**
     * Key 0 is study seconds, key 1 is test seconds and key 2 is their sum; an uncompleted range
     * counts as 0. For example, study 3600..5400 with no test gives {0:1800, 1:0, 2:1800}.
     */
    private fun get0Study1Test2Total(): Map<Int, Int> {
        val s: Int = if (studyTimePeriodDialog.completed) {
            studyTimePeriodDialog.endTimeInSeconds - studyTimePeriodDialog.startTimeInSeconds
        } else 0
        val t: Int = if (testTimePeriodDialog.completed) {
            testTimePeriodDialog.endTimeInSeconds - testTimePeriodDialog.startTimeInSeconds
        } else 0
        return mapOf(0 to s, 1 to t, 2 to s + t)
    }

    /**
     * Runs from the button and, with null, from the back-press question. It checks in order:
     * course chosen, at least one range, no errors, enough coins. Any failure shows a toast or
     * dialog and saves nothing.
     */
    fun commit(view: View?) {
        if (chooseCourseDialog.isComplete()) {
            if (!testTimePeriodDialog.completed && !studyTimePeriodDialog.completed) {
                Toast.makeText(
                    this, getString(R.string.dont_set_range),
                    0, 2
                ).show()
            } else {
                // Rerun so that haveAnError matches the current inputs and the current clock.
                updateErrors()
                if (!haveAnError) {
                    if (coin.isCoinGreaterThanOrEqual(price)) {
                        // Coins are deducted before the plan is stored.
                        coin.decreaseCoin(price)
                        val course0StudyAnd1TestTotal: Map<Int, Int> = get0Study1Test2Total()
                        val course: Course = chooseCourseDialog.course
                        // The plan's duration is the study plus test seconds; the split between
                        // them is set on the next call.
                        val plan = Plan(course, course0StudyAnd1TestTotal[0]!! + course0StudyAnd1TestTotal[1]!!, null, 0)
                        plan.setStudyAndTestTime(
                            course0StudyAnd1TestTotal[0]!!, course0StudyAnd1TestTotal[1]!!,
                            false
                        )
                        val textCount: String = binding.testCount.text.toString()
                        // An empty field counts as zero tests.
                        val textCountInt = if (textCount == "") 0 else textCount.toInt()
                        plan.setTestCounts(textCountInt)
                        // The repeating-save path is given a single day number, so the plan is
                        // stored for this day only.
                        val dayNums = listOf(theDay.dayNum)
                        val output = DailyInformationHandler.addPlanWithRepeating(
                            plan, ArrayList<Long>(
                                dayNums
                            )
                        )
                        // The first element of the result is taken as the new plan id, which links
                        // the day entries below to the plan.
                        val planId = output[0] as String

                        // Adds one start entry for the study range and one for the test range,
                        // each with its own start, its own duration (0 for an uncompleted range)
                        // and the course's first colour.
                        DailyInformationHandler.addToDayStartPlans(
                            planId, theDay, studyTimePeriodDialog.startTimeInSeconds,
                            course0StudyAnd1TestTotal[0]!!, plan.course.getColor1(this)
                        )
                        DailyInformationHandler.addToDayStartPlans(
                            planId, theDay, testTimePeriodDialog.startTimeInSeconds,
                            course0StudyAnd1TestTotal[1]!!, plan.course.getColor1(this)
                        )
                        Toast.makeText(
                            this,
                            getString(R.string.planAddedSuccesfully),
                            0, 3
                        ).show()
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // The question dialog is built once and reused on later shortages.
                        if (buyCoinQuestion == null)
                            buyCoinQuestion = QuestionDialog(this).setQuestion(
                                getString(R.string.outOfCoinForTHisPlan)
                            ).setOptions(
                                getString(R.string.increaseCoin),
                                getString(R.string.cancel)
                            ).setOnOptionSelectListener { position, dialog, isLongClick ->
                                if (position == 0) {
                                    // increaseCoinDialog is shared through MainActivity; when it
                                    // is bound to another activity, it is rebound here with a
                                    // freshly inflated layout before showing.
                                    if (MainActivity.increaseCoinDialog.getActivity() != this)
                                        MainActivity.increaseCoinDialog.setActivityContext(
                                            this, layoutInflater
                                                .inflate(R.layout.increase_coin_dialog, null) as ViewGroup
                                        )
                                    MainActivity.increaseCoinDialog.show()
                                }
                                dialog.dismiss()
                            }.build()
                        buyCoinQuestion!!.show()
                    }
                } else Toast.makeText(
                    this, getString(R.string.fix_errors),
                    0, 2
                ).show()
            }
        } else Toast.makeText(
            this, getString(R.string.dont_choose_course),
            0, 2
        ).show()
    }

    /**
     * Leaves without asking only when nothing was chosen. Otherwise option 0 tries commit, which
     * stays on the screen if a check fails, and option 1 discards the input.
     */
    override fun onBackPressed() {
        if (!chooseCourseDialog.isComplete() && !testTimePeriodDialog.completed &&
            !studyTimePeriodDialog.completed
        ) super.onBackPressed()
        else QuestionDialog(this).setQuestion(
            getString(R.string.saveThisPlan)
        ).setOptions(1)
            .setOnOptionSelectListener { position: Int, dialog: Dialog, isLongClick: Boolean ->
                when (position) {
                    0 -> commit(null)
                    1 -> finish()
                }
                dialog.dismiss()
            }.build().show()
    }

    fun showDatePicker(view: View) {
        PersianEnglishDatePickerDialog.show()
    }

    /**
     * Returns true if plan1 [plan1StartTime, plan1EndTime] does not overlap with plan2 [plan2StartTime, plan2EndTime]
     */
    private fun checkInterference(
        plan1StartTime: Int, plan1EndTime: Int,
        plan2StartTime: Int, plan2EndTime: Int
    ): Boolean {
        // Returns false when the two ranges overlap; the +1 lets ranges that only touch pass.
        // [100,200] vs [150,250]: the second test holds (101<=150<200), so false. [100,200] vs
        // [200,300]: no test holds and the ranges differ, so true.
        val i = plan2StartTime + 1
        if (i <= plan1StartTime && plan1StartTime < plan2EndTime)
            return false
        if (plan1StartTime + 1 <= plan2StartTime && plan2StartTime < plan1EndTime)
            return false
        if (plan1StartTime + 1 <= plan2EndTime && plan2EndTime < plan1EndTime)
            return false
        if (i <= plan1EndTime && plan1EndTime < plan2EndTime)
            return false

        // Identical ranges are caught here; [100,200] vs [100,200] passes all four tests above and
        // returns false here.
        return (plan1StartTime != plan2StartTime || plan1EndTime != plan2EndTime)
    }
}
