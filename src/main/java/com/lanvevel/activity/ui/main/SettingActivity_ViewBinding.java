/*
 * Wires SettingActivity to its layout. The constructor looks up the six annotated view fields and
 * attaches debounced click listeners that call the activity's handler methods, keeping each
 * clicked view so unbind() can detach it. unbind() may run only once; it nulls the activity's view
 * fields and every listener so the binding no longer holds the activity or its views.
 */
package com.lanvevel.activity.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null target marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind() can remove the listener from each clickable view.
   */
  private View layProfileView;
  private View layFeedbackView;
  private View layNotificationView;
  private View layHistoryView;
  private View pairRequestView;
  private View englishView;
  private View chineseView;
  private View chineseRCNView;
  private View malayView;
  private View logoutView;
  private View ivBackView;
  private View tvBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole content the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, since only the stored field per view is kept.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvRequestCount = Utils.findRequiredViewAsType(source, R.id.tvRequestCount, "field 'tvRequestCount'", TextView.class);
    target.iEnglish = Utils.findRequiredViewAsType(source, R.id.iEnglish, "field 'iEnglish'", ImageView.class);
    target.iChinese = Utils.findRequiredViewAsType(source, R.id.iChinese, "field 'iChinese'", ImageView.class);
    target.iMalay = Utils.findRequiredViewAsType(source, R.id.iMalay, "field 'iMalay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layProfile, "method 'layProfile'");
    layProfileView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which keeps a fast
    // double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.layFeedback, "method 'layFeedback'");
    layFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layNotification, "method 'layNotification'");
    layNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.layHistory, "method 'layHistory'");
    layHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.pairRequest, "method 'pairRequest'");
    pairRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.english, "method 'english'");
    englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english();
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese, "method 'chinese'");
    chineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chinese();
      }
    });
    view = Utils.findRequiredView(source, R.id.chineseRCN, "method 'chineseRCN'");
    chineseRCNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chineseRCN();
      }
    });
    view = Utils.findRequiredView(source, R.id.malay, "method 'malay'");
    malayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.malay();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // Both the back icon and the back text route to the same back() method, each through its own
    // listener.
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
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity lives
    // on.
    target.progressBar = null;
    target.tvVersion = null;
    target.tvRequestCount = null;
    target.iEnglish = null;
    target.iChinese = null;
    target.iMalay = null;

    // Each stored view has its listener removed, so no click can reach the activity after
    // unbinding.
    layProfileView.setOnClickListener(null);
    layProfileView = null;
    layFeedbackView.setOnClickListener(null);
    layFeedbackView = null;
    layNotificationView.setOnClickListener(null);
    layNotificationView = null;
    layHistoryView.setOnClickListener(null);
    layHistoryView = null;
    pairRequestView.setOnClickListener(null);
    pairRequestView = null;
    englishView.setOnClickListener(null);
    englishView = null;
    chineseView.setOnClickListener(null);
    chineseView = null;
    chineseRCNView.setOnClickListener(null);
    chineseRCNView = null;
    malayView.setOnClickListener(null);
    malayView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
