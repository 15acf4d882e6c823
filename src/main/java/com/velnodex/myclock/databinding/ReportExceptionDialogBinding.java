/*
 * Wraps the report_exception_dialog layout and gives typed access to seven of its views plus the
 * root LinearLayout. Callers can inflate the layout through either inflate overload, or pass an
 * already inflated view to bind, which both overloads end in. bind looks up every required view
 * under the root and constructs the binding only when all seven are found. Otherwise it throws a
 * NullPointerException naming the first missing id. All fields are final and set once in the
 * private constructor, so a binding always reflects the one view tree it was built from.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class ReportExceptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRestartReport;

  @NonNull
  public final LinearLayout llChooseReportApp;

  /**
   * Held as a FrameLayout despite its ll prefix, because that is the type bind assigns to the
   * lookup for ll_sendWithGmail.
   */
  @NonNull
  public final FrameLayout llSendWithGmail;

  @NonNull
  public final FrameLayout llSendWithTelegram;

  @NonNull
  public final LinearLayout llWritingLogToFile;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvReportText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ReportExceptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRestartReport, @NonNull LinearLayout llChooseReportApp,
      @NonNull FrameLayout llSendWithGmail, @NonNull FrameLayout llSendWithTelegram,
      @NonNull LinearLayout llWritingLogToFile, @NonNull TextView tvContinue,
      @NonNull TextView tvReportText) {
    this.rootView = rootView;
    this.ivRestartReport = ivRestartReport;
    this.llChooseReportApp = llChooseReportApp;
    this.llSendWithGmail = llSendWithGmail;
    this.llSendWithTelegram = llSendWithTelegram;
    this.llWritingLogToFile = llWritingLogToFile;
    this.tvContinue = tvContinue;
    this.tvReportText = tvReportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportExceptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params; the caller must attach
    // it and give it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportExceptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching later lets the inflater build layout params suited to that
    // parent, while still returning the layout's own root rather than the parent for bind to use.
    View root = inflater.inflate(R.layout.report_exception_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportExceptionDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The lookups run in a fixed order, and the first one that returns null leaves this block with
    // id still set to that view's id.
    missingId: {
      id = R.id.iv_restartReport;
      AppCompatImageView ivRestartReport = ViewBindings.findChildViewById(rootView, id);
      if (ivRestartReport == null) {
        break missingId;
      }

      id = R.id.ll_chooseReportApp;
      LinearLayout llChooseReportApp = ViewBindings.findChildViewById(rootView, id);
      if (llChooseReportApp == null) {
        break missingId;
      }

      id = R.id.ll_sendWithGmail;
      FrameLayout llSendWithGmail = ViewBindings.findChildViewById(rootView, id);
      if (llSendWithGmail == null) {
        break missingId;
      }

      id = R.id.ll_sendWithTelegram;
      FrameLayout llSendWithTelegram = ViewBindings.findChildViewById(rootView, id);
      if (llSendWithTelegram == null) {
        break missingId;
      }

      id = R.id.ll_writing_log_to_file;
      LinearLayout llWritingLogToFile = ViewBindings.findChildViewById(rootView, id);
      if (llWritingLogToFile == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_report_text;
      TextView tvReportText = ViewBindings.findChildViewById(rootView, id);
      if (tvReportText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must itself be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ReportExceptionDialogBinding((LinearLayout) rootView, ivRestartReport,
          llChooseReportApp, llSendWithGmail, llSendWithTelegram, llWritingLogToFile, tvContinue,
          tvReportText);
    }
    // Example: if ll_chooseReportApp is absent, id still holds R.id.ll_chooseReportApp here, so
    // the message names that entry by its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
