package com.lanvevel.activity.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;

/**
 * Start screen shown after login and from the home logo. Start opens the challenge list;
 * the instruction button explains how a challenge works.
 */
public class StartActivity extends BaseActivity {

    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.btnInstruction)
    Button btnInstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnStart)
    public void start() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        // The clear-task flags make MainActivity the new root, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.btnInstruction)
    public void instruction() {
        new MaterialDialog.Builder(this)
                .title(R.string.start_instruction_title)
                .content(R.string.start_instruction_text)
                .positiveText(R.string.ok)
                .show();
    }
}
