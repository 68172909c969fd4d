/*
 * Connects Step2Fragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's fields and attaches click listeners that call refresh, next and back. The
 * clickable views are also kept here, so that unbind can null the fragment's fields, detach every
 * listener and drop its own references. After unbind the binding has no target, and a second call
 * throws.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class Step2Fragment_ViewBinding implements Unbinder {
  private Step2Fragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment keeps its own tvRefresh field as
   * well.
   */
  private View tvRefreshClickView;

  private View btnNextClickView;

  private View ivBackClickView;

  private View tvBackClickView;

  /**
   * source is the root returned by inflate; a missing id or a view of the wrong type makes the
   * lookup fail, and the quoted text names the field or method in that error.
   */
  public Step2Fragment_ViewBinding(final Step2Fragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // on refresh or next calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    target.etBMI = Utils.findRequiredViewAsType(source, R.id.etBMI, "field 'etBMI'", EditText.class);
    target.etBody = Utils.findRequiredViewAsType(source, R.id.etBody, "field 'etBody'", EditText.class);
    target.etVisceral = Utils.findRequiredViewAsType(source, R.id.etVisceral, "field 'etVisceral'", EditText.class);
    target.etSkeletal = Utils.findRequiredViewAsType(source, R.id.etSkeletal, "field 'etSkeletal'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // ivBack and tvBack have no fields in the fragment; they are looked up only to route taps to
    // back.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'back'");
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    Step2Fragment target = this.target;
    // Clearing target first makes any later unbind throw instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etBMI = null;
    target.etBody = null;
    target.etVisceral = null;
    target.etSkeletal = null;
    target.etAge = null;
    target.btnNext = null;

    // Removing the listeners means these views no longer call into the fragment after unbind.
    tvRefreshClickView.setOnClickListener(null);
    tvRefreshClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
