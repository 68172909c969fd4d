/*
 * Connects Step4Fragment's annotated fields and click methods to the views of its inflated layout,
 * and undoes that in unbind. The constructor looks up each id in the source view and casts it to
 * the field's type, so a missing or mistyped view fails immediately with the quoted description.
 * It also attaches debounced listeners that forward clicks to refresh, confirm and back. unbind
 * clears every field and listener and may run only once, using target as the marker of whether
 * bindings are still live.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class Step4Fragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null only while bindings are live; unbind sets it to null so a second unbind can be
   * detected.
   */
  private Step4Fragment target;

  /**
   * These four click-target views are kept only so unbind can remove their listeners; ivBack and
   * tvBack have no matching field in the fragment.
   */
  private View tvRefreshView;

  private View btnConfirmView;

  private View ivBackView;

  private View tvBackView;

  public Step4Fragment_ViewBinding(final Step4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception quoting the description string if the id is
    // absent from the layout or the view has a different type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same object serves as the field and as the stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run the reset posted by the first click, which keeps a double tap from calling refresh
    // twice.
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
    target.layFrontView = Utils.findRequiredViewAsType(source, R.id.layFrontView, "field 'layFrontView'", LinearLayout.class);
    target.ivFrontView = Utils.findRequiredViewAsType(source, R.id.ivFrontView, "field 'ivFrontView'", ImageView.class);
    target.layBackView = Utils.findRequiredViewAsType(source, R.id.layBackView, "field 'layBackView'", LinearLayout.class);
    target.ivBackView = Utils.findRequiredViewAsType(source, R.id.ivBackView, "field 'ivBackView'", ImageView.class);
    target.layRightView = Utils.findRequiredViewAsType(source, R.id.layRightView, "field 'layRightView'", LinearLayout.class);
    target.ivRightView = Utils.findRequiredViewAsType(source, R.id.ivRightView, "field 'ivRightView'", ImageView.class);
    target.layLeftView = Utils.findRequiredViewAsType(source, R.id.layLeftView, "field 'layLeftView'", LinearLayout.class);
    target.ivLeftView = Utils.findRequiredViewAsType(source, R.id.ivLeftView, "field 'ivLeftView'", ImageView.class);
    target.layVideo = Utils.findRequiredViewAsType(source, R.id.layVideo, "field 'layVideo'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", ImageView.class);
    target.layScreenShot = Utils.findRequiredViewAsType(source, R.id.layScreenShot, "field 'layScreenShot'", LinearLayout.class);
    target.ivScreenShot = Utils.findRequiredViewAsType(source, R.id.ivScreenShot, "field 'ivScreenShot'", ImageView.class);
    // The same lookup, cast and listener pattern as tvRefresh, so a rapid double tap on confirm
    // triggers a single getChallengeResult.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // This id is bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // A second, independent view wired to the same back() handler as ivBack.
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
    Step4Fragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as gone before any field is reset.
    this.target = null;

    // After this, fragment code that touches these fields, such as setupInfo or the observers,
    // would hit null references.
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
    target.layFrontView = null;
    target.ivFrontView = null;
    target.layBackView = null;
    target.ivBackView = null;
    target.layRightView = null;
    target.ivRightView = null;
    target.layLeftView = null;
    target.ivLeftView = null;
    target.layVideo = null;
    target.ivVideo = null;
    target.videoView = null;
    target.layScreenShot = null;
    target.ivScreenShot = null;
    target.btnConfirm = null;

    // Removing each listener breaks the link from the views to the anonymous listeners that
    // capture target, so the views no longer point back to the fragment.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
