/*
 * Connects PairListActivity's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id, failing on a missing view or a
 * wrong type, and assigns it to the activity field. It attaches a debouncing click listener to the
 * five clickable views, each calling the matching activity method. Those views are also kept here
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.lanvevel.activity.ui.pair;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class PairListActivity_ViewBinding implements Unbinder {
  private PairListActivity target;

  private View tvRefreshView;
  private View tvInviteView;
  private View tvSentView;
  private View ivBackView;
  private View tvBackView;

  /**
   * Uses the window's decor view as the root for all lookups, so any view in the activity's
   * content can be found.
   */
  public PairListActivity_ViewBinding(PairListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PairListActivity_ViewBinding(final PairListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
    // tvRefresh is both a field and a click target, so it is found untyped first, then cast for
    // the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // The debouncing listener drops a click that arrives before the previous click's posted reset
    // has run, so a rapid double tap calls refresh only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'tvInvite' and method 'invite'");
    target.tvInvite = Utils.castView(view, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSent, "field 'tvSent' and method 'sent'");
    target.tvSent = Utils.castView(view, R.id.tvSent, "field 'tvSent'", TextView.class);
    tvSentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sent();
      }
    });
    target.layInvite = Utils.findRequiredViewAsType(source, R.id.layInvite, "field 'layInvite'", LinearLayout.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rvInvite, "field 'rvInvite'", RecyclerView.class);
    target.layEmptyInvite = Utils.findRequiredViewAsType(source, R.id.layEmptyInvite, "field 'layEmptyInvite'", LinearLayout.class);
    target.laySent = Utils.findRequiredViewAsType(source, R.id.laySent, "field 'laySent'", LinearLayout.class);
    target.rvSent = Utils.findRequiredViewAsType(source, R.id.rvSent, "field 'rvSent'", RecyclerView.class);
    target.layEmptySent = Utils.findRequiredViewAsType(source, R.id.layEmptySent, "field 'layEmptySent'", LinearLayout.class);
    // ivBack and tvBack have no activity fields; they are kept here only so unbind can remove
    // their listeners.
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
    PairListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.progressBar = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.tvInvite = null;
    target.tvSent = null;
    target.layInvite = null;
    target.rvInvite = null;
    target.layEmptyInvite = null;
    target.laySent = null;
    target.rvSent = null;
    target.layEmptySent = null;

    // Listeners are removed because each one holds the activity; nulling only the fields would
    // leave these views still referencing it.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvSentView.setOnClickListener(null);
    tvSentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
