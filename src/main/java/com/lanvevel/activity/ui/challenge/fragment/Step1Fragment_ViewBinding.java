/*
 * Connects Step1Fragment's @BindView fields and @OnClick methods to views in the inflated layout,
 * and releases them in unbind. The constructor finds each required view by id and casts it to the
 * field's type. For each clickable view it installs a DebouncingOnClickListener that calls the
 * matching fragment method. The click views are also kept so that unbind can detach their
 * listeners.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;
import com.hbb20.CountryCodePicker;

public class Step1Fragment_ViewBinding implements Unbinder {
  private Step1Fragment target;

  /**
   * These views are held only so that unbind can remove their click listeners.
   */
  private View refreshClickView;
  private View dobClickView;
  private View genderClickView;
  private View nextClickView;
  private View ivBackClickView;
  private View tvBackClickView;

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source, using the
   * description string in the message. A layout without one of these views therefore fails at bind
   * time.
   */
  public Step1Fragment_ViewBinding(final Step1Fragment target, View source) {
    this.target = target;

    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    View view;
    // tvRefresh is both a field and a click target, so a single lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    refreshClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers a single
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etDob, "field 'etDob' and method 'openDateDialog'");
    target.etDob = Utils.castView(view, R.id.etDob, "field 'etDob'", EditText.class);
    dobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDateDialog();
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etGender, "field 'etGender' and method 'gender'");
    target.etGender = Utils.castView(view, R.id.etGender, "field 'etGender'", EditText.class);
    genderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gender();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", TextView.class);
    target.swOwner = Utils.findRequiredViewAsType(source, R.id.swOwner, "field 'swOwner'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // ivBack and tvBack have no fields on the fragment. They are looked up only to attach
    // listeners, and both lead to back().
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
    Step1Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound fields are null, so fragment code that touches them later
    // throws NullPointerException.
    target.ccp = null;
    target.progressBar = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.etID = null;
    target.etName = null;
    target.etDob = null;
    target.etAge = null;
    target.etGender = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etState = null;
    target.etCountry = null;
    target.tvOwner = null;
    target.swOwner = null;
    target.btnNext = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    dobClickView.setOnClickListener(null);
    dobClickView = null;
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
