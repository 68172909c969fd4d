/*
 * Binds StartActivity's two buttons both as fields and as click targets that call start() and
 * instruction(); unbind() detaches them and clears the fields, and may be called only once.
 */
package com.lanvevel.activity.ui.main;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View startView;
  private View instructionView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // Button before assigning it.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'start'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstruction, "field 'btnInstruction' and method 'instruction'");
    target.btnInstruction = Utils.castView(view, R.id.btnInstruction, "field 'btnInstruction'", Button.class);
    instructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instruction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // Throws on a second call, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.btnInstruction = null;

    // Removing the listeners stops taps from reaching start() or instruction() after unbinding.
    startView.setOnClickListener(null);
    startView = null;
    instructionView.setOnClickListener(null);
    instructionView = null;
  }
}
