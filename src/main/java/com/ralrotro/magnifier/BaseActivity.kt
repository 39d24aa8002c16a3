/*
 * Open AppCompat base activity that adds no behaviour of its own.
 */
package com.ralrotro.magnifier

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
