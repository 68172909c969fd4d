/*
 * Binds a Final3Fragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view under the given root and stores it in the fragment's fields. It also attaches
 * click listeners that forward to the fragment's refresh, confirm and back methods. Views that
 * carry listeners are kept here too, so unbind can later detach those listeners and null every
 * fragment field. Construction needs the layout to exist already, and unbind may run only once per
 * instance.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;
import com.google.android.material.textfield.TextInputEditText;

public class Final3Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Unbind sets this to null, which marks the binding as spent.
   */
  private Final3Fragment target;

  /**
   * Holds the refresh view so unbind can remove its listener. The same view is also stored in the
   * fragment's tvRefresh field.
   */
  private View tvRefreshView;

  /**
   * This is the only reference to the confirm button, because the fragment has no field for it.
   * Unbind needs it to clear the button's listener.
   */
  private View btnConfirmView;

  private View ivBackClickView;

  private View tvBackView;

  /**
   * Each lookup throws if the id is not under source or the view has the wrong type. The quoted
   * text names the field or method in the error message, so a layout that lacks any of these ids
   * fails here rather than at first use.
   */
  public Final3Fragment_ViewBinding(final Final3Fragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    // Fetched as a plain View first because it is both a field and a click source. castView then
    // checks its type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // The debouncing listener ignores taps that arrive before the previous tap has been handled,
    // so a quick double tap does not run refresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tvDob, "field 'tvDob'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tvWeightValue, "field 'tvWeightValue'", TextView.class);
    target.tvWeightStatus = Utils.findRequiredViewAsType(source, R.id.tvWeightStatus, "field 'tvWeightStatus'", TextView.class);
    target.tvBMIValue = Utils.findRequiredViewAsType(source, R.id.tvBMIValue, "field 'tvBMIValue'", TextView.class);
    target.tvBMIStatus = Utils.findRequiredViewAsType(source, R.id.tvBMIStatus, "field 'tvBMIStatus'", TextView.class);
    target.tvBodyValue = Utils.findRequiredViewAsType(source, R.id.tvBodyValue, "field 'tvBodyValue'", TextView.class);
    target.tvBodyStatus = Utils.findRequiredViewAsType(source, R.id.tvBodyStatus, "field 'tvBodyStatus'", TextView.class);
    target.tvVisceralValue = Utils.findRequiredViewAsType(source, R.id.tvVisceralValue, "field 'tvVisceralValue'", TextView.class);
    target.tvVisceralStatus = Utils.findRequiredViewAsType(source, R.id.tvVisceralStatus, "field 'tvVisceralStatus'", TextView.class);
    target.tvSkeletalValue = Utils.findRequiredViewAsType(source, R.id.tvSkeletalValue, "field 'tvSkeletalValue'", TextView.class);
    target.tvSkeletalStatus = Utils.findRequiredViewAsType(source, R.id.tvSkeletalStatus, "field 'tvSkeletalStatus'", TextView.class);
    target.tvAgeValue = Utils.findRequiredViewAsType(source, R.id.tvAgeValue, "field 'tvAgeValue'", TextView.class);
    target.ivFrontView = Utils.findRequiredViewAsType(source, R.id.ivFrontView, "field 'ivFrontView'", ImageView.class);
    target.ivBackView = Utils.findRequiredViewAsType(source, R.id.ivBackView, "field 'ivBackView'", ImageView.class);
    target.ivRightView = Utils.findRequiredViewAsType(source, R.id.ivRightView, "field 'ivRightView'", ImageView.class);
    target.ivLeftView = Utils.findRequiredViewAsType(source, R.id.ivLeftView, "field 'ivLeftView'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", ImageView.class);
    target.etStory = Utils.findRequiredViewAsType(source, R.id.etStory, "field 'etStory'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'confirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // ivBack and tvBack both call back, giving the screen two tap targets for the same action.
    // Each one needs its own stored reference so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    Final3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the discarded view tree be garbage collected while
    // the fragment object itself stays alive.
    target.progressBar = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.tvName = null;
    target.tvID = null;
    target.tvDob = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvEmail = null;
    target.tvState = null;
    target.tvCountry = null;
    target.tvHeight = null;
    target.tvWeightValue = null;
    target.tvWeightStatus = null;
    target.tvBMIValue = null;
    target.tvBMIStatus = null;
    target.tvBodyValue = null;
    target.tvBodyStatus = null;
    target.tvVisceralValue = null;
    target.tvVisceralStatus = null;
    target.tvSkeletalValue = null;
    target.tvSkeletalStatus = null;
    target.tvAgeValue = null;
    target.ivFrontView = null;
    target.ivBackView = null;
    target.ivRightView = null;
    target.ivLeftView = null;
    target.ivVideo = null;
    target.videoView = null;
    target.etStory = null;

    // Each listener captures the fragment, so removing it breaks the link from these views back to
    // the fragment.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
