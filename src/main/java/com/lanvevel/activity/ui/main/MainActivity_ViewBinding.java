/*
 * Binds MainActivity's view fields and click handlers to views found by id, and later releases
 * them. The one-argument constructor searches the activity's decor view, and each required view
 * must exist and have the stated type. Clickable views get DebouncingOnClickListener wrappers that
 * call refresh, setting, pairRequest, addChallenge and backToStart, and each clicked view is kept
 * in a field so unbind can detach its listener. unbind nulls every field it set on the activity.
 */
package com.lanvevel.activity.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.nikartm.support.ImageBadgeView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as released, so a second unbind throws.
     */
    private MainActivity target;

    private View view2131231598;

    private View view2131231157;

    private View view2131231151;

    private View view2131231526;

    private View view2131231108;

    /**
     * Uses the window's decor view as root so ids anywhere in the activity's layout are found; the
     * content view must already be set, which onCreate does before ButterKnife.bind.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
        target.layNetwork = Utils.findRequiredViewAsType(source, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
        View view;
        // tvRefresh is both stored as a field and wired to refresh, so the view is found once,
        // cast, then given the click handler.
        view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
        target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        view2131231598 = view;
        // The debouncing wrapper drops rapid repeat clicks, so one quick double tap on retry
        // starts a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
        target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'setting'");
        target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
        view2131231157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPair, "field 'ivPair' and method 'pairRequest'");
        target.ivPair = Utils.castView(view, R.id.ivPair, "field 'ivPair'", ImageBadgeView.class);
        view2131231151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pairRequest();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", CircleImageView.class);
        target.rvChallenge = Utils.findRequiredViewAsType(source, R.id.rvChallenge, "field 'rvChallenge'", RecyclerView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvAddChallenge, "field 'tvAddChallenge' and method 'addChallenge'");
        target.tvAddChallenge = Utils.castView(view, R.id.tvAddChallenge, "field 'tvAddChallenge'", TextView.class);
        view2131231526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addChallenge();
            }
        });
        // iLogo is bound only for its click, with no field on the activity, so unbind clears its
        // listener but has no field to null.
        view = Utils.findRequiredView(source, R.id.iLogo, "method 'backToStart'");
        view2131231108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToStart();
            }
        });
    }

    /**
     * Nulls each bound field on the activity and sets each stored view's listener to null, so the
     * views no longer hold the activity through the anonymous listeners.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Throws when called after the binding was already released, since target is set to null
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.progressBar = null;
        target.layNetwork = null;
        target.tvRefresh = null;
        target.layContent = null;
        target.ivSetting = null;
        target.ivPair = null;
        target.tvName = null;
        target.ivPhoto = null;
        target.rvChallenge = null;
        target.layEmpty = null;
        target.tvAddChallenge = null;



        view2131231598.setOnClickListener(null);
        view2131231598 = null;

        view2131231157.setOnClickListener(null);
        view2131231157 = null;

        view2131231151.setOnClickListener(null);
        view2131231151 = null;

        view2131231526.setOnClickListener(null);
        view2131231526 = null;

        view2131231108.setOnClickListener(null);
        view2131231108 = null;

    }
}
