/*
 * Binds the increase_coin_dialog layout, a LinearLayout root with 34 required child views of
 * several widget types, to typed public fields. inflate creates the tree and hands its root to
 * bind. bind looks up every child by id in a fixed order, stops at the first absent one and throws
 * with that id's resource name, and otherwise builds the binding through the private constructor.
 * The root appears only as rootView; clIncreaseDialog is a child found by lookup, not the root.
 */
package com.velnodex.myclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnodex.myclock.R;

public final class IncreaseCoinDialogBinding implements ViewBinding {
  /**
   * Never searched for by id; bind obtains it by casting the view it was given. It is the view a
   * host must show for the dialog's contents to appear.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyHaveActivationCode;

  @NonNull
  public final Button btnShowGift;

  @NonNull
  public final Button buyCoin;

  @NonNull
  public final CheckBox cbShowWhenReady;

  /**
   * A nested ConstraintLayout located by lookup. A missing cl_increase_dialog id stops bind at the
   * fifth lookup.
   */
  @NonNull
  public final ConstraintLayout clIncreaseDialog;

  @NonNull
  public final Button commitOrCopyCode;

  @NonNull
  public final TextView connectSupport;

  @NonNull
  public final EditText etInputActivationCode;

  @NonNull
  public final TextView hintForAd;

  @NonNull
  public final AppCompatImageView ivArrowHint;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivGolden;

  @NonNull
  public final AppCompatImageView ivJoin;

  @NonNull
  public final AppCompatImageView ivTiz;

  @NonNull
  public final LinearLayout llAdShow;

  @NonNull
  public final LinearLayout llGiftCode;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final ProgressBar pbAdLoading;

  @NonNull
  public final LinearLayout priceHint;

  /**
   * Found like any other child, so the scroll container and the views inside it must all be
   * present for bind to succeed.
   */
  @NonNull
  public final ScrollView scIncreaseCoinDialog;

  @NonNull
  public final Toolbar tbCoinDialog;

  @NonNull
  public final TextView tvAdText;

  /**
   * Declared as Button despite the tv prefix. The view carrying tv_buy_activation_code must
   * therefore be a Button or subclass, or the cast in bind throws.
   */
  @NonNull
  public final Button tvBuyActivationCode;

  @NonNull
  public final TextView tvBuyCoin;

  @NonNull
  public final TextView tvFreeRazor;

  @NonNull
  public final TextView tvGoldenRazor;

  @NonNull
  public final TextView tvHintCode;

  @NonNull
  public final TextView tvHintWelcomeCode;

  @NonNull
  public final TextView tvHsHint;

  @NonNull
  public final TextView tvIncreaseCoinTittle;

  /**
   * Typed as plain View, so any widget class is accepted under this id and only its presence is
   * checked.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Bound from R.id.v_line_3, whose id spelling has an extra underscore compared with v_line1 and
   * v_line2; renaming any of them in the layout must keep this lookup in step.
   */
  @NonNull
  public final View vLine3;

  @NonNull
  public final View viMiddle;

  private IncreaseCoinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyHaveActivationCode, @NonNull Button btnShowGift,
      @NonNull Button buyCoin, @NonNull CheckBox cbShowWhenReady,
      @NonNull ConstraintLayout clIncreaseDialog, @NonNull Button commitOrCopyCode,
      @NonNull TextView connectSupport, @NonNull EditText etInputActivationCode,
      @NonNull TextView hintForAd, @NonNull AppCompatImageView ivArrowHint,
      @NonNull AppCompatImageView ivFollow, @NonNull AppCompatImageView ivGolden,
      @NonNull AppCompatImageView ivJoin, @NonNull AppCompatImageView ivTiz,
      @NonNull LinearLayout llAdShow, @NonNull LinearLayout llGiftCode,
      @NonNull LinearLayout llIcons, @NonNull ProgressBar pbAdLoading,
      @NonNull LinearLayout priceHint, @NonNull ScrollView scIncreaseCoinDialog,
      @NonNull Toolbar tbCoinDialog, @NonNull TextView tvAdText,
      @NonNull Button tvBuyActivationCode, @NonNull TextView tvBuyCoin,
      @NonNull TextView tvFreeRazor, @NonNull TextView tvGoldenRazor,
      @NonNull TextView tvHintCode, @NonNull TextView tvHintWelcomeCode,
      @NonNull TextView tvHsHint, @NonNull TextView tvIncreaseCoinTittle, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View viMiddle) {
    this.rootView = rootView;
    this.alreadyHaveActivationCode = alreadyHaveActivationCode;
    this.btnShowGift = btnShowGift;
    this.buyCoin = buyCoin;
    this.cbShowWhenReady = cbShowWhenReady;
    this.clIncreaseDialog = clIncreaseDialog;
    this.commitOrCopyCode = commitOrCopyCode;
    this.connectSupport = connectSupport;
    this.etInputActivationCode = etInputActivationCode;
    this.hintForAd = hintForAd;
    this.ivArrowHint = ivArrowHint;
    this.ivFollow = ivFollow;
    this.ivGolden = ivGolden;
    this.ivJoin = ivJoin;
    this.ivTiz = ivTiz;
    this.llAdShow = llAdShow;
    this.llGiftCode = llGiftCode;
    this.llIcons = llIcons;
    this.pbAdLoading = pbAdLoading;
    this.priceHint = priceHint;
    this.scIncreaseCoinDialog = scIncreaseCoinDialog;
    this.tbCoinDialog = tbCoinDialog;
    this.tvAdText = tvAdText;
    this.tvBuyActivationCode = tvBuyActivationCode;
    this.tvBuyCoin = tvBuyCoin;
    this.tvFreeRazor = tvFreeRazor;
    this.tvGoldenRazor = tvGoldenRazor;
    this.tvHintCode = tvHintCode;
    this.tvHintWelcomeCode = tvHintWelcomeCode;
    this.tvHsHint = tvHsHint;
    this.tvIncreaseCoinTittle = tvIncreaseCoinTittle;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.viMiddle = viMiddle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast in bind, the top of the inflated tree rather than any of the
    // named children.
    return rootView;
  }

  @NonNull
  public static IncreaseCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to attach the returned root wherever it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncreaseCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attaching is always done by the addView
    // below. Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.increase_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. Attachment changes only where the root sits,
    // not which children are looked up.
    return bind(root);
  }

  @NonNull
  public static IncreaseCoinDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labelled block is the only exit to the exception; each null check breaks out with id
    // already set to the failed lookup.
    missingId: {
      // Lookups run in the order written, so when several views are missing, only the first in
      // this sequence is reported.
      id = R.id.already_have_activation_code;
      // findChildViewById searches the descendants of rootView. Its generic result is cast on
      // assignment, so an id pointing to a view of another class throws ClassCastException instead
      // of breaking out.
      TextView alreadyHaveActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveActivationCode == null) {
        break missingId;
      }

      id = R.id.btn_show_gift;
      Button btnShowGift = ViewBindings.findChildViewById(rootView, id);
      if (btnShowGift == null) {
        break missingId;
      }

      id = R.id.buy_coin;
      Button buyCoin = ViewBindings.findChildViewById(rootView, id);
      if (buyCoin == null) {
        break missingId;
      }

      id = R.id.cb_show_when_ready;
      CheckBox cbShowWhenReady = ViewBindings.findChildViewById(rootView, id);
      if (cbShowWhenReady == null) {
        break missingId;
      }

      id = R.id.cl_increase_dialog;
      // Found as a descendant, not as the root. If the layout made this ConstraintLayout the root,
      // the lookup would return null and bind would throw naming cl_increase_dialog.
      ConstraintLayout clIncreaseDialog = ViewBindings.findChildViewById(rootView, id);
      if (clIncreaseDialog == null) {
        break missingId;
      }

      id = R.id.commit_or_copy_code;
      Button commitOrCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (commitOrCopyCode == null) {
        break missingId;
      }

      id = R.id.connect_support;
      TextView connectSupport = ViewBindings.findChildViewById(rootView, id);
      if (connectSupport == null) {
        break missingId;
      }

      id = R.id.et_input_activation_code;
      // The field type is EditText, so a plain TextView under et_input_activation_code fails the
      // cast even though it is present.
      EditText etInputActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputActivationCode == null) {
        break missingId;
      }

      id = R.id.hint_for_ad;
      TextView hintForAd = ViewBindings.findChildViewById(rootView, id);
      if (hintForAd == null) {
        break missingId;
      }

      id = R.id.iv_arrow_hint;
      AppCompatImageView ivArrowHint = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHint == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_golden;
      AppCompatImageView ivGolden = ViewBindings.findChildViewById(rootView, id);
      if (ivGolden == null) {
        break missingId;
      }

      id = R.id.iv_join;
      AppCompatImageView ivJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivJoin == null) {
        break missingId;
      }

      id = R.id.iv_tiz;
      AppCompatImageView ivTiz = ViewBindings.findChildViewById(rootView, id);
      if (ivTiz == null) {
        break missingId;
      }

      id = R.id.ll_ad_show;
      LinearLayout llAdShow = ViewBindings.findChildViewById(rootView, id);
      if (llAdShow == null) {
        break missingId;
      }

      id = R.id.ll_gift_code;
      LinearLayout llGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (llGiftCode == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.pb_ad_loading;
      ProgressBar pbAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAdLoading == null) {
        break missingId;
      }

      id = R.id.price_hint;
      LinearLayout priceHint = ViewBindings.findChildViewById(rootView, id);
      if (priceHint == null) {
        break missingId;
      }

      id = R.id.sc_increase_coin_dialog;
      // Reached only when the first nineteen lookups succeeded. A null here reports
      // sc_increase_coin_dialog, however many later views are also absent.
      ScrollView scIncreaseCoinDialog = ViewBindings.findChildViewById(rootView, id);
      if (scIncreaseCoinDialog == null) {
        break missingId;
      }

      id = R.id.tb_coin_dialog;
      // Toolbar here is the AndroidX appcompat class, so a framework Toolbar under tb_coin_dialog
      // throws on the cast.
      Toolbar tbCoinDialog = ViewBindings.findChildViewById(rootView, id);
      if (tbCoinDialog == null) {
        break missingId;
      }

      id = R.id.tv_ad_text;
      TextView tvAdText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdText == null) {
        break missingId;
      }

      id = R.id.tv_buy_activation_code;
      // The Button cast applies here. A TextView under this id throws ClassCastException, not the
      // missing-view exception.
      Button tvBuyActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_buy_coin;
      TextView tvBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoin == null) {
        break missingId;
      }

      id = R.id.tv_free_razor;
      TextView tvFreeRazor = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeRazor == null) {
        break missingId;
      }

      id = R.id.tv_golden_razor;
      TextView tvGoldenRazor = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldenRazor == null) {
        break missingId;
      }

      id = R.id.tv_hint_code;
      TextView tvHintCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCode == null) {
        break missingId;
      }

      id = R.id.tv_hint_welcome_code;
      TextView tvHintWelcomeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHintWelcomeCode == null) {
        break missingId;
      }

      id = R.id.tv_hs_hint;
      TextView tvHsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHsHint == null) {
        break missingId;
      }

      id = R.id.tv_increase_coin_tittle;
      TextView tvIncreaseCoinTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseCoinTittle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      // The id read is v_line_3, so a layout that spells it v_line3 leaves this null and the
      // message names v_line_3.
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vi_middle;
      // Last lookup. Passing it means all 34 children are present with the declared types.
      View viMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viMiddle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; the root is cast here
      // a second time to its declared LinearLayout type.
      return new IncreaseCoinDialogBinding((LinearLayout) rootView, alreadyHaveActivationCode,
          btnShowGift, buyCoin, cbShowWhenReady, clIncreaseDialog, commitOrCopyCode, connectSupport,
          etInputActivationCode, hintForAd, ivArrowHint, ivFollow, ivGolden, ivJoin, ivTiz,
          llAdShow, llGiftCode, llIcons, pbAdLoading, priceHint, scIncreaseCoinDialog,
          tbCoinDialog, tvAdText, tvBuyActivationCode, tvBuyCoin, tvFreeRazor, tvGoldenRazor,
          tvHintCode, tvHintWelcomeCode, tvHsHint, tvIncreaseCoinTittle, vLine1, vLine2, vLine3,
          viMiddle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only ClassCastException or
    // IllegalStateException will not intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
