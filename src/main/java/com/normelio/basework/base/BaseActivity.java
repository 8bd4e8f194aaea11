package com.normelio.basework.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's own activities; BaseMvpActivity builds on it.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
