/*
 * Connects a Final1Fragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's fields, and wires click listeners that call the fragment's refresh,
 * next and back methods. Views that carry a listener are also kept in this binder's own fields so
 * that unbind can detach their listeners later. unbind clears the fragment's view fields and those
 * listeners, and a second call throws.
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

public class Final1Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private Final1Fragment target;

  /**
   * These view references exist only so unbind can remove listeners. ivBackView and tvBackView
   * have no matching fragment field at all.
   */
  private View tvRefreshView;

  private View btnNextView;

  private View ivBackView;

  private View tvBackView;

  public Final1Fragment_ViewBinding(final Final1Fragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click binding, so a missing tvRefresh fails here
    // with a message naming both.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // A debouncing listener drops rapid repeat taps, so one double tap does not run refresh twice.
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
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The back arrow and the back text both route to the same back method.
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
    Final1Fragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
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

    // Removing the listeners drops the anonymous listener objects, which hold the fragment, from
    // the views.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
