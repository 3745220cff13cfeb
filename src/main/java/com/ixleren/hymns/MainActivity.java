/*
 * An activity that adds nothing to AppCompatActivity.
 */
package com.ixleren.hymns;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
