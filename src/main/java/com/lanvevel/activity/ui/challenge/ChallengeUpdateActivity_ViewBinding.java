/*
 * Binds ChallengeUpdateActivity's layout views into the activity's fields and routes seven
 * clickable views to its methods, then reverses all of it in unbind. The constructor looks up each
 * id in a source view, which by default is the window's decor view. Where the activity has a
 * field, it casts the view to that field's type. Every clickable view is also kept in its own
 * private field, so unbind can later detach its listener. unbind may run only once, because it
 * clears target first and a second call finds it null and throws.
 */
package com.lanvevel.activity.ui.challenge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class ChallengeUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; null marks that the bindings have been cleared.
   */
  private ChallengeUpdateActivity target;

  /**
   * Raw views are kept only so unbind can remove the click listeners set on them; the activity's
   * own fields are cleared separately.
   */
  private View btnOwnView;

  private View btnPairView;

  private View btnCalculateView;

  private View btnAnalyzeView;

  private View btnSubmitView;

  private View ivBackView;

  private View tvBackView;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs,
   * or every lookup fails.
   */
  public ChallengeUpdateActivity_ViewBinding(ChallengeUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an IllegalStateException quoting the given description when the
   * id is absent from source, and castView fails when the view is not of the requested class. So
   * one missing or mistyped view in the layout stops the binding of every later field.
   */
  public ChallengeUpdateActivity_ViewBinding(final ChallengeUpdateActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable for each view that also gets a click listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    target.bContainer = Utils.findRequiredViewAsType(source, R.id.bContainer, "field 'bContainer'", LinearLayout.class);
    target.lContainer = Utils.findRequiredViewAsType(source, R.id.lContainer, "field 'lContainer'", LinearLayout.class);
    target.dContainer = Utils.findRequiredViewAsType(source, R.id.dContainer, "field 'dContainer'", LinearLayout.class);
    target.layEdit = Utils.findRequiredViewAsType(source, R.id.layEdit, "field 'layEdit'", LinearLayout.class);
    target.layView = Utils.findRequiredViewAsType(source, R.id.layView, "field 'layView'", LinearLayout.class);
    // btnOwn is both a field and a click target: it is looked up once untyped, cast for the field,
    // and stored raw for unbind.
    view = Utils.findRequiredView(source, R.id.btnOwn, "field 'btnOwn' and method 'clickOwn'");
    target.btnOwn = Utils.castView(view, R.id.btnOwn, "field 'btnOwn'", LinearLayout.class);
    btnOwnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a quick double tap calls clickOwn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOwn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPair, "field 'btnPair' and method 'clickPair'");
    target.btnPair = Utils.castView(view, R.id.btnPair, "field 'btnPair'", LinearLayout.class);
    btnPairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPair();
      }
    });
    // layContent is a CoordinatorLayout here, unlike the LinearLayout containers above; the
    // layout's element must match or the cast fails.
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", CoordinatorLayout.class);
    target.tvPairName = Utils.findRequiredViewAsType(source, R.id.tvPairName, "field 'tvPairName'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etBMI = Utils.findRequiredViewAsType(source, R.id.etBMI, "field 'etBMI'", EditText.class);
    target.etBody = Utils.findRequiredViewAsType(source, R.id.etBody, "field 'etBody'", EditText.class);
    target.etVisceral = Utils.findRequiredViewAsType(source, R.id.etVisceral, "field 'etVisceral'", EditText.class);
    target.etSkeletal = Utils.findRequiredViewAsType(source, R.id.etSkeletal, "field 'etSkeletal'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.etTotal, "field 'etTotal'", EditText.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvWeightInfo = Utils.findRequiredViewAsType(source, R.id.tvWeightInfo, "field 'tvWeightInfo'", TextView.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.tvBMI, "field 'tvBMI'", TextView.class);
    target.tvBMIInfo = Utils.findRequiredViewAsType(source, R.id.tvBMIInfo, "field 'tvBMIInfo'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
    target.tvBodyInfo = Utils.findRequiredViewAsType(source, R.id.tvBodyInfo, "field 'tvBodyInfo'", TextView.class);
    target.tvVisceral = Utils.findRequiredViewAsType(source, R.id.tvVisceral, "field 'tvVisceral'", TextView.class);
    target.tvVisceralInfo = Utils.findRequiredViewAsType(source, R.id.tvVisceralInfo, "field 'tvVisceralInfo'", TextView.class);
    target.tvSkeletal = Utils.findRequiredViewAsType(source, R.id.tvSkeletal, "field 'tvSkeletal'", TextView.class);
    target.tvSkeletalInfo = Utils.findRequiredViewAsType(source, R.id.tvSkeletalInfo, "field 'tvSkeletalInfo'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvAgeInfo = Utils.findRequiredViewAsType(source, R.id.tvAgeInfo, "field 'tvAgeInfo'", TextView.class);
    target.tvBreakfast = Utils.findRequiredViewAsType(source, R.id.tvBreakfast, "field 'tvBreakfast'", TextView.class);
    target.tvBreakfastInfo = Utils.findRequiredViewAsType(source, R.id.tvBreakfastInfo, "field 'tvBreakfastInfo'", TextView.class);
    target.tvLunch = Utils.findRequiredViewAsType(source, R.id.tvLunch, "field 'tvLunch'", TextView.class);
    target.tvLunchInfo = Utils.findRequiredViewAsType(source, R.id.tvLunchInfo, "field 'tvLunchInfo'", TextView.class);
    target.tvDinner = Utils.findRequiredViewAsType(source, R.id.tvDinner, "field 'tvDinner'", TextView.class);
    target.tvDinnerInfo = Utils.findRequiredViewAsType(source, R.id.tvDinnerInfo, "field 'tvDinnerInfo'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tvTotalInfo, "field 'tvTotalInfo'", TextView.class);
    // The last five click targets have no field in the activity, so only the raw view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnCalculate, "method 'calculate'");
    btnCalculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAnalyze, "method 'analyze'");
    btnAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.analyze();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // ivBack and tvBack share back(), each with its own listener and saved view, so either control
    // does the same thing.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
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
    // Copied to a local and nulled before any clearing, so a second unbind throws instead of
    // running against a released activity.
    ChallengeUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing the view tree; any later use of these
    // fields in the activity gets a NullPointerException.
    target.progressBar = null;
    target.layNetwork = null;
    target.bContainer = null;
    target.lContainer = null;
    target.dContainer = null;
    target.layEdit = null;
    target.layView = null;
    target.btnOwn = null;
    target.btnPair = null;
    target.layContent = null;
    target.tvPairName = null;
    target.tvDay = null;
    target.tvDate = null;
    target.etWeight = null;
    target.etBMI = null;
    target.etBody = null;
    target.etVisceral = null;
    target.etSkeletal = null;
    target.etAge = null;
    target.etTotal = null;
    target.tvWeight = null;
    target.tvWeightInfo = null;
    target.tvBMI = null;
    target.tvBMIInfo = null;
    target.tvBody = null;
    target.tvBodyInfo = null;
    target.tvVisceral = null;
    target.tvVisceralInfo = null;
    target.tvSkeletal = null;
    target.tvSkeletalInfo = null;
    target.tvAge = null;
    target.tvAgeInfo = null;
    target.tvBreakfast = null;
    target.tvBreakfastInfo = null;
    target.tvLunch = null;
    target.tvLunchInfo = null;
    target.tvDinner = null;
    target.tvDinnerInfo = null;
    target.tvTotal = null;
    target.tvTotalInfo = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding on to
    // the activity after unbind.
    btnOwnView.setOnClickListener(null);
    btnOwnView = null;
    btnPairView.setOnClickListener(null);
    btnPairView = null;
    btnCalculateView.setOnClickListener(null);
    btnCalculateView = null;
    btnAnalyzeView.setOnClickListener(null);
    btnAnalyzeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
