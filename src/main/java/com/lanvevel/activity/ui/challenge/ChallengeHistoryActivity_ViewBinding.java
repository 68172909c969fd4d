/*
 * Butter Knife binding for ChallengeHistoryActivity. It looks up each annotated view by id in a
 * source view and stores it in the activity's field. It also attaches debounced click listeners:
 * both back controls call back(), and the retry link calls refresh(). unbind reverses this,
 * nulling the fields and removing all three listeners.
 */
package com.lanvevel.activity.ui.challenge;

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

public class ChallengeHistoryActivity_ViewBinding implements Unbinder {
  private ChallengeHistoryActivity target;

  private View ivBackView;

  private View tvBackView;

  private View tvRefreshView;

  /**
   * Used for an activity: the window's decor view is the root searched for every id.
   */
  public ChallengeHistoryActivity_ViewBinding(ChallengeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeHistoryActivity_ViewBinding(final ChallengeHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Views with click handlers are also kept in fields so unbind can detach their listeners.
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // quick double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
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
    target.rvChallenge = Utils.findRequiredViewAsType(source, R.id.rvChallenge, "field 'rvChallenge'", RecyclerView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeHistoryActivity target = this.target;
    // A second unbind fails fast, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBack = null;
    target.progressBar = null;
    target.refreshLayout = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.layContent = null;
    target.rvChallenge = null;
    target.layEmpty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
