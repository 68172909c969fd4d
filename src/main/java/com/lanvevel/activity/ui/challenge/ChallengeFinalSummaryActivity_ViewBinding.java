/*
 * Wires the views of the challenge final-summary screen into a ChallengeFinalSummaryActivity using
 * ButterKnife helpers. The constructor looks up every view by id in a source tree, stores each in
 * the matching activity field, and attaches click listeners that forward taps to methods on the
 * activity. Views that take clicks are also kept in this binding's own fields so that unbind can
 * detach their listeners later. unbind clears the activity's view fields and those listeners, and
 * may be called only once per binding.
 */
package com.lanvevel.activity.ui.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class ChallengeFinalSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and handles the clicks; unbind sets it to null and uses that
   * null to reject a second call.
   */
  private ChallengeFinalSummaryActivity target;

  /**
   * Each of the twelve *Click fields keeps a view that got a listener here, so unbind can remove
   * that listener and drop the reference.
   */
  private View ivBackClick;

  private View tvRefreshClick;

  private View ivFrontAfterClick;

  private View ivFrontBeforeClick;

  private View ivRightAfterClick;

  private View ivRightBeforeClick;

  private View ivLeftAfterClick;

  private View ivLeftBeforeClick;

  private View ivBackAfterClick;

  private View ivBackBeforeClick;

  private View btnSaveClick;

  /**
   * Only reference to the tvBack view, because the activity has no field for it and only its click
   * handler is bound.
   */
  private View tvBackClick;

  /**
   * Searches the window's decor view, so the activity's content must already be set or the first
   * required lookup throws.
   */
  public ChallengeFinalSummaryActivity_ViewBinding(ChallengeFinalSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order; each required lookup throws as soon as an id is absent, leaving the
   * activity only partly bound.
   */
  public ChallengeFinalSummaryActivity_ViewBinding(final ChallengeFinalSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    // The view is looked up once as a plain View and then cast separately, so the same untyped
    // reference can also be kept for the listener.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both ivBack and tvBack call back(), so either control triggers the same action.
        target.back();
      }
    });
    // Loading, network-error and content containers are bound as fields only; the activity decides
    // which of them to show.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    // Only the retry control in the network area gets a click handler; the other views in that
    // area are plain fields.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    // Header and participant text views, filled in by the activity.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // Six metric rows follow, for weight, BMI, body, visceral, skeletal and age, each with a
    // before, after and change text plus an image view.
    target.tvBeforeWeight = Utils.findRequiredViewAsType(source, R.id.tvBeforeWeight, "field 'tvBeforeWeight'", TextView.class);
    target.tvAfterWeight = Utils.findRequiredViewAsType(source, R.id.tvAfterWeight, "field 'tvAfterWeight'", TextView.class);
    target.tvChangeWeight = Utils.findRequiredViewAsType(source, R.id.tvChangeWeight, "field 'tvChangeWeight'", TextView.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.ivWeight, "field 'ivWeight'", ImageView.class);
    target.tvBeforeBMI = Utils.findRequiredViewAsType(source, R.id.tvBeforeBMI, "field 'tvBeforeBMI'", TextView.class);
    target.tvAfterBMI = Utils.findRequiredViewAsType(source, R.id.tvAfterBMI, "field 'tvAfterBMI'", TextView.class);
    target.tvChangeBMI = Utils.findRequiredViewAsType(source, R.id.tvChangeBMI, "field 'tvChangeBMI'", TextView.class);
    target.ivBMI = Utils.findRequiredViewAsType(source, R.id.ivBMI, "field 'ivBMI'", ImageView.class);
    target.tvBeforeBody = Utils.findRequiredViewAsType(source, R.id.tvBeforeBody, "field 'tvBeforeBody'", TextView.class);
    target.tvAfterBody = Utils.findRequiredViewAsType(source, R.id.tvAfterBody, "field 'tvAfterBody'", TextView.class);
    target.tvChangeBody = Utils.findRequiredViewAsType(source, R.id.tvChangeBody, "field 'tvChangeBody'", TextView.class);
    target.ivBody = Utils.findRequiredViewAsType(source, R.id.ivBody, "field 'ivBody'", ImageView.class);
    target.tvBeforeVisceral = Utils.findRequiredViewAsType(source, R.id.tvBeforeVisceral, "field 'tvBeforeVisceral'", TextView.class);
    target.tvAfterVisceral = Utils.findRequiredViewAsType(source, R.id.tvAfterVisceral, "field 'tvAfterVisceral'", TextView.class);
    target.tvChangeVisceral = Utils.findRequiredViewAsType(source, R.id.tvChangeVisceral, "field 'tvChangeVisceral'", TextView.class);
    target.ivVisceral = Utils.findRequiredViewAsType(source, R.id.ivVisceral, "field 'ivVisceral'", ImageView.class);
    target.tvBeforeSkeletal = Utils.findRequiredViewAsType(source, R.id.tvBeforeSkeletal, "field 'tvBeforeSkeletal'", TextView.class);
    target.tvAfterSkeletal = Utils.findRequiredViewAsType(source, R.id.tvAfterSkeletal, "field 'tvAfterSkeletal'", TextView.class);
    target.tvChangeSkeletal = Utils.findRequiredViewAsType(source, R.id.tvChangeSkeletal, "field 'tvChangeSkeletal'", TextView.class);
    target.ivSkeletal = Utils.findRequiredViewAsType(source, R.id.ivSkeletal, "field 'ivSkeletal'", ImageView.class);
    target.tvBeforeAge = Utils.findRequiredViewAsType(source, R.id.tvBeforeAge, "field 'tvBeforeAge'", TextView.class);
    target.tvAfterAge = Utils.findRequiredViewAsType(source, R.id.tvAfterAge, "field 'tvAfterAge'", TextView.class);
    target.tvChangeAge = Utils.findRequiredViewAsType(source, R.id.tvChangeAge, "field 'tvChangeAge'", TextView.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.ivAge, "field 'ivAge'", ImageView.class);
    // Photo area: four containers for front, right, left and back views, each holding an after
    // image and a before image.
    target.layImage = Utils.findRequiredViewAsType(source, R.id.layImage, "field 'layImage'", LinearLayout.class);
    target.layFront = Utils.findRequiredViewAsType(source, R.id.layFront, "field 'layFront'", LinearLayout.class);
    // Each of the eight photo images calls its own handler, for example a tap on ivFrontAfter
    // reaches frontAfter() and never frontBefore().
    view = Utils.findRequiredView(source, R.id.ivFrontAfter, "field 'ivFrontAfter' and method 'frontAfter'");
    target.ivFrontAfter = Utils.castView(view, R.id.ivFrontAfter, "field 'ivFrontAfter'", ImageView.class);
    ivFrontAfterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFrontBefore, "field 'ivFrontBefore' and method 'frontBefore'");
    target.ivFrontBefore = Utils.castView(view, R.id.ivFrontBefore, "field 'ivFrontBefore'", ImageView.class);
    ivFrontBeforeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontBefore();
      }
    });
    // The right, left and back pairs repeat the front pattern with their own container and two
    // handlers.
    target.layRight = Utils.findRequiredViewAsType(source, R.id.layRight, "field 'layRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRightAfter, "field 'ivRightAfter' and method 'rightAfter'");
    target.ivRightAfter = Utils.castView(view, R.id.ivRightAfter, "field 'ivRightAfter'", ImageView.class);
    ivRightAfterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightBefore, "field 'ivRightBefore' and method 'rightBefore'");
    target.ivRightBefore = Utils.castView(view, R.id.ivRightBefore, "field 'ivRightBefore'", ImageView.class);
    ivRightBeforeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBefore();
      }
    });
    target.layLeft = Utils.findRequiredViewAsType(source, R.id.layLeft, "field 'layLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLeftAfter, "field 'ivLeftAfter' and method 'leftAfter'");
    target.ivLeftAfter = Utils.castView(view, R.id.ivLeftAfter, "field 'ivLeftAfter'", ImageView.class);
    ivLeftAfterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeftBefore, "field 'ivLeftBefore' and method 'leftBefore'");
    target.ivLeftBefore = Utils.castView(view, R.id.ivLeftBefore, "field 'ivLeftBefore'", ImageView.class);
    ivLeftBeforeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBefore();
      }
    });
    target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBackAfter, "field 'ivBackAfter' and method 'backAfter'");
    target.ivBackAfter = Utils.castView(view, R.id.ivBackAfter, "field 'ivBackAfter'", ImageView.class);
    ivBackAfterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackBefore, "field 'ivBackBefore' and method 'backBefore'");
    target.ivBackBefore = Utils.castView(view, R.id.ivBackBefore, "field 'ivBackBefore'", ImageView.class);
    ivBackBeforeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBefore();
      }
    });
    // Save button, bound both as a field and to save().
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // Looked up with findRequiredView but never cast or stored on the activity, so any view type
    // with this id is accepted.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'back'");
    tvBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Detaches the views from the activity and the listeners from the views; the views themselves
   * stay in the layout.
   */
  @Override
  public void unbind() {
    // A local copy is taken so that the field can be set to null before any other work is done.
    ChallengeFinalSummaryActivity target = this.target;
    // A second call finds target already null and throws, so callers must ensure unbind runs once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeated call still reports the bindings as
    // cleared rather than binding again.
    this.target = null;

    // Every activity field assigned in the constructor is reset, so the activity should not touch
    // these views after unbind.
    target.ivBack = null;
    target.refreshLayout = null;
    target.progressBar = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.tvMainTitle = null;
    target.tvSubtitle = null;
    target.tvTitle = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvHeight = null;
    target.tvDate = null;
    target.tvBeforeWeight = null;
    target.tvAfterWeight = null;
    target.tvChangeWeight = null;
    target.ivWeight = null;
    target.tvBeforeBMI = null;
    target.tvAfterBMI = null;
    target.tvChangeBMI = null;
    target.ivBMI = null;
    target.tvBeforeBody = null;
    target.tvAfterBody = null;
    target.tvChangeBody = null;
    target.ivBody = null;
    target.tvBeforeVisceral = null;
    target.tvAfterVisceral = null;
    target.tvChangeVisceral = null;
    target.ivVisceral = null;
    target.tvBeforeSkeletal = null;
    target.tvAfterSkeletal = null;
    target.tvChangeSkeletal = null;
    target.ivSkeletal = null;
    target.tvBeforeAge = null;
    target.tvAfterAge = null;
    target.tvChangeAge = null;
    target.ivAge = null;
    target.layImage = null;
    target.layFront = null;
    target.ivFrontAfter = null;
    target.ivFrontBefore = null;
    target.layRight = null;
    target.ivRightAfter = null;
    target.ivRightBefore = null;
    target.layLeft = null;
    target.ivLeftAfter = null;
    target.ivLeftBefore = null;
    target.layBack = null;
    target.ivBackAfter = null;
    target.ivBackBefore = null;
    target.btnSave = null;

    // Setting each listener to null drops the anonymous listener and with it the captured
    // activity; the *Click field is then cleared so this binding also releases the view.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvRefreshClick.setOnClickListener(null);
    tvRefreshClick = null;
    ivFrontAfterClick.setOnClickListener(null);
    ivFrontAfterClick = null;
    ivFrontBeforeClick.setOnClickListener(null);
    ivFrontBeforeClick = null;
    ivRightAfterClick.setOnClickListener(null);
    ivRightAfterClick = null;
    ivRightBeforeClick.setOnClickListener(null);
    ivRightBeforeClick = null;
    ivLeftAfterClick.setOnClickListener(null);
    ivLeftAfterClick = null;
    ivLeftBeforeClick.setOnClickListener(null);
    ivLeftBeforeClick = null;
    ivBackAfterClick.setOnClickListener(null);
    ivBackAfterClick = null;
    ivBackBeforeClick.setOnClickListener(null);
    ivBackBeforeClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
    // tvBack has no activity field to clear, so removing its listener here is the only cleanup it
    // needs.
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
  }
}
