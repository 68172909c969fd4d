/*
 * Connects a Final2Fragment to its inflated layout. The constructor finds each required view by
 * id, assigns the loading layouts, image views, story field and next button to the fragment, and
 * installs click listeners. Taps on the five photo and video container layouts each call the
 * fragment method named after the matching image, while the refresh text, back arrow and back text
 * call refresh and back. The clickable views are held here only so unbind can drop their listeners
 * after clearing the fragment's fields; a second unbind throws.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;
import com.google.android.material.textfield.TextInputEditText;

public class Final2Fragment_ViewBinding implements Unbinder {
  private Final2Fragment target;

  /**
   * The container layouts receive the taps, not the image views inside them. These references
   * exist solely for listener removal in unbind.
   */
  private View frontViewLayout;

  private View backViewLayout;

  private View rightViewLayout;

  private View leftViewLayout;

  private View videoLayout;

  /**
   * Unlike in the Final1Fragment binder, tvRefresh is bound here only as a click target, and the
   * fragment gets no field for it.
   */
  private View tvRefreshView;

  private View btnNextView;

  private View ivBackView;

  private View tvBackView;

  public Final2Fragment_ViewBinding(final Final2Fragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    // Each photo slot pairs a loading layout with its ImageView, in the order front, back, right,
    // left, video.
    target.loadingFront = Utils.findRequiredViewAsType(source, R.id.loadingFront, "field 'loadingFront'", LinearLayout.class);
    target.ivFrontView = Utils.findRequiredViewAsType(source, R.id.ivFrontView, "field 'ivFrontView'", ImageView.class);
    target.loadingBack = Utils.findRequiredViewAsType(source, R.id.loadingBack, "field 'loadingBack'", LinearLayout.class);
    target.ivBackView = Utils.findRequiredViewAsType(source, R.id.ivBackView, "field 'ivBackView'", ImageView.class);
    target.loadingRight = Utils.findRequiredViewAsType(source, R.id.loadingRight, "field 'loadingRight'", LinearLayout.class);
    target.ivRightView = Utils.findRequiredViewAsType(source, R.id.ivRightView, "field 'ivRightView'", ImageView.class);
    target.loadingLeft = Utils.findRequiredViewAsType(source, R.id.loadingLeft, "field 'loadingLeft'", LinearLayout.class);
    target.ivLeftView = Utils.findRequiredViewAsType(source, R.id.ivLeftView, "field 'ivLeftView'", ImageView.class);
    target.loadingVideo = Utils.findRequiredViewAsType(source, R.id.loadingVideo, "field 'loadingVideo'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    // videoView is looked up as an ImageView, so the layout element with this id must be an
    // ImageView or a subclass, or the type check fails at bind time.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", ImageView.class);
    target.etStory = Utils.findRequiredViewAsType(source, R.id.etStory, "field 'etStory'", TextInputEditText.class);
    View view;
    // The next button is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    // From here on the lookups only wire clicks. A missing id still throws, because each of these
    // views is required.
    view = Utils.findRequiredView(source, R.id.layFrontView, "method 'ivFrontView'");
    frontViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivFrontView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layBackView, "method 'ivBackView'");
    backViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layRightView, "method 'ivRightView'");
    rightViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layLeftView, "method 'ivLeftView'");
    leftViewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLeftView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layVideo, "method 'ivVideo'");
    videoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'refresh'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    // The back arrow and the back text share the back method.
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
    Final2Fragment target = this.target;
    // Calling unbind a second time throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields leaves it holding no views once unbind has run.
    target.progressBar = null;
    target.layNetwork = null;
    target.layContent = null;
    target.loadingFront = null;
    target.ivFrontView = null;
    target.loadingBack = null;
    target.ivBackView = null;
    target.loadingRight = null;
    target.ivRightView = null;
    target.loadingLeft = null;
    target.ivLeftView = null;
    target.loadingVideo = null;
    target.ivVideo = null;
    target.videoView = null;
    target.etStory = null;
    target.btnNext = null;

    // Each stored clickable view has its listener removed and its reference dropped. A listener
    // added in the constructor without a matching line here would stay attached.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    frontViewLayout.setOnClickListener(null);
    frontViewLayout = null;
    backViewLayout.setOnClickListener(null);
    backViewLayout = null;
    rightViewLayout.setOnClickListener(null);
    rightViewLayout = null;
    leftViewLayout.setOnClickListener(null);
    leftViewLayout = null;
    videoLayout.setOnClickListener(null);
    videoLayout = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
