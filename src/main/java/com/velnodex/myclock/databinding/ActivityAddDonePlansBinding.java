/*
 * Holds direct references to the views of the add-done-plans layout. It gives callers typed access
 * to the course button, the period and date buttons, the test count input and the error labels.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up the fourteen
 * required children in a fixed order and returns a populated binding, or throws naming the first
 * id that is absent.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

/**
 * Immutable once built; all references are final and set only through the private constructor that
 * bind calls.
 */
public final class ActivityAddDonePlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChooseCourse;

  @NonNull
  public final AppCompatImageView ivIcStudy;

  @NonNull
  public final AppCompatImageView ivIcTest;

  @NonNull
  public final LinearLayout llChooseCourse;

  @NonNull
  public final ScrollView scrollViewAddPlan;

  @NonNull
  public final Button studyPeriodTime;

  @NonNull
  public final Toolbar tbActivity;

  @NonNull
  public final EditText testCount;

  @NonNull
  public final LinearLayout testCountWrapper;

  @NonNull
  public final Button testPeriodTime;

  @NonNull
  public final Button tvDate;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvStudyErr;

  @NonNull
  public final TextView tvTestErr;

  /**
   * Private so that an instance can only exist after bind has confirmed that every view is
   * present.
   */
  private ActivityAddDonePlansBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChooseCourse, @NonNull AppCompatImageView ivIcStudy,
      @NonNull AppCompatImageView ivIcTest, @NonNull LinearLayout llChooseCourse,
      @NonNull ScrollView scrollViewAddPlan, @NonNull Button studyPeriodTime,
      @NonNull Toolbar tbActivity, @NonNull EditText testCount,
      @NonNull LinearLayout testCountWrapper, @NonNull Button testPeriodTime,
      @NonNull Button tvDate, @NonNull TextView tvPlanPrice, @NonNull TextView tvStudyErr,
      @NonNull TextView tvTestErr) {
    this.rootView = rootView;
    this.btnChooseCourse = btnChooseCourse;
    this.ivIcStudy = ivIcStudy;
    this.ivIcTest = ivIcTest;
    this.llChooseCourse = llChooseCourse;
    this.scrollViewAddPlan = scrollViewAddPlan;
    this.studyPeriodTime = studyPeriodTime;
    this.tbActivity = tbActivity;
    this.testCount = testCount;
    this.testCountWrapper = testCountWrapper;
    this.testPeriodTime = testPeriodTime;
    this.tvDate = tvDate;
    this.tvPlanPrice = tvPlanPrice;
    this.tvStudyErr = tvStudyErr;
    this.tvTestErr = tvTestErr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDonePlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller is responsible
    // for placing getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDonePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's root, which bind needs; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_add_done_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDonePlansBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that the code after the block can name the view that was not
    // found.
    int id;
    // Every null result breaks out of this block to the throw; falling off its end is impossible
    // because the last statement inside returns.
    missingId: {
      id = R.id.btn_choose_course;
      Button btnChooseCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCourse == null) {
        break missingId;
      }

      id = R.id.iv_ic_study;
      AppCompatImageView ivIcStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivIcStudy == null) {
        break missingId;
      }

      id = R.id.iv_ic_test;
      AppCompatImageView ivIcTest = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTest == null) {
        break missingId;
      }

      id = R.id.ll_choose_course;
      LinearLayout llChooseCourse = ViewBindings.findChildViewById(rootView, id);
      if (llChooseCourse == null) {
        break missingId;
      }

      id = R.id.scrollViewAddPlan;
      ScrollView scrollViewAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAddPlan == null) {
        break missingId;
      }

      id = R.id.studyPeriodTime;
      Button studyPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (studyPeriodTime == null) {
        break missingId;
      }

      id = R.id.tb_activity;
      Toolbar tbActivity = ViewBindings.findChildViewById(rootView, id);
      if (tbActivity == null) {
        break missingId;
      }

      id = R.id.testCount;
      // The assignment checks the class, so the view with id testCount must be an EditText or a
      // subclass, otherwise ClassCastException is thrown here.
      EditText testCount = ViewBindings.findChildViewById(rootView, id);
      if (testCount == null) {
        break missingId;
      }

      id = R.id.testCountWrapper;
      LinearLayout testCountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (testCountWrapper == null) {
        break missingId;
      }

      id = R.id.testPeriodTime;
      Button testPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (testPeriodTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // Declared as Button, so the view with id tv_date has to be a Button for this cast to
      // succeed.
      Button tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_plan_price;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_study_err;
      TextView tvStudyErr = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyErr == null) {
        break missingId;
      }

      id = R.id.tv_test_err;
      TextView tvTestErr = ViewBindings.findChildViewById(rootView, id);
      if (tvTestErr == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class fails here even after all
      // children were found.
      return new ActivityAddDonePlansBinding((LinearLayout) rootView, btnChooseCourse, ivIcStudy,
          ivIcTest, llChooseCourse, scrollViewAddPlan, studyPeriodTime, tbActivity, testCount,
          testCountWrapper, testPeriodTime, tvDate, tvPlanPrice, tvStudyErr, tvTestErr);
    }
    // The stored id is converted to its full resource name, such as
    // com.velnodex.myclock:id/tv_date, so the message identifies the first missing view in check
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
