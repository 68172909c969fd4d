/*
 * Connects Step3Fragment to its layout. The constructor finds the progress, network and content
 * panels, a loading panel and image for each of the front, back, right, left, video and screenshot
 * slots, a separate videoView and btnNext, and assigns them to the fragment. It also attaches
 * click listeners, most of them on container views rather than on the images inside them, each
 * calling the fragment method named after that image. unbind reverses all of this: fields go to
 * null, listeners are detached and a second call throws.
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

public class Step3Fragment_ViewBinding implements Unbinder {
  private Step3Fragment target;

  /**
   * Each of these fields keeps a clicked view only so unbind can detach its listener; btnNext is
   * the only one of these views also stored on the fragment.
   */
  private View btnNextClickView;

  private View layScreenShotClickView;

  private View layFrontViewClickView;

  private View layBackViewClickView;

  private View layRightViewClickView;

  private View layLeftViewClickView;

  private View layVideoClickView;

  private View tvRefreshClickView;

  private View ivBackClickView;

  private View tvBackClickView;

  /**
   * source is the inflated root; each lookup fails, with the quoted description, if its id is
   * missing or the view has a different type.
   */
  public Step3Fragment_ViewBinding(final Step3Fragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    // Each slot pairs a loading panel with an ImageView, in the order front, back, right, left,
    // video, screenshot.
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
    // videoView is bound as an ImageView, separate from ivVideo, so the layout must declare it as
    // an ImageView or a subclass for the type check to pass.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", ImageView.class);
    target.loadingScreenshot = Utils.findRequiredViewAsType(source, R.id.loadingScreenshot, "field 'loadingScreenshot'", LinearLayout.class);
    target.ivScreenShot = Utils.findRequiredViewAsType(source, R.id.ivScreenShot, "field 'ivScreenShot'", ImageView.class);
    // The description names both the field and the btnNext method because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    // Taps are caught on the layScreenShot container rather than on ivScreenShot, so the whole
    // slot responds; the handler is the fragment's ivScreenShot method.
    view = Utils.findRequiredView(source, R.id.layScreenShot, "method 'ivScreenShot'");
    layScreenShotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivScreenShot();
      }
    });
    // The front, back, right, left and video slots follow the same pattern: the container id takes
    // the click and the image-named method handles it.
    view = Utils.findRequiredView(source, R.id.layFrontView, "method 'ivFrontView'");
    layFrontViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivFrontView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layBackView, "method 'ivBackView'");
    layBackViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layRightView, "method 'ivRightView'");
    layRightViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRightView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layLeftView, "method 'ivLeftView'");
    layLeftViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLeftView();
      }
    });
    view = Utils.findRequiredView(source, R.id.layVideo, "method 'ivVideo'");
    layVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivVideo();
      }
    });
    // Unlike Step2Fragment_ViewBinding, tvRefresh is looked up here only for its click;
    // Step3Fragment gets no tvRefresh field.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'refresh'");
    tvRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    // The back icon and the back text both call the same back method.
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
    Step3Fragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of nulling a
    // fragment a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment must not touch these views
    // after unbind.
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
    target.loadingScreenshot = null;
    target.ivScreenShot = null;
    target.btnNext = null;

    // Detaching the listeners stops taps on the retained views from calling into the fragment once
    // it is unbound.
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    layScreenShotClickView.setOnClickListener(null);
    layScreenShotClickView = null;
    layFrontViewClickView.setOnClickListener(null);
    layFrontViewClickView = null;
    layBackViewClickView.setOnClickListener(null);
    layBackViewClickView = null;
    layRightViewClickView.setOnClickListener(null);
    layRightViewClickView = null;
    layLeftViewClickView.setOnClickListener(null);
    layLeftViewClickView = null;
    layVideoClickView.setOnClickListener(null);
    layVideoClickView = null;
    tvRefreshClickView.setOnClickListener(null);
    tvRefreshClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
