/*
 * Connects NotificationListActivity's annotated fields and click methods to the views in its
 * layout. The constructor finds each required id under the source view, casts it to the field's
 * type and assigns it. Three views also get click listeners that call back() or refresh().
 * unbind() reverses this once, nulling the fields and removing the listeners, and throws if it is
 * called again.
 */
package com.lanvevel.activity.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  /**
   * Kept so unbind() can remove the listeners set on these views.
   */
  private View ivBackClick;
  private View tvBackClick;
  private View tvRefreshClick;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationListActivity_ViewBinding(final NotificationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout that
    // lacks any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls back()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Plain fields without click handlers are found and cast in a single step.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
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
    target.layNotification = Utils.findRequiredViewAsType(source, R.id.layNotification, "field 'layNotification'", LinearLayout.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
    target.tvTotalNotification = Utils.findRequiredViewAsType(source, R.id.tvTotalNotification, "field 'tvTotalNotification'", TextView.class);
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.progressBar = null;
    target.refreshLayout = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.layNotification = null;
    target.tvNotification = null;
    target.tvTotalNotification = null;
    target.rvNotification = null;
    target.layEmpty = null;

    // Listeners are removed so these views no longer reach the activity through their callbacks.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
    tvRefreshClick.setOnClickListener(null);
    tvRefreshClick = null;
  }
}
