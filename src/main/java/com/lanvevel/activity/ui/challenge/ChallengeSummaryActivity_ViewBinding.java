/*
 * Connects ChallengeSummaryActivity to its layout. The constructor finds each required view under
 * a root view, casts it, stores it in the matching activity field, and adds click listeners that
 * call the activity's handler methods. Views that have listeners are also kept in the private view
 * fields of this class. unbind clears the activity fields, removes those listeners and drops the
 * kept references, and it may run only once per binding. The activity's view fields are null until
 * the constructor returns and null again after unbind.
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

public class ChallengeSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared, so a second unbind throws.
   */
  private ChallengeSummaryActivity target;

  /**
   * These view fields hold each view that has a click listener. unbind can still reach them after
   * the activity's own fields have been nulled, so it uses them to remove the listeners.
   */
  private View viewIvBack;

  private View viewTvRefresh;

  private View viewIvFrontAfter;

  private View viewIvFrontBefore;

  private View viewIvRightAfter;

  private View viewIvRightBefore;

  private View viewIvLeftAfter;

  private View viewIvLeftBefore;

  private View viewIvBackAfter;

  private View viewIvBackBefore;

  private View viewBtnSave;

  /**
   * tvBack has no field on the activity, so this is the only reference that lets unbind remove its
   * listener.
   */
  private View viewTvBack;

  /**
   * Uses the window's decor view as the root, so each id is searched for across the whole window
   * content.
   */
  public ChallengeSummaryActivity_ViewBinding(ChallengeSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The label strings passed to each lookup only name the field or method in the error message.
   * findRequiredView throws if an id is missing from source, and castView throws if the view is
   * not the expected type, so a layout change that drops or retypes a view fails here rather than
   * later.
   */
  public ChallengeSummaryActivity_ViewBinding(final ChallengeSummaryActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is found and cast in two steps, so the uncast
    // view can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a second click that comes before the main thread re-enables
    // clicks, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views that only need a field and no listener are found and cast in one call and are not kept
    // here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    // Clicking tvRefresh calls the activity's refresh method.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvBeforeWeight = Utils.findRequiredViewAsType(source, R.id.tvBeforeWeight, "field 'tvBeforeWeight'", TextView.class);
    target.tvAfterWeight = Utils.findRequiredViewAsType(source, R.id.tvAfterWeight, "field 'tvAfterWeight'", TextView.class);
    target.tvChangeWeight = Utils.findRequiredViewAsType(source, R.id.tvChangeWeight, "field 'tvChangeWeight'", TextView.class);
    // Each measurement row binds before, after and change text fields and an indicator image. The
    // same pattern covers weight, BMI, body, visceral, skeletal and age.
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
    target.layImage = Utils.findRequiredViewAsType(source, R.id.layImage, "field 'layImage'", LinearLayout.class);
    target.layFront = Utils.findRequiredViewAsType(source, R.id.layFront, "field 'layFront'", LinearLayout.class);
    // The eight photo views, after and before for the front, right, left and back sides, each get
    // their own listener that calls the matching activity method, such as frontAfter.
    view = Utils.findRequiredView(source, R.id.ivFrontAfter, "field 'ivFrontAfter' and method 'frontAfter'");
    target.ivFrontAfter = Utils.castView(view, R.id.ivFrontAfter, "field 'ivFrontAfter'", ImageView.class);
    viewIvFrontAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFrontBefore, "field 'ivFrontBefore' and method 'frontBefore'");
    target.ivFrontBefore = Utils.castView(view, R.id.ivFrontBefore, "field 'ivFrontBefore'", ImageView.class);
    viewIvFrontBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontBefore();
      }
    });
    target.layRight = Utils.findRequiredViewAsType(source, R.id.layRight, "field 'layRight'", LinearLayout.class);
    // The right-side photos follow the same pattern as the front: a container field and then two
    // clickable images.
    view = Utils.findRequiredView(source, R.id.ivRightAfter, "field 'ivRightAfter' and method 'rightAfter'");
    target.ivRightAfter = Utils.castView(view, R.id.ivRightAfter, "field 'ivRightAfter'", ImageView.class);
    viewIvRightAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightBefore, "field 'ivRightBefore' and method 'rightBefore'");
    target.ivRightBefore = Utils.castView(view, R.id.ivRightBefore, "field 'ivRightBefore'", ImageView.class);
    viewIvRightBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBefore();
      }
    });
    target.layLeft = Utils.findRequiredViewAsType(source, R.id.layLeft, "field 'layLeft'", LinearLayout.class);
    // The left-side after and before images call leftAfter and leftBefore.
    view = Utils.findRequiredView(source, R.id.ivLeftAfter, "field 'ivLeftAfter' and method 'leftAfter'");
    target.ivLeftAfter = Utils.castView(view, R.id.ivLeftAfter, "field 'ivLeftAfter'", ImageView.class);
    viewIvLeftAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeftBefore, "field 'ivLeftBefore' and method 'leftBefore'");
    target.ivLeftBefore = Utils.castView(view, R.id.ivLeftBefore, "field 'ivLeftBefore'", ImageView.class);
    viewIvLeftBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBefore();
      }
    });
    target.layBack = Utils.findRequiredViewAsType(source, R.id.layBack, "field 'layBack'", LinearLayout.class);
    // The back-side after and before images call backAfter and backBefore.
    view = Utils.findRequiredView(source, R.id.ivBackAfter, "field 'ivBackAfter' and method 'backAfter'");
    target.ivBackAfter = Utils.castView(view, R.id.ivBackAfter, "field 'ivBackAfter'", ImageView.class);
    viewIvBackAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAfter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackBefore, "field 'ivBackBefore' and method 'backBefore'");
    target.ivBackBefore = Utils.castView(view, R.id.ivBackBefore, "field 'ivBackBefore'", ImageView.class);
    viewIvBackBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBefore();
      }
    });
    // Clicking btnSave calls save on the activity.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'save'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // Only the method is bound here, with no field; tvBack and ivBack both call the activity's
    // back method.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'back'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local variable and then nulls the field before clearing anything, so
    // a later or repeated unbind hits the null check and throws instead of clearing twice.
    ChallengeSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this binding set, so the activity stops holding views once unbound;
    // activity code that touches these fields afterwards will find null.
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

    // Removes listeners through the kept view references, since the activity fields are already
    // null. Each view's listener is set to null before its reference is dropped, so the listeners,
    // which hold the activity, stop being called.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewIvFrontAfter.setOnClickListener(null);
    viewIvFrontAfter = null;
    viewIvFrontBefore.setOnClickListener(null);
    viewIvFrontBefore = null;
    viewIvRightAfter.setOnClickListener(null);
    viewIvRightAfter = null;
    viewIvRightBefore.setOnClickListener(null);
    viewIvRightBefore = null;
    viewIvLeftAfter.setOnClickListener(null);
    viewIvLeftAfter = null;
    viewIvLeftBefore.setOnClickListener(null);
    viewIvLeftBefore = null;
    viewIvBackAfter.setOnClickListener(null);
    viewIvBackAfter = null;
    viewIvBackBefore.setOnClickListener(null);
    viewIvBackBefore = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    // tvBack is cleared last; its listener is the second one that calls back, after the one on
    // ivBack.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
