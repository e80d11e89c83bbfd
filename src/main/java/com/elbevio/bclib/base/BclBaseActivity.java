/*
 * Empty AppCompatActivity subclass carrying only an instrumentation annotation.
 */
package com.elbevio.bclib.base;

import android.support.v7.app.AppCompatActivity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BclBaseActivity extends AppCompatActivity {
}
