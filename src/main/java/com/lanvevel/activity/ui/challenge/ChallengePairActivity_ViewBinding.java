/*
 * Connects ChallengePairActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by ID, assigns and casts the field ones, and wraps each
 * click handler in a DebouncingOnClickListener that forwards to the activity method. Views that
 * have only a handler are kept in fields here, so unbind can detach their listeners. unbind clears
 * the activity's view fields and every listener, and can run only once.
 */
package com.lanvevel.activity.ui.challenge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class ChallengePairActivity_ViewBinding implements Unbinder {
  private ChallengePairActivity target;

  private View ivBackView;
  private View tvBackView;
  private View tvRefreshView;
  private View btnNextView;
  private View btnOwnView;
  private View btnAcceptView;
  private View btnRejectView;

  public ChallengePairActivity_ViewBinding(ChallengePairActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengePairActivity_ViewBinding(final ChallengePairActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the ID is absent, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper drops repeat clicks that arrive in quick succession, so one fast
    // double tap cannot run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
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
    target.tvPairName = Utils.findRequiredViewAsType(source, R.id.tvPairName, "field 'tvPairName'", TextView.class);
    target.tvPairId = Utils.findRequiredViewAsType(source, R.id.tvPairId, "field 'tvPairId'", TextView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", NestedScrollView.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.layPair = Utils.findRequiredViewAsType(source, R.id.layPair, "field 'layPair'", LinearLayout.class);
    // btnOwn, btnAccept and btnReject have no activity fields; only their click handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.btnOwn, "method 'onMyOwn'");
    btnOwnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOwn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'accept'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "method 'reject'");
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
  }

  @Override
  public void unbind() {
    ChallengePairActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.refreshLayout = null;
    target.tvBack = null;
    target.layNetwork = null;
    target.tvRefresh = null;
    target.tvPairName = null;
    target.tvPairId = null;
    target.layContent = null;
    target.etID = null;
    target.btnNext = null;
    target.progressBar = null;
    target.layPair = null;

    // Listeners are removed because each one holds the activity as target, so a view that outlives
    // the binding would otherwise keep the activity in memory.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnOwnView.setOnClickListener(null);
    btnOwnView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
