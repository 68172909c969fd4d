/*
 * Binds the views of ProfileEditActivity's layout into that activity's fields and routes taps on
 * eight of them to its methods. The constructor looks up each id under one root view and casts it
 * to the field's type. For every view that gets a click listener, it also keeps the view in a
 * private field of this class. unbind later uses those stored views, so it runs after the
 * constructor and clears both the activity's fields and the listeners. The target reference is the
 * shared state: it is non-null while the bindings are live.
 */
package com.lanvevel.activity.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.lanvevel.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires ProfileEditActivity's fields and click handlers to the views, as ButterKnife generates it
 * from the @BindView and @OnClick annotations. It can be unbound exactly once, and after that
 * every bound field is null.
 */
public class ProfileEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null here is what makes a second unbind
   * throw.
   */
  private ProfileEditActivity target;

  /**
   * Views with listeners are held here as well as in the activity, so unbind can still reach them
   * after the activity's fields are nulled; tvChangeView is the only handle on its view, since it
   * has no activity field.
   */
  private View btnSubmitView;
  private View etDobView;
  private View etGenderView;
  private View tvRefreshView;
  private View tvBackView;
  private View ivBackView;
  private View ivPhotoView;
  private View tvChangeView;

  @UiThread
  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    // Looks views up in the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches under source, so this form also binds against a root view other
   * than the window's decor view.
   */
  @UiThread
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description names the field in that error.
    // A view that is both a field and a click target is found once, cast, and given its listener;
    // the debouncing listener drops a second tap that arrives before the first is handled.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // A view with no click handler is found and cast in one call, and nothing of it is kept here.
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etDob, "field 'etDob' and method 'openDateDialog'");
    target.etDob = Utils.castView(view, R.id.etDob, "field 'etDob'", EditText.class);
    etDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDateDialog();
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    // etDob and etGender are EditText fields whose taps call openDateDialog and gender.
    view = Utils.findRequiredView(source, R.id.etGender, "field 'etGender' and method 'gender'");
    target.etGender = Utils.castView(view, R.id.etGender, "field 'etGender'", EditText.class);
    etGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gender();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // tvBack and ivBack both call target.back(). Each has its own listener and its own stored
    // view, so unbind detaches both.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // ivPhoto and tvChange share the addPhoto handler, so a tap on either one starts the same
    // action.
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'addPhoto'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", CircleImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // tvChange has no field; like ivPhoto it opens the photo picker.
    view = Utils.findRequiredView(source, R.id.tvChange, "method 'addPhoto'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is set to null. The nulling below can still reach
    // the activity, while a later call finds null and throws.
    ProfileEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nineteen assignments match the fields set in the constructor. A field bound there
    // needs a matching null here, or the activity keeps its view after unbind.
    target.btnSubmit = null;
    target.etID = null;
    target.etName = null;
    target.etDob = null;
    target.etAge = null;
    target.etGender = null;
    target.etEmail = null;
    target.ccp = null;
    target.etPhone = null;
    target.etState = null;
    target.etCountry = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.layNetwork = null;
    target.progressBar = null;
    target.tvBack = null;
    target.ivBack = null;
    target.ivPhoto = null;
    target.refreshLayout = null;

    // Removing the listeners lets the views drop their link back to the activity.
    btnSubmitView.setOnClickListener(null);
    // Each stored view is set to null only after its listener is cleared, because clearing the
    // listener needs the reference.
    btnSubmitView = null;
    etDobView.setOnClickListener(null);
    etDobView = null;
    etGenderView.setOnClickListener(null);
    etGenderView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
