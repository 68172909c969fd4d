/*
 * Binds LoginActivity's six view fields through ButterKnife, looking each view up by id from the
 * decor view or a given root. The terms checkbox and the login button also get debouncing click
 * listeners that call checkTerms and login. Those two views are kept here so unbind can detach
 * their listeners. unbind nulls the activity fields, removes both listeners and throws if it is
 * called a second time.
 */
package com.lanvevel.activity.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View view7f0800da;
    private View view7f0800c5;

    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        loginActivity.layLogin = Utils.findRequiredViewAsType(view, R.id.layLogin, "field 'layLogin'", ConstraintLayout.class);
        loginActivity.etID = Utils.findRequiredViewAsType(view, R.id.etID, "field 'etID'", EditText.class);
        loginActivity.etPassword = Utils.findRequiredViewAsType(view, R.id.etPassword, "field 'etPassword'", EditText.class);
        // The checkbox is found untyped so the same view can be stored for unbind and given the
        // listener; a missing id throws with this description.
        View findRequiredView = Utils.findRequiredView(view, R.id.cbTerms, "field 'cbTerms' and method 'checkTerms'");
        loginActivity.cbTerms = Utils.castView(findRequiredView, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
        this.view7f0800da = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                loginActivity.checkTerms();
            }
        });
        // The login button is bound the same way. Its debounced clicks call login(), which reads
        // etID, etPassword and cbTerms assigned above.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btnLogin, "field 'btnLogin' and method 'login'");
        loginActivity.btnLogin = Utils.castView(findRequiredView2, R.id.btnLogin, "field 'btnLogin'", Button.class);
        this.view7f0800c5 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                loginActivity.login();
            }
        });
        // progressBar has no handler, so it is only assigned to the activity and not kept here.
        loginActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * This may succeed only once; once target is null, a later call throws IllegalStateException.
     */
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity != null) {
            this.target = null;
            loginActivity.layLogin = null;
            loginActivity.etID = null;
            loginActivity.etPassword = null;
            loginActivity.cbTerms = null;
            loginActivity.btnLogin = null;
            loginActivity.progressBar = null;
            // Removing these listeners releases the anonymous objects that capture loginActivity,
            // so the views no longer keep the activity reachable.
            this.view7f0800da.setOnClickListener(null);
            this.view7f0800da = null;
            this.view7f0800c5.setOnClickListener(null);
            this.view7f0800c5 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
